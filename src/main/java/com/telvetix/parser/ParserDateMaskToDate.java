package com.telvetix.parser;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.After;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Before;
import com.telvetix.dictionary.DictDefaultAtValue;
import com.telvetix.dictionary.DictTimeParameter;
import com.telvetix.validator.IValidatorDrummerJob;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;

/**
 * Applies a date mask to a date, in the JVM's time zone.
 */
public interface ParserDateMaskToDate {

	/**
	 * The date as it is for a null or default At.
	 */
	public static Date applyAtToDate(At at, Date date) {
		Date rv = at == null ? null
				: applyMaskToDate(date, at.year(), at.month(), at.day(), at.dayOfWeek(), at.hour(), at.minute(),
						at.second());
		return rv == null ? date : rv;
	}

	/**
	 * The start of the date's day for a null or default After: a window without a start opens
	 * at midnight.
	 */
	public static Date applyAfterToDate(After after, Date date) {
		Date rv = after == null ? null
				: applyMaskToDate(date, after.year(), after.month(), after.day(), after.dayOfWeek(), after.hour(),
						after.minute(), after.second());
		// Hour 0 makes the hour the largest member given, so minute and second drop to 0: 14:35:20
		// becomes 00:00:00 on the same day.
		return rv == null ? applyMaskToDate(date, DictDefaultAtValue.DEFAULT_YEAR, DictDefaultAtValue.DEFAULT_MONTH,
				DictDefaultAtValue.DEFAULT_DAY, DictDefaultAtValue.DEFAULT_DAYOFWEEK, 0,
				DictDefaultAtValue.DEFAULT_MINUTE, DictDefaultAtValue.DEFAULT_SECOND) : rv;
	}

	/**
	 * Null for a null or default Before, which means no window end.
	 */
	public static Date applyBeforeToDate(Before before, Date date) {
		return before == null ? null
				: applyMaskToDate(date, before.year(), before.month(), before.day(), before.dayOfWeek(),
						before.hour(), before.minute(), before.second());
	}

	/**
	 * Sets each member the mask gives. Members below the largest given one that are not given
	 * take their lowest value, milliseconds too; members above it keep the date's. A listed
	 * weekday then moves the date forward, from its own day, to the first day listed. Null when
	 * the mask gives no member.
	 */
	public static Date applyMaskToDate(Date date, int year, int month, int day, DayOfWeek[] dayOfWeek, int hour,
			int minute, int second) {
		int largest = IValidatorDrummerJob.getLargestMember(year, month, day, dayOfWeek, hour, minute, second);
		// 0 means the mask gives no member.
		if (largest == 0) {
			return null;
		}
		// Calendar.getInstance uses the JVM's default zone, so no timezone member is read here.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// From the year down to the second: the Calendar field, the mask's value, its default
		// and the lowest value of each member.
		int[] fields = { Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE,
				Calendar.SECOND };
		// Calendar months count from 0 and the mask's from 1, so month 3 is set as 2. The default
		// is shifted the same way, so the comparison still holds.
		int[] values = { year, month - 1, day, hour, minute, second };
		int[] defaults = { DictDefaultAtValue.DEFAULT_YEAR, DictDefaultAtValue.DEFAULT_MONTH - 1,
				DictDefaultAtValue.DEFAULT_DAY, DictDefaultAtValue.DEFAULT_HOUR, DictDefaultAtValue.DEFAULT_MINUTE,
				DictDefaultAtValue.DEFAULT_SECOND };
		int[] lowest = { 0, Calendar.JANUARY, 1, 0, 0, 0 };
		for (int i = 0; i < fields.length; i++) {
			// A given value goes to the lenient Calendar even when out of range, which rolls it
			// over: second 75 becomes one minute more and second 15.
			if (values[i] != defaults[i]) {
				cal.set(fields[i], values[i]);
			} else if (DictTimeParameter.PARAMETER_YEAR - i < largest) {
				// Member i ranks PARAMETER_YEAR - i, with the year highest. Only members ranked
				// below the largest given one reset, so hour 9 on 14:35:20 gives 09:00:00 with the
				// date kept.
				cal.set(fields[i], lowest[i]);
			}
		}
		// Milliseconds always drop, even when only the year is given.
		cal.set(Calendar.MILLISECOND, 0);
		// A day the month lacks moves on to the next month that has it or, when the month is
		// given, to the next year that has it. A day that the month never has, even in the leap
		// year 2000, stays where the lenient Calendar puts it.
		int longest = month == DictDefaultAtValue.DEFAULT_MONTH ? 31
				: new GregorianCalendar(2000, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
		// Day 31 with no month, on 30 April, first lands on 1 May, then is set again to give 31
		// May. Day 29 of month 2 in 2023 gives 29 February 2024.
		while (day >= 1 && day <= longest && cal.get(Calendar.DAY_OF_MONTH) != day) {
			if (month != DictDefaultAtValue.DEFAULT_MONTH) {
				cal.add(Calendar.YEAR, 1);
				cal.set(Calendar.MONTH, month - 1);
			}
			cal.set(Calendar.DAY_OF_MONTH, day);
		}
		// An empty set skips the weekday step.
		Set<Integer> days = ParserDayOfWeekToCalendarDay.toCalendarDays(dayOfWeek);
		// A listed Friday moves a Wednesday two days ahead, keeping the time set above. A Friday
		// stays where it is.
		while (!days.isEmpty() && !days.contains(cal.get(Calendar.DAY_OF_WEEK))) {
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return cal.getTime();
	}

}
