package com.uc4.communication.requests;

import com.uc4.api.AutoForecastItem;
import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Request to get all forecasted objects between the specified time range.
 */
public class QueryAutoforecast extends XMLRequest implements Iterable<AutoForecastItem>
{

    /**
     * Object type flags, each sent as a child of ChkLstObjSelection. The constructor selects all
     * of them except JSCH.
     */
    private boolean typeCALL;
    private boolean typeEVNT;
    private boolean typeJOBF;
    private boolean typeJOBG;
    private boolean typeJOBS;
    private boolean typeJOBP;
    private boolean typeJOBQ;
    private boolean typeJSCH;
    private boolean typeSCRI;
    private boolean typeC_PERIOD;

    /**
     * Platform flags, each sent as a child of PlatformList. All are selected by default.
     */
    private boolean platformBS2000;
    private boolean platformCIT;
    private boolean platformGCOS8;
    private boolean platformJMX;
    private boolean platformMAIL;
    private boolean platformMPE;
    private boolean platformMVS;
    private boolean platformNSK;
    private boolean platformOA;
    private boolean platformOS400;
    private boolean platformPS;
    private boolean platformR3;
    private boolean platformSiebel;
    private boolean platformSQL;
    private boolean platformUNIX;
    private boolean platformVMS;
    private boolean platformWindows;

    /**
     * Search filters sent in TAB_Search. Each defaults to "*", and the setters cap their lengths:
     * 32 for host and source host, 200 for the rest.
     */
    private String name;
    /**
     * This search window is separate from range. range fills CalcPeriod, while these fill
     * FromDate, FromTime, ToDate and ToTime.
     */
    private DateTime dateFrom;
    private DateTime dateTo;
    private String host;
    private String login;
    private String sourceHost;
    private String sourceLogin;

    /**
     * Filled by handleContent, which clears it first, so a second response replaces the items.
     */
    private List<AutoForecastItem> list;
    /**
     * Set once and checked in the constructor. It supplies PeriodStart and PeriodEnd.
     */
    private final AutoForecastRange range;

    /**
     * Request to get all forecasted objects between the specified time range.
     *
     * @param range Range of time to calculate the forecast.
     * @throws IllegalArgumentException If an illegal range was specified. 
     */
    public QueryAutoforecast( AutoForecastRange range )
    {
        // Created before the range check. A null range throws NullPointerException at the check
        // below.
        list = new ArrayList<AutoForecastItem>();
        // Both ends must be non-empty. Whether from lies before to is not checked.
        if ( range.getCalculatedFrom().isEmpty() || range.getCalculatedTo().isEmpty() )
        {
            throw new IllegalArgumentException( "Invalid Auto Forecast range" );
        }
        this.range = range;
        // use selected as default
        typeCALL = true;
        typeEVNT = true;
        typeJOBF = true;
        typeJOBG = true;
        typeJOBS = true;
        typeJOBP = true;
        typeJOBQ = true;
        // JSCH is the only type off by default. selectAllObjectTypes turns it on as well, so that
        // call does not restore these defaults.
        typeJSCH = false;
        typeSCRI = true;
        typeC_PERIOD = true;

        // use selected
        platformBS2000 = true;
        platformCIT = true;
        platformGCOS8 = true;
        platformJMX = true;
        platformMAIL = true;
        platformMPE = true;
        platformMVS = true;
        platformNSK = true;
        platformOA = true;
        platformOS400 = true;
        platformPS = true;
        platformR3 = true;
        platformSiebel = true;
        platformSQL = true;
        platformUNIX = true;
        platformVMS = true;
        platformWindows = true;

        name = "*";
        // Read once so both ends fall on the same day. Two separate calls could land on either
        // side of midnight. At 14:30 on a given day the window is 00:00 to 23:59 of that day.
        final DateTime now = DateTime.now();
        // always start at beginning of the day
        dateFrom = new DateTime( now.getYear(), now.getMonth(), now.getDay(), 0, 0 );
        // always end at end of the day 23:59
        dateTo = new DateTime( now.getYear(), now.getMonth(), now.getDay(), 23, 59 );
        host = "*";
        login = "*";
        sourceHost = "*";
        sourceLogin = "*";
    }

