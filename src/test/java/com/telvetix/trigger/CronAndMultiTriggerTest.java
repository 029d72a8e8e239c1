/*
 * Checks that CronTrigger gives the next matching time after FROM and that a malformed expression
 * throws DrummerCronCalculationError. It also checks that MultiTrigger picks the earliest next
 * time among its triggers.
 */
package com.telvetix.trigger;

import com.telvetix.exception.DrummerCronCalculationError;
import org.junit.jupiter.api.Test;

import java.util.Date;

import static com.telvetix.Dates.date;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class CronAndMultiTriggerTest {

	private static final Date FROM = date(2026, 12, 12, 14, 7, 0);

	private static CronTrigger cron(String expression) {
		CronTrigger trigger = new CronTrigger();
		trigger.setCron(expression);
		return trigger;
	}

	@Test
	void cronGivesItsNextTimeAndABadCronFails() {
		// From 14:07, minutes 0/5 in hours 14 and 18 give 14:10 as the next match.
		assertEquals(date(2026, 12, 12, 14, 10, 0), cron("0 0/5 14,18 * * ?").getNextRunTime(FROM));
		assertThrows(DrummerCronCalculationError.class, () -> cron("every minute").getNextRunTime(FROM));
	}

	@Test
	void multiTriggerTakesTheEarliestTime() {
		MultiTrigger trigger = new MultiTrigger();
		trigger.addTrigger(cron("0 0 18 * * ?"));
		// The DummyTrigger gives no earlier time, so the earliest stays the 14:30 cron rather than
		// 18:00.
		trigger.addTrigger(new DummyTrigger());
		trigger.addTrigger(cron("0 30 14 * * ?"));
		assertEquals(date(2026, 12, 12, 14, 30, 0), trigger.getNextRunTime(FROM));
	}

}
