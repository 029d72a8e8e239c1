package com.telvetix.annotation.trigger;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.dictionary.DictDefaultAtValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Date mask of the dates a job runs at, within its After and Before window.
 * Members left at their defaults are not given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface At {

	int year() default DictDefaultAtValue.DEFAULT_YEAR;

	/**
	 * 1 to 12.
	 */
	int month() default DictDefaultAtValue.DEFAULT_MONTH;

	int day() default DictDefaultAtValue.DEFAULT_DAY;

	// ANY lists no weekday. Listed days move the date forward to the first of them.
	DayOfWeek[] dayOfWeek() default { DayOfWeek.ANY };

	int hour() default DictDefaultAtValue.DEFAULT_HOUR;

	int minute() default DictDefaultAtValue.DEFAULT_MINUTE;

	int second() default DictDefaultAtValue.DEFAULT_SECOND;

	TimeZoneEnum timezone() default TimeZoneEnum.DEFAULT;

	// Left at its defaults, the window has no end.
	Before before() default @Before;

	// Left at its defaults, the window opens at the start of the day.
	After after() default @After;
}
