package com.telvetix.executor.base;

/**
 * Ствтусы выполнения задачи
 * 
 */
public enum JobStatus {
	/**
	 * Задача ждет своей очереди
	 */
	WAITING,
	/**
	 * Выполнение задачи
	 */
	EXECUTION,
	/**
	 * Задача была выброшена из очереди
	 */
	ABANDONED,
	/**
	 * Задача выключена
	 */
	DISABLED,
	/**
	 * Задача завершена с ошибкой
	 */
	ERROR,
	/**
	 * Задача завершена с предупреждением
	 */
	WARNING
}
