package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class which deactivates a task on the UC4 server.
 */
public class DeactivateTask extends XMLRequest 
{
	private String idnr;
	
	/**
	 * Creates a DeactivateTask XML request object.
	 * @param idnr The task to deactivate.
	 */
	public DeactivateTask(int idnr)
	{
		this.idnr = Integer.toString(idnr);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() 
	{
		return "eh";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(XMLDocument document, Element root, ConnectionAttributes c) 
	{
		root.setAttribute("name", "deacttask");
		root.setAttribute("idnr", this.idnr);
	}
}
