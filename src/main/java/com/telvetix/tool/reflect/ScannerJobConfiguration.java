package com.telvetix.tool.reflect;

import com.telvetix.annotation.ConfigurationForDrummerJobNamed;
import com.telvetix.classconfig.JobClassConfig;
import com.telvetix.scope.DrummerObservable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public interface ScannerJobConfiguration {

    /**
     * Returns Map with job configuration data. The configuration methods are
     * annotated with {@link ConfigurationForDrummerJobNamed}
     * 
     * @param dob
     *            observable instance to configure the job
     * @return Map with job name as key and {@link JobClassConfig} as
     *         value
     */
    public static Map<String, JobClassConfig> getInternalConfiguration(DrummerObservable dob) {
        Map<String, JobClassConfig> rv = new HashMap<>();
        // here we detect configuration methods
        for (Method method : dob.getClass().getMethods()) {
            if (method.isAnnotationPresent(ConfigurationForDrummerJobNamed.class)) {
                // Parameter count is not enforced here; invoking a method that takes arguments
                // fails and is logged below.
                if (method.getParameterTypes().length > 0) {
                }
                ConfigurationForDrummerJobNamed a = method.getAnnotation(ConfigurationForDrummerJobNamed.class);
                try {
                    // A missing or empty list of job names skips the method without invoking it.
                    if (a == null || a.value() == null || (a != null && a.value() != null && a.value().length == 0)) {
                        continue;
                    }
                    // The one returned config object is shared by every name listed in the
                    // annotation; a later method naming the same job overwrites it.
                    JobClassConfig jobconfig = (JobClassConfig) method.invoke(dob);
                    for (String val : a.value()) {
                        rv.put(val, jobconfig);
                    }

                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return rv;
    }

}
