package com.telvetix.exception;

/**
 * Exception informing that a trigger can not be initiated for a job.
 *
 */
public class DrummerTriggerCanNotBeInitiated extends DrummerException {

	private static final long serialVersionUID = -1127875855361548L;

	public DrummerTriggerCanNotBeInitiated( String jobname ) {
		// The job name is appended as it is. A null name appears as "null".
		super( DictError.DRUM_TRIGGER_INITIALISATION_ERROR, "Trigger can not be initiated for job named" +jobname );
	}

}
