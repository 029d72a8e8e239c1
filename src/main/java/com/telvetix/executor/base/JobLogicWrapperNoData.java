package com.telvetix.executor.base;

import com.telvetix.executor.base.structure.DrummerJobProvider;
import com.telvetix.executor.base.structure.IJob;

import java.util.concurrent.Callable;

/**
 * Обвязка задания, не имеющая входных параметров.
 * 
 * 
 */
public class JobLogicWrapperNoData implements Callable<Void>, IJob {

	/**
	 * Само задание
	 */
	private DrummerJobProvider	jobLogic;
	/**
	 * Информация об ошибке, которая возникла в процессе выолнения задания
	 */
	private Throwable			error;

	@Override
	public Void call() throws Exception {
		// With no job set, nothing runs and no error is recorded.
		if (getJobLogic() == null) {
			return null;
		}
		try {
			jobLogic.jobLogic();
		} catch (Throwable t) {
			setError(t);
		}
		return null;
	}

	/**
	 * Возвращает само задание
	 * 
	 * @return само задание
	 */
	public DrummerJobProvider getJobLogic() {
		return jobLogic;
	}

	/**
	 * Присваиваем само задание
	 * 
	 * @param taskLogic
	 *            - само задание
	 */
	public void setJobLogic(DrummerJobProvider taskLogic) {
		this.jobLogic = taskLogic;
	}

	/**
	 * Возвращает ошибку
	 * 
	 * @return ошибка
	 */
	public Throwable getError() {
		return error;
	}

	/**
	 * Присваиваем ошибку
	 * 
	 * @param error
	 *            - ошибка
	 */
	public void setError(Throwable error) {
		this.error = error;
	}
}
