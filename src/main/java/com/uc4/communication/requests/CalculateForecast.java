package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.ForecastItem;
import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is used to request calculation of forecasts. Note that object and task forecasts cannot be calculated at
 * the same time.<br>
 * <br>
 * A task forecast is based on a run ID, an object forecast on an object name together with a logical date and a start
 * time. In both cases the name of the forecast is required. Task groups can be handled by
 * {@link #useActualEntriesForGroups()} (the default), {@link #useERTofGroups()}, or
 * {@link #useFixedValuesForGroups(int)}.
 * 
 */
public class CalculateForecast extends XMLRequest implements Iterable<ForecastItem>
{
    private static final int GROUP_CONSIDER_ACTUAL_ENTRIES = 0;
    private static final int GROUP_USE_ERT = 1;
    private static final int GROUP_USE_FIXED = 2;

    private final int runID;
    private final UC4ObjectName name;
    private UC4ObjectName object;
    private final DateTime logicalDate;
    private final Time startTime;
    private int periodicDayCount;
    private List<ForecastItem> list = new ArrayList<>();
    private int groupSettings;
    private int groupFixed;

    /**
     * Creates a new <code>CalculateForecast</code> request
     * 
     * @param runID
     *            The ID of the run that is the base for the calculation
     * @param name
     *            The name of the forecast, must not be empty!
     * @throws IllegalArgumentException
     *             if the name of the forecast is empty or the specified run ID is 0, as both is not allowed
     */
    public CalculateForecast(int runID, UC4ObjectName name)
    {
        if (name.isEmpty()) throw new IllegalArgumentException("Name cannot be empty");
        if (runID == 0) throw new IllegalArgumentException("Run ID cannot be 0");

        logicalDate = DateTime.now();
        startTime = new Time("00:00");
        this.runID = runID;
        this.name = name;
    }

    /**
     * Creates a new <code>CalculateForecast</code> request
     * 
     * @param object
     *            The name of the object to calculate the forecast for, must not be empty!
     * @param name
     *            The name of the forecast, must not be empty!
     * @param logicalDate
     *            The date to start the calculation at, may be <code>null</code> and set to the current date by default
     * @param startTime
     *            The time of the start date to start the calculation at, may be <code>null</code> and set to the
     *            current time by default
     * @throws IllegalArgumentException
     *             if the name of the forecast or of the object is empty
     */
    public CalculateForecast(UC4ObjectName object, UC4ObjectName name, DateTime logicalDate, Time startTime)
    {
        if (name.isEmpty()) throw new IllegalArgumentException("Forecast name cannot be empty");
        if (object.isEmpty()) throw new IllegalArgumentException("Object name cannot be empty");
        if (logicalDate == null) logicalDate = DateTime.now();
        if (startTime == null) startTime = Time.now();

        runID = 0;
        this.name = name;
        this.object = object;
        this.logicalDate = logicalDate;
        this.startTime = startTime;
    }

    /**
     * One of the three functions of task group handling in calculate forecast. This
     * option will cause the forecast to calculate with the ERT instead of
     * the actual logged timestamps of the task groups. It is not possible to
     * activate multiple options for a forecast.
     */
    public void useERTofGroups()
    {
        groupSettings = GROUP_USE_ERT;
    }

    /**
     * One of the three functions of task group handling in calculate forecast. This
     * option will cause the forecast to calculate with the actual logged times in
     * the database. It is not possible to
     * activate multiple options for a forecast.
     */
    public void useActualEntriesForGroups()
    {
        groupSettings = GROUP_CONSIDER_ACTUAL_ENTRIES;
    }

    /**
     * One of the three functions of task group handling in calculate forecast. This
     * option will cause the forecast to calculate with the defined
     * <tt>fixedTime</tt>. It is not possible to
     * activate multiple options for a forecast.
     * 
     * @param fixedTime The fixed time the task groups will use for the forecast
     */
    public void useFixedValuesForGroups(int fixedTime)
    {
        groupFixed = fixedTime;
        groupSettings = GROUP_USE_FIXED;
    }

    @Override
    protected String getSrc()
    {
        return "fe";
    }

    /**
     * Sets the number of repetitions - how often the periodical forecast runs.
     * 
     * @param periodicDayCount
     *            Number of repetitions - how often should the periodical forecast runs - PeriodicDaycount between 1-365
     * @throws IllegalArgumentException
     *             If the <code>periodicDayCount</code> is less than 1 or more than 365
     */
    public void setPeriodicDayCount(int periodicDayCount)
    {
        if (periodicDayCount < 1 || periodicDayCount > 365) throw new IllegalArgumentException("periodicDayCount out of range (1-365):" + periodicDayCount);

        this.periodicDayCount = periodicDayCount;
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        header.setAttribute("name", "setforecast_setup");
        header.setAttribute("client", con.getClient());
        header.setAttribute("system", con.getSystemName());

        Element create = doc.createElement("FORECAST_SETUP");
        header.appendChild(create);
        create.setAttribute("client", con.getClient());
        create.setAttribute("system", con.getSystemName());
        create.setAttribute("src", "eh");
        if (object != null)
        {
            create.setAttribute("name", object.getName());
            create.setAttribute("objectName", object.getName());
        }

        Element cont1 = doc.createElement("PnlSetup");
        create.appendChild(cont1);
        Element cont1Cont1 = doc.createElement("BoxSettings");
        cont1.appendChild(cont1Cont1);
        doc.appendTextChild(cont1Cont1, "ForecastName", name.getName());

        Element cont1Cont1Cont1 = doc.createElement("boxForecastType");
        cont1Cont1.appendChild(cont1Cont1Cont1);
        Element cont1Cont1Cont1Cont1 = doc.createElement("chkRunNr");
        cont1Cont1Cont1.appendChild(cont1Cont1Cont1Cont1);
        doc.appendTextChild(cont1Cont1Cont1Cont1, "chkObjectForecast", runID == 0);
        doc.appendTextChild(cont1Cont1Cont1Cont1, "chkTaskForecast", runID != 0);

        Element cont1Cont1Cont1Cont2 = doc.createElement("PanelLogDate");
        cont1Cont1Cont1.appendChild(cont1Cont1Cont1Cont2);
        doc.appendTextChild(cont1Cont1Cont1Cont2, "LogigDate", logicalDate.getDate() + "T" + logicalDate.getTimeWithSeconds());
        doc.appendTextChild(cont1Cont1Cont1Cont2, "StartTime", startTime.toString());
        doc.appendTextChild(cont1Cont1Cont1Cont2, "intRunNr", runID);
        doc.appendTextChild(cont1Cont1Cont1Cont2, "intPeriod", periodicDayCount);

        Element cont2 = doc.createElement("BoxRuntimeCalcOfGroups");
        cont1.appendChild(cont2);
        doc.appendTextChild(cont2, "ActualEntries", groupSettings == GROUP_CONSIDER_ACTUAL_ENTRIES);
        doc.appendTextChild(cont2, "ERTofGroups", groupSettings == GROUP_USE_ERT);
        doc.appendTextChild(cont2, "FixValues", groupSettings == GROUP_USE_FIXED);
        doc.appendTextChild(cont2, "FixTime", groupFixed);
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con)
    {
        NodeList rows = doc.getElementsByTagName("row");
        list = new ArrayList<>();

        final int max = rows.getLength();
        for (int i = 0; i < max; i++)
        {
            Element el = (Element) rows.item(i);
            list.add(new ForecastItem(el));
        }
    }

    @Override
    public Iterator<ForecastItem> iterator()
    {
        return new NoRemoveIterator<ForecastItem>(list.iterator());
    }

    /**
     * Returns the size of the list, whereas the size of the list is the number of calculated forecast values.<br>
     * Note that this value is only available after a successful request was sent!
     * 
     * @return The current size of the calculated forecast list
     */
    public int size()
    {
        return list.size();
    }
}
