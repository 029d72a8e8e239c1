/*
 * Annotation value read through DrummerJob.shift(); DrummerEngine hands it to each EveryTrigger it
 * builds, while JobClassConfig returns null in its place when no shift config is set.
 */
package com.telvetix.annotation.trigger;

import com.telvetix.dictionary.DictDefaultRangeValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Length of time, as a job's shift.
 * The members add up.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Range {

	// Every member starts at its DictDefaultRangeValue, so a bare @Range is the default shift.
	int day() default DictDefaultRangeValue.DEFAULT_DAY;

	int hour() default DictDefaultRangeValue.DEFAULT_HOUR;

	int minute() default DictDefaultRangeValue.DEFAULT_MINUTE;

	int second() default DictDefaultRangeValue.DEFAULT_SECOND;

	int milisecond() default DictDefaultRangeValue.DEFAULT_MILISECOND;
}
