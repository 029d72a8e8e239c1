/*
 * Tests the three executors on jobs scanned from one Work instance. init hands each executor a
 * scanned wrapper and a daily cron trigger. call() then runs the before hooks, the job and the
 * after hooks, filling the job data with an id and start and finish dates. A failure in the job or
 * in a hook is kept in the job data. Its execution comment starts with
 * DrummerMethodCanNotBeExecutedException's class name and names the failing method. Pooled jobs
 * run once on each of their threads.
 */
package com.telvetix.executor;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.flow.AfterDrummerJobNamed;
import com.telvetix.annotation.flow.BeforeDrummerJobNamed;
import com.telvetix.exception.DrummerMethodCanNotBeExecutedException;
import com.telvetix.executor.base.ExecutorBase;
import com.telvetix.executor.base.structure.DrummerMethodJobWrapper;
import com.telvetix.scope.DrummerObservable;
import com.telvetix.tool.reflect.ScannerDrummerJobProvided;
import com.telvetix.trigger.CronTrigger;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExecutorTest {

	/**
	 * calls records the order of hook and job runs. pooledRuns is atomic because pooled runs
	 * happen on several threads at once. pooledRuns is shared by pooled and badStart, so its count
	 * shows whether badStart's body ever ran.
	 */
	public static class Work implements DrummerObservable {
		public final List<String> calls = new ArrayList<>();
		public final AtomicInteger pooledRuns = new AtomicInteger();

		@DrummerJob(name = "work")
		public void work() {
			calls.add("job");
		}

		@DrummerJob(name = "failing")
		public void failing() {
			throw new IllegalStateException("broken");
		}

		@DrummerJob(name = "pooled", threads = 3)
		public void pooled() {
			pooledRuns.incrementAndGet();
		}

		@DrummerJob(name = "failingPooled", threads = 2)
		public void failingPooled() {
			throw new IllegalStateException("broken");
		}

		@DrummerJob(name = "badStart", threads = 2)
		public void badStart() {
			pooledRuns.incrementAndGet();
		}

		@BeforeDrummerJobNamed(name = "badStart")
		public void failingBefore() {
			throw new IllegalStateException("broken");
		}

		@BeforeDrummerJobNamed(name = "work")
		public void before() {
			calls.add("before");
		}

		@AfterDrummerJobNamed(name = "work")
		public void after() {
			calls.add("after");
		}
	}

	private final Work work = new Work();

	/**
	 * null means no jobs were registered before, so every annotated method of work is scanned.
	 */
	private final List<DrummerMethodJobWrapper> jobs = ScannerDrummerJobProvided
			.getCreatedDrummerJobsFromAnnotations(Collections.singletonList(work), null);

	/**
	 * Finds the wrapper by method name. The test calls call() directly, so the trigger only needs
	 * to be a valid one; 0 0 12 * * ? means noon each day.
	 */
	private <E extends ExecutorBase<?>> E init(E executor, String method) {
		DrummerMethodJobWrapper job = jobs.stream().filter(j -> j.getMethod().getName().equals(method)).findFirst()
				.get();
		CronTrigger trigger = new CronTrigger();
		trigger.setCron("0 0 12 * * ?");
		executor.init(job.getDrummerJob(), job.getMethod(), job, trigger);
		return executor;
	}

	@Test
	void simpleExecutorRunsHooksAroundTheJobAndKeepsFailures() throws Exception {
		SimpleJobExecutor executor = init(new SimpleJobExecutor(), "work");
		executor.call();
		assertEquals(Arrays.asList("before", "job", "after"), work.calls);
		String firstId = executor.getJobData().getId();
		assertNotNull(firstId);
		// Both dates are set, and a quick run may finish in the same millisecond it started, so
		// only "not before" is asserted.
		assertTrue(!executor.getJobData().getFinishDate().before(executor.getJobData().getStartDate()));
		executor.call();
		// Each call gets a new id, not the first run's one.
		assertNotEquals(firstId, executor.getJobData().getId());

		SimpleJobExecutor failing = init(new SimpleJobExecutor(), "failing");
		failing.call();
		String comment = failing.getJobData().getExecutionComment();
		assertTrue(comment.startsWith(DrummerMethodCanNotBeExecutedException.class.getName()), comment);
		assertTrue(comment.contains("failing"), comment);
	}

	/**
	 * A failed run's comment names the failing method, and the run is finished.
	 */
	private static void assertFailureKept(ExecutorBase<?> executor, String method) {
		String comment = executor.getJobData().getExecutionComment();
		assertTrue(comment.startsWith(DrummerMethodCanNotBeExecutedException.class.getName()), comment);
		assertTrue(comment.contains(method), comment);
		// The finish date is set even when the run fails.
		assertNotNull(executor.getJobData().getFinishDate());
	}

	@Test
	void asynchronousExecutorRunsTheJobOncePerThread() throws Exception {
		// threads = 3 means one call runs the job three times, giving a count of 3.
		init(new AsynchronousJobExecutor(), "pooled").call();
		assertEquals(3, work.pooledRuns.get());

		AsynchronousJobExecutor failing = init(new AsynchronousJobExecutor(), "failingPooled");
		failing.call();
		assertFailureKept(failing, "failingPooled");
		AsynchronousJobExecutor badStart = init(new AsynchronousJobExecutor(), "badStart");
		badStart.call();
		// The comment names the before hook failingBefore, not the job.
		assertFailureKept(badStart, "failingBefore");
		// The count is still 3 from the pooled run, so badStart's body never ran on either of its
		// two threads once its before hook failed.
		assertEquals(3, work.pooledRuns.get());
	}

	@Test
	void newThreadExecutorKeepsFailures() throws Exception {
		SimpleJobNewThread failing = init(new SimpleJobNewThread(), "failing");
		// Built here, before the run's thread needs it.
		failing.getJobData();
		failing.call();
		// SimpleJobNewThread returns from call before its run ends, so this polls up to 100 times,
		// 50 ms apart (about five seconds), until the finish date appears.
		for (int i = 0; i < 100 && failing.getJobData().getFinishDate() == null; i++) {
			Thread.sleep(50);
		}
		assertFailureKept(failing, "failing");
	}

}
