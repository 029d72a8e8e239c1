/*
 * Builds a CronExpression from a fixed pattern and asks for its next valid time after now, then
 * discards the result; a ParseException is only printed.
 */
package com.telvetix.test;

import com.telvetix.trigger.base.CronExpression;

import java.text.ParseException;
import java.util.Date;

public class TestCron {
	public static void main(String[] args) {
		try{
			CronExpression ce = new CronExpression("0 0/5 14,18 * * ?");
			ce.getNextValidTimeAfter(new Date());
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
