/*
 * Presents the inherited day-to-millisecond settings as a Range annotation through getPeriod(),
 * whose accessors call the getters on each use rather than copying the values.
 */
package com.telvetix.classconfig.base;

import com.telvetix.annotation.trigger.Range;

import java.lang.annotation.Annotation;

public class ShiftConfig extends RangeConfigBase{
	public Range getPeriod(){
		return new Range() {
			
			@Override
			public Class<? extends Annotation> annotationType() {
				return Range.class;
			}
			
			@Override
			public int day() {
				return getDay();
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
			public int milisecond() {
				return getMiliSecond();
			}
		};
	}
}
