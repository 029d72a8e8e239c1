package com.telvetix;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds dates in the JVM's time zone for the tests.
 */
public interface Dates {

	/**
	 * month 1 to 12, milliseconds 0.
	 */
	static Date date(int year, int month, int day, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		// Clears every field, so milliseconds are 0 and nothing carries over from now.
		cal.clear();
		cal.set(year, month - 1, day, hour, minute, second);
		return cal.getTime();
	}

}
