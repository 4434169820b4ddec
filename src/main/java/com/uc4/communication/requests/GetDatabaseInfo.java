package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *
 * Information about the UC4 Application Manager connection.
 * <p><span class="en">
 * This class provides information about the UC4 Application Manager connection.
 * </span><span class="de">
 * Informationen &uuml;ber die UC4 Application Manager Verbindung.
 * </span></p>
 *
 */
public class GetDatabaseInfo extends XMLRequest {

    /**
     * Matches the first whitespace plus any digits after it. " 42 : ..." gives " 42", which toInt
     * trims to 42. If no digit follows that first whitespace, the match is a single space.
     */
    private static final Pattern PATTERN = Pattern.compile("\\s(\\d)*");
    private String dbmsName;
    private String dbmsVersion;
    private String driverName;
    private String driverVersion;
    private String odbcVersion;
    private String dbName;
    private String odbcConnectString;
    private String initialDataVersion;

    /**
     * Each queue entry stays null if the response has no row for it. The matching getMq* getter
     * then throws a NullPointerException, and getMessageQueues returns null in that slot.
     */
    private MQEntry mqpwp;
    private MQEntry mqwp;
    private MQEntry mqdwp;
    private MQEntry mqmem;
    private MQEntry mqrwp;
    private MQEntry mqowp;

    @Override
    protected void createRequest(XMLDocument doc, Element node, ConnectionAttributes connAttributes) {
        node.setAttribute("name", "getdatabase");
    }

    @Override
    protected void handleContent(XMLDocument dom, ConnectionAttributes connAttributes) {
        // Every row element in the response is offered to save, whatever its parent.
        NodeList childs = dom.getElementsByTagName("row");

        for (int i=0; i<childs.getLength(); i++) {
            Element el = (Element)childs.item(i);
            // Only the key is trimmed, so spaces around the text still match; the value is stored
            // exactly as sent.
            save(el.getAttribute("text").trim(), el.getAttribute("value"));
        }
    }

    /**
     * Keys must match exactly and are case-sensitive. Unknown keys are ignored, and a repeated key
     * overwrites the earlier value.
     */
    private void save(String key, String value) {
        if (key.equals("DBMSName")) {
            this.dbmsName = value;
            return;
        }
        if (key.equals("Version")) {
            this.dbmsVersion = value;
            return;
        }
        if (key.equals("DriverName")) {
            this.driverName = value;
            return;
        }
        if (key.equals("DriverVersion")) {
            this.driverVersion = value;
            return;
        }
        if (key.equals("DriverODBCVersion")) {
            this.odbcVersion = value;
            return;
        }
        if (key.equals("DBName")) {
            this.dbName = value;
            return;
        }
        if (key.equals("ODBCConnString")) {
            this.odbcConnectString = value;
            return;
        }
        // The space is part of the key; trimming removes only leading and trailing spaces.
        if (key.equals("InitialData Version")) {
            this.initialDataVersion = value;
            return;
        }
        if (key.equals("MQPWP")) {
            this.mqpwp = new MQEntry(key, value);
            return;
        }
        if (key.equals("MQWP")) {
            this.mqwp = new MQEntry(key, value);
            return;
        }
        if (key.equals("MQDWP")) {
            this.mqdwp = new MQEntry(key, value);
            return;
        }
        if (key.equals("MQMEM")) {
            this.mqmem = new MQEntry(key, value);
            return;
        }
        if (key.equals("MQRWP")) {
            this.mqrwp = new MQEntry(key, value);
            return;
        }
        if (key.equals("MQOWP")) {
            this.mqowp = new MQEntry(key, value);
            return;
        }
    }

    @Override
    public String toString() {
        // The message queue entries are left out of this text.
        return "GetDatabaseInfo [dbmsName=" + dbmsName + ", dbmsVersion=" + dbmsVersion + ", driverName=" + driverName
        + ", driverVersion=" + driverVersion + ", odbcVersion=" + odbcVersion + ", dbName=" + dbName + ", odbcConnectString="
        + odbcConnectString + ", initialDataVersion=" + initialDataVersion + "]";
    }

