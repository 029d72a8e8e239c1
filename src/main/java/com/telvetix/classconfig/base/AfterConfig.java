/*
 * Adapts the inherited date and time settings into an After annotation instance, so settings built
 * in code can be used wherever an After is expected.
 */
package com.telvetix.classconfig.base;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.After;
import com.telvetix.annotation.trigger.TimeZoneEnum;

import java.lang.annotation.Annotation;

public class AfterConfig extends AtConfigBase{
	/**
	 * Each accessor of the returned view calls the matching getter when it is invoked, so later
	 * changes to this config show through an After that was already returned.
	 */
	public After getAfter(){
		return new After() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return After.class;
			}

			@Override
			public int year() {
				return getYear();
			}

			@Override
			public int month() {
				return getMonth();
			}

			@Override
			public int day() {
				return getDay();
			}

			@Override
			public DayOfWeek[] dayOfWeek() {
				return getDayOfWeek();
			}

			@Override
			public int hour() {
				return getHour();
			}

			@Override
			public int minute() {
				return getMinute();
			}

			@Override
			public int second() {
				return getSecond();
			}

			@Override
			public TimeZoneEnum timezone() {
				return getTimeZone();
			}
		};
	}

}
