package com.telvetix.executor.base.structure;

/**
 * Marks the classes that run a job.
 */
public interface IJob {

}
