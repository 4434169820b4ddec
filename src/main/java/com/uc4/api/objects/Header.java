/*
 * Holds an object's header fields, read from the first HEADER element of an XML document and
 * written back as a new HEADER element by store. Only the title and the two archive keys can be
 * changed; the created, modified and last-used values are written back as loaded. A dirty flag
 * decides whether store writes anything.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class contains the header of an object
 */
public class Header
{
	private String created;
	private String lastModified;
	private String lastUsed;
	private String title;
	private boolean dirty;
	private String archiveKey1;
	private String archiveKey2;

	protected Header(XMLDocument document)
	{
		Element element;
		
		element = (Element)document.getElementsByTagName("HEADER").item(0);
		
		created = document.getNodeValue(element, "Created");
		lastModified = document.getNodeValue(element, "Modified");
		lastUsed = document.getNodeValue(element, "LastUsed");
		title = document.getNodeValue(element, "Title");
		// Passing the archive keys through their setters applies the 60 and 20 character limits to
		// loaded data, so an over-long key makes construction throw. It also sets dirty, so a
		// header built here is always written by store.
		setArchiveKey1(document.getNodeValue(element, "ArchiveKey1"));
		setArchiveKey2(document.getNodeValue(element, "ArchiveKey2"));
	}
	
	protected void store(XMLDocument document, Element jobpElement)
	{
		// When nothing has been set, no HEADER element is appended at all.
		if(dirty == false)
		{
			return;
		}
		
		final Element headerElement = document.createElement("HEADER");
		jobpElement.appendChild(headerElement);
		
		document.appendTextChild(headerElement, "Title", title);
		document.appendTextChild(headerElement, "Created", created);
		document.appendTextChild(headerElement, "Modified", lastModified);
		document.appendTextChild(headerElement, "LastUsed", lastUsed);
		document.appendTextChild(headerElement, "ArchiveKey1", archiveKey1);
		document.appendTextChild(headerElement, "ArchiveKey2", archiveKey2);
	}
	
	/**
	 * Gets the first archive key (arbitrary text)
	 * @return
	 */
	public String getArchiveKey1()
	{
		return archiveKey1;
	}

	
	/**
	 * Gets the second archive key (arbitrary text)
	 * @return
	 */
	public String getArchiveKey2()
	{
		return archiveKey2;
	}


	public void setArchiveKey1(String archiveKey1)
	{
		// The limit is 60 characters here but 20 for the second key; a null key fails on length()
		// with a NullPointerException.
		if(archiveKey1.length() > 60)
		{
			throw new IllegalArgumentException("Archive Key is longer than 60 characters:" + archiveKey1.length());
		}
		this.archiveKey1 = archiveKey1;
		dirty = true;
	}

	public void setArchiveKey2(String archiveKey2)
	{
		if(archiveKey2.length() > 20)
		{
			throw new IllegalArgumentException("Archive Key is longer than 20 characters:" + archiveKey2.length());
		}
		this.archiveKey2 = archiveKey2;
		dirty = true;
	}


	public String getCreated()
	{
		return created;
	}

	public String getLastModified()
	{
		return lastModified;
	}

	public String getLastUsed()
	{
		return lastUsed;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
		dirty = true;
	}

}