    @Override
    protected void createRequest( XMLDocument document, Element root, ConnectionAttributes attributes )
    {
        root.setAttribute( "client", attributes.getClient() );
        root.setAttribute( "name", "setautoforecast" );
        root.setAttribute( "system", attributes.getSystemName() );

        final Element autoforecastElement = document.createElement( "AUTOFORECAST" );
        root.appendChild( autoforecastElement );
        autoforecastElement.setAttribute( "client", attributes.getClient() );
        autoforecastElement.setAttribute( "lang", attributes.getLanguage() );
        // getSrc always returns "fe" in this class.
        autoforecastElement.setAttribute( "src", getSrc() );
        autoforecastElement.setAttribute( "system", attributes.getSystemName() );

        final Element searchNode = document.createElement( "TAB_Search" );
        searchNode.setAttribute( "state", "2" );
        autoforecastElement.appendChild( searchNode );
        final Element calcPeriodElement = document.createElement( "CalcPeriod" );
        searchNode.appendChild( calcPeriodElement );
        calcPeriodElement.setAttribute( "CalcLock", "0" );
        // Date and time are joined with a literal "T" between them.
        document.appendTextChild( calcPeriodElement, "PeriodStart",
                range.getCalculatedFrom().getDate() + "T" + range.getCalculatedFrom().getTime() );
        document.appendTextChild( calcPeriodElement, "PeriodEnd",
                range.getCalculatedTo().getDate() + "T" + range.getCalculatedTo().getTime() );

        final Element objectsElement = document.createElement( "ChkLstObjSelection" );
        // The list is always flagged as selected. Individual types are switched only by their own
        // flags below.
        objectsElement.setAttribute( "IsSelected", "1" );
        searchNode.appendChild( objectsElement );

        document.appendTextChild( objectsElement, "CALL", typeCALL );
        document.appendTextChild( objectsElement, "EVNT", typeEVNT );
        document.appendTextChild( objectsElement, "JOBF", typeJOBF );
        document.appendTextChild( objectsElement, "JOBG", typeJOBG );
        document.appendTextChild( objectsElement, "JOBS", typeJOBS );
        document.appendTextChild( objectsElement, "JOBP", typeJOBP );
        document.appendTextChild( objectsElement, "JOBQ", typeJOBQ );
        document.appendTextChild( objectsElement, "JSCH", typeJSCH );
        document.appendTextChild( objectsElement, "SCRI", typeSCRI );
        document.appendTextChild( objectsElement, "C_PERIOD", typeC_PERIOD );

        document.appendTextChild( searchNode, "SearchDef", name );
        
        // Sends dateFrom and dateTo, which default to today, not the values from range.
        document.appendTextChild( searchNode, "FromDate", dateFrom.getDate() );
        document.appendTextChild( searchNode, "FromTime", dateFrom.getTime() );
        document.appendTextChild( searchNode, "ToDate", dateTo.getDate() );
        document.appendTextChild( searchNode, "ToTime", dateTo.getTime() );
        
        document.appendTextChild( searchNode, "Host", host );
        document.appendTextChild( searchNode, "Login", login );
        
        // The Q elements carry the source host and source login filters.
        document.appendTextChild( searchNode, "HostQ", sourceHost );
        document.appendTextChild( searchNode, "LoginQ", sourceLogin );

        final Element platformNode = document.createElement( "PlatformList" );
        searchNode.appendChild( platformNode );
        platformNode.setAttribute( "IsSelected", "1" );
        // Platform flags are read through their getters, while type flags above are read from the
        // fields directly. Overriding a getter in a subclass therefore changes only what is sent
        // for platforms.
        document.appendTextChild( platformNode, "BS2000", isPlatformBS2000() );
        document.appendTextChild( platformNode, "CIT", isPlatformCIT() );
        document.appendTextChild( platformNode, "GCOS8", isPlatformGCOS8() );
        document.appendTextChild( platformNode, "JMX", isPlatformJMX() );
        document.appendTextChild( platformNode, "MAIL", isPlatformMAIL() );
        document.appendTextChild( platformNode, "MPE", isPlatformMPE() );
        document.appendTextChild( platformNode, "MVS", isPlatformMVS() );
        document.appendTextChild( platformNode, "NSK", isPlatformNSK() );
        document.appendTextChild( platformNode, "OA", isPlatformOA() );
        document.appendTextChild( platformNode, "OS400", isPlatformOS400() );
        document.appendTextChild( platformNode, "PS", isPlatformPS() );
        document.appendTextChild( platformNode, "R3", isPlatformR3() );
        document.appendTextChild( platformNode, "SIEBEL", isPlatformSiebel() );
        document.appendTextChild( platformNode, "SQL", isPlatformSQL() );
        document.appendTextChild( platformNode, "UNIX", isPlatformUNIX() );
        document.appendTextChild( platformNode, "VMS", isPlatformVMS() );
        document.appendTextChild( platformNode, "WINDOWS", isPlatformWindows() );

        final Element resultNode = document.createElement( "PanelResult" );
        resultNode.setAttribute( "state", "2" );
        autoforecastElement.appendChild( resultNode );
    }

