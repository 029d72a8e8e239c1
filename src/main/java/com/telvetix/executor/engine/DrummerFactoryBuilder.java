package com.telvetix.executor.engine;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds a ThreadFactory whose threads are named the prefix followed by a running number.
 */
public class DrummerFactoryBuilder {

	private String namePrefix = "Drummer";

	/**
	 * Threads are not daemons by default, so running ones keep the JVM alive until shut down.
	 */
	private boolean daemon = false;

	private int priority = Thread.NORM_PRIORITY;

	public DrummerFactoryBuilder setNamePrefix(String namePrefix) {
		this.namePrefix = namePrefix;
		return this;
	}

	public DrummerFactoryBuilder setDaemon(boolean daemon) {
		this.daemon = daemon;
		return this;
	}

	public DrummerFactoryBuilder setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	/**
	 * The factory keeps the settings of this call; each factory counts its threads from 1.
	 */
	public ThreadFactory build() {
		// Copied now, so setter calls after build do not change this factory.
		final String prefix = namePrefix;
		final boolean daemonThreads = daemon;
		final int threadPriority = priority;
		final AtomicLong count = new AtomicLong();
		return runnable -> {
			// With the engine's prefix, names run Drummer-Scheduler-1, Drummer-Scheduler-2 and so
			// on.
			Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
			thread.setDaemon(daemonThreads);
			thread.setPriority(threadPriority);
			return thread;
		};
	}

}
