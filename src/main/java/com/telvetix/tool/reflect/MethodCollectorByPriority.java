/*
 * Filters method wrappers down to those registered for one job name and returns them in a TreeSet,
 * so iteration follows MethodToInvoke's natural ordering.
 */
package com.telvetix.tool.reflect;

import com.telvetix.executor.base.structure.MethodToInvoke;

import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public interface MethodCollectorByPriority {

    public static Set<MethodToInvoke> getSortedCollection(String jobname, List<MethodToInvoke> in) {
        // A null or empty job name yields an empty set, and two wrappers that compare as equal
        // collapse into one.
        SortedSet<MethodToInvoke> rv = new TreeSet<MethodToInvoke>();
        if (jobname == null || jobname.isEmpty()) {
            return rv;
        }
        for (MethodToInvoke a : in) {
            if (jobname.equals(a.getJobName())) {
                rv.add(a);
            }
        }
        return rv;
    }

}
