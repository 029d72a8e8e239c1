package com.telvetix.observer.base;

import java.util.logging.Logger;

/**
 * Base of the classes that watch a job's class.
 */
public abstract class ObserverBase {

	/**
	 * internal logger
	 */
	protected Logger log = Logger.getLogger(getClass().getSimpleName());

	/**
	 * The class watched.
	 */
	public abstract Class<?> observeClass();

}
