/*
 * Lists the kinds of trigger, each reported by getTriggerType.
 */
package com.telvetix.trigger.base;

/**
 * trigger types enumeration
 *
 */
public enum TriggerType {
	NONE,
	CUSTOMISED,
	CUSTOMISED_MULTI,
	EVERY,
	AT,
	MULTIPLE,
	CRON,
	COMBINED_DAYS_OF_WEEK;
}
