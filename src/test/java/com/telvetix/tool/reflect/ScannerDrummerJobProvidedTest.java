/*
 * Scans one observable whose @ConfigurationForDrummerJobNamed method returns a JobClassConfig for
 * job configured. The test checks that this config replaces the annotation as a whole: every
 * becomes empty, and cron and threads come from the config. It also checks the hook order. Before
 * hooks run by rising priority, and same-priority hooks run in method-name order. An after hook
 * bound to another job name is left out.
 */
package com.telvetix.tool.reflect;

import com.telvetix.annotation.ConfigurationForDrummerJobNamed;
import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.flow.AfterDrummerJobNamed;
import com.telvetix.annotation.flow.BeforeDrummerJobNamed;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.classconfig.JobClassConfig;
import com.telvetix.executor.base.structure.DrummerMethodJobWrapper;
import com.telvetix.scope.DrummerObservable;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScannerDrummerJobProvidedTest {

	public static class Configured implements DrummerObservable {
		public final List<String> calls = new ArrayList<>();

		@DrummerJob(name = "configured", every = @Every(second = 1))
		public void job() {
			calls.add("job");
		}

		/**
		 * The config sets no every, so the annotation's one-second every is dropped, not merged.
		 */
		@ConfigurationForDrummerJobNamed("configured")
		public JobClassConfig configuration() {
			JobClassConfig config = new JobClassConfig();
			config.setCron(Arrays.asList("0 0 12 * * ?"));
			config.setThreads(2);
			return config;
		}

		@BeforeDrummerJobNamed(name = "configured", priority = 2)
		public void beforeLast() {
			calls.add("before 2");
		}

		@BeforeDrummerJobNamed(name = "configured", priority = 1)
		public void beforeB() {
			calls.add("before 1b");
		}

		/**
		 * Both hooks have priority 1; beforeA is expected ahead of beforeB, so ties follow the
		 * method name, not the declaration order.
		 */
		@BeforeDrummerJobNamed(name = "configured", priority = 1)
		public void beforeA() {
			calls.add("before 1a");
		}

		@AfterDrummerJobNamed(name = "configured")
		public void after() {
			calls.add("after");
		}

		/**
		 * No job is named other, so this hook runs with none of configured's steps.
		 */
		@AfterDrummerJobNamed(name = "other")
		public void afterOther() {
			calls.add("other");
		}
	}

	@Test
	void configurationReplacesTheAnnotationAndHooksRunByPriority() {
		Configured configured = new Configured();
		List<Configured> singletons = Collections.singletonList(configured);
		List<DrummerMethodJobWrapper> jobs = ScannerDrummerJobProvided.getCreatedDrummerJobsFromAnnotations(singletons,
				null);
		assertEquals(1, jobs.size());
		DrummerMethodJobWrapper job = jobs.get(0);
		assertEquals(0, job.getDrummerJob().every().length);
		assertArrayEquals(new String[] { "0 0 12 * * ?" }, job.getDrummerJob().cron());
		assertEquals(2, job.getDrummerJob().threads());

		// The wrapper's steps are called directly here, with no executor or trigger.
		job.beforeDrummerJobExecution();
		job.jobLogic();
		job.afterDrummerJobExecution();
		assertEquals(Arrays.asList("before 1a", "before 1b", "before 2", "job", "after"), configured.calls);

		// A class registered before is skipped.
		assertTrue(ScannerDrummerJobProvided.getCreatedDrummerJobsFromAnnotations(singletons, jobs).isEmpty());
	}

}
