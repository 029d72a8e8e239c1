/*
 * Abstract base for triggers coded in Java: it fixes the type to CUSTOMISED and the description,
 * and leaves getNextRunTime to subclasses.
 */
package com.telvetix.trigger;

import com.telvetix.trigger.base.DrumTrigger;
import com.telvetix.trigger.base.TriggerType;

public abstract class ProgramicTrigger extends DrumTrigger{

	@Override
	public final TriggerType getTriggerType() {
		return TriggerType.CUSTOMISED;
	}


	@Override
	public final String getDescription() {
		return "Programic Trigger";
	}

}
