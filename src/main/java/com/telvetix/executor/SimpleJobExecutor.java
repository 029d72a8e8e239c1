/*
 * Runs a job's logic on the calling thread between the inherited start and finish procedures,
 * taking its history buffer from the shared Container so all instances use the same one.
 */
package com.telvetix.executor;

import com.telvetix.container.Container;
import com.telvetix.container.ContainerElement;
import com.telvetix.executor.base.ExecutorBase;
import com.telvetix.executor.base.JobType;
import com.telvetix.tool.HistoryBuffer;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * Executes the job logic in the calling thread.
 * 
 */
public class SimpleJobExecutor extends ExecutorBase<Void> implements ContainerElement {
	
	public SimpleJobExecutor() {
		
		this.historyBuffer = Container.getElement(HistoryBuffer.class);
	}
	
	@Override
	protected final JobType getJobType() {
		return JobType.TYPICAL_JOB;
	}
	
	public Void call() throws InterruptedException, ExecutionException {
		
		// Skips when disabled, or when a run is still marked active and skipping overlapping runs
		// is configured.
		if ( !this.isEnabled() || ( this.isUnderExecution() && this.isSkipExecutionWhenPreviousJobIsRunning() ) ) {
			log.fine("Thread " + Thread.currentThread().getId() + " is under execution. Skipping...");
			return null;
		}
		
		this.setUnderExecution(true);
		
		try {
			
			this.startJobProcedure();
			if ( this.getJobLogicProvider() != null && !this.isAbandoned() )
				this.getJobLogicProvider().jobLogic();
		} catch ( final Throwable t ) {
			
			log.log(Level.SEVERE, "job execution error ", t);
			
			this.handleThrowable(t);
			
		} finally {
			// Cleared in finally, so a job that throws still lets the next call proceed.
			this.setUnderExecution(false);
		}
		
		try {
			// Runs even after a failure or an abandoned start; its own exception is printed.
			this.finishJobProcedure();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
	
}
