/*
 * Turns scanned singleton objects into job wrappers. getCreatedDrummerJobsFromAnnotations first
 * pools, across all singletons, the job configurations and the before-job and after-job methods
 * found by the other scanners. Then, for each singleton whose class is not already registered, it
 * collects the DrummerJob methods through getAnnotatedMethods and builds one
 * DrummerMethodJobWrapper per method. Each wrapper gets callbacks that run, in sorted order, the
 * pooled methods matching its job name. hasMethod supports the name-based deduplication in
 * getAnnotatedMethods.
 */
package com.telvetix.tool.reflect;

import com.telvetix.annotation.DrummerJob;
import com.telvetix.annotation.TestJob;
import com.telvetix.classconfig.JobClassConfig;
import com.telvetix.executor.base.structure.AfterJobExecution;
import com.telvetix.executor.base.structure.BeforeJobExecution;
import com.telvetix.executor.base.structure.DrummerMethodJobWrapper;
import com.telvetix.executor.base.structure.MethodToInvoke;
import com.telvetix.scope.DrummerObservable;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ScannerDrummerJobProvided {

    /**
     * Gets all methods annotated by {@link DrummerJob} from the classes
     * and superclasses.
     * Those methods should be job implementations. 
     *
     * 
     * @param clazz class to scan
     * 
     * @return the list of all methods that should be executed as jobs
     * 
     */
    public static List<Method> getAnnotatedMethods(Class<?> clazz) {
        List<Method> rv = new LinkedList<Method>();
        for (Method m : clazz.getMethods()) {
            // Only public methods without parameters qualify; getMethods already includes public
            // methods inherited from superclasses.
            if (m.isAnnotationPresent(DrummerJob.class) && m.getParameterTypes().length <= 0) {
                rv.add(m);
            }
        }
        // Walks up the hierarchy and adds a superclass method only if no collected method shares
        // its name. This catches an annotated superclass method whose override in the subclass
        // lacks the annotation, because method annotations are not inherited. Invoking that Method
        // on the subclass instance still dispatches to the override.
        while (clazz != null) {
            clazz = clazz.getSuperclass();
            if (clazz != null && clazz.getMethods() != null) {
                for (Method m : clazz.getMethods()) {
                    if (m.isAnnotationPresent(DrummerJob.class) && m.getParameterTypes().length <= 0
                            && !hasMethod(m, rv)) {
                        rv.add(m);
                    }
                }
            }
        }
        return rv;
    }

    /**
     * Compares names only, so overloads and unrelated methods with the same name count as
     * duplicates; a null collection contains nothing.
     */
    public static boolean hasMethod(Method m, Collection<Method> col) {
        if (col == null) {
            return false;
        }
        for (Method c : col) {
            if (m.getName().equals(c.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get all methods annotated by {@link DrummerJob} from list of singleton
     * objects and create {@link DrummerMethodJobWrapper} objects with the
     * before and after job methods attached.
     * 
     * @param singletons
     *            the list of scanned singletons
     * @param alreadyRegisteredJobs
     *            jobs whose singleton classes are skipped
     * @return the list of methods wrapped in {@link DrummerMethodJobWrapper}
     */
    public static List<DrummerMethodJobWrapper> getCreatedDrummerJobsFromAnnotations(
            List<? extends DrummerObservable> singletons, List<DrummerMethodJobWrapper> alreadyRegisteredJobs) {
        List<DrummerMethodJobWrapper> rv = new LinkedList<DrummerMethodJobWrapper>();
        // A null list is treated as having no registered jobs.
        if (alreadyRegisteredJobs == null) {
            alreadyRegisteredJobs = new LinkedList<DrummerMethodJobWrapper>();
        }
        // here we detect configuration methods
        Map<String, JobClassConfig> configuration = new HashMap<String, JobClassConfig>();
        List<MethodToInvoke> afterJobsMethods = new LinkedList<MethodToInvoke>();
        List<MethodToInvoke> beforeJobsMethods = new LinkedList<MethodToInvoke>();
        // Configurations and callbacks are pooled from every singleton, including ones skipped
        // below, so a callback on one object can attach to a job declared on another. When two
        // singletons configure the same job name, the later one in the list wins.
        singletons.forEach(v -> {
            configuration.putAll(ScannerJobConfiguration.getInternalConfiguration(v));
            afterJobsMethods.addAll(ScannerAfterJobExecution.getAfterJobExecutionMethods(v));
            beforeJobsMethods.addAll(ScannerBeforeJobExecution.getBeforeJobExecutionMethods(v));
        });
        // here we create job runners etc...
        for (DrummerObservable dob : singletons) {
            // A singleton is skipped whenever any registered wrapper's observable has the same
            // class name, even if it is a different instance.
            boolean jobIsRegisteredAnsShouldBeSkipped = false;
            for (DrummerMethodJobWrapper alreadyregistered : alreadyRegisteredJobs) {
                if (alreadyregistered.getDrummerObservable().getClass().getName().equals(dob.getClass().getName())) {
                    jobIsRegisteredAnsShouldBeSkipped = true;
                    break;
                }
            }
            if (jobIsRegisteredAnsShouldBeSkipped) {
                continue;
            }
            List<Method> methods = getAnnotatedMethods(dob.getClass());
            for (Method m : methods) {
                DrummerJob dj = m.getAnnotation(DrummerJob.class);
                // A configuration registered under this job's name takes precedence. The wrapper
                // then uses the DrummerJob held by the config and also receives the config itself.
                // Otherwise the method's own annotation is used.
                JobClassConfig djc = configuration.get(dj.name());
                DrummerMethodJobWrapper djw = null;
                if (dj.name() != null && djc != null) {
                    djw = new DrummerMethodJobWrapper(dob, m, djc.getDrummerJob(), m.getAnnotation(TestJob.class),
                            djc);
                } else {
                    djw = new DrummerMethodJobWrapper(dob, m, dj, m.getAnnotation(TestJob.class));
                }
                // Callback sets are computed here once and captured by the anonymous callbacks, so
                // later changes to the pooled lists do not reach them. A job with an empty name
                // gets empty sets.
                Set<MethodToInvoke> afterMethodsForJob = MethodCollectorByPriority.getSortedCollection(dj.name(),
                        afterJobsMethods);
                djw.setAfterJob(new AfterJobExecution() {

                    @Override
                    public void afterDrummerJobExecution() {
                        // Runs the matching after-job methods in the set's sorted order.
                        afterMethodsForJob.forEach(a -> a.execute());
                    }

                });
                Set<MethodToInvoke> beforeMethodsForJob = MethodCollectorByPriority.getSortedCollection(dj.name(),
                        beforeJobsMethods);
                djw.setBeforeJob(new BeforeJobExecution() {

                    @Override
                    public void beforeDrummerJobExecution() {
                        // Runs the matching before-job methods in the set's sorted order.
                        beforeMethodsForJob.forEach(b -> b.execute());

                    }

                });
                rv.add(djw);
            }
        }
        return rv;
    }
}
