package com.telvetix.executor;

import com.telvetix.container.Container;
import com.telvetix.executor.base.ExecutorBase;
import com.telvetix.executor.base.JobLogicWrapperNoData;
import com.telvetix.executor.base.JobType;
import com.telvetix.executor.base.structure.DrummerJobProvider;
import com.telvetix.executor.engine.DrummerFactoryBuilder;
import com.telvetix.tool.HistoryBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Executes the job logic in a pool of threads and waits until all of them have finished.
 * 
 */
public class AsynchronousJobExecutor extends ExecutorBase<Queue<Future<Void>>> {
	
	public AsynchronousJobExecutor() {
		
		// Uses the single HistoryBuffer kept in the Container.
		this.historyBuffer = Container.getElement(HistoryBuffer.class);
	}
	
	@Override
	protected final JobType getJobType() {
		return JobType.ASYNCHRONOUS_JOB;
	}
	
	public Queue<Future<Void>> call() throws InterruptedException, ExecutionException {
		
		// The run is skipped when disabled, or when a previous run is still going and skipping is
		// configured. In that case it returns null.
		if ( !this.isEnabled() || ( this.isUnderExecution() && this.isSkipExecutionWhenPreviousJobIsRunning() ) ) {
			log.fine("Thread " + Thread.currentThread().getId() + " is under execution. Skipping...");
			
			return null;
		}
		
		this.setUnderExecution(true);
		ConcurrentLinkedQueue<Future<Void>> results = null;
		try {
			this.startJobProcedure();
			// An abandoned job returns null before any thread is created. The finally block still
			// clears the under-execution flag.
			if ( this.isAbandoned() )
				return null;
			ThreadFactory drummerThreadfactory = new DrummerFactoryBuilder().setNamePrefix("Drummer-Job").setDaemon(false).setPriority(Thread.MAX_PRIORITY)
					.build();
			// A cached pool grows as needed. Otherwise the pool holds exactly getPoolSize()
			// threads.
			ExecutorService exec = this.isCacheThreads() ? Executors.newCachedThreadPool(drummerThreadfactory) : Executors.newFixedThreadPool(this.getPoolSize(),
					drummerThreadfactory);
			
			results = new ConcurrentLinkedQueue<Future<Void>>();
			List<JobLogicWrapperNoData> subtasks = new ArrayList<JobLogicWrapperNoData>();
			
			this.getJobData().setPoolSize(this.getPoolSize());
			
			// One subtask is submitted per pool slot, each running the same job logic, so a pool
			// size of 4 gives 4 runs.
			for ( int i = 0; i < this.getPoolSize(); ++i ) {
				
				JobLogicWrapperNoData subtask = new JobLogicWrapperNoData();
				subtask.setJobLogic(this.getJobLogicProvider());
				subtasks.add(subtask);
				results.add(exec.submit(subtask));
			}
			// shutdown refuses new tasks but lets the submitted subtasks finish.
			exec.shutdown();
			
			// Waits on every future. A subtask keeps its own failure, which is recorded after the
			// wait.
			while ( !results.isEmpty() ) {
				Future<Void> entry = results.poll();
				if ( entry != null )
					entry.get();
			}
			for ( JobLogicWrapperNoData subtask : subtasks ) {
				if ( subtask.getError() != null ) {
					log.log(Level.SEVERE, "job execution error ", subtask.getError());
					this.handleThrowable(subtask.getError());
				}
			}
		} catch (Exception e) {
			log.log(Level.SEVERE, "job execution error ", e);
			this.handleThrowable(e);
		} finally {
			this.setUnderExecution(false);
		}
		
		try {
			// Runs after a failure too, as in SimpleJobExecutor; its own exception is printed.
			this.finishJobProcedure();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// After a failure, returns the futures that were not yet waited on.
		return results;
		
	}
	
	/**
	 * Waits up to 60 s, then cancels the running tasks and waits up to another 60 s.
	 */
	void shutdownAndAwaitTermination(ExecutorService pool) {
		pool.shutdown(); // Disable new tasks from being submitted
		try {
			// Wait a while for existing tasks to terminate
			if ( !pool.awaitTermination(60, TimeUnit.SECONDS) ) {
				pool.shutdownNow(); // Cancel currently executing tasks
				// Wait a while for tasks to respond to being cancelled
				if ( !pool.awaitTermination(60, TimeUnit.SECONDS) )
					System.err.println("Pool did not terminate");
			}
		} catch (InterruptedException ie) {
			// (Re-)Cancel if current thread also interrupted
			pool.shutdownNow();
			// Preserve interrupt status
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public Class<? extends DrummerJobProvider> observeClass() {
		return this.getJobLogicProvider().getClass();
	}
	
}
