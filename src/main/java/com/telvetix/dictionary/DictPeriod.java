/*
 * Period lengths in milliseconds, each derived from the one before, so a week comes to
 * 604,800,000.
 */
package com.telvetix.dictionary;

/**
 * Period lengths in milliseconds
 *
 */
public interface DictPeriod {

	long PERIOD_MILISECOND = 1;
	
	long PERIOD_SECOND = 1000 * PERIOD_MILISECOND;

	long PERIOD_MINUTE = 60 * PERIOD_SECOND;

	long PERIOD_HOUR = 60 * PERIOD_MINUTE;

	long PERIOD_DAY = 24 * PERIOD_HOUR;
	
	long PERIOD_WEEK = 7 * PERIOD_DAY;

}
