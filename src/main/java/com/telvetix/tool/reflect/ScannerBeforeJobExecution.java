package com.telvetix.tool.reflect;

import com.telvetix.annotation.flow.BeforeDrummerJobNamed;
import com.telvetix.executor.base.structure.MethodToInvoke;
import com.telvetix.scope.DrummerObservable;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public interface ScannerBeforeJobExecution {

    /**
     * Get all methods for jobs that are annotated as methods to invoke before job execution.
     * 
     * @param dob object of the singleton that should be scanned
     *            
     * @return the list of method wrappers
     * 
     */
    public static List<MethodToInvoke> getBeforeJobExecutionMethods(DrummerObservable dob) {
        List<MethodToInvoke> rv = new LinkedList<>();
        // getMethods lists only public methods, including inherited ones; annotated methods that
        // take parameters are ignored.
        for (Method m : dob.getClass().getMethods()) {
            if (m.isAnnotationPresent(BeforeDrummerJobNamed.class) && m.getParameterTypes().length <= 0) {
                BeforeDrummerJobNamed a = m.getAnnotation(BeforeDrummerJobNamed.class);
                try {
                    rv.add(new MethodToInvoke(a.name(), m, dob, a.priority()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return rv;
    }

}
