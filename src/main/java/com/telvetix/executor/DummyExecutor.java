/*
 * Placeholder executor whose call returns null at once, without the enabled check, history buffer
 * or start and finish procedures that SimpleJobExecutor runs.
 */
package com.telvetix.executor;

import com.telvetix.executor.base.ExecutorBase;
import com.telvetix.executor.base.JobType;

import java.util.concurrent.ExecutionException;

/**
 * Executor that does nothing when called.
 * 
 */
public class DummyExecutor extends ExecutorBase<Void> {
	
	public DummyExecutor() {
		
	}
	
	@Override
	protected final JobType getJobType() {
		return JobType.TYPICAL_JOB;
	}
	
	public Void call() throws InterruptedException, ExecutionException {
		
		return null;
	}
	
}
