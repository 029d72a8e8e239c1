package com.telvetix.executor.base;

import com.telvetix.executor.base.structure.DrummerJobProvider;
import com.telvetix.model.PtJob;
import com.telvetix.model.PtJobApplication;
import com.telvetix.trigger.base.DrumTrigger;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/**
 * Данные текущего задания
 * 
 */
public class JobData {
	/**
	 * Имя задания
	 */
	private String								name;

	/**
	 * Время начала выполнения задания
	 */
	private Date								startDate;

	/**
	 * Время завершения выполения задания
	 */
	private Date								finishDate;

	/**
	 * Идентификатор задания
	 */
	private String								id;

	/**
	 * Идентификатор родительского задания
	 */
	private String								parentId;

	/**
	 * Тип задания - обычное, асинхронное
	 */
	private JobType								taskType;

	/**
	 * Класс, который вызвад это задание
	 */
	private Class<? extends DrummerJobProvider>	clazz;

	/**
	 * Данные задания
	 */
	private PtJob								ptJob;

	/**
	 * Данные задания на платформе
	 */
	private PtJobApplication					ptJobPlatform;

	/**
	 * Количество потоков (для асинхронных заданий)
	 */
	private Integer								poolSize;

	/**
	 * Признак "немости" заданий - ничего не пишем в таблицы
	 */
	private Boolean								silent;

	/**
	 * Триггер для дальнейшей вычисления времени выполнения после запуска задания
	 */
	private DrumTrigger							trigger;

	/**
	 * Полезная нагрузка - любые данные, которые вернул выполняющийся процесс
	 */
	private String								finishInformation;

	/**
	 * Комментарий к выполнению
	 */
	private String								executionComment;

	/**
	 * Статус выполения задачи
	 */
	private int									status;

	/**
	 * ID исполнителя.
	 */
	private BigDecimal ptExecutorId;

	/**
	 * Возвращает имя задания
	 * @return имя задания
	 */
	public String getName() {
		return name;
	}

	/**
	 * Присваивает имя задания
	 * @param name - имя задания
	 * @return Сам экземпляр класса - для цепочечного вызова
	 */
	public JobData setName(final String name) {
		this.name = name;
		return this;
	}

	/**
	 * Возвращает время начала выполнения задания
	 * @return время начала выполнения задания
	 */
	public Date getStartDate() {
		return startDate;
	}
	
	/**
	 * Присваиваем время начала выполнения задания
	 * @param startDate - время начала выполнения задания
	 * @return Сам экземпляр класса - для цепочечного вызова
	 */
	public JobData setStartDate(final Date startDate) {
		this.startDate = startDate;
		return this;
	}

	/**
	 * Возвращает время завершения задания
	 * @return время завершения задания
	 */
	public Date getFinishDate() {
		return finishDate;
	}
	
	/**
	 * Присваиваем время завершения задания
	 * @param finishDate - время завершения задания
	 * @return Сам экземпляр класса - для цепочечного вызова
	 */

	public JobData setFinishDate(final Date finishDate) {
		this.finishDate = finishDate;
		return this;
	}

	/**
	 * Начинаем задание
	 * @return Сам экземпляр класса - для цепочечного вызова
	 */
	public JobData start() {
		// The id is renewed at every start, so one JobData instance holds only the id of its
		// latest run.
		setId(UUID.randomUUID().toString().toUpperCase());
		// Start date is the current time; finish date stays as it was until finish() is called.
		return setStartDate(new Date());
	}

	/**
	 * Завершаем задание
	 * @return Сам экземпляр класса - для цепочечного вызова
	 */
	public JobData finish() {
		// Only the finish date is set here; status and comment are left for the caller.
		return setFinishDate(new Date());
	}

	/**
	 * Возвращает идентификатор задания
	 * @return идентификатор задания
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Присваиваем идентификатор задания
	 * @param id - идентификатор задания
	 */
	private void setId(final String id) {
		this.id = id;
	}

	/**
	 * Возвращает идентификатор родительского задания
	 * @return идентификатор родительского задания
	 */
	public String getParentId() {
		return parentId;
	}
	
