/*
 * Exposes the inherited date and time settings as an At annotation instance, which can carry
 * nested Before and After bounds held as their own configs. The nested configs become annotations
 * only when before() or after() is called on the view, and every accessor reads this instance at
 * call time.
 */
package com.telvetix.classconfig.base;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.After;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Before;
import com.telvetix.annotation.trigger.TimeZoneEnum;

import java.lang.annotation.Annotation;

public class AtConfig extends AtConfigBase {
	/**
	 * Optional bounds; while they are null, the At view reports no before or after bound.
	 */
	private AfterConfig after;
	private BeforeConfig before;
	public At getAt(){
		return new At() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return At.class;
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

			@Override
			public Before before() {
				// Inside the anonymous At, getBefore() resolves to this config's getter, not to an
				// annotation member; the null check makes before() return null instead of failing
				// when no bound is set.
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
