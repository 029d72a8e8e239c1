package com.telvetix.exception;

/**
 * Exception informing that a job is already registered.
 *
 */
public class DrummerJobAlreadyRegisteredException extends DrummerException {

	private static final long serialVersionUID = -1127875855361548L;

	/**
	 * The message is passed through unchanged.
	 */
	public DrummerJobAlreadyRegisteredException( String msg ) {
		super( DictError.DRUM_JOB_ALREADY_REGISTERED, msg );
	}

}
