package com.telvetix.annotation;

/**
 * Days of the week a date mask may list. ANY, the default, lists no single day and so matches
 * every day.
 */
public enum DayOfWeek {
	/**
	 * The default of the dayOfWeek member of At, After and Before.
	 */
	ANY,
	MONDAY,
	TUESDAY,
	WEDNESDAY,
	THURSDAY,
	FRIDAY,
	SATURDAY,
	SUNDAY
}
