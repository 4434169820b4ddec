/*
 * Fetches the layout of a prompt set and turns the reply into a list of PromptElement objects.
 * createRequest fills the request element, and when no PromptSetDefinition is given it also adds a
 * second request that loads the task's stored values. handleContent then does one of two things.
 * If the reply has a citcont element, it keeps that RA panel and its attributes. Otherwise it
 * parses the readpanel children and lays values over them, taken either from PRPTBOX or from the
 * definition. The getters and the iterator read what handleContent stored, so use them after the
 * response is handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.TaskPromptSetName;
import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.OCVPanel;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TaskPromptSetContent extends XMLRequest implements Iterable<PromptElement>
{
	/**
	 * Written into the src attribute of each request element, and compared with "eh" to choose the
	 * second argument of PromptElement.createAttr.
	 */
	private String src;
	private final UC4ObjectName promptSetName;
	private final int runID;
	private List<PromptElement> promptsElements;
	private String promptSetID;
	private String text; 
	private PromptSetDefinition promptSetDefinition;
	/**
	 * Default request type; only the TaskPromptSetName constructor replaces it.
	 */
	private String type = "PROMPTSET";
	
	private OCVPanel ocvPanel;
	private String raAgentname;
	private String raJobtype;
	private String raCaption;
	private String raSubtype;
	
	@Deprecated
	public TaskPromptSetContent(UC4ObjectName promptSetName, int runID)
	{
		// Delegates with src "eh" and keeps type PROMPTSET.
		this(promptSetName,runID,"eh");
	}
	public TaskPromptSetContent(TaskPromptSetName pInfo,int runID)
	{
		this(pInfo.getName(),runID,"eh");
		// Set after delegation, so the empty-name check has already run.
		type = pInfo.getType();
	}
	protected TaskPromptSetContent(UC4ObjectName promptSetName, int runID,String src)
	{
		if(promptSetName.isEmpty())
		{
			throw new IllegalArgumentException("Name of the PromptSet cannot be empty");
		}
		this.promptSetName = promptSetName;
		this.runID = runID;
		this.src = src;
	}
	
	public TaskPromptSetContent(PromptSetDefinition psDef)
	{
		this.promptSetDefinition = psDef;
		this.promptSetName=psDef.getName();
		// The definition path never sends the getdyncomponent request, so runID is never written
		// into the request.
		this.runID = 0;
		this.src = "oh";
	}
	
	@Override
	protected void createRequest(XMLDocument parent, Element request, ConnectionAttributes ci)
	{
		request.setAttribute("name","guidyncomponent");
		request.setAttribute("type",type);
		request.setAttribute("component",promptSetName.getName());
		// Overwrites the src that XMLRequest.send set from getSrc(), which is "" here.
		request.setAttribute("src",src);
		// Without a definition, a getdyncomponent request is appended as a sibling under the same
		// parent and carries runID as hostidnr. Its reply supplies the PROMPTSET and PRPTBOX
		// elements that handleContent reads.
		if(promptSetDefinition==null)
		{
			Node em = request.getParentNode();
			Element emr = parent.createElement("request");
			em.appendChild(emr);
			emr.setAttribute("name","getdyncomponent");
			emr.setAttribute("src",src);
			emr.setAttribute("hostidnr",Integer.toString(runID));
			emr.setAttribute("type",type);
			emr.setAttribute("component",promptSetName.getName());
		}
	}

	/**
	 * Extract the prompt elements from the response. An RA panel (citcont) is handled separately.
	 * 
	 */
	@Override
	protected void handleContent(XMLDocument xml, ConnectionAttributes ci)
	{
		// A fresh list on each call, so a later response replaces the earlier elements; for an RA
		// panel the list stays empty and size() is 0.
		promptsElements = new ArrayList<PromptElement>();
		Element citcont = (Element)xml.getElementsByTagName("citcont").item(0);
		if( citcont != null)
		{
			ocvPanel = new OCVPanel(xml,citcont,ci);
			handleRAPanel(xml,citcont);
			return;
		}

		Element readPanel = (Element)xml.getElementsByTagName("readpanel").item(0);
		text = readPanel.getAttribute("text");
		NodeList nl1 = readPanel.getChildNodes();
		for(int i=0;i<nl1.getLength();i++)
		{
			Node n = nl1.item(i);
			if(n instanceof Element)
			{
				// Text and whitespace nodes are skipped, and a null result from createAttr is
				// dropped.
				PromptElement pe = PromptElement.createAttr((Element)n, src.equals("eh"));
				if(pe!=null)promptsElements.add(pe);
			}
		}
		
		if(promptSetDefinition==null)
		{		
			Element ps = (Element)xml.getElementsByTagName("PROMPTSET").item(0);
			promptSetID = ps.getAttribute("idnr");
			Element pb = (Element)ps.getElementsByTagName("PRPTBOX").item(0);
			// Without PRPTBOX the elements keep the defaults from the panel.
			if( pb == null)return;
			for( PromptElement pe : promptsElements)
			{
				// Looks up the first element named after the encoded variable; with no match the
				// default stays.
				Element val = (Element)pb.getElementsByTagName(PromptVariableEncoder.encodeVariableName(pe.getVariable())).item(0);
				if( val != null)
				{
					pe.updateDefaultValue(val);
				}
			}
		}
		else
		{
			for( PromptElement pe : promptsElements)
			{
				// Arrays.binarySearch only gives a defined answer if getElementIDs() is sorted
				// ascending; a non-negative index means the variable is in the definition.
				if( Arrays.binarySearch(promptSetDefinition.getElementIDs(),pe.getVariable())>=0 )
				{
					// List-valued variables get setValues, and all others get setValue.
					if( promptSetDefinition.hasList(pe.getVariable()) )
					{
						pe.setValues(promptSetDefinition.getValues(pe.getVariable()));
					}
					else pe.setValue(promptSetDefinition.getValue(pe.getVariable()));
				}
			}
		}
	}

	
	private void handleRAPanel(XMLDocument xml, Element citcont) {
		raAgentname = citcont.getAttribute("agentname");
		raJobtype = citcont.getAttribute("jobtype");
		raCaption = citcont.getAttribute("text");
		Element th = (Element)citcont.getElementsByTagName("cit").item(0);
		if( th != null)
		{
			raSubtype = th.getAttribute("subtype");
		}
	}
	public UC4HostName getRaAgentName() {
		// Returns a host with an empty name rather than null when no RA panel was read.
		if( raAgentname==null)
			return new UC4HostName("");
		return new UC4HostName(raAgentname);
	}

	public String getRaJobtype() {
		return raJobtype;
	}

	public String getRaSubtype() {
		return raSubtype;
	}

	public String getRaCaption() {
		return raCaption;
	}

	@Override
	public Iterator<PromptElement> iterator()
	{
		return new NoRemoveIterator<PromptElement>(promptsElements.iterator());
	}
	
	public String getText()
	{
		return text;
	}
	
	public OCVPanel ocvValues() {
		return ocvPanel;
	}

	public UC4ObjectName getPromptSetName() {
		return promptSetName;
	}	
	
	public int size()
	{
		// Returns 0 before a response is handled, or when a message box stopped handleContent.
		if( promptsElements == null)return 0;
		else return promptsElements.size();
	}

	public String getType() {
		return type;
	}

	public String getPromptSetID()
	{
		return promptSetID;
	}
	
	@Override
	protected String getSrc()
	{
		// send builds the request id as getSrc() + "_" + requestSource, so a requestSource of "x"
		// gives "_x".
		return "";
	}
}
