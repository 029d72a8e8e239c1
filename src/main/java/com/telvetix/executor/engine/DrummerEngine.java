package com.telvetix.executor.engine;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.configuration.DrummerPropertyHolder;
import com.telvetix.container.Container;
import com.telvetix.container.ContainerElement;
import com.telvetix.dictionary.DictDrummerConfig;
import com.telvetix.exception.DrummerTriggerCanNotBeDetermined;
import com.telvetix.exception.DrummerTriggerCanNotBeInitiated;
import com.telvetix.executor.AsynchronousJobExecutor;
import com.telvetix.executor.SimpleJobExecutor;
import com.telvetix.executor.base.ExecutorBase;
import com.telvetix.executor.base.structure.DrummerMethodJobWrapper;
import com.telvetix.parser.ParserDateMaskToStep;
import com.telvetix.parser.ParserString;
import com.telvetix.scope.DrummerObservable;
import com.telvetix.tool.PlatformInformation;
import com.telvetix.tool.reflect.ScannerDrummerJobProvided;
import com.telvetix.trigger.AtTrigger;
import com.telvetix.trigger.CronTrigger;
import com.telvetix.trigger.DummyTrigger;
import com.telvetix.trigger.EveryTrigger;
import com.telvetix.trigger.MultiTrigger;
import com.telvetix.trigger.base.DrumTrigger;
import com.telvetix.validator.IValidatorDrummerJob;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Finds the jobs of the singletons handed in, builds their triggers and executors, and runs each
 * job on its trigger.
 */
public class DrummerEngine implements ContainerElement {

	/**
	 * Jobs of all starts, so a later start adds only new classes.
	 */
	private final List<DrummerMethodJobWrapper> registeredJobs = new LinkedList<>();

	/**
	 * Holds every executor created by any start, for stop and for PlatformInformation.
	 */
	private final List<ExecutorBase<?>> executors = new LinkedList<>();

	private ScheduledExecutorService scheduler;

	/**
	 * Schedules the jobs of the singletons whose classes no earlier start has registered.
	 * 
	 * @throws DrummerTriggerCanNotBeDetermined
	 *             for a job without a trigger part
	 * @throws DrummerTriggerCanNotBeInitiated
	 *             for a job whose trigger class can not be created
	 */
	public synchronized void start(List<? extends DrummerObservable> singletons) {
		DrummerPropertyHolder properties = Container.getElement(DrummerPropertyHolder.class);
		// Built on the first start only, sized by THREAD_POOL_SIZE with 10 as the default. Later
		// starts reuse it. Stop clears it, so the next start builds a new one.
		if (scheduler == null) {
			scheduler = Executors.newScheduledThreadPool(
					ParserString.toSmallIntegerWithDefault(properties.get(DictDrummerConfig.THREAD_POOL_SIZE), 10),
					new DrummerFactoryBuilder().setNamePrefix("Drummer-Scheduler").build());
		}
		List<DrummerMethodJobWrapper> jobs = ScannerDrummerJobProvided.getCreatedDrummerJobsFromAnnotations(singletons,
				registeredJobs);
		// Registered before any trigger is built, so a job whose trigger fails below still counts
		// as registered, and a later start does not retry it.
		registeredJobs.addAll(jobs);
		for (DrummerMethodJobWrapper wrapper : jobs) {
			// The name of the method's own annotation: a configured job's DrummerJob has none.
			String name = wrapper.getMethod().getAnnotation(DrummerJob.class).name();
			String prefix = DrummerPropertyHolder.DRUMMER_PROPERTY_PREFIX + name + DrummerPropertyHolder.DOT;
			// Any property key under this job's prefix replaces the whole annotation with one
			// built from properties. Otherwise the wrapper's DrummerJob is used, which may come
			// from a configuration method.
			DrummerJob job = properties.keySet().stream().anyMatch(key -> key.startsWith(prefix))
					? properties.getDrummerJob(name) : wrapper.getDrummerJob();
			// Throws for a job with no usable trigger part. The jobs after it in this start are
			// then not scheduled.
			DrumTrigger trigger = createTrigger(name, job);
			// More than one thread, or cached threads, need the asynchronous executor.
			ExecutorBase<?> executor = job.threads() > 1 || job.cacheThreads() ? new AsynchronousJobExecutor()
					: new SimpleJobExecutor();
			executor.init(job, wrapper.getMethod(), wrapper, trigger);
			executors.add(executor);
			// With onStartup the job runs once now, and later runs follow the trigger. A null next
			// time schedules nothing.
			schedule(scheduler, executor, job.onStartup() ? new Date() : trigger.getNextRunTime(new Date()));
		}
		PlatformInformation platform = Container.getElement(PlatformInformation.class);
		platform.init();
		// Gets the executors of every start so far, not only this one's.
		platform.setAllJobs(executors);
	}

