/*
 * Checks how DrummerPropertyHolder turns flat drummer.<job> keys into a DrummerJob. Keys placed
 * directly after the job name form one element of each array. A marker segment such as a or b
 * starts its own element, so multi gets two Every entries even though only a gives every keys.
 */
package com.telvetix.configuration;

import com.telvetix.annotation.DayOfWeek;
import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.trigger.At;
import com.telvetix.parser.ParserDateMaskToStep;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DrummerPropertyHolderTest {

	@Test
	void readsJobLevelKeysAndArrayMarkers() {
		Map<String, String> map = new HashMap<>();
		map.put("drummer.single.every.second", "5");
		map.put("drummer.single.every.after.hour", "9");
		// The padded " 3 " and the upper-case "TRUE" exercise trimmed integer parsing and
		// case-free boolean parsing.
		map.put("drummer.single.threads", " 3 ");
		map.put("drummer.single.onStartup", "TRUE");
		map.put("drummer.multi.a.every.minute", "1");
		map.put("drummer.multi.b.cron", "0 0 * * * ?");
		map.put("drummer.multi.b.at.dayofweek", "monday,Friday");
		DrummerPropertyHolder holder = new DrummerPropertyHolder();
		holder.addProperties(map);

		DrummerJob single = holder.getDrummerJob("single");
		assertEquals(1, single.every().length);
		// toMiliseconds sums each member times its DictPeriod length, so five seconds gives 5000.
		assertEquals(5000, ParserDateMaskToStep.toMiliseconds(single.every()[0]));
		assertEquals(9, single.every()[0].after().hour());
		assertEquals(3, single.threads());
		assertTrue(single.onStartup());
		// single sets no cron key, yet its cron array still holds one null element for its
		// job-level element.
		assertArrayEquals(new String[] { null }, single.cron());

		DrummerJob multi = holder.getDrummerJob("multi");
		assertEquals(2, multi.every().length);
		assertTrue(Arrays.stream(multi.every()).anyMatch(e -> ParserDateMaskToStep.toMiliseconds(e) == 60000));
		assertTrue(Arrays.asList(multi.cron()).contains("0 0 * * * ?"));
		// The test takes no order of the marker elements for granted; it finds b's At by its two
		// weekdays, parsed from "monday,Friday" in any case.
		At weekdays = Arrays.stream(multi.at()).filter(a -> a.dayOfWeek().length == 2).findFirst().get();
		assertArrayEquals(new DayOfWeek[] { DayOfWeek.MONDAY, DayOfWeek.FRIDAY }, weekdays.dayOfWeek());
	}

}