	/**
	 * Присваиваем идентификатор родительского задания
	 * @param parentId - идентификатор родительского задания
	 * @return Сам экземпляр класса для цепочечного вызова
	 */
	public JobData setParentId(final String parentId) {
		this.parentId = parentId;
		return this;
	}

	/**
	 * Возвращает тип задания (обычное, асинхронное, в новом потоке)
	 * @return тип задания (обычное, асинхронное, в новом потоке)
	 */
	public JobType getType() {
		return taskType;
	}

	/**
	 * Присваиваем тип задания (обычное, асинхронное, в новом потоке)
	 * @param taskType2 - тип задания (обычное, асинхронное, в новом потоке)
	 * @return Сам экземпляр класса для цепочечного вызова
	 */
	public JobData setType(final JobType taskType2) {
		this.taskType = taskType2;
		return this;
	}

	/**
	 * Возвращает класс, который запустил процесс
	 * @return класс, который запустил процесс
	 */
	public Class<? extends DrummerJobProvider> getClazz() {
		return clazz;
	}

	/**
	 * Присваиваем класс, который запустил процесс
	 * @param clazz2 - класс, который запустил процесс
	 * @return Сам экземпляр класса для цепочечного вызова
	 */
	public JobData setClazz(final Class<? extends DrummerJobProvider> clazz2) {
		this.clazz = clazz2;
		return this;
	}

	/**
	 * Возвращает задание
	 * @return - Задание
	 */
	public PtJob getPtJob() {
		return ptJob;
	}

	/**
	 * Присваиваем задание
	 * @param ptJob2 - задание
	 */
	public void setPtJob(final PtJob ptJob2) {
		this.ptJob = ptJob2;
	}
	
	/**
	 * Возвращает размер пула потоков в асинхронном задании
	 * @return размер пула потоков в асинхронном задании
	 */
	public Integer getPoolSize() {
		return poolSize;
	}
	
	/**
	 * Присваиваем размер пула потоков в асинхронном задании
	 * @param poolSize2 - размер пула потоков в асинхронном задании
	 */
	public void setPoolSize(final Integer poolSize2) {
		this.poolSize = poolSize2;
	}
	
	/**
	 * Возвращает задание на платформе
	 * @return Задание на платформе
	 */
	public PtJobApplication getPtJobPlatform() {
		return ptJobPlatform;
	}
	
	/**
	 * Присваиваем задание на платформе
	 * @param ptJobPlatform2 - задание на платформе
	 */
	public void setPtJobPlatform(final PtJobApplication ptJobPlatform2) {
		this.ptJobPlatform = ptJobPlatform2;
	}

	/**
	 * Возвращает признак "немости" - не пишем в базу
	 * @return признак "немости" - не пишем в базу
	 */
	public Boolean getSilent() {
		return silent;
	}
	
	/**
	 * Присваиваем признак "немости" - не пишем в базу
	 * @param silent2 - признак "немости" - не пишем в базу
	 */
	public void setSilent(final Boolean silent2) {
		this.silent = silent2;
	}

	/**
	 * Возвращает триггер
	 * @return триггер
	 */
	public DrumTrigger getTrigger() {
		return trigger;
	}
	
	public void setTrigger(final DrumTrigger trigger2) {
		// Kept so a next execution time can be computed after the job has started.
		this.trigger = trigger2;
	}

	public String getFinishInformation() {
		return finishInformation;
	}
	
	public void setFinishInformation(final String finishInformation2) {
		// Free-form payload returned by the running process; it is stored exactly as given.
		this.finishInformation = finishInformation2;
	}

	public String getExecutionComment() {
		return executionComment;
	}
	
	public void setExecutionComment(final String executionComment2) {
		// This setter stores any length; the 511-character limit is applied only in
		// ExecutorBase.setJobExecutionComment.
		this.executionComment = executionComment2;
	}

	public int getStatus() {
		return status;
	}
	
	public void setStatus(final int status2) {
		// Holds a JobStatus ordinal; the default 0 is WAITING.
		this.status = status2;
	}

	public BigDecimal getPtExecutorId() {
		return ptExecutorId;
	}

	public void setPtExecutorId(final BigDecimal ptExecutorId) {
		// Carries the executor record's id; it is null until that record has been given an id.
		this.ptExecutorId = ptExecutorId;
	}
	
	
}
