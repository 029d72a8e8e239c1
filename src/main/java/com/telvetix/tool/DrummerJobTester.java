/*
 * Uses reflection to list the methods declared on this class, skips those with no annotations and
 * visits each remaining annotation without acting on it, so checks has no visible effect.
 */
package com.telvetix.tool;

import com.telvetix.annotation.DrummerJob;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class DrummerJobTester {

	/**
	 * testJob carries DrummerJob, so the scan in checks meets at least one annotated method.
	 */
	@DrummerJob
	public void testJob(Object job) {
	}

	public void checks() throws Exception {
		for (Method method : this.getClass().getDeclaredMethods()) {
			Annotation[] annotations = method.getAnnotations();
			if (annotations == null || annotations.length == 0) {
				continue;
			}
			for (Annotation annotation : annotations) {
			}
		}
	}

	public static void main(String[] aa) {
		DrummerJobTester d = new DrummerJobTester();
		try {
			d.checks();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