    @Override
    protected void handleContent( XMLDocument document, ConnectionAttributes attributes )
    {
        // Takes every row element anywhere in the response, in document order.
        final NodeList rowNodes = document.getElementsByTagName( "row" );
        final int rows = rowNodes.getLength();
        list.clear();
        Element rowElement;
        for ( int i = 0; i < rows; ++i )
        {
            rowElement = (Element) rowNodes.item( i );
            list.add( new AutoForecastItem( rowElement ) );
        }
    }

    /**
     * Deselects all objects types.
     */
    public void deselectAllObjectTypes()
    {
        selectTypes( false );
    }

    /**
     * Select all object types.
     */
    public void selectAllObjectTypes()
    {
        selectTypes( true );
    }

    /**
     * Sets all ten type flags, including JSCH.
     */
    private void selectTypes( boolean select )
    {
        typeCALL = select;
        typeEVNT = select;
        typeJOBF = select;
        typeJOBG = select;
        typeJOBS = select;
        typeJOBP = select;
        typeJOBQ = select;
        typeJSCH = select;
        typeSCRI = select;
        typeC_PERIOD = select;
    }

    /**
     * Get the {@link AutoForecastItem} objects as a iterable.
     */
    @Override
    public Iterator<AutoForecastItem> iterator()
    {
        // can only iterate and not remove
        return new NoRemoveIterator<AutoForecastItem>( list.iterator() );
    }

    /**
     * Get the number of items inside this object.
     *
     * @return The number of items.
     */
    public int size()
    {
        return list.size();
    }

    @Override
    protected boolean ignoreMessageBox()
    {
        return true;
    }

    /**
     * Get the source host.
     *
     * @return The source host.
     */
    public String getSourceHost()
    {
        return sourceHost;
    }

    /**
     * Set the source host.
     *
     * @param sourceHost The source host.
     *
     * @throws IllegalArgumentException If length is invalid.
     */
    public void setSourceHost(String sourceHost)
    {
        // A null argument throws NullPointerException. An empty string passes and replaces the "*"
        // default.
        if ( sourceHost.length() > 32 )
        {
            throw new IllegalArgumentException( "Source Host too long (32):" + sourceHost.length() );
        }
        this.sourceHost = sourceHost;
    }

    /**
     * Get the source login on the source host.
     *
     * @return The source login.
     */
    public String getSourceLogin()
    {
        return sourceLogin;
    }

