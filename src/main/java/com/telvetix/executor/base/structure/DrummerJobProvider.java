package com.telvetix.executor.base.structure;

import com.telvetix.scope.DrummerOnDestroy;

/**
 * Logic of a job, which the executors run.
 */
public interface DrummerJobProvider extends DrummerOnDestroy {

	/**
	 * Takes no input and returns nothing. JobLogicData is the form that carries data.
	 */
	void jobLogic();

}
