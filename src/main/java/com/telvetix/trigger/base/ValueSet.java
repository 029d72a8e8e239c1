package com.telvetix.trigger.base;

/* utility class for int and position
 *
 */
class ValueSet {
	/**
	 * Public, mutable pair of a value and its position, visible only inside this package.
	 */
	public int value;
	public int pos;
}
