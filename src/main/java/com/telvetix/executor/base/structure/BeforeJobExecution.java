package com.telvetix.executor.base.structure;

/**
 * Called before each run of a job.
 */
public interface BeforeJobExecution {

	/**
	 * Called once for each run, before the job logic.
	 */
	void beforeDrummerJobExecution();

}
