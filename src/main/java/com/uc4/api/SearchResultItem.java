package com.uc4.api;

import org.w3c.dom.Element;

/**
 * Represents an item in search results
 */

public class SearchResultItem implements ITransportable
{
	private String id, folderID, name, type, folder, use, open, title;
	private DateTime modified;
	private boolean link;

	public SearchResultItem(Element obj)
	{
		// Columns are read by position. An absent attribute reads as an empty string, so every
		// field is non-null, and an absent v10 means not a link.
		id = obj.getAttribute("id");
		folderID = obj.getAttribute("contentid");
		name = obj.getAttribute("v0");
		type = obj.getAttribute("v1");
		folder = obj.getAttribute("v2");
		modified = new DateTime(obj.getAttribute("v3"));
		open = obj.getAttribute("v4");
		title = obj.getAttribute("v5");
		use = obj.getAttribute("v8");
		// The item is a link only when v10 is exactly OLNK.
		link = obj.getAttribute("v10").equals("OLNK");
	}

	/**
	 * @return true, if this item is an object link
	 */
	public boolean isLink()
	{
		return link;
	}

	/**
	 * @return the folder
	 */
	public String getFolder()
	{
		return folder;
	}

	/**
	 * @return the modification time
	 */
	public DateTime getModified()
	{
		return modified;
	}

	/**
	 * @return the UC4 Object name
	 */
	public String getName()
	{
		return name;
	}

	public String getOpen()
	{
		return open;
	}

	/**
	 * @return title of this uc4 object.
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * @return object type
	 */
	public String getType()
	{
		return type;
	}

	public String getUse()
	{
		return use;
	}

	/**
	 * Two results are equal when folder and name match. The id, type and other columns are
	 * ignored.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SearchResultItem))
		{
			return false;
		}
		SearchResultItem other = (SearchResultItem)obj;
		if (!other.folder.equals(folder))
		{
			return false;
		}
		if (!other.name.equals(name))
		{
			return false;
		}
		return true;
	}

	public int hashCode()
	{
		// The hash is built from the same two fields as equals, so equal items always hash alike.
		return (folder + name).hashCode();
	}

	public String toString()
	{
		return folder + name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.ITransportable#getId()
	 */
	public String getId()
	{
		return id;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.ITransportable#getObjectType()
	 */
	public String getObjectType()
	{
		return type;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.ITransportable#getFolderID()
	 */
	public String getFolderID()
	{
		return folderID;
	}
}
