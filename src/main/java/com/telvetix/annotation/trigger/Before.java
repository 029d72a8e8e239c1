package com.telvetix.annotation.trigger;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.dictionary.DictDefaultBeforeValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Date mask of the end of a window in which a job runs.
 * Members left at their defaults are not given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Before {

	// A Before left entirely at its defaults gives no window end.
	int year() default DictDefaultBeforeValue.DEFAULT_YEAR;

	/**
	 * 1 to 12.
	 */
	int month() default DictDefaultBeforeValue.DEFAULT_MONTH;

	int day() default DictDefaultBeforeValue.DEFAULT_DAY;

	// ANY lists no weekday. Listed days move the end forward to the first of them.
	DayOfWeek[] dayOfWeek() default { DayOfWeek.ANY };

	int hour() default DictDefaultBeforeValue.DEFAULT_HOUR;

	int minute() default DictDefaultBeforeValue.DEFAULT_MINUTE;

	int second() default DictDefaultBeforeValue.DEFAULT_SECOND;

	// DEFAULT is the only value, so the mask is read in the JVM's time zone.
	TimeZoneEnum timezone() default TimeZoneEnum.DEFAULT;
}
