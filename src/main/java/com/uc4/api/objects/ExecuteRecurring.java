/*
 * Describes a recurring execution schedule and writes it out with store; nothing here reads it
 * back from XML. Three independent choices are kept as int codes: the frequency (a fixed interval
 * in minutes, a gap after the previous run, or once at a time of day), the day selection (a
 * weekday digit string or a TaskCalendar), and the date range (no end, an end date, or a maximum
 * run count). Each setter switches its mode but leaves the values of the other modes in place.
 * store writes every value regardless of mode, adding FREQUENCY, TIMEFRAME, DAYS and RANGE
 * elements plus TZ, Alias and Queue text children to the given element.
 */
package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.InvalidUC4NameException;
import com.uc4.api.Time;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import org.w3c.dom.Element;

public class ExecuteRecurring {
    /**
     * The defaults describe a run every 30 minutes from 00:00 to 23:59 on every weekday, with no
     * end date, on CLIENT_QUEUE.
     */
    private int mode = MODE_EVERY;
    private int every = 30;
    private int gap = 1;
    private Time once = new Time("00:00");
    private boolean overlap;
    private UC4TimezoneName tz = new UC4TimezoneName("");
    /**
     * Both range dates start as the current moment, so store has a date to write even before
     * setDateRange is called.
     */
    private DateTime rangeStartDate = DateTime.now();
    private DateTime rangeEndDate = DateTime.now();
    private int rangeMode;
    private int rangeRuns;
    private TaskCalendar calendarCondition;
    /**
     * Digits 1 to 7 for the selected weekdays, appended by setWeekDays; it is set to null when a
     * calendar condition takes over, and the day checks then return false.
     */
    private String weekDays = "1234567";
    private int dayMode = MODE_WEEKDAYS;
    private Time fromTime = new Time("00:00");
    private Time toTime = new Time("23:59");
    private boolean forceAdjustment = true;
    private UC4ObjectName queue = new UC4ObjectName("CLIENT_QUEUE");
    /*
    DAYS/Weekdays:
     1=monday
     2=tuesday
     3=wednesday
     4=thursday
     5=friday
     6=saturday
     7=sunday
     */
    
    private static final int MODE_EVERY=1;
    private static final int MODE_GAP=2;
    private static final int MODE_ONCE=3;
    
    private static final int RANGE_NONE=1;
    private static final int RANGE_DATE=2;
    private static final int RANGE_RUNS=3;
    
    private static final int MODE_WEEKDAYS=1;
    private static final int MODE_CALENDAR=2;

	private UC4Alias alias;
    
    /**
     * rangeRuns starts at 1, the lowest count setDateRange(DateTime,int) accepts.
     */
    public ExecuteRecurring() {
        this.rangeMode = RANGE_NONE;
        this.rangeRuns = 1;
    }

    public UC4Alias getAlias() {
		return alias;
	}
    
    /**
     * Sets the user in whose name the started task is executed.
     * Alias names containing variables are rejected.
     * @param alias	the UC4 alias to be used, {@code null} for none
     */
	public void setAlias(UC4Alias alias) {
		// A null alias is allowed and means none; store then writes an empty Alias element.
		if(alias!=null && alias.containsVariable()) {
			throw new InvalidUC4NameException(alias.toString());
		}
		
		this.alias=alias;
	}

    /**
     * Both times must be non-null or a NullPointerException is thrown before any field changes;
     * exactTime is stored as the Adjust flag of TIMEFRAME.
     */
    public void setTimeframe(Time start, Time end, boolean exactTime) {
        if(start==null || end==null) {
            throw new NullPointerException();
        }else {
            this.fromTime = start;
            this.toTime = end;
            this.forceAdjustment = exactTime;
        }
    }

    public Time getTimeframeStart() {
        return this.fromTime;
    }
    
    /**
   	 * Returns name of the messaging queue used on execution
   	 * @return	the name of the used messaging queue
   	 */
    public UC4ObjectName getQueue() {
		return this.queue;
	}

