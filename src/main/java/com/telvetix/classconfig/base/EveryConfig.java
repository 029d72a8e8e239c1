/*
 * Holds day-to-millisecond settings and exposes them as an Every annotation, with optional Before
 * and After bounds wrapped the same way as in AtConfig. The static factories give a shortcut for
 * configs that set only one unit, and the view reads this instance on each call.
 */
package com.telvetix.classconfig.base;

import com.telvetix.annotation.trigger.After;
import com.telvetix.annotation.trigger.Before;
import com.telvetix.annotation.trigger.Every;

import java.lang.annotation.Annotation;

public class EveryConfig extends RangeConfigBase {
	private AfterConfig after;
	private BeforeConfig before;
	/**
	 * Each factory sets a single unit on a fresh instance; for example, everyMinute(15) gives a
	 * config whose Every view reports minute() as 15, with the other units left at whatever the
	 * inherited fields start with.
	 */
	public static final EveryConfig everySecond(int second){
		EveryConfig rv=new EveryConfig();
		rv.setSecond(second);
		return rv;
	}
	public static final EveryConfig everyMinute(int minute){
		EveryConfig rv=new EveryConfig();
		rv.setMinute(minute);
		return rv;
	}
	public static final EveryConfig everyHour(int hour){
		EveryConfig rv=new EveryConfig();
		rv.setHour(hour);
		return rv;
	}
	public static final EveryConfig everyDay(int day){
		EveryConfig rv=new EveryConfig();
		rv.setDay(day);
		return rv;
	}
	
	/**
	 * The view delegates every member at call time, including milisecond(), which comes from the
	 * inherited getMiliSecond().
	 */
	public Every getEvery(){
		return new Every() {
			
			@Override
			public Class<? extends Annotation> annotationType() {
				return Every.class;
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
			
			@Override
			public Before before() {
				// Returns null when no bound is set; otherwise the nested config is turned into a
				// new Before each time this is called.
				return getBefore()==null?null:getBefore().getBefore();
			}
			
			@Override
			public After after() {
				return getAfter()==null?null:getAfter().getAfter();
			}
		};
	}
	public AfterConfig getAfter() {
		return after;
	}
	public void setAfter(AfterConfig after) {
		this.after = after;
	}
	public BeforeConfig getBefore() {
		return before;
	}
	public void setBefore(BeforeConfig before) {
		this.before = before;
	}
	

}
