package com.telvetix.annotation.trigger;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.dictionary.DictDefaultAfterValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Date mask of the start of a window in which a job runs.
 * Members left at their defaults are not given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface After {

	int year() default DictDefaultAfterValue.DEFAULT_YEAR;

	/**
	 * 1 to 12.
	 */
	int month() default DictDefaultAfterValue.DEFAULT_MONTH;

	int day() default DictDefaultAfterValue.DEFAULT_DAY;

	// ANY lists no weekday. Listed days move the start forward to the first of them.
	DayOfWeek[] dayOfWeek() default { DayOfWeek.ANY };

	int hour() default DictDefaultAfterValue.DEFAULT_HOUR;

	int minute() default DictDefaultAfterValue.DEFAULT_MINUTE;

	int second() default DictDefaultAfterValue.DEFAULT_SECOND;

	// DEFAULT is the only value, so the mask is read in the JVM's time zone.
	TimeZoneEnum timezone() default TimeZoneEnum.DEFAULT;
}
