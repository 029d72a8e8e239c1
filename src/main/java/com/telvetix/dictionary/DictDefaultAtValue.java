/*
 * Shared defaults for time-point settings, inherited unchanged by DictDefaultAfterValue and
 * DictDefaultBeforeValue, which add no members of their own.
 */
package com.telvetix.dictionary;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.TimeZoneEnum;

/**
 * Default values
 *
 */
public interface DictDefaultAtValue{
	
	public static final int DEFAULT_SECOND = -1;

	public static final int DEFAULT_MINUTE = -1;

	public static final int DEFAULT_HOUR = -1;

	public static final int DEFAULT_DAY = 0;
	
	public static final int DEFAULT_MONTH = 0;
	
	public static final int DEFAULT_YEAR = 0;
	
	/**
	 * Defaults to a single ANY entry rather than an empty array.
	 */
	public static final DayOfWeek [] DEFAULT_DAYOFWEEK = new DayOfWeek [] { DayOfWeek.ANY };
	
	public static final TimeZoneEnum DEFAULT_TIMEZONE = TimeZoneEnum.DEFAULT;
	
}
