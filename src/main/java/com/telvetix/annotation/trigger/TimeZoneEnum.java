package com.telvetix.annotation.trigger;

/**
 * Time zones a date mask is read in.
 */
public enum TimeZoneEnum {
	/**
	 * The JVM's default time zone.
	 */
	DEFAULT
}