    /**
     * Set the source login on the source host.
     *
     * @param sourceLogin The source login.
     *
     * @throws IllegalArgumentException If length is invalid.
     */
    public void setSourceLogin(String sourceLogin)
    {
        // Same rule as setLogin: at most 200 characters, and null throws NullPointerException.
        if ( sourceLogin.length() > 200 )
        {
            throw new IllegalArgumentException( "Source Login too long (200):" + sourceLogin.length() );
        }
        this.sourceLogin = sourceLogin;
    }

    /**
     * Get the login on the host.
     *
     * @return The login.
     */
    public String getLogin()
    {
        return login;
    }

    /**
     * Set the login on the host.
     *
     * @param login The login.
     *
     * @throws IllegalArgumentException If length is invalid.
     */
    public void setLogin(String login)
    {
        if ( login.length() > 200 )
        {
            throw new IllegalArgumentException( "Login too long (200):" + login.length() );
        }
        this.login = login;
    }

    /**
     * Get the host of the item.
     *
     * @return The host.
     */
    public String getHost()
    {
        return host;
    }

    /**
     * Set the host of the item.
     *
     * @param host The host.
     *
     * @throws IllegalArgumentException If length is invalid.
     */
    public void setHost(String host)
    {
        // At most 32 characters, like the source host. An empty string is accepted.
        if ( host.length() > 32 )
        {
            throw new IllegalArgumentException( "Host filter too long (32):" + host.length() );
        }
        this.host = host;
    }

    /**
     * Get the start date and time of the search.
     *
     * @return The start Date Time.
     */
    public DateTime getDateFrom()
    {
        return dateFrom;
    }

    /**
     * Set the start date and time of the search.
     *
     * @param dateFrom The start Date Time.
     *
     * @throws IllegalArgumentException If the date is empty.
     */
    public void setDateFrom(DateTime dateFrom)
    {
        // A null date throws NullPointerException. No ordering against dateTo is checked, here or
        // in setDateTo.
        if ( dateFrom.isEmpty() )
        {
            throw new IllegalArgumentException( "DateFrom must not be empty" );
        }
        this.dateFrom = dateFrom;
    }

    /**
     * Get the end date and time of the search.
     *
     * @return The end Date Time.
     */
    public DateTime getDateTo()
    {
        return dateTo;
    }

    /**
     * Set the end date and time of the search.
     *
     * @param dateTo The end Date Time.
     *
     * @throws IllegalArgumentException If the date is empty.
     */
    public void setDateTo(DateTime dateTo)
    {
        if ( dateTo.isEmpty() )
        {
            throw new IllegalArgumentException( "DateTo must not be empty" );
        }
        this.dateTo = dateTo;
    }

    /**
     * Get the name filter.
     *
     * @return The name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the name filter.
     *
     * @param name The name.
     *
     * @throws IllegalArgumentException If length is invalid.
     */
    public void setName(String name)
    {
        // At most 200 characters. The default "*" is replaced by whatever is set, including an
        // empty string.
        if ( name.length() > 200 )
        {
            throw new IllegalArgumentException( "Name too long (200):" + name.length() );
        }
        this.name = name;
    }

