package com.telvetix.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method without parameters that returns the JobClassConfig of the jobs named.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigurationForDrummerJobNamed {

	/**
	 * Names of the jobs configured.
	 */
	String[] value();
}
