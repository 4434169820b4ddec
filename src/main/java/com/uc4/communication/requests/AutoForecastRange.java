package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class is used to retrieve the forecast range used during automatic forecast calculation from the Automation
 * Engine. Note that a valid session has to be established to invoke this call.<br>
 * <br>
 * The code snippet below can be used to check which range the automatically calculated forecast covers:
 * 
 * <pre>
 * if (client.sendAndWait(auto) == ReturnCode.OK)
 * {
 *     String res = "So far, the forecast ranges from " + auto.getCalculatedFrom() + " to " + auto.getCalculatedTo() + '\n';
 *     System.out.println(res);
 * }
 * else
 * {
 *     System.out.println("Failed to receive forecast range:" + client.getLastError());
 * }
 * </pre>
 * 
 */
public class AutoForecastRange extends XMLRequest
{
    private DateTime calculatedFrom;
    private DateTime calculatedTo;

    /**
     * Creates a new <code>AutoForecastRange</code> request
     */
    public AutoForecastRange()
    {
        // NOP
    }

    @Override
    protected void createRequest(XMLDocument doc, Element header, ConnectionAttributes con)
    {
        header.setAttribute("name", "getautoforecast");
        header.setAttribute("client", con.getClient());
        header.setAttribute("system", con.getSystemName());
    }

    @Override
    protected String getSrc()
    {
        return "fe";
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con)
    {
        Element content = (Element) doc.getElementsByTagName("CalcPeriod").item(0);
        if (content == null) return;

        calculatedFrom = new DateTime(doc.getNodeValue(content, "PeriodStart"));
        calculatedTo = new DateTime(doc.getNodeValue(content, "PeriodEnd"));
    }

    /**
     * Returns the first date the forecast has been calculated for.<br>
     * Note that a valid date is only available after a successful request has been sent!
     * 
     * @return The first calculated day
     */
    public DateTime getCalculatedFrom()
    {
        return calculatedFrom;
    }

    /**
     * Returns the last date the forecast has been calculated for.<br>
     * Note that a valid date is only available after a successful request has been sent!
     * 
     * @return The last calculated day
     */
    public DateTime getCalculatedTo()
    {
        return calculatedTo;
    }
}