    /**
   	 * This method allows to change the messaging queue the task will be sent to on execution.
   	 * @param queue	the name of the used messaging queue
   	 */
	public void setQueue(UC4ObjectName queue) {
		// Unlike the alias, the queue is required, because store always writes queue.getName().
		if(queue==null) {
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue=queue;
	}
	
    public Time getTimeframeEnd() {
        return this.toTime;
    }
    
    public boolean hasTimeframeAdjustment() {
    	return forceAdjustment;
    }

    /**
     * Validation runs first, so an out-of-range value throws without switching the mode; the gap
     * value is kept for a later switch.
     */
    public void setExecutionInterval(int minutes) {
        checkTime(minutes);
        this.every = minutes;
        this.mode = MODE_EVERY;
    }

    public boolean isExecutedInterval() {
        return mode == MODE_EVERY;
    }

    public int getExecutionInterval() {
        return this.every;
    }

    public void setGapToPreviousRun(int minutes) {
        checkTime(minutes);
        this.gap = minutes;
        this.mode = MODE_GAP;
    }

    public boolean isExecutedWithGap() {
        return mode == MODE_GAP;
    }

    public int getGapInterval() {
        return this.gap;
    }

    /**
     * Switches to a single run per day at the given time; every and gap keep their values and are
     * still stored.
     */
    public void setAtTime(Time time) {
        this.once = time;
        this.mode = MODE_ONCE;
    }

    /**
     * Shared bound check for interval and gap: it accepts 1 through 600000 inclusive, so 0 or a
     * negative value throws.
     */
    private void checkTime(int minutes) {
        if(minutes<1 || minutes>600000)
            throw new IllegalArgumentException("Time value out of range (1-60000):"+minutes);
    }

    public Time getTimeOfSingleExecution() {
        return this.once;
    }

    public boolean isExecutedAtTime() {
        return mode == MODE_ONCE;
    }

    public void setAllowOneOverlap(boolean allowOverlaps) {
        this.overlap = allowOverlaps;
    }

    public boolean isAllowOneOverlap() {
        return this.overlap;
    }

    /**
     * A null time zone is replaced by an empty name so store can always call toString on it.
     */
    public void setTimeZone(UC4TimezoneName tz) {
        if(tz == null) {
            tz = new UC4TimezoneName("");
        }
        this.tz = tz;
    }

    public UC4TimezoneName getTimeZone() {
        return this.tz;
    }

    /**
     * Both dates must be non-empty per DateTime.isEmpty; on success the range switches to end-date
     * mode.
     */
    public void setDateRange(DateTime start, DateTime end) {
        if(start.isEmpty() || end.isEmpty()) {
            throw new IllegalArgumentException("Date values not specified");
        }else {
            this.rangeStartDate = start;
            this.rangeEndDate = end;
            this.rangeMode = RANGE_DATE;
        }
    }

    public boolean hasDateRangeWithEndTime() {
        return rangeMode == RANGE_DATE;
    }

    public DateTime getRangeStartDate() {
        return this.rangeStartDate;
    }

    public DateTime getRangeEndDate() {
        return this.rangeEndDate;
    }

    /**
     * Switching to an open range keeps the previous end date, which store still writes as
     * RangeEnd.
     */
    public void setRangeWithoutEnd(DateTime start) {
        if(start.isEmpty()) {
            throw new IllegalArgumentException("Start date not specified");
        }else {
            this.rangeStartDate = start;
            this.rangeMode = RANGE_NONE;
        }
    }

    public boolean hasDateRangeWithoutEnd() {
        return this.rangeMode == RANGE_NONE;
    }

    /**
     * Both checks run before any assignment, so a rejected call leaves the start date and run
     * count as they were; 1 and 9999 are accepted.
     */
    public void setDateRange(DateTime start, int runs) {
        if(start.isEmpty()) {
            throw new IllegalArgumentException("Start date not specified");
        }
        if(runs<1 || runs>9999) {
            throw new IllegalArgumentException("Invalid value for parameter runs (1-9999):"+runs);
        }
        this.rangeStartDate = start;
        this.rangeRuns = runs;
        this.rangeMode = RANGE_RUNS;
    }

    public int getDateRangeRuns() {
        return this.rangeRuns;
    }

    public boolean hasDateRangeRuns() {
        return this.rangeMode == RANGE_RUNS;
    }

    /**
     * A condition whose external-match flag is set is rejected; otherwise the weekday string is
     * dropped, so every day check returns false while the calendar is active.
     */
    public void setCalendarCondition(TaskCalendar condition) {
        if(condition.isConditionMatchExt()) {
            throw new IllegalArgumentException("External conditions are not allowed");
        }
        this.calendarCondition = condition;
        this.weekDays = null;
        this.dayMode = MODE_CALENDAR;
    }

    public TaskCalendar getCalendarCondition() {
        return this.calendarCondition;
    }

    /**
     * Digits are appended Monday to Sunday whatever order the flags are true in; for example mon,
     * wed and fri true gives "135", while all false gives an empty string, which still selects
     * weekday mode but matches no day.
     */
    public void setWeekDays(boolean mon, boolean tue, boolean wed, boolean thu, boolean fri, boolean sat, boolean sun) {
        StringBuffer sb = new StringBuffer();
        if(mon) sb.append("1");
        if(tue) sb.append("2");
        if(wed) sb.append("3");
        if(thu) sb.append("4");
        if(fri) sb.append("5");
        if(sat) sb.append("6");
        if(sun) sb.append("7");
        this.weekDays = sb.toString();
        this.calendarCondition = null;
        this.dayMode = MODE_WEEKDAYS;
    }

    public boolean runsOnDefinedWeekdays() {
        return this.dayMode == MODE_WEEKDAYS;
    }

    public boolean runsOnDefinedCalendar() {
        return dayMode == MODE_CALENDAR;
    }

    public boolean isSunday() {
        if(weekDays == null) {return false;}
        return weekDays.indexOf("7") != -1; 
    }

    public boolean isMonday() {
        if(weekDays == null) {return false;}
        return weekDays.indexOf("1") != -1; 
    }

    public boolean isTuesday() {
        if(weekDays == null) {return false;}
        return weekDays.indexOf("2") != -1; 
    }

    public boolean isWednesday() {
        if(weekDays == null) {return false;}
        return weekDays.indexOf("3") != -1; 
    }

    public boolean isThursday() {
        if(weekDays == null) {return false;}
        return weekDays.indexOf("4") != -1; 
    }

    public boolean isFriday() {
        if(weekDays == null) {return false;}
        return weekDays.indexOf("5") != -1; 
    }

    public boolean isSaturday() {
        if(weekDays == null) {return false;}
        return weekDays.indexOf("6") != -1; 
    }

    public void store(XMLDocument doc, Element me) {
        {
            Element freqme = doc.createElement("FREQUENCY");
            me.appendChild(freqme);
            // Each three-way mode becomes three boolean elements, and only the one matching the
            // current code is true.
            doc.appendTextChild(freqme,"ModeEvery",this.mode==MODE_EVERY);
            doc.appendTextChild(freqme,"ModeGap",this.mode==MODE_GAP);
            doc.appendTextChild(freqme,"ModeOnce",this.mode==MODE_ONCE);
            doc.appendTextChild(freqme,"Every",this.every);
            doc.appendTextChild(freqme,"Gap",this.gap);
            doc.appendTextChild(freqme,"Once",this.once.toString());
            doc.appendTextChild(freqme,"Overlap",this.overlap);
        }
        {
            Element tme = doc.createElement("TIMEFRAME");
            me.appendChild(tme);
            doc.appendTextChild(tme,"FromTime",this.fromTime.toString());
            doc.appendTextChild(tme,"ToTime",this.toTime.toString());
            doc.appendTextChild(tme,"Adjust",this.forceAdjustment);
        }
        {
            Element dme = doc.createElement("DAYS");
            me.appendChild(dme);
            doc.appendTextChild(dme,"DaysModeW",this.dayMode==MODE_WEEKDAYS);
            doc.appendTextChild(dme,"DaysModeC",this.dayMode==MODE_CALENDAR);
            // In calendar mode weekDays is null, so an empty string is written in its place.
            doc.appendTextChild(dme,"Weekdays",this.weekDays!=null? this.weekDays : "");
            
            Element cme = doc.createElement("Calendars");
            // rowCount matches the number of row elements appended below: the calendar's size in
            // calendar mode, otherwise 0 with no rows.
            cme.setAttribute("rowCount",this.dayMode==MODE_CALENDAR?Integer.toString(calendarCondition.size()):"0");
            dme.appendChild(cme);

            if(this.dayMode==MODE_CALENDAR) {
                Iterator<CalendarCondition> i=this.calendarCondition.iterator();
                while(i.hasNext()) {
                    CalendarCondition cc=i.next();
                    Element rme=doc.createElement("row");
                    // Each CalendarCondition fills its own row element; the rows are appended to
                    // Calendars in iteration order.
                    cc.store(rme);
                    cme.appendChild(rme);
                }
    
                doc.appendTextChild(dme,"CaleTypeO",this.calendarCondition.isConditionMatchOne());
                doc.appendTextChild(dme,"CaleTypeN",this.calendarCondition.isConditionMatchNone());
                doc.appendTextChild(dme,"CaleTypeA",this.calendarCondition.isConditionMatchAll());
            }else {
                // Without a calendar, fixed match-type flags are written with only CaleTypeO set.
                doc.appendTextChild(dme,"CaleTypeO","1");
                doc.appendTextChild(dme,"CaleTypeN","0");
                doc.appendTextChild(dme,"CaleTypeA","0");
            }
        }
        {
            Element rme=doc.createElement("RANGE");
            me.appendChild(rme);
            
            doc.appendTextChild(rme,"ModeNoEnd",this.rangeMode==RANGE_NONE);
            doc.appendTextChild(rme,"ModeEndDate",this.rangeMode==RANGE_DATE);
            doc.appendTextChild(rme,"ModeMaxRuns",this.rangeMode==RANGE_RUNS);
            
            // Only the date part of each range boundary is stored, through DateTime.getDate.
            doc.appendTextChild(rme,"RangeStart",this.rangeStartDate.getDate());
            doc.appendTextChild(rme,"RangeEnd",this.rangeEndDate.getDate());
            
            doc.appendTextChild(rme,"MaxRuns",this.rangeRuns);
        }
        
        doc.appendTextChild(me,"TZ",this.tz.toString());
        doc.appendTextChild(me,"Alias",this.alias!=null?this.alias.toString():"");
        doc.appendTextChild(me,"Queue",this.queue.getName());
    }

}
