/*
 * Starts the engine taken from the Container with one observable, prints each run for seven
 * seconds, then stops it. The observable has two jobs. One is an every job with a two-second
 * period and a before hook and an after hook. The other is a cron job.
 */
package com.telvetix.test;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.flow.AfterDrummerJobNamed;
import com.telvetix.annotation.flow.BeforeDrummerJobNamed;
import com.telvetix.annotation.trigger.Every;
import com.telvetix.container.Container;
import com.telvetix.executor.engine.DrummerEngine;
import com.telvetix.scope.DrummerObservable;

import java.util.Collections;
import java.util.Date;

/**
 * Runs an every job and a cron job for about 7 seconds, printing each run.
 */
public class TestDrummer implements DrummerObservable {

	@DrummerJob(name = "everyJob", every = @Every(second = 2))
	public void everyJob() {
		System.out.println(new Date() + " every job");
	}

	@BeforeDrummerJobNamed(name = "everyJob", priority = 1)
	public void beforeEveryJob() {
		System.out.println(new Date() + " before every job (priority 1)");
	}

	@AfterDrummerJobNamed(name = "everyJob", priority = 2)
	public void afterEveryJob() {
		System.out.println(new Date() + " after every job (priority 2)");
	}

	/**
	 * In the six-field form, which starts with seconds, 0/3 fires at seconds 0, 3, 6 and so on of
	 * every minute.
	 */
	@DrummerJob(name = "cronJob", cron = "0/3 * * * * ?")
	public void cronJob() {
		System.out.println(new Date() + " cron job");
	}

	public static void main(String[] args) throws InterruptedException {
		DrummerEngine engine = Container.getElement(DrummerEngine.class);
		engine.start(Collections.singletonList(new TestDrummer()));
		// The jobs run on the engine's own threads while main sleeps; stop ends them before the
		// final print.
		Thread.sleep(7000);
		engine.stop();
		System.out.println("stopped");
	}
}
