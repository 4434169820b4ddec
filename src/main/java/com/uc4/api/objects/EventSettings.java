/*
 * Holds the event timing settings read from the first EVNT element of an XMLDocument: how often
 * the event runs, what drives its timer, and how the first execution starts. The constructor maps
 * groups of boolean flags onto small int codes, and the is/set methods work on those codes. store
 * turns each code back into one boolean flag per option under a new EVNT element, and writes only
 * after a setter has run.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class EventSettings {
	// set by every setter; store() writes nothing while unchanged
	private boolean dirty;
	
	//execution type
	private static final int EXECUTION_REPEATED=1;
	private static final int EXECUTION_SINGLE=2;
	private static final int EXECUTION_UNTIL_FIRST_HIT=3;
	
	private static final int TIMER_INTERVAL=1;
	private static final int TIMER_EXECUTION_TIME=2;
	private static final int TIMER_AUTO=3;
	
	private static final int FIRST_EXECUTION_AFTER_TIME_OUT=1;
	private static final int FIRST_EXECUTION_IMMEDIATE=2;
	

	/**
	 * Holds one of the EXECUTION_* codes, or 0 when the EVNT element was missing or no RepeatType
	 * flag was set; then every isExecutionType method returns false and store writes all three
	 * flags as false.
	 */
	private int executionType;
	private int timerControl;
	private int timerControlMinutes;
	private Time startTime;
	private int firstExecution;
	private boolean executeAfterScheduledTime;

	protected EventSettings(XMLDocument f) {
		Element frm=(Element)f.getElementsByTagName("EVNT").item(0);
		
		// Without an EVNT element every field keeps its Java default: the codes stay 0 and
		// startTime stays null.
		if(frm==null) {
			return;
		}

		// The flags are tested in order and a later true flag overwrites an earlier one, so if
		// RepeatTypeR and RepeatTypeF were both true the result is EXECUTION_UNTIL_FIRST_HIT.
		if(f.getBooleanValue(frm,"RepeatTypeR")) {
			executionType=EXECUTION_REPEATED;
		}

		if(f.getBooleanValue(frm,"RepeatTypeS")) {
			executionType=EXECUTION_SINGLE;
		}

		if(f.getBooleanValue(frm,"RepeatTypeF")) {
			executionType=EXECUTION_UNTIL_FIRST_HIT;
		}

		if(f.getBooleanValue(frm,"EventTypeTT")) {
			timerControl=TIMER_INTERVAL;
		}

		if(f.getBooleanValue(frm,"EventTypeTS")) {
			timerControl=TIMER_EXECUTION_TIME;
		}

		if(f.getBooleanValue(frm,"EventTypeAuto")) {
			timerControl=TIMER_AUTO;
		}

		timerControlMinutes=f.getNodeValueInt(frm,"TimePeriodTT");
		startTime=new Time(f.getNodeValue(frm,"TimePeriodTS"));
		
		// Only TExecTypeT is read; any other state, including a missing flag, counts as immediate
		// execution.
		if(f.getBooleanValue(frm,"TExecTypeT")) {
			firstExecution=FIRST_EXECUTION_AFTER_TIME_OUT;
		}else {
			firstExecution=FIRST_EXECUTION_IMMEDIATE;
		}

		executeAfterScheduledTime=f.getBooleanValue(frm,"TExecTypeE");
	}

	protected void store(XMLDocument f,Element parent) {
		if(!dirty) {
			return;
		}
		
		Element me=f.createElement("EVNT");
		parent.appendChild(me);

		f.appendTextChild(me,"RepeatTypeR",executionType==EXECUTION_REPEATED);
		f.appendTextChild(me,"RepeatTypeS",executionType==EXECUTION_SINGLE);
		f.appendTextChild(me,"RepeatTypeF",executionType==EXECUTION_UNTIL_FIRST_HIT);

		f.appendTextChild(me,"EventTypeTT",timerControl==TIMER_INTERVAL);
		f.appendTextChild(me,"EventTypeTS",timerControl==TIMER_EXECUTION_TIME);
		f.appendTextChild(me,"EventTypeAuto",timerControl==TIMER_AUTO);
		// Minutes and start time are written whatever the timer mode, so a value set for one mode
		// survives switching to another.
		f.appendTextChild(me,"TimePeriodTT",timerControlMinutes);
		f.appendTextChild(me,"TimePeriodTS",startTime.toString());

		f.appendTextChild(me,"TExecTypeT",firstExecution==FIRST_EXECUTION_AFTER_TIME_OUT);
		f.appendTextChild(me,"TExecTypeS",firstExecution==FIRST_EXECUTION_IMMEDIATE);

		// The N/E pair is written as complements of one boolean, so exactly one of them is true.
		f.appendTextChild(me,"TExecTypeN",!executeAfterScheduledTime);
		f.appendTextChild(me,"TExecTypeE",executeAfterScheduledTime);
	}

	public boolean isExecuteAfterScheduledTime() {
		return executeAfterScheduledTime;
	}

	public void setExecuteAfterScheduledTime(boolean b) {
		executeAfterScheduledTime=b;
		dirty=true;
	}

	public boolean isFirstExecutionAfterExpire() {
		return firstExecution==FIRST_EXECUTION_AFTER_TIME_OUT;
	}

	public boolean isFirstExecutionImmediately() {
		return firstExecution==FIRST_EXECUTION_IMMEDIATE;
	}
	
	public void setFirstExecutionImmediately() {
		firstExecution=FIRST_EXECUTION_IMMEDIATE;
		dirty=true;
	}

	public void setFirstExecutionAfterExpire() {
		firstExecution=FIRST_EXECUTION_AFTER_TIME_OUT;
		dirty=true;
	}

	public void setExecutionTypeRepeated() {
		executionType=EXECUTION_REPEATED;
		dirty=true;
	}

	public boolean isExecutionTypeRepeated() {
		return executionType==EXECUTION_REPEATED;
	}

	public void setExecutionTypeSingle() {
		executionType=EXECUTION_SINGLE;
		dirty=true;
	}

	public boolean isExecutionTypeSingle() {
		return executionType==EXECUTION_SINGLE;
	}

	public void setExecutionTypeUntilFirstHit() {
		executionType=EXECUTION_UNTIL_FIRST_HIT;
		dirty=true;
	}

	public boolean isExecutionTypeUntilFirstHit() {
		return executionType==EXECUTION_UNTIL_FIRST_HIT;
	}

	public boolean isTimerControlInterval() {
		return timerControl==TIMER_INTERVAL;
	}

	/**
	 * The range is checked before anything is assigned, so a rejected value leaves minutes, mode
	 * and the dirty flag unchanged; 0 and 9999 are both accepted.
	 */
	public void setTimerControlInterval(int value) {
		if(value<0 || value>9999) {
			throw new IllegalArgumentException("Interval out of range (0-9999):"+value);
		}
		timerControlMinutes=value;
		timerControl=TIMER_INTERVAL;
		dirty=true;
	}
	
	public int getTimerControlMinutes() {
		return timerControlMinutes;
	}

	public boolean isTimerControlStartTime() {
		return timerControl==TIMER_EXECUTION_TIME;
	}
	
	/**
	 * Only the start time and mode change; timerControlMinutes keeps its previous value and store
	 * still writes it.
	 */
	public void setTimerControlStartTime(Time start) {
		startTime=start;
		timerControl=TIMER_EXECUTION_TIME;
		dirty=true;
	}
	
	public void setTimerControlAuto() {
		timerControl=TIMER_AUTO;
		dirty=true;
	}
	
	public boolean isTimerControlAuto() {
		return timerControl==TIMER_AUTO;
	}
}
