package com.telvetix.model;

/**
 * Record of a job run kept in the HistoryBuffer.
 */
public class PtHistory {

}
