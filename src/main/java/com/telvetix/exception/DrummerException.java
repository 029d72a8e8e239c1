/*
 * Unchecked base exception that stores an error type and its own message field; getMessage returns
 * that field instead of Throwable's message.
 */
package com.telvetix.exception;

/**
 * Base exception of the drummer, carrying an error type and a message.
 *
 */
public class DrummerException extends RuntimeException {

	private static final long serialVersionUID = 8963724980254353803L;

	private DictError drummerError;

	private String message;

	public DrummerException( DictError err, String message ) {
		this.setDrummerError( err );
		this.setMessage( message );
	}

	/**
	 * Prints the stack trace of t at once, so t must not be null; t is not stored on the
	 * exception.
	 */
	public DrummerException( DictError err, String message, Throwable t ) {
		this.setDrummerError( err );
		this.setMessage( message );
		t.printStackTrace();
	}

	public DictError getDrummerError() {
		return drummerError;
	}

	public void setDrummerError( DictError err ) {
		this.drummerError = err;
	}

	/**
	 * Overrides Throwable, so logging and toString show the stored message.
	 */
	public String getMessage() {
		return message;
	}

	public void setMessage( String message ) {
		this.message = message;
	}

}
