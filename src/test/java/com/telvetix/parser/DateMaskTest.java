/*
 * Tests date masks built through AtConfig. applyAtToDate sets the given members on NOW, lowers the
 * members below the largest one, and moves a weekday mask forward to a listed day.
 * addDateStepToDate steps a mask by one unit of the member above its largest until it is past the
 * current date. Masks whose largest member is the year, or that give no member, have no step and
 * throw.
 */
package com.telvetix.parser;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.trigger.At;
import com.telvetix.classconfig.base.AfterConfig;
import com.telvetix.classconfig.base.AtConfig;
import com.telvetix.classconfig.base.BeforeConfig;
import com.telvetix.exception.DrummerStepCalculationException;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.function.Consumer;

import static com.telvetix.Dates.date;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DateMaskTest {

	/**
	 * A Saturday.
	 */
	private static final Date NOW = date(2026, 12, 12, 12, 40, 15);

	/**
	 * Members left unset on the AtConfig keep their defaults, which count as not given.
	 */
	static At at(Consumer<AtConfig> members) {
		AtConfig config = new AtConfig();
		members.accept(config);
		return config.getAt();
	}

	private static Date apply(Consumer<AtConfig> members) {
		return ParserDateMaskToDate.applyAtToDate(at(members), NOW);
	}

	private static Date step(Date mask, Date current, Consumer<AtConfig> members) {
		return ParserDateMaskToStep.addDateStepToDate(mask, current, at(members));
	}

	@Test
	void maskSetsItsMembersAndLowersThoseBelowItsLargest() {
		// Hour 3 is the largest member, so minutes and seconds drop to 0 and the date stays.
		assertEquals(date(2026, 12, 12, 3, 0, 0), apply(a -> a.setHour(3)));
		// Minute 30 lies below the hour, so hour 12 is kept.
		assertEquals(date(2026, 12, 12, 12, 30, 0), apply(a -> a.setMinute(30)));
		assertEquals(date(2026, 12, 1, 0, 0, 0), apply(a -> a.setDay(1)));
		assertEquals(date(2026, 2, 1, 0, 0, 0), apply(a -> a.setMonth(2)));
		// Hour 0 differs from the default hour, so it counts as given and lowers 40:15 to 0.
		assertEquals(date(2026, 12, 12, 0, 0, 0), apply(a -> a.setHour(0)));
		// A second that is given is kept even though it lies below the largest member.
		assertEquals(date(2026, 12, 12, 3, 0, 30), apply(a -> {
			a.setHour(3);
			a.setSecond(30);
		}));
		// An empty mask leaves NOW unchanged, as a null At does.
		assertEquals(NOW, apply(a -> {
		}));
		assertEquals(NOW, ParserDateMaskToDate.applyAtToDate(null, NOW));
		// A default After, unlike a default At, gives midnight of NOW's day.
		assertEquals(date(2026, 12, 12, 0, 0, 0), ParserDateMaskToDate.applyAfterToDate(new AfterConfig().getAfter(), NOW));
		assertNull(ParserDateMaskToDate.applyBeforeToDate(null, NOW));
	}

	@Test
	void weekdayMovesTheDateForwardFromItsOwnDay() {
		// NOW is Saturday the 12th, so Monday moves the date forward to the 14th.
		assertEquals(date(2026, 12, 14, 8, 0, 0), apply(a -> {
			a.setDayOfWeek(new DayOfWeek[] { DayOfWeek.MONDAY });
			a.setHour(8);
		}));
		// Saturday is NOW's own day, so the date stays the 12th.
		assertEquals(date(2026, 12, 12, 8, 0, 0), apply(a -> {
			a.setDayOfWeek(new DayOfWeek[] { DayOfWeek.SATURDAY });
			a.setHour(8);
		}));
		// Of Tuesday and Sunday, Sunday the 13th comes first; with no hour given, the time drops
		// to midnight.
		assertEquals(date(2026, 12, 13, 0, 0, 0),
				apply(a -> a.setDayOfWeek(new DayOfWeek[] { DayOfWeek.TUESDAY, DayOfWeek.SUNDAY })));
	}

	@Test
	void stepIsOneUnitOfTheMemberAboveTheLargest() {
		// 12:40:10 is before NOW's 12:40:15, and the step is a minute, so one step gives 12:41:10.
		assertEquals(date(2026, 12, 12, 12, 41, 10), step(date(2026, 12, 12, 12, 40, 10), NOW, a -> a.setSecond(10)));
		// The step is an hour: 12:30 is before 12:40:15, so the result is 13:30.
		assertEquals(date(2026, 12, 12, 13, 30, 0), step(date(2026, 12, 12, 12, 30, 0), NOW, a -> a.setMinute(30)));
		assertEquals(date(2026, 12, 13, 3, 0, 0), step(date(2026, 12, 12, 3, 0, 0), NOW, a -> a.setHour(3)));
		// Day 1 steps by months, so December 1 becomes January 1, 2027.
		assertEquals(date(2027, 1, 1, 0, 0, 0), step(date(2026, 12, 1, 0, 0, 0), NOW, a -> a.setDay(1)));
		// Month 2 steps by years, so February 2026 becomes February 2027.
		assertEquals(date(2027, 2, 1, 0, 0, 0), step(date(2026, 2, 1, 0, 0, 0), NOW, a -> a.setMonth(2)));
		assertEquals(date(2027, 3, 31, 0, 0, 0),
				step(date(2027, 1, 31, 0, 0, 0), date(2027, 3, 1, 0, 0, 0), a -> a.setDay(31)));
		// A given day lands only on dates that carry it.
		assertEquals(date(2027, 7, 31, 6, 0, 0), step(date(2027, 5, 31, 6, 0, 0), date(2027, 5, 31, 7, 0, 0), a -> {
			// May 31 06:00 is before 07:00. One month gives June 30, which lacks the 31st and is
			// passed over, so two months give July 31.
			a.setDay(31);
			a.setHour(6);
		}));
		// NOW's year has no February 29, so the mask lands in 2028.
		assertEquals(date(2028, 2, 29, 0, 0, 0), apply(a -> {
			a.setMonth(2);
			a.setDay(29);
			a.setHour(0);
		}));
		// A weekday without day, month or year steps over the listed weekdays only.
		assertEquals(date(2026, 12, 16, 8, 0, 0), step(date(2026, 12, 14, 8, 0, 0), date(2026, 12, 14, 9, 0, 0), a -> {
			// Monday 08:00 is before 09:00. One day gives Tuesday, which is not listed, so two
			// days give Wednesday the 16th.
			a.setDayOfWeek(new DayOfWeek[] { DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY });
			a.setHour(8);
		}));
		// Before masks take the same path. 17:00 equals the current time and is not after it, so
		// one day's step gives the 13th.
		BeforeConfig before = new BeforeConfig();
		before.setHour(17);
		Date five = date(2026, 12, 12, 17, 0, 0);
		assertEquals(date(2026, 12, 13, 17, 0, 0), ParserDateMaskToStep.addDateStepToDate(five, five, before.getBefore()));
	}

	@Test
	void masksOfAYearOrOfNoMemberHaveNoStep() {
		// A year mask has no member above it to step by.
		assertThrows(DrummerStepCalculationException.class, () -> step(NOW, NOW, a -> a.setYear(2026)));
		assertThrows(DrummerStepCalculationException.class, () -> step(NOW, NOW, a -> {
		}));
	}

}
