/*
 * Asks the server for the template list with "gettemplates" and a fixed contentid of "000". Each
 * "row" of the reply becomes a Template. getTemplate searches linearly for an exact name and
 * returns the first match or null.
 */
package com.uc4.communication.requests;

import com.uc4.api.Template;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TemplateList extends XMLRequest implements Iterable<Template>
{

	private String contentId = "000";
	private ArrayList<Template> templates;


	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Override
	public Iterator<Template> iterator()
	{
		// templates is set only by handleContent, so iterate after the response is handled.
		return templates.iterator();
	}

	/**
	 * Return the Template with the given name.
	 * 
	 * @param name the name of the template
	 * @return the template with the given name
	 */
	public Template getTemplate(String name)
	{
		if (templates == null) return null;
		for (Template d : templates)
		{
			if (d.getTemplateName().equals(name)) return d;
		}
		return null;
	}

	@Override
	protected void createRequest(XMLDocument parent, Element request, ConnectionAttributes ci)
	{
		request.setAttribute("name", "gettemplates");
		request.setAttribute("contentid", contentId);
	}

	@Override
	protected void handleContent(XMLDocument xml, ConnectionAttributes ci)
	{
		templates = new ArrayList<Template>();
		NodeList nl = xml.getElementsByTagName("row");
		int len = nl.getLength();
		for (int i = 0; i < len; i++)
		{
			Element e = (Element) nl.item(i);
			templates.add(new Template(e));
		}

	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		// With this returning false, XMLRequest.send throws IllegalStateException when the client
		// is "0".
		return false;
	}

	public int size()
	{
		if (templates == null) return 0;
		else return templates.size();
	}
}
