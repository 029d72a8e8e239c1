/*
 * Bundles the trigger provider with the before-job and after-job callback interfaces into one
 * type, and adds a preDestroy hook that does nothing unless an implementer overrides it.
 */
package com.telvetix.scope;

import com.telvetix.executor.base.structure.AfterJobExecution;
import com.telvetix.executor.base.structure.BeforeJobExecution;
import com.telvetix.executor.base.structure.DrummerTriggerProvider;

public interface DrummerOnDestroy extends DrummerTriggerProvider, AfterJobExecution, BeforeJobExecution {

    default void preDestroy() {

    }

}
