/*
 * A placeholder trigger that never schedules a run, since getNextRunTime always returns null; its
 * type is NONE and its step is one minute.
 */
package com.telvetix.trigger;

import com.telvetix.dictionary.DictPeriod;
import com.telvetix.trigger.base.DrumTrigger;
import com.telvetix.trigger.base.TriggerType;

import java.util.Date;

public final class DummyTrigger extends DrumTrigger{
	
	public DummyTrigger(){
		setStep(DictPeriod.PERIOD_MINUTE);
	}

	@Override
	public String getDescription() {
		return "Dummy trigger. Do not use.";
	}

	@Override
	public Date getNextRunTime(Date taskScheduledTime) {
		return null;
	}

	@Override
	public TriggerType getTriggerType() {
		return TriggerType.NONE;
	}
	

}
