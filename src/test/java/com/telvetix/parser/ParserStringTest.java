/*
 * Checks that ParserString falls back to the default for unusable input, and that weekday lists
 * are read in any case. A list gives null when it is null or blank or holds an unknown name.
 */
package com.telvetix.parser;

import com.telvetix.annotation.DayOfWeek;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ParserStringTest {

	@Test
	void valuesFallBackToTheDefault() {
		assertEquals(12, ParserString.toSmallIntegerWithDefault(" 12 ", 7));
		assertEquals(7, ParserString.toSmallIntegerWithDefault(null, 7));
		// " " trims to an empty string, which parseInt rejects, so the default 7 comes back.
		assertEquals(7, ParserString.toSmallIntegerWithDefault(" ", 7));
		assertEquals(7, ParserString.toSmallIntegerWithDefault("12s", 7));
		assertTrue(ParserString.toBooleanSmall("TRUE", false));
		assertFalse(ParserString.toBooleanSmall("False", true));
		// "yes" is neither true nor false, so the default true is returned.
		assertTrue(ParserString.toBooleanSmall("yes", true));
		// null matches neither word, so the default false comes back.
		assertFalse(ParserString.toBooleanSmall(null, false));
	}

	@Test
	void weekdayListsAreReadInAnyCase() {
		assertArrayEquals(new DayOfWeek[] { DayOfWeek.MONDAY, DayOfWeek.FRIDAY },
				ParserDayOfWeekToCalendarDay.toDrummerDayOfWeekArray(" monday,FRIDAY"));
		assertNull(ParserDayOfWeekToCalendarDay.toDrummerDayOfWeekArray(null));
		assertNull(ParserDayOfWeekToCalendarDay.toDrummerDayOfWeekArray(" "));
		// One unknown name makes the whole result null rather than a partial array.
		assertNull(ParserDayOfWeekToCalendarDay.toDrummerDayOfWeekArray("monday,funday"));
	}

}
