package com.telvetix.annotation.flow;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public method without parameters to run after each run of the job named.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterDrummerJobNamed {

	/**
	 * The job's name, as given in its DrummerJob annotation.
	 */
	String name();

	/**
	 * Methods of a lower priority run first.
	 */
	int priority() default 0;
}
