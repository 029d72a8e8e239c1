package com.telvetix.executor.base;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.apperance.SilentJob;
import com.telvetix.executor.base.structure.DrummerJobProvider;
import com.telvetix.executor.base.structure.IJob;
import com.telvetix.model.PtExecutor;
import com.telvetix.model.PtJob;
import com.telvetix.model.PtJobApplication;
import com.telvetix.observer.base.ObserverBase;
import com.telvetix.tool.HistoryBuffer;
import com.telvetix.trigger.base.DrumTrigger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Класс управления выполнением процесса
 * 
 * @param <O>
 *            - результат выполнения процесса
 */
public abstract class ExecutorBase<O> extends ObserverBase implements Callable<O>, IJob {

	/**
	 * Буфер истории
	 */
	protected HistoryBuffer	historyBuffer;

	private DrumTrigger		trigger;

	/**
	 * "Немое" выполнение процесса, данные в БД не пишутся
	 */
	private Boolean			silent			= null;

	/**
	 * Процесс
	 */
	private DrummerJobProvider jobLogicProvider;

	/**
	 * Имя класса, реализующего процесс
	 */
	private String			jobClassName;

	/**
	 * Метод, запускающий обработку процесса
	 */
	private Method			jobMethod;

	/**
	 * Задание
	 */
	private PtJob			ptJob;

	/**
	 * Размер пула потоков, по умолчанию - 1
	 */
	private int				poolSize		= 1;

	/**
	 * Данные задания
	 */
	private JobData			jobData;

	/**
	 * Признак включенности процесса
	 */
	private boolean			enabled			= true;

	/**
	 * Признак инициализированности объекта
	 */
	private boolean			initiated		= false;

	/**
	 * Выполение задания только если не запущен аналогичный процесс в кластере
	 */
	private boolean			clusterSingleExecution = false;

	/**
	 * Признак "брошенности" задачи
	 */
	private boolean			abandoned		= false;
	
	/**
	 * Данные исполнителя на платформе.
	 */
	private PtExecutor ptExecutor = null;
	

	/**
	 * Выполняется ли процесс в данный момент
	 */
	private volatile boolean	underExecution;

	/**
	 * Число записей в кластерной таблице
	 */
	private int					clusterrecords	= 0;

	/**
	 * Данный запуск будет не выполнен, если предыдущий запуск не закончился.
	 */
	private boolean				skipExecutionWhenPreviousJobIsRunning = false;

	/**
	 * Показатель, что задание содержит кэшируемые потоки.
	 */
	private boolean cacheThreads;
	
	/**
	 * Инициализация параметров исполнения
	 * 
	 * @param drummerJob
	 *            - аннотация
	 * @param method
	 *            - вызываемый метод
	 * @param jobLogic2
	 *            - поставщик логики выполнения процесса
	 * @param trig
	 *            - менеджер задания
	 */
	public void init(final DrummerJob drummerJob, final Method method, final DrummerJobProvider jobLogic2, final DrumTrigger trig) {
		// Set first, so the flag is true even if a later step throws, for example a null
		// annotation or provider.
		setInitiated(true);
		// The annotation's thread count replaces the default of 1; no range check is made here, so
		// zero or a negative value passes through unchanged.
		setPoolSize(drummerJob.threads());
		setCacheThreads(drummerJob.cacheThreads());
		setClusterSingleExecution(drummerJob.clusterSingleExecution());
		setSkipExecutionWhenPreviousJobIsRunning(drummerJob.skipExecutionWhenPreviousJobIsRunning());
		setTrigger(trig);
		// The name comes from the provider's runtime class, not from the method's declaring class,
		// so a subclass provider gives its own name.
		setJobClassName(jobLogic2.getClass().getName());
		setJobMethod(method);
		setJobLogicProvider(jobLogic2);
		// Each init creates a fresh executor record without an id; its id is read later in
		// finishJobProcedure, so calling init twice drops the earlier record.
		ptExecutor = new PtExecutor();
		ptExecutor.setName(this.getClass().getName());
	}

	/**
	 * Заготовка перед выполнением бизнес-логики
	 */
	protected final void startJobProcedure() {
		// Cleared at every start, so an abandoned mark from a previous run never carries over into
		// the status written by finishJobProcedure.
		setAbandoned(false);

		// Вызываем универсальный метод-указатель на то, что процессинг начался
		// (общим логингом, нотификацией и прочим)
		if (getJobLogicProvider() != null)
			getJobLogicProvider().beforeDrummerJobExecution();

		// Silent is resolved lazily from the job method, so init must have run before this point
		// or getSilent throws on a null method.
		if (!Boolean.TRUE.equals(getSilent())) {
			// start() gives the run a new upper-case UUID and a start date, so every non-silent
			// run gets its own id.
			getJobData().start();
			// The platform link is read before the comment reset and written back afterwards, so
			// the same PtJobApplication stays attached after the run data is reset.
			PtJobApplication ptJobApplication = getJobData().getPtJobPlatform();
			getJobData().setExecutionComment(null);

			if (isClusterSingleExecution()) {
			}
			// Восстанавливаем ссылку на задание платформы
			getJobData().setPtJobPlatform(ptJobApplication);
		}
	}