    /**
     * {@code MQEntry} holds information about a single message queue.
     * <p><span class="en">
     * The {@code MQEntry} holds information about individual message queues, retrieved within the {@link GetDatabaseInfo}
     * request.
     * </span><span class="de">
     * Der {@code MQEntry} halten die Information &uuml;ber eine Message Queues wurden in{@link GetDatabaseInfo} erhalten.
     * </span></p>
     *
     */
    public static class MQEntry {
        private final String name;
        private int count;
        private int lastSecond;
        private int last10Seconds;
        private int last60Seconds;

        /**
         * The count comes from the first whitespace-and-digits run. The three timings come from
         * the text after the last colon, so a colon inside the name or count does not shift them.
         */
        MQEntry(String name, String value) {
            this.name = name;
            this.count = toInt(value);
            int index = value.lastIndexOf(':');
            // Without a colon the three timings stay 0, not -1.
            if (index == -1) return;

            Scanner scanner = new Scanner(value.substring(index+1));
            try {
                // Reads integer, skip one token, integer, skip one token, integer. "10 / 20 / 30"
                // gives 10, 20 and 30.
                lastSecond = scanner.nextInt();
                scanner.next();
                last10Seconds = scanner.nextInt();
                scanner.next();
                last60Seconds = scanner.nextInt();
            } catch (NoSuchElementException e) {
                // InputMismatchException extends NoSuchElementException, so a non-numeric token
                // and a missing token both land here. Any timings already read are reset, so all
                // three become -1 together.
                lastSecond = last10Seconds = last60Seconds = -1;
            }
        }

