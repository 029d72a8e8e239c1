/*
 * Parsing error reported under DRUM_STEP_PROBLEM; both constructors produce the same error type
 * and message.
 */
package com.telvetix.exception;

/**
 * Exception informing that parsing failed.
 *
 */
public class ParserException extends DrummerException {

	private static final long serialVersionUID = -1127875855361548L;

	public ParserException(String msg) {

		super(DictError.DRUM_STEP_PROBLEM, msg);
	}

	public ParserException( String msg, Throwable th) {

		super(DictError.DRUM_STEP_PROBLEM, msg);
	}

}
