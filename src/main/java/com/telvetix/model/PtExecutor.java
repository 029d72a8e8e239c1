package com.telvetix.model;

import java.math.BigDecimal;

/**
 * Record of an executor on the platform; its id stays null until a store gives it one.
 */
public class PtExecutor {

	/**
	 * This class has no setter for the id.
	 */
	private BigDecimal id;

	private String name;

	public BigDecimal getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
