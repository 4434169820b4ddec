/*
 * Builds "moveobject" requests for one object or for a batch, all with targetid "2". One
 * constructor stores a single object. The other drains an iterator into a list, refusing FOLD
 * objects and empty input. createRequest fills the given request element from the single object or
 * from the first list item. It then appends one sibling request element for each remaining item.
 */
package com.uc4.communication.requests;

import com.uc4.api.ITransportable;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This request will transport the object. For several objects one request element is added per object.
 * 
 */
public class TransportObject extends XMLRequest
{
	private final ArrayList<ITransportable> list;
	private final ITransportable transportable;
	
	public TransportObject(ITransportable transportable)
	{
		// Checking in the constructor makes folders fail before any request is built.
		check(transportable);
		this.transportable = transportable;
		this.list = null;
	}
	
	public TransportObject(Iterator<? extends ITransportable> it)
	{
		this.transportable = null;
		list = new ArrayList<ITransportable>();
		while( it.hasNext())
		{
			ITransportable t = it.next();
			check(t);
			list.add(t);
		}
		// An empty iterator fails here, after the loop; a FOLD object fails earlier, when it is
		// reached.
		if( list.size() == 0) throw new IllegalArgumentException("No Object found");
	}
	
	private void check(ITransportable t)
	{
		if( t.getObjectType().equals("FOLD"))throw new IllegalArgumentException("Folder cannot be transported.");
	}
	
	@Override
	protected void createRequest(XMLDocument parent, Element request, ConnectionAttributes ci)
	{
		// Exactly one of list and transportable is non-null, and which one depends on the
		// constructor used.
		if( list == null )
		{
			request.setAttribute("name","moveobject");
			request.setAttribute("grp","1");
			request.setAttribute("keystate","0");
			request.setAttribute("idnr",transportable.getId());
			request.setAttribute("sourceclient",ci.getClient());
			request.setAttribute("sourcesystem",ci.getSystemName());
			request.setAttribute("sourceid",transportable.getFolderID());
			request.setAttribute("targetid","2");
			request.setAttribute("type",transportable.getObjectType());
		}
		else
		{
			ITransportable t = list.get(0);
			request.setAttribute("name","moveobject");
			request.setAttribute("grp","1");
			request.setAttribute("keystate","0");
			request.setAttribute("idnr",t.getId());
			request.setAttribute("sourceclient",ci.getClient());
			request.setAttribute("sourcesystem",ci.getSystemName());
			request.setAttribute("sourceid",t.getFolderID());
			request.setAttribute("targetid","2");
			request.setAttribute("type",t.getObjectType());
			// Siblings go under the parent of the given request element. With three objects the
			// first fills request and the loop (i=1,2) appends two more, giving three request
			// elements.
			Node em = request.getParentNode();
			for( int i = 1; i < list.size(); i++)
			{
				appendRequestElement(em,parent,list.get(i),ci);
			}
		}
	}

	private void appendRequestElement(Node em, XMLDocument parent, ITransportable t,ConnectionAttributes ci)
	{
		Element emr = parent.createElement("request");
		em.appendChild(emr);
		emr.setAttribute("name","moveobject");
		emr.setAttribute("grp","1");
		emr.setAttribute("keystate","0");
		emr.setAttribute("idnr",t.getId());
		emr.setAttribute("sourceclient",ci.getClient());
		emr.setAttribute("sourcesystem",ci.getSystemName());
		emr.setAttribute("sourceid",t.getFolderID());
		emr.setAttribute("targetid","2");
		emr.setAttribute("type",t.getObjectType());
		// Set here explicitly because, unlike the first element, these were not created by
		// XMLRequest.send.
		emr.setAttribute("src",getSrc());
	}

	@Override
	protected String getSrc() {
		return "oh";
	}
}
