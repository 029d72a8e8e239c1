package com.telvetix.classconfig;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.annotation.trigger.Range;
import com.telvetix.classconfig.base.AtConfig;
import com.telvetix.classconfig.base.EveryConfig;
import com.telvetix.classconfig.base.ShiftConfig;
import com.telvetix.trigger.DummyTrigger;
import com.telvetix.trigger.base.DrumTrigger;

import java.lang.annotation.Annotation;
import java.util.LinkedList;
import java.util.List;

/**
 * Settings of a job built in code, returned by a method annotated with
 * ConfigurationForDrummerJobNamed; they replace the settings of the job's own annotation.
 */
public class JobClassConfig {
	/**
	 * The setters keep the list handed in, not a copy, so later changes to it show through. A null
	 * list makes at() throw NullPointerException.
	 */
	private List<AtConfig> at = new LinkedList<>();
	private List<EveryConfig> every = new LinkedList<>();
	/**
	 * Null until setShift is called, and shift() then returns null.
	 */
	private ShiftConfig shift;
	/**
	 * Entries are handed on as they are. The engine skips null ones.
	 */
	private List<String> cron = new LinkedList<>();
	/**
	 * Starts at 1, the default of DrummerJob.
	 */
	private int threads = 1;
	private boolean onStartup = false;
	private boolean skipExecutionWhenPreviousJobIsRunning = false;
	private boolean cacheThreads = false;

	/**
	 * The DrummerJob reads this config on each call, so later setter calls show through. It has
	 * no name of its own, since one config may serve several jobs.
	 */
	public DrummerJob getDrummerJob() {
		return new DrummerJob() {

			@Override
			public Class<? extends Annotation> annotationType() {
				return DrummerJob.class;
			}

			@Override
			public String name() {
				// Empty, so the engine takes the job's name from the method's own annotation
				// instead.
				return "";
			}

			@Override
			public Every[] every() {
				return every.stream().map(EveryConfig::getEvery).toArray(Every[]::new);
			}

			@Override
			public At[] at() {
				return at.stream().map(AtConfig::getAt).toArray(At[]::new);
			}

			@Override
			public String[] cron() {
				return cron.toArray(new String[cron.size()]);
			}

			@Override
			public Range shift() {
				// Null without a shift config, which gives no shift.
				return shift == null ? null : shift.getPeriod();
			}

			@Override
			public Class<? extends DrumTrigger> trigger() {
				// Always DummyTrigger: a configured job gets its triggers only from its at, every
				// and cron lists.
				return DummyTrigger.class;
			}

			@Override
			public int threads() {
				return threads;
			}

			@Override
			public boolean clusterSingleExecution() {
				// Always false, since this config has no setter for it.
				return false;
			}

			@Override
			public boolean onStartup() {
				return onStartup;
			}

			@Override
			public boolean skipExecutionWhenPreviousJobIsRunning() {
				return skipExecutionWhenPreviousJobIsRunning;
			}

			@Override
			public boolean cacheThreads() {
				return cacheThreads;
			}
		};
	}

	public void setAt(List<AtConfig> at) {
		this.at = at;
	}

	public void setEvery(List<EveryConfig> every) {
		this.every = every;
	}

	public void setShift(ShiftConfig shift) {
		this.shift = shift;
	}

	public void setCron(List<String> cron) {
		this.cron = cron;
	}

	/**
	 * Above 1, the engine runs the job on an AsynchronousJobExecutor. At 1 or less it uses a
	 * SimpleJobExecutor, unless cacheThreads is set.
	 */
	public void setThreads(int threads) {
		this.threads = threads;
	}

	public void setOnStartup(boolean onStartup) {
		this.onStartup = onStartup;
	}

	public void setSkipExecutionWhenPreviousJobIsRunning(boolean skipExecutionWhenPreviousJobIsRunning) {
		this.skipExecutionWhenPreviousJobIsRunning = skipExecutionWhenPreviousJobIsRunning;
	}

	public void setCacheThreads(boolean cacheThreads) {
		this.cacheThreads = cacheThreads;
	}
}
