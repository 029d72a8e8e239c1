package com.telvetix.exception;

/**
 * Exception informing that a step can not be calculated.
 *
 */
public class DrummerStepCalculationException extends DrummerException {

	private static final long serialVersionUID = -1127875855361548L;

	public DrummerStepCalculationException() {

		// Reports DRUM_JOB_CAN_NOT_BE_EXECUTED, not DRUM_STEP_PROBLEM.
		super( DictError.DRUM_JOB_CAN_NOT_BE_EXECUTED, "Step can not be calculated" );

	}

}
