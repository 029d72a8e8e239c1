/*
 * Starts real DrummerEngine instances on small observables. The cases are an every-second job with
 * hooks, a three-thread job in a far-off At, a job whose every a property replaces, and two jobs
 * with no usable trigger. waitFor polls a condition for a few seconds. Each test that starts an
 * engine stops it in finally, so its threads do not outlive a failed assertion.
 */
package com.telvetix.executor.engine;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.flow.AfterDrummerJobNamed;
import com.telvetix.annotation.flow.BeforeDrummerJobNamed;
import com.telvetix.annotation.trigger.At;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.configuration.DrummerPropertyHolder;
import com.telvetix.container.Container;
import com.telvetix.exception.DrummerTriggerCanNotBeDetermined;
import com.telvetix.exception.DrummerTriggerCanNotBeInitiated;
import com.telvetix.scope.DrummerObservable;
import com.telvetix.tool.PlatformInformation;
import com.telvetix.trigger.ProgramicTrigger;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DrummerEngineTest {

	public static class Ticking implements DrummerObservable {
		public final List<String> calls = Collections.synchronizedList(new ArrayList<>());

		/**
		 * onStartup = true gives a run as soon as the engine starts, before the first one-second
		 * step.
		 */
		@DrummerJob(name = "ticking", every = @Every(second = 1), onStartup = true)
		public void tick() {
			calls.add("job");
		}

		@BeforeDrummerJobNamed(name = "ticking")
		public void before() {
			calls.add("before");
		}

		@AfterDrummerJobNamed(name = "ticking")
		public void after() {
			calls.add("after");
		}
	}

	public static class Pooled implements DrummerObservable {
		public final AtomicInteger runs = new AtomicInteger();

		/**
		 * The At lies in 2099, so any run seen here comes from onStartup; with three threads that
		 * start alone gives three runs.
		 */
		@DrummerJob(name = "pooledAtStart", threads = 3, onStartup = true, at = @At(year = 2099, month = 1, day = 1))
		public void job() {
			runs.incrementAndGet();
		}
	}

	public static class Overridden implements DrummerObservable {
		@DrummerJob(name = "overridden", every = @Every(second = 1))
		public void job() {
		}
	}

	public static class Untriggered implements DrummerObservable {
		@DrummerJob(name = "untriggered")
		public void job() {
		}
	}

	public static class AbstractTrigger implements DrummerObservable {
		@DrummerJob(name = "abstractTrigger", trigger = ProgramicTrigger.class)
		public void job() {
		}
	}

	/**
	 * Checks up to 50 times, 100 ms apart (about five seconds). It returns the condition's last
	 * value so the assertion can report a timeout.
	 */
	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		return condition.getAsBoolean();
	}

	@Test
	void startedJobRunsAtOnceAndAgainWithItsHooksUntilStopped() throws InterruptedException {
		Ticking ticking = new Ticking();
		DrummerEngine engine = new DrummerEngine();
		engine.start(Collections.singletonList(ticking));
		try {
			// Six entries mean two whole runs of three calls each.
			assertTrue(waitFor(() -> ticking.calls.size() >= 6), ticking.calls.toString());
		} finally {
			engine.stop();
		}
		List<String> run = Arrays.asList("before", "job", "after");
		// The hooks wrap each run, and the runs do not interleave.
		assertEquals(run, ticking.calls.subList(0, 3));
		assertEquals(run, ticking.calls.subList(3, 6));
		int calls = ticking.calls.size();
		// Waiting 1.5 s, longer than the one-second step, shows that no run arrives after stop.
		Thread.sleep(1500);
		assertEquals(calls, ticking.calls.size());
	}

	@Test
	void threadsRunTheJobOnceEachPerRun() throws InterruptedException {
		Pooled pooled = new Pooled();
		DrummerEngine engine = new DrummerEngine();
		engine.start(Collections.singletonList(pooled));
		try {
			assertTrue(waitFor(() -> pooled.runs.get() >= 3));
		} finally {
			engine.stop();
		}
		// Exactly 3 after stop: the startup gave one run per thread and no second run followed.
		assertEquals(3, pooled.runs.get());
	}

	@Test
	void propertiesReplaceTheJobsAnnotation() {
		// The holder comes from the shared Container. The key gives job overridden every 7
		// minutes, so the step becomes 7 × 60000 = 420000 ms in place of the annotation's one
		// second.
		Container.getElement(DrummerPropertyHolder.class).put("drummer.overridden.every.minute", "7");
		DrummerEngine engine = new DrummerEngine();
		engine.start(Collections.singletonList(new Overridden()));
		engine.stop();
		PlatformInformation platform = Container.getElement(PlatformInformation.class);
		assertEquals(7 * 60000L, platform.getAllJobs().get(0).getTrigger().getStep());
		assertNotNull(platform.getPtPlatform());
	}

	@Test
	void jobsWithoutAUsableTriggerAreRefused() {
		// A job with no trigger member at all gives DrummerTriggerCanNotBeDetermined. A job naming
		// a trigger class the engine cannot create gives DrummerTriggerCanNotBeInitiated.
		assertThrows(DrummerTriggerCanNotBeDetermined.class,
				() -> new DrummerEngine().start(Collections.singletonList(new Untriggered())));
		assertThrows(DrummerTriggerCanNotBeInitiated.class,
				() -> new DrummerEngine().start(Collections.singletonList(new AbstractTrigger())));
	}

}
