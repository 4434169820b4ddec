package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;

import org.w3c.dom.Element;

/** 
 * This abstract class provides common methods for objects in the ops environment.
 */
public abstract class UC4Object
{
	private String name;
	private String idnr;
	private String type;
	private String modcnt;
	private String access;
	private DocuContainer docu;

	/**
	 * Returns the object name
	 * @return Name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Return the IDNR of the object
	 * @return IDNR
	 */
	public String getIdnr()
	{
		return idnr;
	}

	/**
	 * Return the object type
	 * @return type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @return the docu
	 */
	public DocuContainer docu()
	{
		return docu;
	}

	/**
	 * @return the access
	 */
	public String getAccess()
	{
		return access;
	}
	
	private void loadHead(XMLDocument document)
	{
		// The first child must be an Element. A leading whitespace text node would cause a
		// ClassCastException.
		Element firstObject = (Element) document.getDocumentElement().getFirstChild();
		name = firstObject.getAttribute("name");
		idnr = firstObject.getAttribute("idnr");
		// Normalises the number, e.g. "0001234" becomes "1234". An empty or non-numeric idnr
		// throws NumberFormatException.
		idnr = Integer.toString(Integer.parseInt(idnr, 10));
		modcnt = firstObject.getAttribute("modcnt");
		type = firstObject.getNodeName();
		access = firstObject.getAttribute("access");
	}

	abstract void loadContent(XMLDocument document, ConnectionAttributes conAttrs);

	private Element storeHead(XMLDocument document, Element parent, ConnectionAttributes conAttrs, boolean storeMode)
	{
		Element object = document.createElement(type);
		object.setAttribute("client", conAttrs.getClient());

		// Without an idnr the object is addressed by name.
		if (idnr.length()==0)
		{
			object.setAttribute("objectName", name);
		}
		else
		{
			object.setAttribute("idnr", idnr);
		}
		
		object.setAttribute("src", "oh");
		// "ov" is written only in override mode; otherwise the access attribute is empty.
		object.setAttribute("access", storeMode ? "ov" : "");
		object.setAttribute("system", conAttrs.getSystemName());
		object.setAttribute("name", name);
		object.setAttribute("modcnt", modcnt);
		parent.appendChild(object);

		// Runs after modcnt was written, so the element carries the old count. For example, "5" is
		// written and the object then holds "6".
		incrementModCount();

		return object;
	}

	private void incrementModCount()
	{
		int version;
		try
		{
			version = Integer.parseInt(modcnt);
			version++;
			modcnt = Integer.toString(version);
		}
		catch (NumberFormatException e)
		{}
	}

	/**
	 * Throws an exception if the object does not contain min. required data
	 * @throws InvalidObjectException 
	 */
	public void validate() throws InvalidObjectException
	{}

	abstract void storeContent(XMLDocument document, Element parent, ConnectionAttributes conAttrs);

	public void load(XMLDocument document, ConnectionAttributes conAttrs)
	{
		// The head is read first, then the content, then the documentation from the same document.
		loadHead(document);
		loadContent(document, conAttrs);
		docu = new DocuContainer(document);
	}	
	
	public void store(XMLDocument document, Element parent, ConnectionAttributes conAttrs, boolean overrideMode)
	{
		Element element = storeHead(document, parent, conAttrs, overrideMode);
		storeContent(document, element, conAttrs);
		// docu is only set in load, so store requires a prior load.
		docu.store(document, element);
	}	
	

	/**
	 * Is this object an executable object?
	 * @return true if this object is an executable object
	 */
	public abstract boolean isExecutable();
}
