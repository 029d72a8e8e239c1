package com.telvetix.executor.base.structure;

/**
 * Called after each run of a job.
 */
public interface AfterJobExecution {

	/**
	 * Called once for each run, after the job logic.
	 */
	void afterDrummerJobExecution();

}
