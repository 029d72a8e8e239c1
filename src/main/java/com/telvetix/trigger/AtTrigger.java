/*
 * Computes the next run of a job pinned to a datetime mask. Failures are logged and turned into
 * null rather than thrown. calculateForDate first clamps the reference date to now and places the
 * at mask on it. It then pushes that time past the after boundary and steps it forward if it has
 * already passed. Finally it fits the result between the after and before masks held by
 * DrumTrigger.
 */
package com.telvetix.trigger;

import com.telvetix.container.ContainerElement;
import com.telvetix.exception.DrummerException;
import com.telvetix.parser.ParserDateMaskToDate;
import com.telvetix.parser.ParserDateMaskToStep;
import com.telvetix.trigger.base.DrumTrigger;
import com.telvetix.trigger.base.TriggerType;
import com.telvetix.validator.IValidatorDrummerJob;

import java.util.Date;
import java.util.logging.Level;

public class AtTrigger extends DrumTrigger implements ContainerElement{

    @Override
    public String getDescription() {
        return "Executes at fixed datetime.";
    }


    @Override
    public Date getNextRunTime(Date currDate) {
        Date retVal = null;
        try{
            retVal = calculateForDate(currDate);
        }catch(DrummerException dr){
            // Only DrummerException is caught here: its error code and message are logged as
            // SEVERE and null is returned, while other runtime exceptions still propagate.
            log.log(Level.SEVERE,""+ dr.getDrummerError().toString() +" - "+ dr.getMessage());
        }
        return retVal;
    }


    @Override
    public final TriggerType getTriggerType() {
        return TriggerType.AT;
    }

    protected Date calculateForDate(Date dt){
        if(dt==null){
            return null;
        }
        // A past reference time is replaced by now, so the result is never computed from a stale
        // date.
        if(dt.before(new Date())){
            dt = new Date(); // it passed, launch again
        }
        Date rv = dt;
        if(IValidatorDrummerJob.isAtNonDefault(getAt())){//exact date
            Date atdt = ParserDateMaskToDate.applyAtToDate(getAt(), dt);
            if(IValidatorDrummerJob.isAfterNotDefault(getAfter())){//check if start date passed
                Date afterdt  = ParserDateMaskToDate.applyAfterToDate(getAfter(), dt);
                // If the after boundary is later than the at time, the at mask is reapplied from
                // that boundary, so the run does not fall before the window opens.
                if(afterdt.after(atdt)){
                      atdt = ParserDateMaskToDate.applyAtToDate(getAt(), afterdt);
                }
            }
            if(dt.before(atdt)){//AT still ahead
                rv = atdt;
            }else{
                // The at time is not ahead of dt, so it is advanced by one step of the at mask.
                rv = ParserDateMaskToStep.addDateStepToDate(atdt, dt, getAt());
            }
        }
        Date from = ParserDateMaskToDate.applyAfterToDate(getAfter(), rv);
        Date to = ParserDateMaskToDate.applyBeforeToDate(getBefore(), rv);
        // A before boundary earlier than the candidate means the window has closed; the boundary
        // is stepped by the before mask and the after mask is applied to give the next window
        // start.
        if(to != null && to.before(rv)){
            rv = to;
            from = ParserDateMaskToStep.addDateStepToDate(to, rv, getBefore());
            rv = ParserDateMaskToDate.applyAfterToDate(getAfter(), from);
            from =  rv;
        }
        if(from!=null && rv.before(from)) {
            Date atmask = ParserDateMaskToDate.applyAtToDate(getAt(), rv);
            rv = ParserDateMaskToStep.addDateStepToDate(atmask, rv, getAt());
        } else{
            rv = ParserDateMaskToDate.applyAtToDate(getAt(), rv);
        }
        // A last check: if the after mask still lands later than the result, the at mask is placed
        // on that after time.
        if(IValidatorDrummerJob.isAfterNotDefault(getAfter())){
            Date aftermask =  ParserDateMaskToDate.applyAfterToDate(getAfter(), rv);
            if(aftermask.after(rv)){
                rv = ParserDateMaskToDate.applyAtToDate(getAt(), aftermask);
            }
        }
        return rv;
    }

}
