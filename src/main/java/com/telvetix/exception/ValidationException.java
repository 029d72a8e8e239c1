/*
 * Validation failure that carries the given message under the DRUM_VALIDATION_ERROR type of the
 * base exception.
 */
package com.telvetix.exception;

/**
 * Exception informing that validation failed.
 *
 */
public class ValidationException extends DrummerException {

	private static final long serialVersionUID = 8963724980254353803L;
	
	public ValidationException(String msg) {

		super(DictError.DRUM_VALIDATION_ERROR, msg);
	}

}
