package com.uc4.api.objects;

import java.util.Iterator;

/**
 * A folder of the folder tree.
 */
public interface IFolder {

	String getId();

	String getName();

	String getTitle();

	String getType();

	/**
	 * @return the parent folder, or null for the root
	 */
	IFolder getParent();

	/**
	 * @return the sub folder of this name, searched in the whole sub tree when recursive is set,
	 *         or null
	 */
	IFolder getSubFolder(String name, boolean recursive);

	Iterator<IFolder> subfolder();

	/**
	 * @return the path from the root folder to this one
	 */
	String fullPath();
}
