package com.telvetix.annotation.trigger;

import com.telvetix.dictionary.DictDefaultEveryValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Period a job runs on, within its After and Before window.
 * The members add up.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Every {

	// Members add up: hour 1 and minute 30 give 90 minutes. A zero total gives no trigger.
	int day() default DictDefaultEveryValue.DEFAULT_DAY;

	int hour() default DictDefaultEveryValue.DEFAULT_HOUR;

	int minute() default DictDefaultEveryValue.DEFAULT_MINUTE;

	int second() default DictDefaultEveryValue.DEFAULT_SECOND;

	// Milliseconds, added to the other members.
	int milisecond() default DictDefaultEveryValue.DEFAULT_MILISECOND;

	Before before() default @Before;

	After after() default @After;
}
