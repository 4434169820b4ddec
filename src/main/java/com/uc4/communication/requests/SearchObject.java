/*
 * Builds the XML for an object search request and turns the reply into a list of SearchResultItem
 * objects. The caller sets fields through the setters: object types, folder, name pattern, date
 * range, calendar keyword, and text or variable search. createRequest then writes every field into
 * a SEARCH element with three sections: TAB_OBJECTS, TAB_DATE and TAB_FURTHEROPTIONS.
 * handleContent fills the result list that resultIterator and size read. Use-of-objects mode and
 * text search exclude each other: setSearchUseOfObjects(true) clears the text settings, and
 * setTextSearch and searchInRAValues throw while the mode is on.
 */
package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.SearchResultItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 
 * This class represents the object search request. <br>
 * An object of this class is passed to method
 * {@link ConnectionBase#transact(XMLRequest)} for transaction.
 */
public class SearchObject extends XMLRequest
{
	/**
	 * Codes for the single date filter held in dateSelection. createRequest turns the active code
	 * into four booleans (rbtnNoDateSelection, CrDate, ModDate, LastDate), so exactly one of them
	 * is sent as true.
	 */
	private final static int DATE_SELECTION_NONE = 0;
	private final static int DATE_SELECTION_CREATED = 1;
	private final static int DATE_SELECTION_MODIFIED = 2;
	private final static int DATE_SELECTION_USED = 3;

	/**
	 * Sent as IncludeScript only together with searchUseOfObjects. setIncludeUseInScripts refuses
	 * to change it while that mode is off, and setSearchUseOfObjects(false) resets it.
	 */
	private boolean includeScript;
	/**
	 * Pattern written as ContainingText. setTextSearch, searchInRAValues and setSearchInVariable
	 * all overwrite it, so the last of them to run decides the pattern. disableTextSearch restores
	 * "*".
	 */
	private String containingText;
	/**
	 * Where plain text search looks. setTextSearch sets these four flags and clears
	 * searchInRAValue, and searchInRAValues does the reverse.
	 */
	private boolean searchTextinScript;
	private boolean searchTextinDocu;
	private boolean searchTextinTitle;
	private boolean searchTextinArchiveKey;
	private boolean searchInRAValue;
	/**
	 * Folder path sent as UC4Path. It is "/" by default, and setSearchLocation limits it to 291
	 * characters.
	 */
	private String location;

	/**
	 * Stays null until handleContent finds a LIST_SEARCH element. While it is null, resultIterator
	 * returns null and size returns 0.
	 */
	private ArrayList<SearchResultItem> result;

	/**
	 * When true, SearchType is sent as OBJECTS_APP instead of OBJECTS.
	 */
	private boolean searchUseOfObjects;
	private boolean includeSubFolder;

	/**
	 * Name pattern sent as SearchDef. setName stores it upper-cased and limited to 200 characters.
	 */
	private String searchDef = "*";

	/**
	 * One flag per object type, each written as its own child of ChkLstObjSelection. All start
	 * false, so a new search selects no type until a setter, selectAllObjectTypes or
	 * setTypeExecuteable turns some on.
	 */
	private boolean typeCALE;
	private boolean typeCALL;
	private boolean typeCLNT;
	private boolean typeCODE;
	private boolean typeCPIT;
	private boolean typeDOCU;
	private boolean typeEVNT;
	private boolean typeHOST;
	private boolean typeHOSTG;
	private boolean typeJOBQ;
	private boolean typeJOBF;
	private boolean typeFOLD;
	private boolean typeJOBG;
	private boolean typeJOBI;
	private boolean typeJOBS;
	private boolean typeJOBP;
	private boolean typeLOGIN;
	private boolean typeJSCH;
	private boolean typeSCRI;
	private boolean typeSERV;
	private boolean typeSYNC;
	private boolean typeQUEUE;
	private boolean typeTZ;
	private boolean typeUSER;
	private boolean typeUSRG;
	private boolean typeVARA;
	private boolean typePRPT;
	private boolean typeCITC;
	private boolean typeCONN;
	private boolean typeFILTER;
	private boolean typeHSTA;
	private boolean typeXSL;

	/**
	 * Holds one DATE_SELECTION_* code. The three setDateSelection* methods set it together with
	 * the range. setNoDateSelection changes only this field, and fromDate and toDate are still
	 * sent.
	 */
	private int dateSelection;
	private DateTime fromDate;
	private DateTime toDate;
	/**
	 * Calendar keyword pattern sent as SearchDefCaleKey. searchCalendarKeyword stores it
	 * upper-cased and limited to 255 characters.
	 */
	private String searchDefCaleKey;

	/**
	 * Sent as VAR_TYPE through its short code; for example CHARACTER writes "C".
	 */
	private VariableDataType dataType;
	/* For VARA-Object-Search: Search In */
	private boolean varaKey;
	/**
	 * Where a variable search looks, sent as VAR_DEF, VAR_VALUE_TEXT and VAR_VALUE_TEXT_ALL. Only
	 * setSearchInVariable sets these flags and only disableTextSearch clears them.
	 */
	private boolean varaValues;
	private boolean varaAllValues;

	/**
	 * Define search parameters. Set Execute Object or Script Object by separate
	 * methods.
	 */
	public SearchObject()
	{
		// By default the search starts at "/" with subfolders included, without use-of-objects
		// mode and without a date filter.
		this.location = "/";
		this.includeSubFolder = true;
		this.searchUseOfObjects = false;

		this.dateSelection = DATE_SELECTION_NONE;
		// Empty DateTime objects let createRequest call getDate and getTime on both ends even when
		// no range was ever set.
		this.fromDate = new DateTime("");
		this.toDate = new DateTime("");

		// These "*" defaults match what disableTextSearch later restores for the text pattern.
		this.searchDefCaleKey = "*";

		this.containingText = "*";

		this.dataType = VariableDataType.CHARACTER;
	}

	@Override
	protected String getSrc()
	{
		return "adm";
	}

	/**
	 * Writes client and system both on the request and on the nested SEARCH element, then appends
	 * the three sections in order. Every field is written on every call, whatever mode is set.
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attributes)
	{
		request.setAttribute("client", attributes.getClient());
		request.setAttribute("name", "setsearch");
		request.setAttribute("system", attributes.getSystemName());
		Element searchElement = doc.createElement("SEARCH");
		searchElement.setAttribute("client", attributes.getClient());
		searchElement.setAttribute("lang", attributes.getLanguage());
		searchElement.setAttribute("src", "oh");
		searchElement.setAttribute("system", attributes.getSystemName());

		request.appendChild(searchElement);

		// TAB_OBJECTS holds the name pattern, the type checklist, the search type, the location
		// and the include options.
		Element objectsElement = doc.createElement("TAB_OBJECTS");
		searchElement.appendChild(objectsElement);
		doc.appendTextChild(objectsElement, "SearchDef", this.searchDef);

		Element selectionElement = doc.createElement("ChkLstObjSelection");
		objectsElement.appendChild(selectionElement);

		// Types are written in a fixed order that differs from the field order. LSYNC, RCON, RSYS
		// and XREQ have no field behind them and are always sent as "0".
		doc.appendTextChild(selectionElement, "CALE", this.typeCALE);
		doc.appendTextChild(selectionElement, "CALL", this.typeCALL);
		doc.appendTextChild(selectionElement, "CITC", this.typeCITC);
		doc.appendTextChild(selectionElement, "CLNT", this.typeCLNT);
		doc.appendTextChild(selectionElement, "CPIT", this.typeCPIT);
		doc.appendTextChild(selectionElement, "CODE", this.typeCODE);
		doc.appendTextChild(selectionElement, "CONN", this.typeCONN);
		doc.appendTextChild(selectionElement, "DOCU", this.typeDOCU);
		doc.appendTextChild(selectionElement, "EVNT", this.typeEVNT);
		doc.appendTextChild(selectionElement, "HOST", this.typeHOST);
		doc.appendTextChild(selectionElement, "JOBF", this.typeJOBF);
		doc.appendTextChild(selectionElement, "FILTER", this.typeFILTER);
		doc.appendTextChild(selectionElement, "FOLD", this.typeFOLD);
		doc.appendTextChild(selectionElement, "JOBG", this.typeJOBG);
		doc.appendTextChild(selectionElement, "HSTA", this.typeHSTA);
		doc.appendTextChild(selectionElement, "HOSTG", this.typeHOSTG);
		doc.appendTextChild(selectionElement, "JOBI", this.typeJOBI);
		doc.appendTextChild(selectionElement, "JOBS", this.typeJOBS);
		doc.appendTextChild(selectionElement, "QUEUE", this.typeQUEUE);
		doc.appendTextChild(selectionElement, "JOBP", this.typeJOBP);
		doc.appendTextChild(selectionElement, "LSYNC", "0");
		doc.appendTextChild(selectionElement, "LOGIN", this.typeLOGIN);
		doc.appendTextChild(selectionElement, "PRPT", this.typePRPT);
		doc.appendTextChild(selectionElement, "JOBQ", this.typeJOBQ);
		doc.appendTextChild(selectionElement, "RCON", "0");
		doc.appendTextChild(selectionElement, "RSYS", "0");
		doc.appendTextChild(selectionElement, "JSCH", this.typeJSCH);
		doc.appendTextChild(selectionElement, "SCRI", this.typeSCRI);
		doc.appendTextChild(selectionElement, "SERV", this.typeSERV);
		doc.appendTextChild(selectionElement, "XSL", this.typeXSL);
		doc.appendTextChild(selectionElement, "SYNC", this.typeSYNC);
		doc.appendTextChild(selectionElement, "TZ", this.typeTZ);
		doc.appendTextChild(selectionElement, "USER", this.typeUSER);
		doc.appendTextChild(selectionElement, "USRG", this.typeUSRG);
		doc.appendTextChild(selectionElement, "VARA", this.typeVARA);
		doc.appendTextChild(selectionElement, "XREQ", "0");

		// Use-of-objects mode affects only this value and IncludeScript within TAB_OBJECTS.
		doc.appendTextChild(objectsElement, "SearchType", this.searchUseOfObjects ? "OBJECTS_APP" : "OBJECTS");
		doc.appendTextChild(objectsElement, "UC4Path", this.location);
		doc.appendTextChild(objectsElement, "IncludeSubFolder", this.includeSubFolder);
		// Links and version control are always sent as fixed off values, whatever the fields hold.
		doc.appendTextChild(objectsElement, "IncludeLinks", "0");

		doc.appendTextChild(objectsElement, "IncludeVersionControl", false);
		// The AND keeps IncludeScript false whenever use-of-objects mode is off, even if
		// includeScript still holds true.
		doc.appendTextChild(objectsElement, "IncludeScript", this.searchUseOfObjects && this.includeScript);

		Element dateElement = doc.createElement("TAB_DATE");
		searchElement.appendChild(dateElement);

		// Exactly one of these four is true. For example, after setDateSelectionModified(a, b)
		// only ModDate is true, and FromDate and FromTime come from a. The range is written even
		// when rbtnNoDateSelection is true.
		doc.appendTextChild(dateElement, "rbtnNoDateSelection", this.dateSelection == DATE_SELECTION_NONE);
		doc.appendTextChild(dateElement, "CrDate", this.dateSelection == DATE_SELECTION_CREATED);
		doc.appendTextChild(dateElement, "ModDate", this.dateSelection == DATE_SELECTION_MODIFIED);
		doc.appendTextChild(dateElement, "LastDate", this.dateSelection == DATE_SELECTION_USED);
		doc.appendTextChild(dateElement, "FromDate", this.fromDate.getDate());
		doc.appendTextChild(dateElement, "FromTime", this.fromDate.getTime());
		doc.appendTextChild(dateElement, "ToDate", this.toDate.getDate());
		doc.appendTextChild(dateElement, "ToTime", this.toDate.getTime());

		Element furtherElement = doc.createElement("TAB_FURTHEROPTIONS");
		searchElement.appendChild(furtherElement);

		// TAB_FURTHEROPTIONS carries both the text and the variable search settings. Because every
		// flag is sent, text flags left over from setTextSearch go out together with flags set by
		// setSearchInVariable.
		doc.appendTextChild(furtherElement, "ContainingText", this.containingText);
		doc.appendTextChild(furtherElement, "SearchDefCaleKey", this.searchDefCaleKey);

		doc.appendTextChild(furtherElement, "SCRIPT", this.searchTextinScript);
		doc.appendTextChild(furtherElement, "DOCU", this.searchTextinDocu);
		doc.appendTextChild(furtherElement, "OBJECT_TITLE", this.searchTextinTitle);
		doc.appendTextChild(furtherElement, "ARCHIVE_KEY", this.searchTextinArchiveKey);
		doc.appendTextChild(furtherElement, "RA_VALUE", this.searchInRAValue);

		doc.appendTextChild(furtherElement, "VAR_DEF", this.varaKey);
		doc.appendTextChild(furtherElement, "VAR_VALUE_TEXT", this.varaValues);
		doc.appendTextChild(furtherElement, "VAR_VALUE_TEXT_ALL", this.varaAllValues);

		// A null dataType would throw NullPointerException here, since setSearchInVariable stores
		// its argument unchecked.
		doc.appendTextChild(furtherElement, "VAR_TYPE", this.dataType.getStringValue());

		// The validity date filter is always sent as off, with an empty date.
		doc.appendTextChild(furtherElement, "chkValidFrom", false);
		doc.appendTextChild(furtherElement, "ValidCaleDate", "");

	}

	/**
	 * Reads only the first LIST_SEARCH element. If the reply has none, result keeps its earlier
	 * value, which is null for a search that has never had a result.
	 */
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{

		Element listSearchElement = (Element) doc.getElementsByTagName("LIST_SEARCH").item(0);

		if (listSearchElement == null)
		{
			return;
		}

		NodeList nl = listSearchElement.getChildNodes();
		int l = nl.getLength();
		// Each child node of LIST_SEARCH is cast to Element and becomes one item, in document
		// order. The new list replaces any earlier result, and its capacity is preset to the child
		// count.
		this.result = new ArrayList<SearchResultItem>(l);
		for (int i = 0; i < l; ++i)
		{
			this.result.add(new SearchResultItem((Element) nl.item(i)));
		}
	}

	@Override
	protected boolean ignoreMessageBox()
	{
		return true;
	}

	/**
	 * Activate selection of executeable objects only.
	 */
	public void setTypeExecuteable()
	{
		// Clears every type first, so the selection becomes exactly the ten types below rather
		// than adding to earlier choices.
		unselectAllObjectTypes();

		this.typeSCRI = true;
		this.typeJSCH = true;
		this.typeJOBQ = true;
		this.typeEVNT = true;
		this.typeJOBP = true;
		this.typeJOBS = true;
		this.typeJOBG = true;
		this.typeJOBF = true;
		this.typeCPIT = true;
		this.typeCALL = true;

	}

	/**
	 * Results are represented by a collection object. See class
	 * {@link SearchResultItem} for the result items itself.
	 * 
	 * @return an iterator over the results, or <b>null</b> if there are none
	 */
	public Iterator<SearchResultItem> resultIterator()
	{
		// Returns null rather than an empty iterator when no LIST_SEARCH arrived, so callers must
		// check. An empty LIST_SEARCH yields an empty iterator.
		if (this.result == null)
		{
			return null;
		}
		return this.result.iterator();
	}

	public boolean isSearchUseOfObjects()
	{
		return this.searchUseOfObjects;
	}

	/**
	 * Scripting experts will use this method to find associations between
	 * objects.
	 * 
	 * @param searchUseOfObjects
	 */
	public void setSearchUseOfObjects(boolean searchUseOfObjects)
	{
		// Turning the mode on wipes all text and variable search settings through
		// disableTextSearch. Turning it off resets includeScript, so a later re-enable starts
		// without script use.
		this.searchUseOfObjects = searchUseOfObjects;
		/*
		 * Use of Objects does not work with text search enabled.
		 */
		if (searchUseOfObjects)
		{
			disableTextSearch();
		}
		else
		{
			this.includeScript = false;
		}
	}

	public void setIncludeUseInScripts(boolean includeScript)
	{
		// setSearchUseOfObjects(true) must be called first; otherwise this call throws and
		// includeScript keeps its value.
		if (!this.searchUseOfObjects)
		{
			throw new IllegalMonitorStateException("Search for use must be active");
		}
		this.includeScript = includeScript;
	}

	public String getSearchLocation()
	{
		return this.location;
	}

	public void setSearchLocation(String location, boolean includeSubFolder)
	{
		// A 291-character path is accepted and a 292-character one throws. Location and the
		// subfolder flag change only together, after the check passes.
		if (location.length() > 291)
		{
			throw new IllegalArgumentException("Path too long (291):" + location.length());
		}
		this.location = location;
		this.includeSubFolder = includeSubFolder;
	}

	public boolean isIncludeSubfolder()
	{
		return this.includeSubFolder;
	}

	public String getName()
	{
		return searchDef;
	}

	public void setName(String name)
	{
		// The length limit applies to the name as given, and the stored form is upper-cased; for
		// example "job*" is stored as "JOB*".
		if (name.length() > 200)
		{
			throw new IllegalArgumentException("Name too long (200):" + name.length());
		}
		this.searchDef = name.toUpperCase();
	}

	public boolean isTypeCALE()
	{
		return this.typeCALE;
	}

	public void setTypeCALE(boolean typeCALE)
	{
		this.typeCALE = typeCALE;
	}

	public boolean isTypeCITC()
	{
		return this.typeCITC;
	}

	public void setTypeCITC(boolean typeCITC)
	{
		this.typeCITC = typeCITC;
	}

	public boolean isTypeCONN()
	{
		return this.typeCONN;
	}

	public void setTypeCONN(boolean typeCONN)
	{
		this.typeCONN = typeCONN;
	}

	public boolean isTypeFILTER()
	{
		return this.typeFILTER;
	}

	public boolean isTypeQUEUE()
	{
		return this.typeQUEUE;
	}

	public void setTypeQUEUE(boolean typeQUEUE)
	{
		this.typeQUEUE = typeQUEUE;
	}

	public void setTypeFILTER(boolean typeFILTER)
	{
		this.typeFILTER = typeFILTER;
	}
	

	public boolean isTypeHSTA()
	{
		return this.typeHSTA;
	}

	public void setTypeHSTA(boolean typeHSTA)
	{
		this.typeHSTA = typeHSTA;
	}

	public boolean isTypeXSL()
	{
		return this.typeXSL;
	}

	public void setTypeXSL(boolean typeXSL)
	{
		this.typeXSL = typeXSL;
	}

	public boolean isTypeCALL()
	{
		return this.typeCALL;
	}

	public void setTypeCALL(boolean typeCALL)
	{
		this.typeCALL = typeCALL;
	}

	public boolean isTypeCLNT()
	{
		return this.typeCLNT;
	}

	public void setTypeCLNT(boolean typeCLNT)
	{
		this.typeCLNT = typeCLNT;
	}

	public boolean isTypeCODE()
	{
		return this.typeCODE;
	}

	public void setTypeCODE(boolean typeCODE)
	{
		this.typeCODE = typeCODE;
	}

	public boolean isTypeCPIT()
	{
		return this.typeCPIT;
	}

	public void setTypeCPIT(boolean typeCPIT)
	{
		this.typeCPIT = typeCPIT;
	}

	public boolean isTypeDOCU()
	{
		return this.typeDOCU;
	}

	public void setTypeDOCU(boolean typeDOCU)
	{
		this.typeDOCU = typeDOCU;
	}

	public boolean isTypeEVNT()
	{
		return this.typeEVNT;
	}

	public void setTypeEVNT(boolean typeEVNT)
	{
		this.typeEVNT = typeEVNT;
	}

	public boolean isTypeFOLD()
	{
		return this.typeFOLD;
	}

	public void setTypeFOLD(boolean typeFOLD)
	{
		this.typeFOLD = typeFOLD;
	}

	public boolean isTypeHOST()
	{
		return this.typeHOST;
	}

	public void setTypeHOST(boolean typeHOST)
	{
		this.typeHOST = typeHOST;
	}

	public boolean isTypeJOBF()
	{
		return this.typeJOBF;
	}

	public void setTypeJOBF(boolean typeJOBF)
	{
		this.typeJOBF = typeJOBF;
	}

	public boolean isTypeJOBG()
	{
		return this.typeJOBG;
	}

	public void setTypeJOBG(boolean typeJOBG)
	{
		this.typeJOBG = typeJOBG;
	}

	public boolean isTypeJOBI()
	{
		return this.typeJOBI;
	}

	public boolean isTypeHOSTG()
	{
		return this.typeHOSTG;
	}

	public void setTypeHOSTG(boolean typeHOSTG)
	{
		this.typeHOSTG = typeHOSTG;
	}

	public void setTypeJOBI(boolean typeJOBI)
	{
		this.typeJOBI = typeJOBI;
	}

	public boolean isTypeJOBP()
	{
		return this.typeJOBP;
	}

	public void setTypeJOBP(boolean typeJOBP)
	{
		this.typeJOBP = typeJOBP;
	}

	public boolean isTypeJOBS()
	{
		return this.typeJOBS;
	}

	public void setTypeJOBS(boolean typeJOBS)
	{
		this.typeJOBS = typeJOBS;
	}

	public boolean isTypeJSCH()
	{
		return this.typeJSCH;
	}

	public void setTypeJSCH(boolean typeJSCH)
	{
		this.typeJSCH = typeJSCH;
	}

	public boolean isTypeLOGIN()
	{
		return this.typeLOGIN;
	}

	public void setTypeLOGIN(boolean typeLOGIN)
	{
		this.typeLOGIN = typeLOGIN;
	}

	public boolean isTypeSCRI()
	{
		return this.typeSCRI;
	}

	public void setTypeSCRI(boolean typeSCRI)
	{
		this.typeSCRI = typeSCRI;
	}

	public boolean isTypeSERV()
	{
		return this.typeSERV;
	}

	public void setTypeSERV(boolean typeSERV)
	{
		this.typeSERV = typeSERV;
	}

	public boolean isTypeSYNC()
	{
		return this.typeSYNC;
	}

	public void setTypeSYNC(boolean typeSYNC)
	{
		this.typeSYNC = typeSYNC;
	}

	public boolean isTypeTZ()
	{
		return this.typeTZ;
	}

	public void setTypeTZ(boolean typeTZ)
	{
		this.typeTZ = typeTZ;
	}

	public boolean isTypeUSER()
	{
		return this.typeUSER;
	}

	public void setTypeUSER(boolean typeUSER)
	{
		this.typeUSER = typeUSER;
	}

	public boolean isTypePRPT()
	{
		return this.typePRPT;
	}

	public void setTypePRPT(boolean typePRPT)
	{
		this.typePRPT = typePRPT;
	}

	public boolean isTypeUSRG()
	{
		return this.typeUSRG;
	}

	public void setTypeUSRG(boolean typeUSRG)
	{
		this.typeUSRG = typeUSRG;
	}

	public boolean isTypeVARA()
	{
		return this.typeVARA;
	}

	public void setTypeVARA(boolean typeVARA)
	{
		this.typeVARA = typeVARA;
	}

	/**
	 * @return the typeJOBQ
	 */
	public boolean isTypeJOBQ()
	{
		return typeJOBQ;
	}

	/**
	 * @param typeJOBQ the typeJOBQ to set
	 */
	public void setTypeJOBQ(boolean typeJOBQ)
	{
		this.typeJOBQ = typeJOBQ;
	}

	/**
	 * Both methods switch all type flags at once through selectUnselect.
	 */
	public void selectAllObjectTypes()
	{
		selectUnselect(true);
	}

	public void unselectAllObjectTypes()
	{
		selectUnselect(false);
	}

	private void selectUnselect(boolean selected)
	{
		// Assigns the same value to every typeXXX field, so the whole type checklist becomes all
		// true or all false.
		this.typeHOSTG = selected;
		this.typeHOST = selected;
		this.typeEVNT = selected;
		this.typeDOCU = selected;
		this.typeCPIT = selected;
		this.typeCODE = selected;
		this.typeCLNT = selected;
		this.typeCALL = selected;
		this.typeCALE = selected;
		this.typeQUEUE = selected;
		this.typeJOBP = selected;
		this.typeJOBS = selected;
		this.typeJOBI = selected;
		this.typeJOBG = selected;
		this.typeFOLD = selected;
		this.typeJOBF = selected;
		this.typeJOBQ = selected;
		this.typeSYNC = selected;
		this.typeSERV = selected;
		this.typeSCRI = selected;
		this.typeJSCH = selected;
		this.typeLOGIN = selected;
		this.typePRPT = selected;
		this.typeXSL = selected;
		this.typeHSTA = selected;
		this.typeFILTER = selected;
		this.typeCONN = selected;
		this.typeCITC = selected;
		this.typeHOSTG = selected;
		this.typeVARA = selected;
		this.typeUSRG = selected;
		this.typeUSER = selected;
		this.typeTZ = selected;
	}

	public void setNoDateSelection()
	{
		// Only the mode changes; the earlier fromDate and toDate stay and are still sent.
		this.dateSelection = DATE_SELECTION_NONE;
	}

	public boolean isNoDateSelection()
	{
		return this.dateSelection == DATE_SELECTION_NONE;
	}

	public void setDateSelectionCreated(DateTime fromDate, DateTime toDate)
	{
		// The caller's DateTime objects are stored as given. If either is null, createRequest
		// throws NullPointerException when it calls getDate on it.
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.dateSelection = DATE_SELECTION_CREATED;
	}

	public boolean isDateSelectionCreated()
	{
		return this.dateSelection == DATE_SELECTION_CREATED;
	}

	public void setDateSelectionModified(DateTime fromDate, DateTime toDate)
	{
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.dateSelection = DATE_SELECTION_MODIFIED;
	}

	public boolean isDateSelectionModified()
	{
		return this.dateSelection == DATE_SELECTION_MODIFIED;
	}

	public void setDateSelectionUsed(DateTime fromDate, DateTime toDate)
	{
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.dateSelection = DATE_SELECTION_USED;
	}

	public boolean isDateSelectionUsed()
	{
		return this.dateSelection == DATE_SELECTION_USED;
	}

	public DateTime getFromDate()
	{
		return this.fromDate;
	}

	public DateTime getToDate()
	{
		return this.toDate;
	}

	public void searchCalendarKeyword(String keyword)
	{
		// A 255-character keyword is accepted and a longer one throws before any field changes.
		if (keyword.length() > 255)
		{
			throw new IllegalArgumentException("Keywordpattern too long (255):" + keyword.length());
		}
		this.searchDefCaleKey = keyword.toUpperCase();
	}

	public void setTextSearch(String containingText, boolean searchTextinScript, boolean searchTextinDocu, boolean searchTextinTitle, boolean searchTextinArchiveKey)
	{
		// The length is checked before the mode, so an over-long pattern throws
		// IllegalArgumentException even in use-of-objects mode. On either exception the object is
		// left unchanged.
		if (containingText.length() > 255)
		{
			throw new IllegalArgumentException("Pattern too long (255):" + containingText.length());
		}

		if (this.searchUseOfObjects)
		{
			throw new IllegalStateException("Text search is not allowed when searching for use of objects");
		}

		this.containingText = containingText;
		this.searchTextinScript = searchTextinScript;
		this.searchTextinDocu = searchTextinDocu;
		this.searchTextinTitle = searchTextinTitle;
		this.searchTextinArchiveKey = searchTextinArchiveKey;
		// Text search and RA value search exclude each other: this clears searchInRAValue, and
		// searchInRAValues clears the four text flags.
		this.searchInRAValue = false;
	}

	/**
	 * @param containingText
	 */
	public void searchInRAValues(String containingText)
	{
		// Same checks in the same order as setTextSearch, so on failure nothing is changed.
		if (containingText.length() > 255)
		{
			throw new IllegalArgumentException("Pattern too long (255):" + containingText.length());
		}

		if (this.searchUseOfObjects)
		{
			throw new IllegalStateException("Text search is not allowed when searching for use of objects");
		}

		this.containingText = containingText;
		this.searchInRAValue = true;

		this.searchTextinScript = false;
		this.searchTextinDocu = false;
		this.searchTextinTitle = false;
		this.searchTextinArchiveKey = false;

	}

	/**
	 * @param varaKey - searh in variable def
	 * @param varaValues - search in variable values
	 * @param varaAllValues - search in all values incl. Runtime and Assignments
	 * @param containingText
	 * @param dataType
	 */
	public void setSearchInVariable(String containingText, boolean varaKey, boolean varaValues, boolean varaAllValues, VariableDataType dataType)
	{
		// Checks neither pattern length nor use-of-objects mode. It leaves the script, docu,
		// title, archive key and RA value flags as they were, so createRequest sends them
		// alongside the variable flags.
		this.containingText = containingText;
		this.dataType = dataType;
		this.varaKey = varaKey;
		this.varaValues = varaValues;
		this.varaAllValues = varaAllValues;
	}

	public enum VariableDataType
	{
		/**
		 * Each constant carries the short code sent as VAR_TYPE, and create maps a code back; for
		 * example "TS" gives TIMESTAMP.
		 */
		CHARACTER("C"), TIMESTAMP("TS"), NUMBER("N"), DATE("D"), TIME("TI");

		private String value;

		private VariableDataType(String value)
		{
			this.value = value;
		}

		String getStringValue()
		{
			return this.value;
		}

		/**
		 * Constructs a {@link VariableDataType} from a XML string value.
		 * 
		 * @param value the XML string
		 * @return the {@link VariableDataType} or <b>null</b> if the type is unknown
		 */
		static VariableDataType create(String value)
		{
			// Codes are compared exactly, in declaration order. Any other string, including
			// lowercase "c", returns null, and a null argument throws NullPointerException.
			if (value.equals(VariableDataType.CHARACTER.getStringValue()))
			{
				return CHARACTER;
			}
			if (value.equals(VariableDataType.TIMESTAMP.getStringValue()))
			{
				return TIMESTAMP;
			}
			if (value.equals(VariableDataType.NUMBER.getStringValue()))
			{
				return NUMBER;
			}
			if (value.equals(VariableDataType.DATE.getStringValue()))
			{
				return DATE;
			}
			if (value.equals(VariableDataType.TIME.getStringValue()))
			{
				return TIME;
			}
			return null;
		}
	}

	public void disableTextSearch()
	{
		// Resets the text and variable settings to the constructor defaults: pattern "*", all
		// flags false and data type CHARACTER. It leaves the type flags, date filter and calendar
		// keyword untouched.
		this.containingText = "*";

		this.searchTextinScript = false;
		this.searchTextinDocu = false;
		this.searchTextinTitle = false;
		this.searchTextinArchiveKey = false;
		this.searchInRAValue = false;

		this.dataType = VariableDataType.CHARACTER;
		this.varaKey = false;
		this.varaValues = false;
		this.varaAllValues = false;

	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
	 */
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	public int size()
	{
		// Returns 0 both before any LIST_SEARCH arrives and for an empty one; only resultIterator
		// tells the two apart, returning null in the first case.
		if (this.result == null)
		{
			return 0;
		}
		return this.result.size();
	}

}
