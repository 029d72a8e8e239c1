/*
 * Schedules runs on fixed period boundaries, optionally offset by the shift and limited to the
 * after/before window. calculateForPeriod rounds the reference time up to a period multiple and
 * clamps it to the window. It then rounds again if the result is not later than now. Errors of
 * type DrummerException are logged and give null.
 */
package com.telvetix.trigger;

import com.telvetix.dictionary.DictPeriod;
import com.telvetix.exception.DrummerException;
import com.telvetix.parser.ParserDateMaskToDate;
import com.telvetix.parser.ParserDateMaskToStep;
import com.telvetix.trigger.base.DrumTrigger;
import com.telvetix.trigger.base.TriggerType;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;

public class EveryTrigger extends DrumTrigger{

	public EveryTrigger(){
		super();
		setStep(DictPeriod.PERIOD_MINUTE);
	}

	@Override
	public String getDescription() {
		return "Executes every some time period.";
	}


	@Override
	public Date getNextRunTime(Date currDate) {
		Date retVal = null;
		try{
			// The step is used as the period, so every boundary is a multiple of the step in
			// milliseconds.
			retVal = calculateForPeriod(currDate, getStep());
		}catch(DrummerException dr){
			log.log(Level.SEVERE,""+ dr.getDrummerError().toString() +" - "+ dr.getMessage());
		}
		return retVal;
	}

	@Override
	public final TriggerType getTriggerType() {
		return TriggerType.EVERY;
	}

	protected Date calculateForPeriod(Date currDate, long period) {
		if(currDate==null){
			return null;
		}
		if(currDate.before(new Date())){
			currDate = new Date(); // it passed, launch again
		}
		Calendar cal = Calendar.getInstance();
		Date next = toNearest(currDate,period, getShift());
		// If the shifted boundary still precedes the reference time, one more step is added.
		if(next.before(currDate)){
			cal.setTime(next);
			cal.add(Calendar.MILLISECOND,getStep().intValue());
			next = cal.getTime();
		}
		Date from = ParserDateMaskToDate.applyAfterToDate(getAfter(), next);
		Date to = ParserDateMaskToDate.applyBeforeToDate(getBefore(), next);
		// The window has closed, so the before boundary is stepped by its mask and the after mask
		// is applied to get the next window start.
		if(to != null && to.before(next)){
			next = to;
			from = ParserDateMaskToStep.addDateStepToDate(to, next, getBefore());
			from = ParserDateMaskToDate.applyAfterToDate(getAfter(), from);
		}
		if(from!=null && next.before(from)) {
			// A window start on a period boundary is itself the first run.
			next = from.getTime() % period == 0 ? from : toNearest(from, period);
		}
		Date nd = new Date(); //could it passed?
		// Computing the result takes time, so a result that is now or already past is moved to the
		// next period boundary.
		if(next.before(nd)||next.equals(nd)){
			next = toNearest(next, period);
		}
		return next;
	}

	/**
	 * Rounds to the nearest multiple of period and adds one period if that multiple is less than
	 * 10 ms past d. With period 60000 and d 125000, rounding gives 120000, which is below 125010,
	 * so the result is 180000.
	 */
	private Date toNearest(Date d, long period){
		long roundedtimeMs = Math.round((double) d.getTime() / period)
				* period;
		if (roundedtimeMs < d.getTime() + 10) {
			roundedtimeMs += period;
		}
		return new Date(roundedtimeMs);
	}
	
	private Date toNearest(Date d, long period, long shift){
		long roundedtimeMs = Math.round((double) d.getTime() / period)
				* period;
		// The shift is subtracted, so a shift of -3000 moves the boundary 3000 ms later.
		roundedtimeMs += shift*-1;
		if (roundedtimeMs < d.getTime() + 10) {
			roundedtimeMs += period;
		}
		return new Date(roundedtimeMs);
	}



}