	/**
	 * Stops the scheduler, then destroys every executor.
	 */
	public synchronized void stop() {
		if (scheduler != null) {
			// Interrupts runs in progress and drops queued ones.
			scheduler.shutdownNow();
			scheduler = null;
		}
		// Neither executors nor registeredJobs is cleared, so a start after stop schedules only
		// classes not registered before.
		executors.forEach(ExecutorBase::destroy);
	}

	/**
	 * Every part, At and cron string, and the trigger class, each give a trigger; several are
	 * joined in a MultiTrigger.
	 */
	private DrumTrigger createTrigger(String name, DrummerJob job) {
		List<DrumTrigger> triggers = new LinkedList<>();
		for (Every every : job.every()) {
			// A zero total, as an all-default Every gives, adds no trigger.
			if (ParserDateMaskToStep.toMiliseconds(every) != 0) {
				EveryTrigger trigger = new EveryTrigger();
				trigger.setStep(every);
				trigger.setPeriod(every);
				// The job's shift, possibly null, goes to Every triggers only. At, cron and custom
				// triggers get none.
				trigger.setShift(job.shift());
				trigger.setAfter(every.after());
				trigger.setBefore(every.before());
				triggers.add(trigger);
			}
		}
		for (At at : job.at()) {
			// An At with only default members adds no trigger.
			if (IValidatorDrummerJob.isAtNonDefault(at)) {
				AtTrigger trigger = new AtTrigger();
				trigger.setAt(at);
				trigger.setAfter(at.after());
				trigger.setBefore(at.before());
				triggers.add(trigger);
			}
		}
		for (String cron : job.cron()) {
			// Null entries, as a configured cron list may hold, are skipped.
			if (cron != null) {
				CronTrigger trigger = new CronTrigger();
				trigger.setCron(cron);
				triggers.add(trigger);
			}
		}
		if (job.trigger() != DummyTrigger.class) {
			try {
				// Needs an accessible no-argument constructor. Otherwise
				// DrummerTriggerCanNotBeInitiated follows.
				triggers.add(job.trigger().newInstance());
			} catch (InstantiationException | IllegalAccessException e) {
				throw new DrummerTriggerCanNotBeInitiated(name);
			}
		}
		// Also thrown when every part given was a default one.
		if (triggers.isEmpty()) {
			throw new DrummerTriggerCanNotBeDetermined();
		}
		// A single trigger is used as it is, without a MultiTrigger around it.
		if (triggers.size() == 1) {
			return triggers.get(0);
		}
		MultiTrigger multiTrigger = new MultiTrigger();
		triggers.forEach(multiTrigger::addTrigger);
		return multiTrigger;
	}

	/**
	 * A run first schedules the next one, so a run lasting past it meets
	 * skipExecutionWhenPreviousJobIsRunning; once the service is stopped, that refusal ends the
	 * job's runs. Nothing is scheduled for a null time.
	 */
	private void schedule(ScheduledExecutorService service, ExecutorBase<?> executor, Date time) {
		if (time == null) {
			return;
		}
		// The next run is scheduled before this run's work, so its time counts from this run's
		// actual start, not its planned one. A time already past runs at once.
		service.schedule(() -> {
			schedule(service, executor, executor.getTrigger().getNextRunTime(new Date()));
			// The future keeps this result, or the exception call throws. Nothing here reads it.
			return executor.call();
		}, Math.max(0, time.getTime() - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
	}

}