    /**
     * Query for object type CALL.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeCALL()
    {
        return typeCALL;
    }

    /**
     * Query for object type CALL.
     *
     * @param typeCALL <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeCALL(boolean typeCALL)
    {
        this.typeCALL = typeCALL;
    }

    /**
     * Query for object type EVNT.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeEVNT()
    {
        return typeEVNT;
    }

    /**
     * Query for object type EVNT.
     *
     * @param typeEVNT <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeEVNT(boolean typeEVNT)
    {
        this.typeEVNT = typeEVNT;
    }

    /**
     * Query for object type JOBF.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeJOBF()
    {
        return typeJOBF;
    }

    /**
     * Query for object type JOBF.
     *
     * @param typeJOBF <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeJOBF(boolean typeJOBF)
    {
        this.typeJOBF = typeJOBF;
    }

    /**
     * Query for object type JOBG.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeJOBG()
    {
        return typeJOBG;
    }

    /**
     * Query for object type JOBG.
     *
     * @param typeJOBG <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeJOBG(boolean typeJOBG)
    {
        this.typeJOBG = typeJOBG;
    }

    /**
     * Query for object type JOBS.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeJOBS()
    {
        return typeJOBS;
    }

    /**
     * Query for object type JOBS.
     *
     * @param typeJOBS <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeJOBS(boolean typeJOBS)
    {
        this.typeJOBS = typeJOBS;
    }

    /**
     * Query for object type JOBP.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeJOBP()
    {
        return typeJOBP;
    }

    /**
     * Query for object type JOBP.
     *
     * @param typeJOBP <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeJOBP(boolean typeJOBP)
    {
        this.typeJOBP = typeJOBP;
    }

    /**
     * Query for object type JOBQ.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeJOBQ()
    {
        return typeJOBQ;
    }

    /**
     * Query for object type JOBQ.
     *
     * @param typeJOBQ <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeJOBQ(boolean typeJOBQ)
    {
        this.typeJOBQ = typeJOBQ;
    }

    /**
     * Query for object type JSCH.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeJSCH()
    {
        return typeJSCH;
    }

    /**
     * Query for object type JSCH.
     *
     * @param typeJSCH <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeJSCH(boolean typeJSCH)
    {
        this.typeJSCH = typeJSCH;
    }

    /**
     * Query for object type SCRI.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeSCRI()
    {
        return typeSCRI;
    }

    /**
     * Query for object type SCRI.
     *
     * @param typeSCRI <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeSCRI(boolean typeSCRI)
    {
        this.typeSCRI = typeSCRI;
    }

    /**
     * Query for object type C_PERIOD.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isTypeC_PERIOD()
    {
        return typeC_PERIOD;
    }

    /**
     * Query for object type C_PERIOD.
     *
     * @param typeC_PERIOD <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setTypeC_PERIOD(boolean typeC_PERIOD)
    {
        this.typeC_PERIOD = typeC_PERIOD;
    }

    /**
     * Fixed for this request. It is also written as the src attribute of the AUTOFORECAST element.
     */
    @Override
    protected String getSrc()
    {
        return "fe";
    }

    /**
     * Select all platform types.
     */
    public void selectAllPlatforms()
    {
        selectPlatform( true );
    }

    /**
     * Deselect all platform types.
     */
    public void unselectAllPlatforms()
    {
        selectPlatform( false );
    }

    /**
     * Sets all 17 platform flags. After selectAllPlatforms the flags match the constructor
     * defaults.
     */
    private void selectPlatform( boolean select )
    {
        platformBS2000 = select;
        platformCIT = select;
        platformGCOS8 = select;
        platformJMX = select;
        platformMAIL = select;
        platformMPE = select;
        platformMVS = select;
        platformNSK = select;
        platformOA = select;
        platformOS400 = select;
        platformPS = select;
        platformR3 = select;
        platformSiebel = select;
        platformSQL = select;
        platformUNIX = select;
        platformVMS = select;
        platformWindows = select;
    }

