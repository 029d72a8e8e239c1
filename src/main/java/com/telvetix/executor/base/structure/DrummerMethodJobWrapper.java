package com.telvetix.executor.base.structure;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.TestJob;
import com.telvetix.classconfig.JobClassConfig;
import com.telvetix.scope.DrummerObservable;
import com.telvetix.scope.DrummerOnDestroy;

import java.lang.reflect.Method;

/**
 * Runs a job method of a singleton as job logic, with the hooks set before and after it.
 */
public class DrummerMethodJobWrapper implements DrummerJobProvider {

	private final DrummerObservable drummerObservable;

	private final Method method;

	private final DrummerJob drummerJob;

	private final MethodToInvoke job;

	private AfterJobExecution afterJob;

	private BeforeJobExecution beforeJob;

	/**
	 * @param testJob
	 *            the method's TestJob annotation, or null; nothing reads it
	 */
	public DrummerMethodJobWrapper(DrummerObservable drummerObservable, Method method, DrummerJob drummerJob,
			TestJob testJob) {
		this.drummerObservable = drummerObservable;
		this.method = method;
		this.drummerJob = drummerJob;
		// Priority 0 under the DrummerJob's name, which is empty for a configured job.
		this.job = new MethodToInvoke(drummerJob.name(), method, drummerObservable, 0);
	}

	/**
	 * @param config
	 *            the configuration that drummerJob reads
	 */
	public DrummerMethodJobWrapper(DrummerObservable drummerObservable, Method method, DrummerJob drummerJob,
			TestJob testJob, JobClassConfig config) {
		// The config is not stored. Only drummerJob, which reads it, is kept.
		this(drummerObservable, method, drummerJob, testJob);
	}

	/**
	 * A failure of the method becomes DrummerMethodCanNotBeExecutedException.
	 */
	@Override
	public void jobLogic() {
		job.execute();
	}

	@Override
	public void beforeDrummerJobExecution() {
		// setBeforeJob must be called first, since beforeJob starts null.
		beforeJob.beforeDrummerJobExecution();
	}

	@Override
	public void afterDrummerJobExecution() {
		// setAfterJob must be called first, since afterJob starts null.
		afterJob.afterDrummerJobExecution();
	}

	/**
	 * Passed on to the singleton where it implements DrummerOnDestroy.
	 */
	@Override
	public void preDestroy() {
		// Only the singleton is told. The before and after hooks are not.
		if (drummerObservable instanceof DrummerOnDestroy) {
			((DrummerOnDestroy) drummerObservable).preDestroy();
		}
	}

	public DrummerObservable getDrummerObservable() {
		return drummerObservable;
	}

	public Method getMethod() {
		return method;
	}

	public DrummerJob getDrummerJob() {
		return drummerJob;
	}

	public void setAfterJob(AfterJobExecution afterJob) {
		this.afterJob = afterJob;
	}

	public void setBeforeJob(BeforeJobExecution beforeJob) {
		this.beforeJob = beforeJob;
	}

}
