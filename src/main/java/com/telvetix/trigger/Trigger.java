package com.telvetix.trigger;

import java.util.Date;

/**
 * A single function mapping a scheduled time to the next run time.
 */
@FunctionalInterface
public interface Trigger {
	
	  Date getNextRunTime(Date taskScheduledTime);
	  
}