    /**
     * Query for platform BS2000.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformBS2000()
    {
        return platformBS2000;
    }

    /**
     * Query for platform BS2000.
     *
     * @param platformBS2000 <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformBS2000(boolean platformBS2000)
    {
        this.platformBS2000 = platformBS2000;
    }

    /**
     * Query for platform CIT.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformCIT()
    {
        return platformCIT;
    }

    /**
     * Query for platform CIT.
     *
     * @param platformCIT <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformCIT(boolean platformCIT)
    {
        this.platformCIT = platformCIT;
    }

    /**
     * Query for platform GCOS8.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformGCOS8()
    {
        return platformGCOS8;
    }

    /**
     * Query for platform GCOS8.
     *
     * @param platformGCOS8 <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformGCOS8(boolean platformGCOS8)
    {
        this.platformGCOS8 = platformGCOS8;
    }

    /**
     * Query for platform JMX.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformJMX()
    {
        return platformJMX;
    }

    /**
     * Query for platform JMX.
     *
     * @param platformJMX <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformJMX(boolean platformJMX)
    {
        this.platformJMX = platformJMX;
    }

    /**
     * Query for platform MAIL.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformMAIL()
    {
        return platformMAIL;
    }

    /**
     * Query for platform MAIL.
     *
     * @param platformMAIL <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformMAIL(boolean platformMAIL)
    {
        this.platformMAIL = platformMAIL;
    }

    /**
     * Query for platform MPE.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformMPE()
    {
        return platformMPE;
    }

    /**
     * Query for platform MPE.
     *
     * @param platformMPE <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformMPE(boolean platformMPE)
    {
        this.platformMPE = platformMPE;
    }

    /**
     * Query for platform MVS.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformMVS()
    {
        return platformMVS;
    }

    /**
     * Query for platform MVS.
     *
     * @param platformMVS <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformMVS(boolean platformMVS)
    {
        this.platformMVS = platformMVS;
    }

    /**
     * Query for platform NSK.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformNSK()
    {
        return platformNSK;
    }

    /**
     * Query for platform NSK.
     *
     * @param platformNSK <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformNSK(boolean platformNSK)
    {
        this.platformNSK = platformNSK;
    }

    /**
     * Query for platform OA.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformOA()
    {
        return platformOA;
    }

    /**
     * Query for platform OA.
     *
     * @param platformOA <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformOA(boolean platformOA)
    {
        this.platformOA = platformOA;
    }

    /**
     * Query for platform OS400.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformOS400()
    {
        return platformOS400;
    }

    /**
     * Query for platform OS400.
     *
     * @param platformOS400 <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformOS400(boolean platformOS400)
    {
        this.platformOS400 = platformOS400;
    }

    /**
     * Query for platform PS.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformPS()
    {
        return platformPS;
    }

    /**
     * Query for platform PS.
     *
     * @param platformPS <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformPS(boolean platformPS)
    {
        this.platformPS = platformPS;
    }

    /**
     * Query for platform R3.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformR3()
    {
        return platformR3;
    }

    /**
     * Query for platform R3.
     *
     * @param platformR3 <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformR3(boolean platformR3)
    {
        this.platformR3 = platformR3;
    }

    /**
     * Query for platform Siebel.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformSiebel()
    {
        return platformSiebel;
    }

    /**
     * Query for platform Siebel.
     *
     * @param platformSiebel <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformSiebel(boolean platformSiebel)
    {
        this.platformSiebel = platformSiebel;
    }

    /**
     * Query for platform SQL.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformSQL()
    {
        return platformSQL;
    }

    /**
     * Query for platform SQL.
     *
     * @param platformSQL <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformSQL(boolean platformSQL)
    {
        this.platformSQL = platformSQL;
    }

    /**
     * Query for platform UNIX.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformUNIX()
    {
        return platformUNIX;
    }

    /**
     * Query for platform UNIX.
     *
     * @param platformUNIX <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformUNIX(boolean platformUNIX)
    {
        this.platformUNIX = platformUNIX;
    }

    /**
     * Query for platform VMS.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformVMS()
    {
        return platformVMS;
    }

    /**
     * Query for platform VMS.
     *
     * @param platformVMS <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformVMS(boolean platformVMS)
    {
        this.platformVMS = platformVMS;
    }

    /**
     * Query for platform Windows.
     *
     * @return <code>True</code> if selected, otherwise <code>false</code>.
     */
    public boolean isPlatformWindows()
    {
        return platformWindows;
    }

    /**
     * Query for platform Windows.
     *
     * @param platformWindows <code>True</code> if selected, otherwise <code>false</code>.
     */
    public void setPlatformWindows(boolean platformWindows)
    {
        this.platformWindows = platformWindows;
    }
}
