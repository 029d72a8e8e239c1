package com.telvetix.executor.base.structure;

/**
 * Marks the classes that a job's runs are triggered on.
 */
public interface DrummerTriggerProvider {

}