        /**
         * Returns -1 in two cases: the value has no whitespace at all ("42" alone), or the first
         * whitespace has no digits after it. In the second case the trimmed match is empty and
         * parseInt fails.
         */
        private int toInt(String str) {
            Matcher m = PATTERN.matcher(str);
            if (m.find()) {
                try {
                    return Integer.parseInt(m.group().trim());
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
            return -1;
        }

        /**
         * Queue size if available. The value is set to {@code -1} if it is not
         * provided by the Application Manager.
         * @return <span class="en">The size of the Message Queue, if available.</span>
         *         <span class="de">Die Gr&ouml;sse der Message Queue, wenn verf&uuml;gbar.</span>
         */
        public int getCount() {
            return count;
        }

        /**
         * The server response time to messages of this queue within the last minute.
         * @return <span class="en">The server response time to messages of this queue within the last minute.</span>
         *         <span class="de">Die Serverantwortzeit auf Nachrichten in dieser Queue innerhalb der letzten Minute.</span>
         */
        public int getResponseLastMinute() {
            return lastSecond;
        }

        /**
         * The server response time to messages of this queue within the last 10 minutes minute.
         * @return <span class="en">The server response time to messages of this queue within the last 10 minutes minute.</span>
         *         <span class="de">Die Serverantwortzeit auf Nachrichten in dieser Queue innerhalb der letzten 10 Minuten.</span>
         */
        public int getResponseTime10Minutes() {
            return last10Seconds;
        }

        /**
         * The server response time to messages of this queue within the last 60 minutes minute.
         * @return <span class="en">The server response time to messages of this queue within the last 60 minutes minute.</span>
         *         <span class="de">Die Serverantwortzeit auf Nachrichten in dieser Queue innerhalb der letzten 60 Minuten.</span>
         */
        public int getResponseTime60Minutes() {
            return last60Seconds;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * The name of the Message Queue.
         * <p><span class="en">
         * The name of the Message Queue, returned as {@link String}.
         * </span><span class="de">
         * Der Name der Message Queue, der als {@link String} geliefert wird.
         * </span></p>
         * @return <span class="en">The name of the Message Queue.</span>
         *         <span class="de">Der Name der Message Queue.</span>
         */
        public String getName() {
            return name;
        }

    }

    @Override
    protected String getSrc() {
        return "prm";
    }

    /**
     * Explicitly mark this request as a request that can be executed in client zero.
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * Returns the database management system name as returned by the application server.
     * <p><span class="en">
     * The name of the database management system as returned by the application server.
     * </span><span class="de">
     * Der Name des Datenbankmanagementsystems, die der Application Server &uuml;bermittelt.
     * </span></p>
     * @return <span class="en">The database management system name.</span>
     *         <span class="de">Der Name des verwendeteten Daten-Managementsystems.</span>
     */
    public String getDbmsName() {
        return dbmsName;
    }

    /**
     * The version of the database management system.
     * <p><span class="en">
     * The version of the database management system as returned by the application server.
     * </span><span class="de">
     * Die Version des Datenbankmanagementsystems, die der Application Server &uuml;bermittelt.
     * </span></p>
     * @return <span class="en">The database management system version.</span>
     *         <span class="de">Die Version des Datenbankmanagementsystems.</span>
     */
    public String getDbmsVersion() {
        return dbmsVersion;
    }

    /**
     * The name of the odbc before translating.
     * <p><span class="en">
     * The name of the ODBC before it is translated.
     * </span><span class="de">
     * Der Name des ODBC-Datenbankmanagementsystems, bevor die Daten &uuml;bersetzt werden.
     * </span></p>
     * @return <span class="en">The name of the ODBC database management system before it is translated.</span>
     *         <span class="de">Der Name des ODBC-Datenbankmanagementsystems, bevor die Daten &uuml;bersetzt werden.</span>
     */
    public String getDriverName() {
        return driverName;
    }

    /**
     * The version of the currently used ODBC driver.
     * <p><span class="en">
     * The version of the currently used ODBC driver.
     * </span><span class="de">
     * Die Version des aktuell verwendeten ODBC-Treibers.
     * </span></p>
     * @return <span class="en">The version of the currently used ODBC driver.</span>
     *         <span class="de">Die Version des aktuell verwendeten ODBC-Treibers.</span>
     */
    public String getDriverVersion() {
        return driverVersion;
    }

    /**
     * The verson of the used ODBC interface.
     * <p><span class="en">
     * The verson of the used ODBC interface.
     * </span><span class="de">
     * Der Name des verwendeten ODBC-Datenbankmanagementsystems.
     * </span></p>
     * @return <span class="en">The verson of the used ODBC interface.</span>
     *         <span class="de">Der Name des verwendeten ODBC-Datenbankmanagementsystems.</span>
     */
    public String getOdbcVersion() {
        return odbcVersion;
    }

    /**
     * The database name.
     * <p><span class="en">
     * The database name.
     * </span><span class="de">
     * Der Datenbankname.
     * </span></p>
     * @return <span class="en">The database name.</span>
     *         <span class="de">Der Datenbankname.</span>
     */

    public String getDbName() {
        return dbName;
    }

    /**
     * The current ODBC connect string.
     * <p><span class="en">
     * The current ODBC connect string, providing information about connected server, user, database name and more.
     * </span><span class="de">
     * Der aktuelle ODBC verbinden und dem angeschlossenen server, user, Datenbanknamen bieten Information.
     * </span></p>
     * @return <span class="en">The current ODBC connect string, providing information about connected server, user,
     *                          database name and more.</span>
     *         <span class="de">Der aktuelle ODBC verbinden und dem angeschlossenen server, user, Datenbanknamen bieten
     *                          Information.</span>
     */
    public String getOdbcConnectString() {
        return odbcConnectString;
    }

    /**
     * The UC4 RA data version.
     * <p><span class="en">
     * The UC4 RA data version.
     * </span><span class="de">
     * Die UC4 RA Datenversion.
     * </span></p>
     * @return <span class="en">The UC4 RA data version.</span>
     *         <span class="de">Die UC4 RA Datenversion.</span>
     */
    public String getInitialDataVersion() {
        return initialDataVersion;
    }

    /**
     * Normal priority processing queue size.
     * <p><span class="en">
     * The size of the queue for asynchronous background processing.
     * </span><span class="de">
     * Die Grösse der "pending work processing queue".
     * </span></p>
     * @return <span class="en">The size of the queue for asynchronous background processing.</span>
     *         <span class="de">Die Grösse der "pending work processing queue".</span>
     */
    public int getMqpwp() {
        // Throws a NullPointerException if the response had no MQPWP row; the same holds for the
        // other queue getters.
        return mqpwp.getCount();
    }

    /**
     * Normal priority receiving queue size.
     * <p><span class="en">
     * The normal priority receiving queue size.
     * </span><span class="de">
     * Wartende Normalpriorität Empfangsverarbeitung.
     * </span></p>
     * @return <span class="en"> The normal priority receiving queue size.</span>
     *         <span class="de">Wartende Normalpriorität Empfangsverarbeitung.</span>
     */
    public int getMqwp() {
        return mqwp.getCount();
    }

    /**
     * Higher priority processing queue size.
     * <p><span class="en">
     * The size of the queue for asynchronous background processing.
     * </span><span class="de">
     * Die Grösse der "pending high priority work processing queue".
     * </span></p>
     * @return <span class="en"> The size of the queue for asynchronous background processing.</span>
     *         <span class="de">Die Grösse der "pending high priority work processing queue".</span>
     */
    public int getMqdwp() {
        return mqdwp.getCount();
    }

    /**
     * Memory queue size (informational temporary queue).
     * <p><span class="en">
     * The memory queue size (informational temporary queue)
     * </span><span class="de">
     * Speicherwarteschlangengrö&szlig;e (InformationWarteschlange)
     * </span></p>
     * @return <span class="en">The memory queue size (informational temporary queue)</span>
     *         <span class="de">Speicherwarteschlange (InformationWarteschlange)</span>
     */
    public int getMqmem() {
        return mqmem.getCount();
    }

    /**
     * System level receiving queue size.
     * <p><span class="en">
     * The size of the queue for system level receiving.
     * </span><span class="de">
     * Die Grösse der Warteschlange für Systemebene empfangend.
     * </span></p>
     * @return <span class="en">The size of the queue for system level receiving.</span>
     *         <span class="de">Die Grösse der Warteschlange für Systemebene empfangend.</span>
     */
    public int getMqrwp() {
        return mqrwp.getCount();
    }

    /**
     * Size of the Mqowp queue, asynchronous sending.
     * <p><span class="en">
     * The size of the Mqowp queue, asynchronous sending queue.
     * </span><span class="de">
     * Die Brö&szlig;e der Mqowp Warteschlange, asynchrone sendende Warteschlange.
     * </span></p>
     * @return <span class="en">The size of the Mqowp queue, asynchronous sending queue.</span>
     *         <span class="de">Die Brö&szlig;e der Mqowp Warteschlange, asynchrone sendende Warteschlange.</span>
     */
    public int getMqowp() {
        return mqowp.getCount();
    }

    /**
     * An array of Message Queue entries.
     * <p><span class="en">
     * Returns an array of Message Queue entries, containing each message queue's name and the number of unprocessed jobs.
     * </span><span class="de">
     * Liefert die Liste der Message Queues, die den jeweiligen Namen sowie die Anzahl unbearbeiteter Aufträge enthalten.
     * </span></p>
     * @return <span class="en">An array of MQEntries containing name and number of unprocessed jobs.</span>
     *         <span class="de">Die Liste der Message Queues, die den jeweiligen Namen sowie die Anzahl unbearbeiteter Aufträge enthalten.</span>
     */
    public MQEntry[] getMessageQueues() {
        // A new array on each call, in a fixed order. Entries are null for queues missing from the
        // response.
        return new MQEntry[]{mqpwp, mqwp, mqdwp, mqmem, mqrwp, mqowp};
    }

}
