/*
 * Builds one row of a version list from an XML element's attributes, wrapping the saved name and
 * the modifying user in the validating name types.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public class VersionControlListItem {
    
	private final UC4ObjectName savedName;
	private final UC4UserName modifiedBy;
	private final DateTime modifiedDate;
	private final String title;
	/**
	 * Non-final because the try and the catch below both assign it, which Java forbids for a final
	 * field.
	 */
	private int versionNumber;
	private final String id;
	private final String objectType;
	
	
	/**
	 * A v0 or v2 value that the name classes reject makes their exception escape this constructor.
	 */
	public VersionControlListItem(Element e) {
		this.id = e.getAttribute("id");
		this.savedName = new UC4ObjectName(e.getAttribute("v0"));
		this.objectType = e.getAttribute("v5");
		this.title = e.getAttribute("v4");
		this.modifiedBy = new UC4UserName(e.getAttribute("v2"));
		this.modifiedDate =new DateTime(e.getAttribute("v3"));
		
		try {
			this.versionNumber = Integer.parseInt(e.getAttribute("v6"));
		}
		catch(NumberFormatException nfe) {
			// A missing or non-numeric v6 gives -1 instead of failing the whole row.
			this.versionNumber = -1;
		}
	}
	
	public UC4ObjectName getSavedName() {
		return savedName;
	}
	
	public UC4UserName getModifiedBy() {
		return modifiedBy;
	}

	public DateTime getModifiedDate() {
		return modifiedDate;
	}

	public String getId() {
		return id;
	}

	public String getObjectType() {
		return objectType;
	}

	public String getTitle() {
		return title;
	}

	public int getVersionNumber() {
		return versionNumber;
	}

	@Override
	public String toString() {
		return "VersionControlListItem [savedName=" + savedName + ", modifiedBy=" + modifiedBy + ", modifiedDate="
				+ modifiedDate + ", title=" + title + ", versionNumber=" + versionNumber + ", id=" + id + ", objectType="
				+ objectType + "]";
	}
	
}
