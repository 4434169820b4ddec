/*
 * Builds a deleteobject request: the constructor keeps the object's id and content id, and
 * createRequest writes them as attributes on the caller's request root.
 */
package com.uc4.communication;

import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

class DeleteFolder extends XMLRequest
{

	private String id;
	private String contentID;
	
	public DeleteFolder(String id, String contentID)
	{
		super();
		this.id = id;
		this.contentID = contentID;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element xmlRequestRoot, ConnectionAttributes attributes)
	{
		// The grp and searchuse values are fixed for every folder deletion.
		xmlRequestRoot.setAttribute("name", "deleteobject");
		xmlRequestRoot.setAttribute("grp", "1");
		xmlRequestRoot.setAttribute("searchuse", "0");
		xmlRequestRoot.setAttribute("contentid", this.contentID);
		xmlRequestRoot.setAttribute("idnr", this.id);
	}

	@Override
	protected String getSrc()
	{
		return "oh"; //This function need field 'src' for the innerxml element.
	}
	
	

}
