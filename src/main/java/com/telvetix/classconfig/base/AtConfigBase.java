/*
 * Mutable holder of the members of an At date mask, built in code rather than written as an
 * annotation. Each field starts at the same DictDefaultAtValue constant that At's own defaults
 * use, and applyMaskToDate treats a member equal to its default as not given, so setting that
 * value leaves the member unset. No setter checks a range.
 */
package com.telvetix.classconfig.base;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.TimeZoneEnum;
import com.telvetix.dictionary.DictDefaultAtValue;

/**
 * Members of a date mask set from code; each starts at its DictDefaultAtValue, which means not
 * given.
 */
public class AtConfigBase {
	private int year = DictDefaultAtValue.DEFAULT_YEAR;
	/**
	 * 1 to 12 as in At; applyMaskToDate subtracts 1 for Calendar's zero-based months.
	 */
	private int month = DictDefaultAtValue.DEFAULT_MONTH;
	private int day = DictDefaultAtValue.DEFAULT_DAY;
	private int hour = DictDefaultAtValue.DEFAULT_HOUR;
	private int minute = DictDefaultAtValue.DEFAULT_MINUTE;
	private int second = DictDefaultAtValue.DEFAULT_SECOND;
	/**
	 * The setter stores the array it is given, and until it is called the getter returns the
	 * DictDefaultAtValue constant itself, so writing into the returned array changes that shared
	 * default.
	 */
	private DayOfWeek[] dayOfWeek = DictDefaultAtValue.DEFAULT_DAYOFWEEK;
	private TimeZoneEnum timeZone = DictDefaultAtValue.DEFAULT_TIMEZONE;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public DayOfWeek[] getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(DayOfWeek[] dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public TimeZoneEnum getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZoneEnum timeZone) {
		this.timeZone = timeZone;
	}
}
