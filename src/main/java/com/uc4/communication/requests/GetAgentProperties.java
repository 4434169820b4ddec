package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * Get properties of a selected agent.
 * <p><span class="en">
 * Gets agent details and all agent properties.
 * </span><span class="de">
 * Direkte Statusanforderung f√ºr einen Agenten.
 * </span></p>
 *
 */
public class GetAgentProperties extends XMLRequest {

    /**
     * Never null: the constructor calls isEmpty() on it first, so a null name fails with a
     * NullPointerException before anything is stored.
     */
    private final UC4ObjectName agentName;
    /**
     * Stays null until handleContent has run, so the property getters and the key iterator throw a
     * NullPointerException if used before a response has been processed.
     */
    private Map<String, String> details;
    private boolean hostAlive;
    private int maxJobs;
    private int maxFileTransfer;
    private int maxReportBlocks;
    private int checkInterval;
    /**
     * Sixteen slots, matching the 0-15 range in checkRange. handleContent fills one slot per trace
     * entry in document order, so the response must hold at most sixteen. Slots it does not reach
     * keep 0 here and null in the two text arrays.
     */
    private int[] traceFlags = new int[16];
    private String[] traceTexts = new String[16];
    private String[] traceDetailTexts = new String[16];

    /**
     *
     * Creates a new request that requests the status of the given agent.
     * <p><span class="en">
     * Does a request about an agent details.
     * </span><span class="de">
     * Erzeugt eine neue Agentenstatusanfrage.
     * </span></p>
     *
     * @param agentName <span class="en">Name of the agent in question.</span>
     *                  <span class="de">Name des Agenten.</span>
     *
     * @throws NullPointerException
     *         <span class="en">If the agentName is {@code null}.</span>
     *         <span class="de">Wenn der agentName {@code null} ist.</span>
     * @throws IllegalArgumentException
     *         <span class="en">If the agentName is empty.</span>
     *         <span class="de">Wenn der agentName eine leere Zeichenkette ist.</span>
     *
     */
    public GetAgentProperties(UC4ObjectName agentName) {
        // Rejects only an empty name; a null name already fails on this call.
        if (agentName.isEmpty()) throw new IllegalArgumentException("Agent name cannot be empty");
        this.agentName = agentName;
    }

    /**
     *
     * <span class="en">
     * Returns the specified agent property, or {@code null} if there is no agent property with the provided name.
     * Ensure the existence of the property with the function {@link #agentPropertyKeyIterator()}.
     * </span><span class="de">
     * Gibt die angeforderte Agenteneinstellung zurueck oder {@code null}, wenn kein Wert
     * mit dem angegeben namen existiert.
     * Verwende {@link #agentPropertyKeyIterator()} um die existenz der Eigenschaft zu pruefen.
     * </span>
     *
     * @param detailName <span class="en">Name of the desired agent property.</span>
     *                   <span class="de">Name der erwuenschten Agenten-Eigenschaft.</span>
     *
     * @return <span class="en">The agent property, or {@code null} if the agent property does not exist.</span>
     *         <span class="de">Die Agenten Eigenschaft, oder {@code null}, wenn diese Eigenschaft nicht existiert</span>
     *
     */
    public String getAgentProperty(String detailName) {
        // Returns null both for an unknown key and for a key that was never sent.
        return details.get(detailName);
    }

    /**
     *
     * <span class="en">
     * Returns the number of available agent properties.
     * </span><span class="de">
     * Liefert die Anzahl verfuegbarer Agenteneinstellungen zurueck.
     * </span>
     *
     * @return <span class="en">The number of available agent properties.</span>
     *         <span class="de">Die Anzahl an verf&uuml;gbaren Agenteneinstellungen.</span>
     *
     */
    public int getNumberOfAgentDetails() {
        return details.size();
    }

