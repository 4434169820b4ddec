package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class which deletes an object on the UC4 server.
 *
 */
public class DeleteObject extends XMLRequest 
{
	private UC4ObjectName objectName;
	private IFolder folder;
	private UC4ObjectName[] objectNames;

	/**
	 * Creates a DeleteObject XML request object.
	 * The object is deleted from the specified folder.
	 * @param objectName The name of the object.
	 * @param folder The folder in which the object is located.
	 */
	public DeleteObject(UC4ObjectName objectName, IFolder folder)
	{
		if(objectName.isEmpty())
			throw new IllegalArgumentException("Object name is required");
		
		this.objectName = objectName;
		this.folder = folder;
	}

	/**
	 * Creates a DeleteObject XML request objects.
	 * @param objectNames The names of the objects.
	 */
	public DeleteObject(UC4ObjectName[] objectNames)
	{
		this.objectNames = objectNames;
		if(objectNames.length == 0)
			throw new IllegalArgumentException("At least one name is required");
		
		for(int i = 0; i < objectNames.length; i++)
			if(objectNames[i].isEmpty())
				throw new IllegalArgumentException("Object name is required");
	}
	
	/**
	 * Creates a DeleteObject XML request object
	 * without a folder.
	 * @param name The name of the object (or folder).
	 */
	public DeleteObject(UC4ObjectName name)
	{
		this(name, null);
	}
	
	/**
	 * Creates a DeleteObject XML request with a folder instead
	 * of an object name.
	 * @param folder The folder to delete.
	 */
	public DeleteObject(IFolder folder)
	{
		this.objectName = null;
		this.folder = folder;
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
	protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c) 
	{
		root.setAttribute("name", "deleteobject");
		root.setAttribute("grp", "1");
		root.setAttribute("searchuse", "0");
		if(this.objectNames != null)
		{
			root.setAttribute("objectName", this.objectNames[0].getName());
			Element newRoot = (Element)root.getParentNode();
			
			// one additional request element per further object name
			for(int i = 1; i < this.objectNames.length; i++)
			{
				Element e = document.createElement("request");
				newRoot.appendChild(e);
				e.setAttribute("name", "deleteobject");
				e.setAttribute("contentid", "");
				e.setAttribute("grp", "1");
				e.setAttribute("src", "oh");
				e.setAttribute("searchuse", "0");
				e.setAttribute("objectName", this.objectNames[i].getName());
			}
		}
		else if(this.objectName != null)
		{
			String folderId = "";
			if(this.folder != null)
				folderId = this.folder.getId();
			root.setAttribute("contentid", folderId);
			root.setAttribute("objectName", this.objectName.getName());
		}
		else
		{
			root.setAttribute("contentid", this.folder.getParent().getId());
			root.setAttribute("idnr", this.folder.getId());
		}
	}
	
	
	/**
	* {@inheritDoc}
	*/
	@Override
	protected boolean isAllowedInClientZero() 
	{
		return true;
	}
}
