/*
 * Adapts the inherited date and time settings into a Before annotation instance, so settings built
 * in code can be used wherever a Before is expected.
 */
package com.telvetix.classconfig.base;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.Before;
import com.telvetix.annotation.trigger.TimeZoneEnum;

import java.lang.annotation.Annotation;

public class BeforeConfig extends AtConfigBase{
	/**
	 * The view copies nothing: each accessor calls the matching inherited getter when invoked, so
	 * changes made to this config afterwards are visible through it.
	 */
	public Before getBefore(){
		return new Before() {
			
			@Override
			public Class<? extends Annotation> annotationType() {
				return Before.class;
			}
			
			@Override
			public int year() {
				return getYear();
			}
			
			@Override
			public int second() {
				return getSecond();
			}
			
			@Override
			public int month() {
				return getMonth();
			}
			
			@Override
			public int minute() {
				return getMinute();
			}
			
			@Override
			public int hour() {
				return getHour();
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
			public TimeZoneEnum timezone() {
				return getTimeZone();
			}
		};
	}

}