	/**
	 * Заготовка после выполнения бизнес-логики
	 */
	protected final void finishJobProcedure() {

		// Silent runs skip all job data updates; only the provider hooks run for them.
		if (!Boolean.TRUE.equals(getSilent())) {
			PtJobApplication ptJobApplication = getJobData().getPtJobPlatform();
			if (ptJobApplication == null) {
				// With no platform record yet, a new one is built here, but it is not attached to
				// the job data, so its values stay local to this call.
				ptJobApplication = new PtJobApplication();
			}

			getJobData().finish();
			ptJobApplication.setLastFinishDate(getJobData().getFinishDate());
			ptJobApplication.setStatus(JobStatus.WAITING.toString());

			// Asks the trigger for the run after the next one, measured from now; a null trigger
			// throws here.
			ptJobApplication.setNextExecutionDate(getTrigger().getAfterNextRunTime(new Date()));

			// А сюда запишем ссылку на исполнителя
			ptJobApplication.setPtExecutorId(ptExecutor.getId());

			if (isAbandoned()) {
				// ABANDONED is stored as its ordinal, so reordering JobStatus constants changes
				// the meaning of stored status values.
				getJobData().setStatus(JobStatus.ABANDONED.ordinal());
			}
		}

		if (!Boolean.TRUE.equals(getSilent())) {
			// The trigger is copied onto the job data so the next run time can be computed again
			// from the job data alone.
			getJobData().setTrigger(trigger);
		}

		// Вызываем универсальный метод-указатель на то, что процессинг
		// завершен (общим логингом, нотификацией и прочим)
		if (getJobLogicProvider() != null)
			getJobLogicProvider().afterDrummerJobExecution();
	}

	/**
	 * Возвращает тип задания: обычное или асинхронное
	 * 
	 * @return тип задания: обычное или асинхронное
	 */
	protected abstract JobType getJobType();

	/**
	 * Возвращает данные задания, если оно было запущено
	 * 
	 * @return данные задания, если оно было запущено
	 */
	public JobData getJobData() {
		if (jobData == null) {
			// Built on first use with the name and provider class from init; a null provider
			// throws here, so init must come first.
			jobData = new JobData().setName(getJobClassName()).setType(getJobType()).setClazz(getJobLogicProvider().getClass());
			// Every new job data starts with an empty PtJob, not the executor's own ptJob field.
			jobData.setPtJob(new PtJob());
		}
		return jobData;
	}

	/**
	 * Присваиваем данные задания
	 * 
	 * @param jobData2
	 *            - данные задания
	 */
	protected void setJobData(final JobData jobData2) {
		this.jobData = jobData2;
	}

	@Override
	public Class<? extends DrummerJobProvider> observeClass() {
		return getJobLogicProvider().getClass();
	}

	/**
	 * Присваивает ссыдку на внешний триггер для событий
	 * 
	 * @param trig
	 *            - внешний триггер для событий
	 */
	private void setTrigger(final DrumTrigger trig) {
		this.trigger = trig;
	}

	/**
	 * Возарвщает публкаичный интерфейс создания триггера
	 * 
	 * @return публкаичный интерфейс создания триггера
	 */
	public DrumTrigger getTrigger() {
		return trigger;
	}

	/**
	 * Включенность процесса на данный момент
	 * 
	 * @return включенность процесса на данный момент
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Задание включенности процесса
	 * 
	 * @param enabled2
	 *            - милости прошу/идите лесом
	 */
	public void setEnabled(final boolean enabled2) {
		this.enabled = enabled2;
	}

	/**
	 * Инициализирован ли объект?
	 * 
	 * @return инициализирован ли объект?
	 */
	protected boolean isInitiated() {
		return initiated;
	}

	/**
	 * Присваиваем признак инициализированности
	 * 
	 * @param initiated2
	 *            - инициализирован ли объект?
	 */
	private void setInitiated(final boolean initiated2) {
		initiated = initiated2;
	}

	/**
	 * Возвращает признак "немости" данных задания
	 * 
	 * @return признак "немости" данных задания
	 */
	private Boolean getSilent() {
		if (silent == null) {
			// Looked up once and cached; the annotation on the job method decides whether anything
			// is written for every later run.
			setSilent(Boolean.valueOf(getJobMethod().isAnnotationPresent(SilentJob.class)));
		}
		return silent;
	}

	/**
	 * Присваивает признак "немости" данных задания
	 * 
	 * @param silent2
	 *            - признак "немости" данных задания (true - нет ничего)
	 */
	private void setSilent(final Boolean silent2) {
		this.silent = silent2;
	}

	/**
	 * Присваивает комментарий
	 * 
	 * @param comment2
	 *            - комментарий
	 */
	protected void setJobExecutionComment(final String comment2) {
		String comment = comment2;
		// Long comments are cut to their first 511 characters; null is stored as null.
		if (comment != null && comment.length() > 511) {
			comment = comment.substring(0, 511);
		}
		getJobData().setExecutionComment(comment);
	}

