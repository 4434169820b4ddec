package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class which creates a duplicate of an object on the UC4 server.
 */
public class DuplicateObject extends XMLRequest 
{
	private final UC4ObjectName name;
	private final UC4ObjectName newName;
	private final IFolder folder;
	private String id;

	/**
	 * Creates a DuplicateObject XML request object.
	 * Duplicates the object 'name' and stores it to 'newName'
	 * in the given folder.
	 * @param name The name of the object to duplicate.
	 * @param newName The name of the new object.
	 * @param folder The folder in which the object will be created.
	 */
	public DuplicateObject(UC4ObjectName name, UC4ObjectName newName,
			IFolder folder)
	{
		this.name = name;
		this.newName = newName;
		this.folder = folder;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c)
	{
		root.setAttribute("name", "dupliobject");
		root.setAttribute("objectName", this.name.getName());
		root.setAttribute("dupliName", this.newName.getName());
		root.setAttribute("contentid", this.folder.getId());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "oh";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void handleContent(XMLDocument document, ConnectionAttributes c) 
	{
		Element e = (Element)document.getElementsByTagName("quitt").item(0);
		this.id = e.getAttribute("id");
	}

	/**
	 * Gets the previously fetched ID of the new object.
	 * @return the previously fetched ID of the new object.
	 */
	public String getID() 
	{
		return this.id;
	}
}
