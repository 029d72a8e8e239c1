/*
 * Mutable holder of the members of a Range, a length of time built in code; each field starts at
 * the DictDefaultRangeValue that Range's own member defaults use.
 */
package com.telvetix.classconfig.base;

import com.telvetix.dictionary.DictDefaultRangeValue;

/**
 * Members of a length of time set from code; each starts at its DictDefaultRangeValue.
 */
public class RangeConfigBase {
	private int day = DictDefaultRangeValue.DEFAULT_DAY;
	private int hour = DictDefaultRangeValue.DEFAULT_HOUR;
	private int minute = DictDefaultRangeValue.DEFAULT_MINUTE;
	private int second = DictDefaultRangeValue.DEFAULT_SECOND;
	/**
	 * No setter checks a unit's range, since the members add up: 90 minutes, or 1 hour and 30
	 * minutes, give the same length.
	 */
	private int miliSecond = DictDefaultRangeValue.DEFAULT_MILISECOND;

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

	public int getMiliSecond() {
		return miliSecond;
	}

	public void setMiliSecond(int miliSecond) {
		this.miliSecond = miliSecond;
	}
}
