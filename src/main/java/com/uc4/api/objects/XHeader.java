package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 * XHeader data section
 *
 */
public class XHeader {	
	/**
	 * The three extended-report modes are mutually exclusive; store writes one flag per mode.
	 */
	private final static int DEFAULT=0;
	private final static int ALL=1;
	private final static int NONE=2;	
	private String created;

	private String lastModified;
	private String lastUsed;
	private String title;
	private String archiveKey1;
	private String archiveKey2;
	private int extendedReports;
	private boolean dirty;
	
	/**
	 * Get the Archive Key 1
	 * @return Archive Key 1
	 */
	public String getArchiveKey1() {
		return archiveKey1;
	}
	
	/**
	 * Get the Archive Key 2
	 * @return Archive Key 2
	 */
	public String getArchiveKey2() {
		return archiveKey2;
	}
	
	/**
	 * Get title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Set the Archive Key 1. if length exceeds 60 an exception is thrown
	 * @param archiveKey1
	 */
	public void setArchiveKey1(String archiveKey1) {
		if(archiveKey1.length()>60) {
			throw new IllegalArgumentException("Archive Key is longer than 60 characters:"+archiveKey1.length());			
		}
		this.archiveKey1 = archiveKey1;
		dirty=true;
	}

	/**
	 * Set the Archive Key 2. if length exceeds 20 an exception is thrown
	 * @param archiveKey2
	 */
	public void setArchiveKey2(String archiveKey2) {
		if(archiveKey2.length()>20) {
			throw new IllegalArgumentException("Archive Key is longer than 20 characters:"+archiveKey2.length());			
		}
		this.archiveKey2 = archiveKey2;
		dirty=true;
	}

	/**
	 * Set extended reports to default
	 */
	public void setExtendedReportsDefault() {
		this.extendedReports = DEFAULT;
		dirty=true;
	}

	/**
	 * is extended reports default
	 *@return true if yes
	 */
	public boolean isExtendedReportsDefault() {
		return this.extendedReports == DEFAULT;
	}

	/**
	 * Set extended reports to all
	 * 
	 */
	public void setExtendedReportsAll() {
		this.extendedReports = ALL;
		dirty=true;
	}

	/**
	 * is extended reports all
	 * 
	 *@return true if yes
	 */
	public boolean isExtendedReportsAll() {
		return this.extendedReports == ALL;
	}

	/**
	 * Set extended reports to none
	 * 
	 */
	public void setExtendedReportsNone() {
		this.extendedReports = NONE;
		dirty=true;
	}

	/**
	 * is extended reports none
	 * 
	 *@return true if yes
	 */
	public boolean isExtendedReportsNone() {
		return this.extendedReports == NONE;
	}

	
	/**
	 * Set the title of this object. if length exceeds 255 an exception is thrown
	 * @param title
	 */
	public void setTitle(String title) {
		if(title.length()>255) {
			throw new IllegalArgumentException("Title too long, max 255:"+title.length());			
		}
		this.title = title;
		dirty=true;
	}

	/**
	 * Get creation name and date
	 */
	public String getCreated() {
		return created;
	}

	/**
	 * Get Last modified by and date
	 */
	public String getLastModified() {
		return lastModified;
	}

	/**
	 * Get Last used date
	 */
	public String getLastUsed() {
		return lastUsed;
	}

	/**
	 * Values are loaded through the setters, so the length limits also apply to loaded data, and
	 * an over-long value throws IllegalArgumentException here. The setters mark the header dirty,
	 * so dirty is reset at the end.
	 */
	protected XHeader(XMLDocument xmlDoc) {
		Element e=(Element) xmlDoc.getElementsByTagName("XHEADER").item(0);
		this.created=xmlDoc.getNodeValue(e, "Created");
		this.lastModified=xmlDoc.getNodeValue(e, "Modified");
		this.lastUsed=xmlDoc.getNodeValue(e, "LastUsed");
		setTitle(xmlDoc.getNodeValue(e, "Title"));
		setArchiveKey1(xmlDoc.getNodeValue(e, "ArchiveKey1"));
		setArchiveKey2(xmlDoc.getNodeValue(e, "ArchiveKey2"));
		// ExtRepDef takes precedence over ExtRepAll. When neither is "1" the mode is NONE, and
		// ExtRepNone is never read.
		if(xmlDoc.getNodeValue(e, "ExtRepDef").equals("1")) {
			this.extendedReports=DEFAULT;
		} else if(xmlDoc.getNodeValue(e, "ExtRepAll").equals("1")) {
			this.extendedReports=ALL;
		} else {
			this.extendedReports=NONE;
		}
		this.dirty=false;
	}
	
	protected void store(XMLDocument xmlDoc,Element top) {
		// An unchanged header writes nothing, so no XHEADER element appears in the output.
		if(!dirty) {
			return;
		}
		Element ne= xmlDoc.createElement("XHEADER");
        top.appendChild(ne);
        xmlDoc.appendTextChild(ne, "Title",title);
        xmlDoc.appendTextChild(ne, "Created",created);
        xmlDoc.appendTextChild(ne, "Modified",lastModified);
        xmlDoc.appendTextChild(ne, "LastUsed",lastUsed);
        xmlDoc.appendTextChild(ne, "ArchiveKey1",archiveKey1);
        xmlDoc.appendTextChild(ne, "ArchiveKey2",archiveKey2);
        xmlDoc.appendTextChild(ne, "ExtRepDef",extendedReports==DEFAULT);
        xmlDoc.appendTextChild(ne, "ExtRepAll",extendedReports==ALL);
        xmlDoc.appendTextChild(ne, "ExtRepNone",extendedReports==NONE);
    }
	
	
	
}
