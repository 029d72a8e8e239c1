package com.telvetix.parser;

import com.telvetix.annotation.DayOfWeek;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Reads day names, and maps days to the days of java.util.Calendar.
 */
public interface ParserDayOfWeekToCalendarDay {

	/**
	 * Comma-separated day names in any case; null for null, blank or an unknown name.
	 */
	public static DayOfWeek[] toDrummerDayOfWeekArray(String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		String[] names = value.split(",");
		DayOfWeek[] rv = new DayOfWeek[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				// Locale.ROOT keeps upper-casing from following the default locale. An empty name,
				// as in "monday,,friday", also fails valueOf.
				rv[i] = DayOfWeek.valueOf(names[i].trim().toUpperCase(Locale.ROOT));
			}
		} catch (IllegalArgumentException e) {
			return null;
		}
		return rv;
	}

	/**
	 * The Calendar days (Calendar.SUNDAY to Calendar.SATURDAY) that the days list; ANY lists
	 * none of its own, so {ANY} gives an empty set.
	 */
	public static Set<Integer> toCalendarDays(DayOfWeek[] days) {
		Set<Integer> rv = new HashSet<>();
		for (DayOfWeek day : days) {
			// Every other value must share its name with java.time.DayOfWeek. MONDAY gives 1 % 7 +
			// 1 = 2, and SUNDAY gives 7 % 7 + 1 = 1.
			if (day != DayOfWeek.ANY) {
				// ISO numbers the days from Monday 1 to Sunday 7, Calendar from Sunday 1.
				rv.add(java.time.DayOfWeek.valueOf(day.name()).getValue() % 7 + 1);
			}
		}
		return rv;
	}

}
