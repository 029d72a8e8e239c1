package com.telvetix.executor.base;

/**
 * Тип задания
 * 
 */
public enum JobType {

	/**
	 * Простое задание, выполняется в существующем потоке
	 */
	TYPICAL_JOB,

	/**
	 * Обычное задание, но выполняется в новом потоке
	 */
	TYPICAL_JOB_NEW_THREAD,

	/**
	 * Асинхронное задание (новый поток или пул потоков под запуск)
	 */
	ASYNCHRONOUS_JOB
}
