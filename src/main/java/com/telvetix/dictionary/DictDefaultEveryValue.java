/*
 * Zero defaults for each interval unit, inherited unchanged by DictDefaultRangeValue, which adds
 * no members.
 */
package com.telvetix.dictionary;

/**
 * Default values
 *
 */
public interface DictDefaultEveryValue {

	public static final int DEFAULT_MILISECOND= 0;
	public static final int DEFAULT_SECOND= 0;
	public static final int DEFAULT_MINUTE= 0;
	public static final int DEFAULT_HOUR= 0;
	public static final int DEFAULT_DAY= 0;
	
}