    /**
     *
     * <span class="en">
     * Returns an iterator over the available agent properties, i.e. a collection of the keys of the properties.
     * </span><span class="de">
     * Liefert einen Iterator &uuml;ber die Agenten Eigenschaften zur&uuml;ck, eine Liste aller
     * Agenten Eigenschaftsnamen.
     * </span>
     *
     * @return <span class="en">An iterator over the available agent properties.</span>
     *         <span class="de">Ein Iterator &uuml;ber die verf&uuml;gbaren Agenten Eigenschaften.</span>
     *
     */
    public Iterator<String> agentPropertyKeyIterator() {
        // Wrapped so callers cannot remove entries from the map behind the request.
        return new NoRemoveIterator<String>(details.keySet().iterator());
    }

    @Override
    protected String getSrc() {
        return "prm";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element node, ConnectionAttributes connAttributes) {
        // Checked before any attribute is written, so a connection without the privilege never
        // sends the request.
        if (!connAttributes.hasSystemOverviewPrivilege()) throw new SecurityException("No privilege for Systemoverview.");
        node.setAttribute("name", "getproperties_host");
        node.setAttribute("objectName", this.agentName.getName());
    }

    @SuppressWarnings("boxing")
    @Override
    protected void handleContent(XMLDocument dom, ConnectionAttributes connAttributes) {
        // Assumes the response has a HostDetail element; only the first is read, and its row
        // elements are collected at any depth below it.
        NodeList list = ((Element)dom.getElementsByTagName("HostDetail").item(0)).getElementsByTagName("row");

        // Sized to the row count and replaced as a whole on each call, so no rows from an earlier
        // response remain.
        details = new HashMap<String, String>(list.getLength());

        for (int i=0; i<list.getLength(); i++) {
            Element row = (Element)list.item(i);
            String key = row.getAttribute("text");
            String value = row.getAttribute("value");
            // A duplicate text key keeps the value of the last row with that key.
            details.put(key, value);
        }

        Element e = (Element) dom.getElementsByTagName("PROPERTIES_HOST").item(0);
        // Only the exact string "1" counts as alive. A missing attribute reads as an empty string,
        // so it gives false.
        hostAlive = e.getAttribute("HostAlive").equals("1");
        // -1 is the fallback, matching the getters' documented value for an entry the response
        // does not contain.
        maxJobs = dom.getNodeValueInt(e, "intMaxJobs", -1);
        maxFileTransfer = dom.getNodeValueInt(e, "intMaxFT", -1);
        maxReportBlocks = dom.getNodeValueInt(e, "intMaxReportBlocks", -1);
        checkInterval = dom.getNodeValueInt(e, "intCheckInterval", -1);

        Element hostTrace = (Element) dom.getElementsByTagName("HOSTTrace").item(0);
        NodeList traces = hostTrace.getElementsByTagName("int");
        // Index i is the document position of the trace entry, which is also the index the getters
        // accept.
        for(int i=0; i<traces.getLength(); i++){
            Element trace = (Element) traces.item(i);
            try {
                // If the value is not a decimal integer, nothing has been assigned to slot i yet;
                // the catch then sets all three arrays for that slot together.
                traceFlags[i] = Integer.parseInt(trace.getAttribute("value"), 10);
                traceTexts[i] = trace.getAttribute("text");
                // Reads only the first child's node value. An element with no children gives an
                // empty description rather than null.
                traceDetailTexts[i] = trace.hasChildNodes() ? trace.getFirstChild().getNodeValue() : "";
            } catch (NumberFormatException numberFormat) {
                traceFlags[i] = 0;
                traceTexts[i] = "";
                traceDetailTexts[i] = "";
            }
        }
    }

    /**
     *
     * <span class="en">
     * Returns the Trace level text representation of the specified agent property in the specified index place.
     * </span><span class="de">
     * Liefert den Trace Level der Agenten Eintellungen in der erwünschten Stelle zurück.
     * </span>
     *
     * @param index <span class="en">The index where is the text of the desired agent property.</span>
     *              <span class="de">Die Index wo der Trace Level der Agenten Eigenschaft befindet.</span>
     *
     * @return <span class="en">The trace level text.</span>
     *         <span class="de">Der Trace Level als Text.</span>
     */
    public String getTraceFlagText(final int index) {
    	checkRange(index);
    	return traceTexts[index];
    }

