/*
 * Computes run times from a cron string, parsed lazily into a cached CronExpression. Parse and
 * calculation failures are rethrown as DrummerCronCalculationError rather than being swallowed.
 */
package com.telvetix.trigger;

import com.telvetix.container.ContainerElement;
import com.telvetix.exception.DrummerCronCalculationError;
import com.telvetix.trigger.base.CronExpression;
import com.telvetix.trigger.base.DrumTrigger;
import com.telvetix.trigger.base.TriggerType;

import java.text.ParseException;
import java.util.Date;

public class CronTrigger extends DrumTrigger implements ContainerElement{
	
	private CronExpression cronExpression;

	@Override
	public String getDescription() {
		return "Executes cron definied trigger.";
	}

	@Override
	public Date getNextRunTime(Date currDate) {
		try{
			// Any exception from the calculation, including a parse failure raised inside
			// getCronExpression, is wrapped and rethrown.
			return getCronExpression().getNextValidTimeAfter(currDate);
		}catch(Exception e){
			throw new DrummerCronCalculationError(e);
		}
	}

	@Override
	public final TriggerType getTriggerType() {
		return TriggerType.CRON;
	}

	public CronExpression getCronExpression() {
		// The string from getCron is parsed only on first use; later changes to that string have
		// no effect until the cache is replaced or set to null.
		if(cronExpression==null){
			try {
				cronExpression = new CronExpression(getCron());
			} catch (ParseException e) {
				throw new DrummerCronCalculationError(e);
			}
		}
		return cronExpression;
	}

	public void setCronExpression(CronExpression cronExpression) {
		this.cronExpression = cronExpression;
	}


}
