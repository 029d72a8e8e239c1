/*
 * Abstract base that holds the schedule settings shared by every trigger kind. These settings are
 * a step and a shift in milliseconds, the after, before and at masks, a cron string and a period.
 * Subclasses read them in getNextRunTime and supply a type and a description.
 */
package com.telvetix.trigger.base;

import com.telvetix.annotation.trigger.After;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Before;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.annotation.trigger.Range;
import com.telvetix.container.ContainerElement;
import com.telvetix.parser.ParserDateMaskToStep;
import com.telvetix.trigger.Trigger;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public abstract class DrumTrigger implements Trigger,ContainerElement {

	/**
	 * internal logger
	 */
	protected Logger log = Logger.getLogger(getClass().getSimpleName());

	public abstract TriggerType getTriggerType();

	public abstract String getDescription();

	/**
	 * The step is in milliseconds and is set either directly or from an Every annotation converted
	 * by the parser.
	 */
	private Long step = new Long(0);

	private Long shift = new Long(0);

	private After after;

	private Before before;

	private At at;

	private String cron;

	private Every period;

	public final Long getStep() {
		return step;
	}

	public void setStep(Long step) {
		this.step = step;
	}

	/**
	 * The next run is computed from the current time; the argument is not used.
	 */
	public Date getAfterNextRunTime(Date taskScheduledTime) {
		return getNextRunTime(new Date());
	}

	/**
	 * Calculate days difference
	 */
	public static long getDifferenceDays(Date d1, Date d2) {
		// The conversion truncates toward zero, so 36 hours gives 1, and d2 earlier than d1 gives
		// a negative count.
		long diff = d2.getTime() - d1.getTime();
		return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
	}

	public void setShift(Range period) {
		setShift(ParserDateMaskToStep.toMiliseconds(period));
	}

	public void setStep(Every period) {
		setStep(ParserDateMaskToStep.toMiliseconds(period));
		
	}


	public final Long getShift() {
		// A shift that is null, zero or negative is returned as stored.
		if(shift == null || shift<=0){
			return shift;
		}
		Random rnd = new Random();
		// A positive shift is replaced, once, by a random negative offset smaller in magnitude
		// than both the shift and the step. With shift 5000 and step 60000 it becomes a value from
		// -4999 to 0. Since the stored value is no longer positive, later calls return that same
		// value.
		shift = new Long(rnd.nextInt(new Long((getStep()>shift?shift:getStep())).intValue())*-1);
		return shift;
	}

	public void setShift(Long shift) {
		this.shift = shift;
	}

	public Every getPeriod() {
		return period;
	}

	/**
	 * This stores the Every annotation only and does not change the step; setStep(Every) does
	 * that.
	 */
	public void setPeriod(Every intervalPeriod) {
		this.period = intervalPeriod;
	}

	public After getAfter() {
		return after;
	}

	public void setAfter(After start) {
		this.after = start;
	}

	public Before getBefore() {
		return before;
	}

	public void setBefore(Before stop) {
		this.before = stop;
	}

	public At getAt() {
		return at;
	}

	public void setAt(At at) {
		this.at = at;
	}

	public String getCron() {
		return cron;
	}

	public void setCron(String cron) {
		this.cron = cron;
	}



}