    private void checkRange(final int index) {
    	// The bounds match the sixteen-slot arrays. Rejecting here gives an
    	// IllegalArgumentException instead of an ArrayIndexOutOfBoundsException.
    	if(index < 0 || index > 15){
    		// The index follows the range text with no separator, so index 16 gives "Trace out of
    		// range (0-15)16".
    		throw new IllegalArgumentException("Trace out of range (0-15)" + index);
    	}
    }

    /**
     *
     * <span class="en">
     * Returns the Trace level value of the specified agent property in the specified index place.
     * </span><span class="de">
     * Liefert den Trace Level Wert der Agenten Eintellungen in der erwünschten Stelle zurück.
     * </span>
     *
     * @param index <span class="en">The index where is the Trace Level value of the desired agent property.</span>
     *     <span class="de">Die Index wo der Trace Level Wert der Agenten Eigenschaft befindet.</span>
     *
     * @return <span class="en">The trace level value.</span>
     *         <span class="de">Der Trace Level als Wert.</span>
     */
    public int getTraceFlag(final int index){
    	checkRange(index);
    	return traceFlags[index];
    }

    /**
     *
     * <span class="en">
     * Returns the trace description of the specified agent property in the specified index place.
     * </span><span class="de">
     * Liefert den Trace Level Beschreibung der Agenten Eintellungen in der erwünschten Stelle zurück.
     * </span>
     *
     * @param index <span class="en">The index where is the Trace level desctiption of the desired agent property.</span>
     *              <span class="de">Die Index wo der Trace Level Beschreibung der Agenten Eigenschaft befindet.</span>
     *
     * @return <span class="en">The trace description.</span>
     *         <span class="de">Der Trace Level Beschreibung.</span>
     */
    public String getTraceFlagDescription(final int index){
    	checkRange(index);
    	return traceDetailTexts[index];
    }

    /**
     *
     * @return <span class="en"><code>true</code> if the result of agent detail request says the agent is available,
     *                          <code>false</code> in any other case.</span>
     *         <span class="de"><code>true</code> wenn abfrage best&auml;tigt, dass der Agent verf&uuml;gbar ist,
     *                          <code>false</code> in allen anderen F&auml;llen.</span>
     */
    public boolean isAgentAlive() {
        return hostAlive;
    }

    /**
     *
     * @return <span class="en">the maximum jobs defined for this agent, <br>
     *                          or {@code -1} if the result of agent detail request does not contain such a value.</span>
     *         <span class="de">Die maximal m&ouml;gliche Anzahl von Jobs, die an diesen Agenten gesendet werden kann, oder
     *                          <br>
     *                          {@code -1}, wenn nicht ermittelt werden konnte, wie viele maximale Jobs an diesen Agenten
     *                          geschickt werden k&ouml;nnen.</span>
     */
    public int getMaxJobs() {
        return maxJobs;
    }

    /**
     *
     * @return <span class="en">the maximum File Transfers defined for this agent, <br>
     *                          or {@code -1} if the result of agent detail request does not contain such a value.</span>
     *         <span class="de">Die maximal m&ouml;gliche Anzahl von File transfers, die an diesen Agenten gesendet werden
     *                          kann, oder
     *                          <br>
     *                          {@code -1}, wenn nicht ermittelt werden konnte, wie viele maximale File Transfers an
     *                          diesen Agenten geschickt werden k&ouml;nnen.</span>
     */
    public int getMaxFileTransfer() {
        return maxFileTransfer;
    }

    /**
     *
     * @return <span class="en">the number of maximum allowed report blocks, <br>
     *                          or {@code -1} if the result of agent detail request does not contain such a value.</span>
     *         <span class="de">Maximale Anzahl der erlaubten Report-Bl&ouml;cke, oder {@code -1} wenn einzelne Werte
     *                          nicht bekannt sind.</span>
     */
    public int getMaxReportBlocks() {
        return maxReportBlocks;
    }

    /**
     *
     * @return <span class="en">the check interval value, <br>
     *                          or {@code -1} if the result of agent detail request does not contain such a value.</span>
     *         <span class="de">Der Wert 'Check Interval', oder {@code -1} wenn einzelne Werte nicht bekannt sind.</span>
     */
    public int getCheckInterval() {
        return checkInterval;
    }

}
