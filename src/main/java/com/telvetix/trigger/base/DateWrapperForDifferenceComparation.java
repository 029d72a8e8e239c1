/*
 * Orders candidate run dates by how far each lies after a shared reference date.
 */
package com.telvetix.trigger.base;

import java.util.Date;

/**
 * wrapper for difference comparation
 *
 * DateWrapperForDifferenceComparation
 */
public class DateWrapperForDifferenceComparation implements Comparable<DateWrapperForDifferenceComparation>{

	private Date from;
	private Date trigger;

	/**
	 * Returns trigger minus from in milliseconds, or null if either date is null.
	 */
	public Long getStep(){
		if(getTrigger()==null || getFrom() == null)
			return null;
		return getTrigger().getTime()-getFrom().getTime();
	}

	public DateWrapperForDifferenceComparation(Date from, Date trigger) {
		setFrom(from);
		setTrigger(trigger);
	}

	/**
	 * Sorts by ascending distance; a null argument sorts before this object, and any null distance
	 * counts as equal.
	 */
	@Override
	public int compareTo(DateWrapperForDifferenceComparation o) {
		if(o == null)
			return 1;
		if(this.getStep() == null || o.getStep() == null)
			return 0;
		if(this.getStep() == null)
			return -1;
		if(o.getStep() == null)
			return -1;
		return this.getStep().compareTo(o.getStep());
	}

	public Date getFrom() {
		return from;
	}

	public void setFrom(Date from) {
		this.from = from;
	}

	public Date getTrigger() {
		return trigger;
	}

	public void setTrigger(Date trigger) {
		this.trigger = trigger;
	}

}
