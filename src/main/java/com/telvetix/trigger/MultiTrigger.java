/*
 * Combines child triggers and returns whichever gives the earliest next run. Each child is asked
 * in turn, null results are skipped, and the rest are sorted by their distance from the reference
 * date.
 */
package com.telvetix.trigger;

import com.telvetix.trigger.base.DateWrapperForDifferenceComparation;
import com.telvetix.trigger.base.DrumTrigger;
import com.telvetix.trigger.base.TriggerType;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MultiTrigger extends DrumTrigger{

    private List <DrumTrigger> triggers = new LinkedList<DrumTrigger>();

    @Override
    public Date getNextRunTime(Date currDate) {
        List<DateWrapperForDifferenceComparation> wrappers = new LinkedList<DateWrapperForDifferenceComparation>();
        for(DrumTrigger tr: triggers){
            Date dt = tr.getNextRunTime(currDate);
            if (dt != null) {
                wrappers.add(new DateWrapperForDifferenceComparation(currDate,dt));
            }
        }
        // Sorting is by milliseconds after currDate, so children answering currDate plus 4000 and
        // plus 2000 yield the latter. The sort is stable, so ties, or a null currDate, keep the
        // order in which the triggers were added.
        Collections.sort(wrappers);
        if(wrappers.isEmpty()){
            log.fine("trigger collection is empty");
            return null;
        }
        return wrappers.get(0).getTrigger();
    }

    @Override
    public final TriggerType getTriggerType() {
        return TriggerType.MULTIPLE;
    }

    public void addTrigger(DrumTrigger trigger){
        triggers.add(trigger);
    }

    public void removeTrigger(DrumTrigger trigger){
        // This removes only the first element equal to the argument.
        triggers.remove(trigger);
    }

    @Override
    public String getDescription() {
        return "Multi Trigger";
    }

}
