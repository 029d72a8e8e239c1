package com.telvetix.annotation;

import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.annotation.trigger.Range;
import com.telvetix.trigger.DummyTrigger;
import com.telvetix.trigger.base.DrumTrigger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method without parameters of a DrummerObservable singleton as a job. The job runs on
 * each every, at and cron part given, and on a trigger class other than DummyTrigger.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DrummerJob {

	/**
	 * Job name, which hooks, configuration methods and properties refer to.
	 */
	String name() default "";

	/**
	 * Each Every gives its own trigger, unless its members add up to zero.
	 */
	Every[] every() default {};

	/**
	 * Each At that isAtNonDefault accepts gives its own trigger.
	 */
	At[] at() default {};

	/**
	 * Each non-null string gives its own CronTrigger.
	 */
	String[] cron() default {};

	/**
	 * Upper bound of a random shift of every run.
	 */
	Range shift() default @Range;

	/**
	 * A custom trigger class; DummyTrigger stands for none.
	 */
	Class<? extends DrumTrigger> trigger() default DummyTrigger.class;

	/**
	 * Number of threads running the job at once; more than one runs it in a pool.
	 */
	int threads() default 1;

	boolean clusterSingleExecution() default false;

	/**
	 * The job runs at once when the engine starts.
	 */
	boolean onStartup() default false;

	/**
	 * Each run's next time is set when the run starts, so a run that lasts longer than the period
	 * meets the next run while still going.
	 */
	boolean skipExecutionWhenPreviousJobIsRunning() default false;

	/**
	 * The job runs in a cached thread pool.
	 */
	boolean cacheThreads() default false;
}
