package com.telvetix.exception;

/**
 * Exception informing that a cron expression could not be calculated.
 *
 */
public class DrummerCronCalculationError extends DrummerException {

	private static final long serialVersionUID = -1127875855361548L;

	public DrummerCronCalculationError( Throwable t) {

		// The message copies the cause's message, so t must not be null.
		super(DictError.DRUM_CRON_CALCULATION_ERROR, "Cron calculation error: "+t.getMessage(), t);
	}

}
