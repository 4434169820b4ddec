package com.uc4.api;

import org.w3c.dom.Element;

/**
 * Item in a folderlist.
 * 
 */
public final class FolderListItem implements ITransportable {
	private final String name;
	private final String type;
	private final String id;
	private final String folderID;
	private final String title;
	private final boolean open;
	private final String openedBy;
	private final String archive1, archive2;
	private final int version;
	private final String objectType;
	private final DateTime dateModified;
	private boolean link;
	private final String platform;

	
	/**
	 * Fields are read by position from attributes v0 to v13. DOM getAttribute returns "" for a
	 * missing attribute, so the string fields are never null. v8 must be integer text, or
	 * NumberFormatException is thrown. An empty v3 gives an empty DateTime.
	 */
	public FolderListItem(final Element setupElement, final String folderID) {
		this.folderID = folderID;
		id = setupElement.getAttribute("id");
		name = setupElement.getAttribute("v0");
		type = setupElement.getAttribute("v1");
		title = setupElement.getAttribute("v2");
		dateModified = new DateTime(setupElement.getAttribute("v3"));
		openedBy = setupElement.getAttribute("v4");
		objectType = setupElement.getAttribute("v5");
		// An object counts as open exactly when v4 names someone.
		open = openedBy.length() > 0;
		archive1 = setupElement.getAttribute("v6");
		archive2 = setupElement.getAttribute("v7");
		version = Integer.parseInt(setupElement.getAttribute("v8"));
		// Matches OLNK anywhere in v10, not only as the whole value.
		link = setupElement.getAttribute("v10").indexOf("OLNK") != -1;
		platform = setupElement.getAttribute("v13");
	}

	/**
	 * If this attribute is true, this object is a symbolic link pointing to another object, which may
	 * not exist in this folder. 
	 * 
	 * @return
	 */
	public boolean isLink(){
		return link;
	}
	
	
	
	/**
	 * The OS/platform code of this object or an empty string if not available. 
	 * @return
	 */
	public String getPlatform(){
		return platform;
	}
	
	/**
	 * Returns the FOLDER_ID of the folder to which this object belongs.
	 * @return id
	 */
	@Override
	public String getFolderID() {
		return folderID;
	}

	/**
	 * Returns the date and time this object was last modified.
	 * 
	 * @return
	 */
	public DateTime getDateModified() {
		return dateModified;
	}

	/**
	 * Name of archive, empty if no archive.
	 * @return Archive name
	 */
	public String getArchive1() {
		return archive1;
	}

	/**
	 * The internal object-type (like JOBS, WINS (Win-Script) etc). Returns an empty string
	 * if not available.
	 * @return an internal object type
	 */
	@Override
	public String getObjectType(){
		return objectType;
	}

	/**
	 * Name of archive, empty if no archive.
	 * @return Archive name
	 */
	public String getArchive2() {
		return archive2;
	}

	/**
	 * Unique object id.
	 * 
	 * @return ID
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * Returns the object name.
	 * 
	 * @return object name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Object currently opened?
	 * 
	 * @return true if the object is open and can't be opened or locked by another user
	 */
	public boolean isOpen() {
		return open;
	}

	/**
	 * Who has opened the object, empty if not open.
	 * 
	 * @return who has this object open
	 */
	public String getOpenedBy() {
		return openedBy;
	}

	/**
	 * Return the title of this object.
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Gets the type of this object like PLAN.
	 * @return the type of this object as a human-readable string-code.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Returns the version number of this object.
	 * @return version number
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Identity rests on id alone; two items with the same id are equal even if other attributes
	 * differ.
	 */
	@Override
	public boolean equals(final Object another) {
		if (!(another instanceof FolderListItem))
			return false;
		return ((FolderListItem) another).id.equals(id);
	}

	@Override
	public int hashCode() {
		// id must be integer text here, or hashCode throws NumberFormatException.
		return Integer.parseInt(id);
	}

	@Override
	public String toString() {
		return name;
	}

	
}
