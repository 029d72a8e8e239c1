package com.telvetix.executor.base;

import com.telvetix.executor.base.structure.IJob;
import com.telvetix.executor.base.structure.JobLogicData;

import java.util.concurrent.Callable;

/**
 * Обвязка (пример: обертка над callable)
 * 
 * @param <I>
 *            - Тип входных данных
 * @param <O>
 *            - Тип выходных данных
 */

public class JobLogicWrapper<I, O> implements Callable<O>, IJob {

	/**
	 * Сам процесс
	 */
	private JobLogicData<I, O>	taskLogic;

	/**
	 * Вход процесса
	 */
	private I					input;

	@Override
	public O call() throws Exception {
		// With no logic set, the call returns null instead of throwing, so a null result can also
		// mean nothing ran.
		if (getTaskLogic() == null) {
			return null;
		}
		// Exceptions from the logic are not caught here; they reach the caller, for example
		// through Future.get.
		return taskLogic.jobLogic(getInput());
	}

	/**
	 * Возвращает логику процесса
	 * 
	 * @return логика процесса
	 */
	public JobLogicData<I, O> getTaskLogic() {
		return taskLogic;
	}

	/**
	 * Присваиваем логику процесса
	 * 
	 * @param taskLogic2
	 *            - логика процесса
	 */
	public void setTaskLogic(JobLogicData<I, O> taskLogic2) {
		this.taskLogic = taskLogic2;
	}

	/**
	 * Возвращает вход процесса
	 * 
	 * @return вход процесса
	 */
	public I getInput() {
		return input;
	}

	/**
	 * Присваиваем вход процесса
	 * 
	 * @param input2
	 *            - вход процесса
	 */
	public void setInput(I input2) {
		this.input = input2;
	}
}
