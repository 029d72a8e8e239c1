/*
 * Record filled through setters alone, with no checks; the dates are kept as the references
 * passed, not copies.
 */
package com.telvetix.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Record of a job on the platform: its last and next runs.
 */
public class PtJobApplication {

	private Date lastFinishDate;

	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	private String status;

	private Date nextExecutionDate;

	private BigDecimal ptExecutorId;

	public void setLastFinishDate(Date lastFinishDate) {
		this.lastFinishDate = lastFinishDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setNextExecutionDate(Date nextExecutionDate) {
		this.nextExecutionDate = nextExecutionDate;
	}

	public void setPtExecutorId(BigDecimal ptExecutorId) {
		this.ptExecutorId = ptExecutorId;
	}

}
