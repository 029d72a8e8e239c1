/*
 * Identifies time units with consecutive codes, from 1 for second up to 6 for year.
 */
package com.telvetix.dictionary;

/**
 * Identifiers of time parameters
 *
 */
public interface DictTimeParameter{

	int PARAMETER_SECOND = 1;

	int PARAMETER_MINUTE = 2;

	int PARAMETER_HOUR = 3;
	
	int PARAMETER_DAY = 4;
	
	int PARAMETER_MONTH = 5;
	
	int PARAMETER_YEAR = 6;

}
