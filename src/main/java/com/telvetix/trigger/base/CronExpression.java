package com.telvetix.trigger.base;

import java.text.ParseException;
import java.util.Date;

/**
 * A cron expression of six or seven fields, from seconds to an optional year, evaluated by
 * Quartz.
 */
public class CronExpression {

	private final org.quartz.CronExpression expression;

	public CronExpression(String cronExpression) throws ParseException {
		// A bad expression throws ParseException here, so every instance holds a parsed
		// expression.
		expression = new org.quartz.CronExpression(cronExpression);
	}

	/**
	 * The first time after the date that the expression matches, or null where none does.
	 */
	public Date getNextValidTimeAfter(Date date) {
		return expression.getNextValidTimeAfter(date);
	}

}