	/**
	 * Обрабатываем ошибку, которая возникла в процессе выполнения
	 * 
	 * @param t
	 *            - ошибка, которая возникла в процессе выполнения
	 */
	protected void handleThrowable(final Throwable t) {
		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		// The whole stack trace becomes the comment, so with deep traces only the first 511
		// characters are kept.
		t.printStackTrace(pw);
		final String comment = sw.toString();
		setJobExecutionComment(comment);
	}

	/**
	 * Возвращает Провайдер логики задания
	 * 
	 * @return Провайдер логики задания
	 */
	public DrummerJobProvider getJobLogicProvider() {
		return jobLogicProvider;
	}

	/**
	 * Присваиваем Провайдер логики задания
	 * 
	 * @param jobLogicProvider2
	 *            - Провайдер логики задания
	 */
	private void setJobLogicProvider(final DrummerJobProvider jobLogicProvider2) {
		this.jobLogicProvider = jobLogicProvider2;
	}

	/**
	 * Возвращает имя класса, который инциализировал это задание
	 * 
	 * @return имя класса, который инциализировал это задание
	 */
	private String getJobClassName() {
		return jobClassName;
	}

	/**
	 * Присваивает имя класса, который инициализировал это задание
	 * 
	 * @param jobClassName2
	 *            - имя класса, который инициализировал это задание
	 */
	private void setJobClassName(final String jobClassName2) {
		this.jobClassName = jobClassName2;
	}

	/**
	 * Возвращает ссылку на метод процесса
	 * 
	 * @return ссылку на метод процесса
	 */
	private Method getJobMethod() {
		return jobMethod;
	}

	/**
	 * Присваиваем ссылку на метод процесса
	 * 
	 * @param jobMethod2
	 *            - ссылка на метод процесса
	 */
	private void setJobMethod(final Method jobMethod2) {
		this.jobMethod = jobMethod2;
	}

	/**
	 * Возвращает целевой размер пула потоков до инициализации
	 * 
	 * @return целевой размер пула потоков до инициализации
	 */
	protected int getPoolSize() {
		return poolSize;
	}

	/**
	 * Присваиваем целевой размер пула потоков до инициализации
	 * 
	 * @param poolSize2
	 *            - целевой размер пула потоков до инициализации
	 */
	private void setPoolSize(final int poolSize2) {
		this.poolSize = poolSize2;
	}

	/**
	 * Действия при закрытии процесса
	 */
	public void destroy() {
		// Passes destroy on to the provider; before init the provider is null and this throws.
		getJobLogicProvider().preDestroy();
	}

	/**
	 * Показатьель, для вырезания на кластере
	 */
	private boolean isClusterSingleExecution() {
		return clusterSingleExecution;
	}

	private void setClusterSingleExecution(boolean clusterSingleExecution) {
		this.clusterSingleExecution = clusterSingleExecution;
	}
	
	/**
	 * Задача уже не будет выполнена
	 * @return признак "брошенности" задачи
	 */
	protected boolean isAbandoned() {
		return abandoned;
	}

	/**
	 * Присваиваем признак "брошенности" задачи
	 * @param abandoned - признак "брошенности" задачи
	 */
	private void setAbandoned(boolean abandoned) {
		this.abandoned = abandoned;
	}

	/**
	 * Возвращает Выполняется ли процесс в данный момент
	 * @return Выполняется ли процесс в данный момент
	 */
	protected boolean isUnderExecution() {
		return underExecution;
	}
	
	/**
	 * Устанавливает Выполняется ли процесс в данный момент
	 * @param underExecution - Выполняется ли процесс в данный момент
	 */
	protected void setUnderExecution(boolean underExecution) {
		this.underExecution = underExecution;
	}

	/**
	 * Возвращает признак пропуска следующего запуска, если предыдущий запуск ещё не закончен.
	 * @return признак пропуска следующего запуска, если предыдущий запуск ещё не закончен.
	 */
	protected boolean isSkipExecutionWhenPreviousJobIsRunning() {
		return skipExecutionWhenPreviousJobIsRunning;
	}

	/**
	 * Устанавливает признак пропуска следующего запуска, если предыдущий запуск ещё не закончен.
	 * @param skipExecutionWhenPreviousJobIsRunning - признак пропуска следующего запуска, 
	 * если предыдущий запуск ещё не закончен.
	 */
	protected void setSkipExecutionWhenPreviousJobIsRunning(
			boolean skipExecutionWhenPreviousJobIsRunning) {
		this.skipExecutionWhenPreviousJobIsRunning = skipExecutionWhenPreviousJobIsRunning;
	}
	

	public PtJob getPtJob() {
		return ptJob;
	}

	private void setPtJob(PtJob ptJob) {
		this.ptJob = ptJob;
	}

	/**
	 * @return the cacheThreads
	 */
	public boolean isCacheThreads() {
		return cacheThreads;
	}

	/**
	 * @param cacheThreads the cacheThreads to set
	 */
	public void setCacheThreads(boolean cacheThreads) {
		this.cacheThreads = cacheThreads;
	}
}
