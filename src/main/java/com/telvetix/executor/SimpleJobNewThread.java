/*
 * Hands each run to a fresh single-thread executor and returns null at once, so the caller neither
 * waits for nor sees the job's outcome. Unlike SimpleJobExecutor, it checks only the enabled flag
 * and sets no under-execution state, so runs may overlap.
 */
package com.telvetix.executor;

import com.telvetix.executor.base.ExecutorBase;
import com.telvetix.executor.base.JobType;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/**
 * Executes the job logic in a newly created single-thread executor.
 * 
 */
public class SimpleJobNewThread extends ExecutorBase<Void> {
	
	@Override
	protected final JobType getJobType() {
		return JobType.TYPICAL_JOB_NEW_THREAD;
	}
	
	public Void call() throws InterruptedException, ExecutionException {
		
		if ( !this.isEnabled() ) {
			return null;
		}
		
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(() -> {
			
			try {
				this.startJobProcedure();
				if ( this.getJobLogicProvider() != null )
					this.getJobLogicProvider().jobLogic();
			} catch ( final Throwable t ) {
				log.log(Level.SEVERE, "job execution error ", t);
				this.handleThrowable(t);
			}
			
			// Sits outside the try, so it runs after a handled failure; any exception it throws is
			// held in the submitted Future, which call does not keep.
			this.finishJobProcedure();
			
		});
		// the submitted task still runs; the worker thread ends afterwards
		executor.shutdown();
		
		return null;
	}
	
}
