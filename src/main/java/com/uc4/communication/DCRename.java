package com.uc4.communication;

import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Builds a "renameobject" request. Client, content ID and object ID go both on the request root
 * and on the nested preprenameobject element. The new name and title sit one level deeper, inside
 * rename.
 */
class DCRename extends XMLRequest
{

	@Override
	public String getSrc()
	{
		return "oh";	//This function need field 'src' for the innerxml element. For this request, we always have to set 'oh'
	}
	
	private String contentID;
	private String id;
	private String name;
	private String title;
	
	/**
	 * Initialize the Request with the needed parameters.
	 * @param contentID ContentID of the Object to rename
	 * @param id ID of the Object to rename
	 * @param name New name of the Object
	 * @param title New title of the Object
	 */
	DCRename(String contentID, String id, String name, String title)
	{
		this.contentID = contentID;
		this.id = id;
		this.name = name;
		this.title = title;
	}
	
	@Override
	public void createRequest(XMLDocument doc, Element xmlRequestRoot, ConnectionAttributes attributes)
	{		
		xmlRequestRoot.setAttribute("name", "renameobject");
		xmlRequestRoot.setAttribute("client", attributes.getClient());
		xmlRequestRoot.setAttribute("contentid", this.contentID);
		xmlRequestRoot.setAttribute("idnr", this.id);
		
		Element preprenameobject = doc.createElement("preprenameobject");
		xmlRequestRoot.appendChild(preprenameobject);

		preprenameobject.setAttribute("client", attributes.getClient());
		preprenameobject.setAttribute("contentid", contentID);
		preprenameobject.setAttribute("idnr", this.id);
		// Same value as getSrc(), repeated here as an attribute of the inner element.
		preprenameobject.setAttribute("src", "oh");
		preprenameobject.setAttribute("system", attributes.getSystemName());
		
		Element rename = doc.createElement("rename");
		preprenameobject.appendChild(rename);
		
		// Name and title are both always written, in this order, under rename.
		doc.appendTextChild(rename, "newname", name);
		doc.appendTextChild(rename, "newtitle", title);
		
	}
	
}
