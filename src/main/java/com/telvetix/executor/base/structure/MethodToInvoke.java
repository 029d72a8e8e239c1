package com.telvetix.executor.base.structure;

import com.telvetix.exception.DrummerMethodCanNotBeExecutedException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A method without parameters to invoke on its object for the job named, ordered by priority
 * ascending and then by method name.
 */
public class MethodToInvoke implements Comparable<MethodToInvoke> {

	private final String jobName;

	private final Method method;

	private final Object target;

	private final int priority;

	public MethodToInvoke(String jobName, Method method, Object target, int priority) {
		this.jobName = jobName;
		this.method = method;
		this.target = target;
		this.priority = priority;
	}

	public String getJobName() {
		return jobName;
	}

	/**
	 * A failure of the method becomes DrummerMethodCanNotBeExecutedException.
	 */
	public void execute() {
		try {
			// Invoked with no arguments, so the method must take none. For a static method the
			// target is ignored.
			method.invoke(target);
		} catch (IllegalAccessException | InvocationTargetException e) {
			// InvocationTargetException wraps what the method itself threw.
			// IllegalArgumentException from invoke is not caught and passes out as it is.
			throw new DrummerMethodCanNotBeExecutedException(method, e);
		}
	}

	@Override
	public int compareTo(MethodToInvoke o) {
		int rv = Integer.compare(priority, o.priority);
		// Equal priorities fall back to the method name, so priority 0 "audit" runs before
		// priority 0 "log". The same priority and name compare equal even on different targets.
		return rv != 0 ? rv : method.getName().compareTo(o.method.getName());
	}

}
