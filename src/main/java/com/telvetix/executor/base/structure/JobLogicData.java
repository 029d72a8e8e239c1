package com.telvetix.executor.base.structure;

/**
 * Логика процесса с входными и выходными данными
 * 
 * @param <I>
 *            - Тип входных данных
 * @param <O>
 *            - Тип выходных данных
 */
public interface JobLogicData<I, O> {

	O jobLogic(I input) throws Exception;

}
