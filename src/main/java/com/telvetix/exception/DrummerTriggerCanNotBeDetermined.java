package com.telvetix.exception;

/**
 * Exception informing that no trigger can be determined for a job.
 *
 */
public class DrummerTriggerCanNotBeDetermined extends DrummerException {

	private static final long serialVersionUID = -1127875855361548L;

	public DrummerTriggerCanNotBeDetermined() {
		// Fixed message that takes no job details.
		super( DictError.DRUM_NO_TRIGGER_ERROR, "Trigger can not be determined. No 'every' , 'at' or 'cron' parts nor Trigger class provided." );
	}

}
