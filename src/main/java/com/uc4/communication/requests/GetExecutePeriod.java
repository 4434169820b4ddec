/*
 * Sends a getexecuteperiod request for one run ID and turns the reply into an ExecuteRecurring.
 * createRequest writes the run ID, the request name and the source onto the params element.
 * handleContent then reads the FREQUENCY, TIMEFRAME, DAYS and RANGE children of EXECUTEPERIOD,
 * plus Alias, Queue and TZ from the root element, into a new ExecuteRecurring. setWeekdays turns
 * the weekday digit string into seven flags, and getExecuteRecurring returns null until a reply
 * has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.objects.CalendarCondition;
import com.uc4.api.objects.ExecuteRecurring;
import com.uc4.api.objects.TaskCalendar;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Class that sends a getExecutePeriod request to UC4.
 */
public class GetExecutePeriod extends XMLRequest {
    /**
     * Sent as the idnr attribute of the request.
     */
    private final int runID;
    /**
     * Replaced with a fresh object on each handleContent call, so values from an earlier reply are
     * not carried over.
     */
    private ExecuteRecurring execRec;

    /**
     * Creates a new GetExecutePeriod instance.
     *
     * @param runID The run ID of the task to get the recurring execution parameters for.
     */
    public GetExecutePeriod(final int runID) {
        this.runID = runID;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    @Override
    protected void createRequest(final XMLDocument doc, final Element params, final ConnectionAttributes conAttr) {
        params.setAttribute("idnr", Integer.toString(this.runID));
        params.setAttribute("name", "getexecuteperiod");
        // Uses the same value getSrc returns, "eh".
        params.setAttribute("src", getSrc());
    }

    @Override
    protected void handleContent(final XMLDocument document, final ConnectionAttributes conAttr) {
        this.execRec = new ExecuteRecurring();
        final Element ex = document.getDocumentElement();

        // Only the first EXECUTEPERIOD element is used; if the reply has none, epElem is null and
        // the next lookup throws a NullPointerException.
        final Element epElem = (Element) document.getElementsByTagName("EXECUTEPERIOD").item(0);

        final Element freq = (Element) epElem.getElementsByTagName("FREQUENCY").item(0);

        // Each mode flag is tested on its own, and any nonzero value counts as set, so a reply
        // with several modes set calls each matching setter in the order Every, Gap, Once.
        if (document.getNodeValueInt(freq, "ModeEvery") != 0) {
            this.execRec.setExecutionInterval(document.getNodeValueInt(freq, "Every"));
        }

        if (document.getNodeValueInt(freq, "ModeGap") != 0) {
            this.execRec.setGapToPreviousRun(document.getNodeValueInt(freq, "Gap"));
        }

        if (document.getNodeValueInt(freq, "ModeOnce") != 0) {
            this.execRec.setAtTime(new Time(document.getNodeValue(freq, "Once")));
        }

        if (document.getNodeValueInt(freq, "Overlap") != 0) {
            this.execRec.setAllowOneOverlap(true);
        }

        // The timeframe is always applied, whatever the frequency mode.
        final Element timeFrame = (Element) epElem.getElementsByTagName("TIMEFRAME").item(0);
        final Time from = new Time(document.getNodeValue(timeFrame, "FromTime"));
        final Time to = new Time(document.getNodeValue(timeFrame, "ToTime"));
        final boolean adjust = document.getNodeValueInt(timeFrame, "Adjust") != 0;
        this.execRec.setTimeframe(from, to, adjust);

        final Element days = (Element) epElem.getElementsByTagName("DAYS").item(0);

        if (document.getNodeValueInt(days, "DaysModeW") != 0) {
            setWeekdays(document.getNodeValue(days, "Weekdays"));
        }
        if (document.getNodeValueInt(days, "DaysModeC") != 0) {
            final TaskCalendar calendars = new TaskCalendar();

            // Each nonzero match flag calls its setter, in the order One, None, All.
            if (document.getNodeValueInt(days, "CaleTypeO") != 0) {
                calendars.setConditionMatchOne();
            }
            if (document.getNodeValueInt(days, "CaleTypeN") != 0) {
                calendars.setConditionMatchNone();
            }
            if (document.getNodeValueInt(days, "CaleTypeA") != 0) {
                calendars.setConditionMatchAll();
            }

            final Element calendarsElem = (Element) days.getElementsByTagName("Calendars").item(0);

            // One CalendarCondition is added per row, built from its CaleName and CaleKeyName
            // attributes; with no rows the TaskCalendar is still set, but it has no conditions.
            final NodeList nl = calendarsElem.getElementsByTagName("row");
            for (int i = 0; i < nl.getLength(); i++) {
                final Element cal = (Element) nl.item(i);
                calendars.addCalendarCondition(CalendarCondition.create(cal.getAttribute("CaleName"),
                        cal.getAttribute("CaleKeyName")));
            }

            this.execRec.setCalendarCondition(calendars);
        }

        final Element range = (Element) epElem.getElementsByTagName("RANGE").item(0);

        final DateTime start = new DateTime(document.getNodeValue(range, "RangeStart"));
        final DateTime end = new DateTime(document.getNodeValue(range, "RangeEnd"));
        // End and MaxRuns are always parsed, but they are only used when ModeEndDate or
        // ModeMaxRuns is nonzero.
        final int runs = document.getNodeValueInt(range, "MaxRuns");

        // If several range modes are set, the setters run in the order NoEnd, EndDate, MaxRuns.
        if (document.getNodeValueInt(range, "ModeNoEnd") != 0) {
            this.execRec.setRangeWithoutEnd(start);
        }
        if (document.getNodeValueInt(range, "ModeEndDate") != 0) {
            this.execRec.setDateRange(start, end);
        }
        if (document.getNodeValueInt(range, "ModeMaxRuns") != 0) {
            this.execRec.setDateRange(start, runs);
        }

        // Alias, Queue and TZ are read from the document root, not from EXECUTEPERIOD.
        final String alias = document.getNodeValue(ex, "Alias");
        this.execRec.setAlias(new UC4Alias(alias));

        final String queue = document.getNodeValue(ex, "Queue");
        this.execRec.setQueue(new UC4ObjectName(queue));

        final String tz = document.getNodeValue(ex, "TZ");
        this.execRec.setTimeZone(new UC4TimezoneName(tz));
    }

    /**
     * Digits 1 to 7 map to Monday through Sunday, and any other character is ignored. For example,
     * "135" sets Monday, Wednesday and Friday, a repeated digit changes nothing, and an empty
     * string leaves all seven days false.
     */
    private void setWeekdays(final String days) {
        boolean mon = false;
        boolean tue = false;
        boolean wed = false;
        boolean thu = false;
        boolean fri = false;
        boolean sat = false;
        boolean sun = false;

        for (int i = 0; i < days.length(); i++) {
            switch (days.charAt(i)) {
                case '1':
                    mon = true;
                    break;
                case '2':
                    tue = true;
                    break;
                case '3':
                    wed = true;
                    break;
                case '4':
                    thu = true;
                    break;
                case '5':
                    fri = true;
                    break;
                case '6':
                    sat = true;
                    break;
                case '7':
                    sun = true;
                    break;
                default:
                    break;
            }
        }
        this.execRec.setWeekDays(mon, tue, wed, thu, fri, sat, sun);
    }

    /**
     * Gets the recurring execution parameters.
     *
     * @return The recurring execution parameters.
     */
    public ExecuteRecurring getExecuteRecurring() {
        // Null before handleContent has run.
        return this.execRec;
    }
}
