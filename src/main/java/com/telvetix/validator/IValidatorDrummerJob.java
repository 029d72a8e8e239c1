package com.telvetix.validator;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.After;
import com.telvetix.annotation.trigger.At;
import com.telvetix.dictionary.DictDefaultAtValue;
import com.telvetix.dictionary.DictTimeParameter;
import com.telvetix.parser.ParserDayOfWeekToCalendarDay;

/**
 * Tells which members a date mask gives: those that differ from DictDefaultAtValue.
 */
public interface IValidatorDrummerJob {

	/**
	 * True when the At is not null and gives a member.
	 */
	public static boolean isAtNonDefault(At at) {
		return at != null && getLargestMember(at.year(), at.month(), at.day(), at.dayOfWeek(), at.hour(),
				at.minute(), at.second()) > 0;
	}

	/**
	 * True when the After is not null and gives a member.
	 */
	public static boolean isAfterNotDefault(After after) {
		return after != null && getLargestMember(after.year(), after.month(), after.day(), after.dayOfWeek(),
				after.hour(), after.minute(), after.second()) > 0;
	}

	/**
	 * The DictTimeParameter of the largest member given, a listed weekday counting as the day;
	 * 0 when the mask gives none.
	 */
	public static int getLargestMember(int year, int month, int day, DayOfWeek[] dayOfWeek, int hour, int minute,
			int second) {
		// Checked from the year down, so the first given member wins; a mask with an hour and a
		// second gives the hour.
		if (year != DictDefaultAtValue.DEFAULT_YEAR) {
			return DictTimeParameter.PARAMETER_YEAR;
		}
		if (month != DictDefaultAtValue.DEFAULT_MONTH) {
			return DictTimeParameter.PARAMETER_MONTH;
		}
		// ANY adds no Calendar day, so a list of ANY alone does not count as the day; a null list
		// throws.
		if (day != DictDefaultAtValue.DEFAULT_DAY || !ParserDayOfWeekToCalendarDay.toCalendarDays(dayOfWeek).isEmpty()) {
			return DictTimeParameter.PARAMETER_DAY;
		}
		if (hour != DictDefaultAtValue.DEFAULT_HOUR) {
			return DictTimeParameter.PARAMETER_HOUR;
		}
		if (minute != DictDefaultAtValue.DEFAULT_MINUTE) {
			return DictTimeParameter.PARAMETER_MINUTE;
		}
		// 0 means no member is given; isAtNonDefault and isAfterNotDefault test for more than 0.
		return second != DictDefaultAtValue.DEFAULT_SECOND ? DictTimeParameter.PARAMETER_SECOND : 0;
	}

}
