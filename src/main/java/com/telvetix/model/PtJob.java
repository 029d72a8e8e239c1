package com.telvetix.model;

/**
 * Record of a job.
 */
public class PtJob {

}
