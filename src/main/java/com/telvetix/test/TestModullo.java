/*
 * Sleeps for towait milliseconds in total, split into whole sleeps of period milliseconds followed
 * by one sleep for the remainder.
 */
package com.telvetix.test;

public class TestModullo {

	public static void main(String[] args) {
		long towait = 1204;
		long period = 1300;
		// With 1204 and 1300, loops is 0 and the remainder is 1204, so only the final sleep runs.
		long loops = towait / period;
		long modullo = towait % period;
		for (int i = 0; i < loops; i++) {
			try {
				Thread.currentThread().sleep(period);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			Thread.currentThread().sleep(modullo);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
