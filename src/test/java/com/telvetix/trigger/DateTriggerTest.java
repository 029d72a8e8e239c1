/*
 * Tests how the every-step and at-mask triggers compute the next run time after a given date, both
 * alone and when limited to a daily window set by after and before bounds. Most expectations come
 * from the current clock through the helpers, so they are recomputed on each run. Fixed dates in
 * 2127 check that a window reopens at midnight and that a day-31 mask skips ahead. Each trigger
 * gets its step or mask, and any bounds, before getNextRunTime is called.
 */
package com.telvetix.trigger;

import com.telvetix.Dates;
import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.At;
import com.telvetix.classconfig.base.AfterConfig;
import com.telvetix.classconfig.base.AtConfig;
import com.telvetix.classconfig.base.BeforeConfig;
import com.telvetix.classconfig.base.EveryConfig;
import com.telvetix.trigger.base.DrumTrigger;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The expectations are computed from the time the tests run, so they hold at any time of day.
 */
class DateTriggerTest {

	/**
	 * The time now moved by the amount, seconds and milliseconds cleared.
	 */
	private static Calendar nowPlus(int field, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.add(field, amount);
		// Clearing seconds and milliseconds matches the minute granularity of the masks and
		// windows compared against these times.
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * The window from H:00 to H:30, H two hours after the current hour; now lies outside it.
	 */
	private static void setWindow(DrumTrigger trigger, int hour) {
		AfterConfig after = new AfterConfig();
		after.setHour(hour);
		BeforeConfig before = new BeforeConfig();
		before.setHour(hour);
		before.setMinute(30);
		trigger.setAfter(after.getAfter());
		trigger.setBefore(before.getBefore());
	}

	/**
	 * The next H:00:00 after now.
	 */
	private static Date windowStart(int hour) {
		Calendar cal = nowPlus(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, 0);
		// If H:00 today is not after now, the start moves to tomorrow: at 23:10 the hour is 1,
		// 01:00 today has passed, so 01:00 tomorrow is returned.
		if (!cal.getTime().after(new Date())) {
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return cal.getTime();
	}

	private static int windowHour() {
		// The modulo wraps late hours: at 22 this gives 0 and at 23 it gives 1.
		return (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
	}

	private static Date nextAt(At at) {
		AtTrigger trigger = new AtTrigger();
		trigger.setAt(at);
		return trigger.getNextRunTime(new Date());
	}

	private static At hourAndMinute(Calendar time) {
		AtConfig config = new AtConfig();
		config.setHour(time.get(Calendar.HOUR_OF_DAY));
		config.setMinute(time.get(Calendar.MINUTE));
		return config.getAt();
	}

	@Test
	void everyTriggerRunsOnItsPeriodAndMovesIntoTheWindow() {
		EveryTrigger trigger = new EveryTrigger();
		trigger.setStep(EveryConfig.everySecond(2).getEvery());
		Date now = new Date();
		Date next = trigger.getNextRunTime(now);
		// The next run must be later than now and less than two steps of 2000 ms ahead.
		assertTrue(next.after(now) && next.getTime() < now.getTime() + 4000, next.toString());
		// This expects runs to fall on whole multiples of 2000 ms since the epoch.
		assertEquals(0, next.getTime() % 2000);

		int hour = windowHour();
		setWindow(trigger, hour);
		// With a window set, the next run moves from a few seconds ahead to the window's opening,
		// since now lies outside the window.
		assertEquals(windowStart(hour), trigger.getNextRunTime(new Date()));
	}

	/**
	 * A window with no after bound, asked at 10:00:30 after it closed at 9, opens again at
	 * midnight.
	 */
	@Test
	void windowWithoutAfterBoundOpensAtMidnight() {
		Date asked = Dates.date(2127, 3, 10, 10, 0, 30);
		BeforeConfig nine = new BeforeConfig();
		nine.setHour(9);
		EveryTrigger every = new EveryTrigger();
		every.setStep(EveryConfig.everyMinute(5).getEvery());
		every.setBefore(nine.getBefore());
		assertEquals(Dates.date(2127, 3, 11, 0, 0, 0), every.getNextRunTime(asked));

		AtConfig hourly = new AtConfig();
		hourly.setMinute(0);
		AtTrigger at = new AtTrigger();
		at.setAt(hourly.getAt());
		at.setBefore(nine.getBefore());
		// An hourly mask at minute 0 under the same bound also waits until midnight instead of
		// running at 11:00.
		assertEquals(Dates.date(2127, 3, 11, 0, 0, 0), at.getNextRunTime(asked));
	}

	@Test
	void atTriggerFindsTheNextDateOfItsMask() {
		Calendar ahead = nowPlus(Calendar.MINUTE, 2);
		assertEquals(ahead.getTime(), nextAt(hourAndMinute(ahead)));

		Calendar passed = nowPlus(Calendar.MINUTE, -2);
		At passedMask = hourAndMinute(passed);
		// The mask is read before the calendar moves a day, so the expected time is the same
		// minute tomorrow; at 00:01 the mask is 23:59 and the expected time is 23:59 today.
		passed.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(passed.getTime(), nextAt(passedMask));

		Calendar inTwoDays = nowPlus(Calendar.DAY_OF_MONTH, 2);
		inTwoDays.set(Calendar.HOUR_OF_DAY, 8);
		inTwoDays.set(Calendar.MINUTE, 0);
		AtConfig weekday = new AtConfig();
		// valueOf needs the enum constants to share the names of java.time DayOfWeek.
		weekday.setDayOfWeek(new DayOfWeek[] { DayOfWeek.valueOf(LocalDate.now().plusDays(2).getDayOfWeek().name()) });
		weekday.setHour(8);
		assertEquals(inTwoDays.getTime(), nextAt(weekday.getAt()));

		AtConfig once = new AtConfig();
		once.setYear(2020);
		once.setMonth(1);
		once.setDay(1);
		// A fully fixed date that has passed has no next run, so null is returned.
		assertNull(nextAt(once.getAt()));

		int hour = windowHour();
		AtConfig hourly = new AtConfig();
		hourly.setMinute(0);
		AtTrigger windowed = new AtTrigger();
		windowed.setAt(hourly.getAt());
		setWindow(windowed, hour);
		assertEquals(windowStart(hour), windowed.getNextRunTime(new Date()));

		// A month-end job skips the months without a 31st.
		AtConfig monthEnd = new AtConfig();
		monthEnd.setDay(31);
		monthEnd.setHour(6);
		windowed = new AtTrigger();
		windowed.setAt(monthEnd.getAt());
		// Asked an hour after a 31st's 06:00 run, the next match is two months later.
		assertEquals(Dates.date(2127, 7, 31, 6, 0, 0), windowed.getNextRunTime(Dates.date(2127, 5, 31, 7, 0, 0)));
	}

}
