package com.telvetix.parser;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Before;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.annotation.trigger.Range;
import com.telvetix.dictionary.DictDefaultAtValue;
import com.telvetix.dictionary.DictPeriod;
import com.telvetix.dictionary.DictTimeParameter;
import com.telvetix.exception.DrummerStepCalculationException;
import com.telvetix.validator.IValidatorDrummerJob;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/**
 * Steps of date masks and lengths of periods.
 */
public interface ParserDateMaskToStep {

	public static Date addDateStepToDate(Date mask, Date current, At at) {
		return addDateStepToDate(mask, current, at.year(), at.month(), at.day(), at.dayOfWeek(), at.hour(),
				at.minute(), at.second());
	}

	public static Date addDateStepToDate(Date mask, Date current, Before before) {
		return addDateStepToDate(mask, current, before.year(), before.month(), before.day(), before.dayOfWeek(),
				before.hour(), before.minute(), before.second());
	}

	/**
	 * Adds the mask's step to the mask date until it is strictly after current. The step is one
	 * unit of the member just above the mask's largest given one; a listed weekday without day,
	 * month or year steps a day at a time over the listed weekdays only.
	 * 
	 * @throws DrummerStepCalculationException
	 *             when the largest given member is the year, or none is given
	 */
	public static Date addDateStepToDate(Date mask, Date current, int year, int month, int day,
			DayOfWeek[] dayOfWeek, int hour, int minute, int second) {
		int largest = IValidatorDrummerJob.getLargestMember(year, month, day, dayOfWeek, hour, minute, second);
		// A year mask has no member above it to step by, and a mask with no member has no step at
		// all.
		if (largest == 0 || largest == DictTimeParameter.PARAMETER_YEAR) {
			throw new DrummerStepCalculationException();
		}
		// True only for a weekday list without a day. The step is then one day, and only the
		// listed weekdays qualify.
		boolean weekdays = largest == DictTimeParameter.PARAMETER_DAY && day == DictDefaultAtValue.DEFAULT_DAY;
		// The Calendar field of the member above each member, indexed by DictTimeParameter.
		int[] above = { 0, Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.MONTH,
				Calendar.YEAR };
		int field = weekdays ? Calendar.DAY_OF_MONTH : above[largest];
		// Never empty when weekdays is true, because a day-level mask without a day needs a listed
		// weekday.
		Set<Integer> days = ParserDayOfWeekToCalendarDay.toCalendarDays(dayOfWeek);
		Calendar cal = Calendar.getInstance();
		cal.setTime(mask);
		// Kept to spot tries whose day the Calendar cut, as when 31 January plus one month gives
		// the end of February.
		int maskDay = cal.get(Calendar.DAY_OF_MONTH);
		// Each try counts its steps from the mask date, so month steps from the 31st come back
		// to the 31st after a shorter month; with a given day, the shorter month itself, where the
		// Calendar cuts the day, is passed over.
		for (int steps = 1; !cal.getTime().after(current)
				|| weekdays && !days.contains(cal.get(Calendar.DAY_OF_WEEK))
				|| day != DictDefaultAtValue.DEFAULT_DAY && cal.get(Calendar.DAY_OF_MONTH) != maskDay; steps++) {
			cal.setTime(mask);
			cal.add(field, steps);
		}
		return cal.getTime();
	}

	/**
	 * Length of the period in milliseconds; 0 for null.
	 */
	public static long toMiliseconds(Every every) {
		return every == null ? 0
				: toMiliseconds(every.day(), every.hour(), every.minute(), every.second(), every.milisecond());
	}

	/**
	 * Length of the range in milliseconds; 0 for null.
	 */
	public static long toMiliseconds(Range range) {
		return range == null ? 0
				: toMiliseconds(range.day(), range.hour(), range.minute(), range.second(), range.milisecond());
	}

	/**
	 * Each member is multiplied by its period length and the results are summed; second 5 gives
	 * 5000 and minute 1 gives 60000.
	 */
	public static long toMiliseconds(int day, int hour, int minute, int second, int milisecond) {
		return day * DictPeriod.PERIOD_DAY + hour * DictPeriod.PERIOD_HOUR + minute * DictPeriod.PERIOD_MINUTE
				+ second * DictPeriod.PERIOD_SECOND + milisecond * DictPeriod.PERIOD_MILISECOND;
	}

}
