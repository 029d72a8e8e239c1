/*
 * Error for a job method that cannot run, with a message built from the method name, so method
 * must not be null.
 */
package com.telvetix.exception;

import java.lang.reflect.Method;

/**
 * Exception informing that a job method can not be executed.
 *
 */
public class DrummerMethodCanNotBeExecutedException extends DrummerException {

	private static final long serialVersionUID = -1127875855361548L;

	public DrummerMethodCanNotBeExecutedException( Method method ) {
		super( DictError.DRUM_JOB_METHOD_EXECUTION_PROBLEM, "Method can not be executed: " + method.getName() );
	}

	/**
	 * Uses DRUM_JOB_CAN_NOT_BE_EXECUTED rather than the execution-problem type of the one-argument
	 * form.
	 */
	public DrummerMethodCanNotBeExecutedException( Method method, Throwable t ) {
		super( DictError.DRUM_JOB_CAN_NOT_BE_EXECUTED, "Method can not be executed: " + method.getName() );
	}
}
