/*
 * Holds the rollback settings of an object: an enable flag, backup and rollback object names, a
 * backup directory and two file-handling flags. The protected constructor reads them from a
 * ROLLBACK element. store writes a new ROLLBACK element only when a setter has run, which the
 * dirty flag tracks. Setters replace null names and directories with empty values so that store
 * can write them.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class Rollback {

	private boolean enabled;
	/**
	 * Every setter sets this and nothing here clears it. The constructor leaves it false, so a
	 * loaded but unchanged object writes nothing.
	 */
	private boolean dirty;
	private UC4ObjectName backupObject;
	private UC4ObjectName rollbackObject;
	private String backupDirectory;
	private boolean deleteBeforeRestore;
	private boolean includeSubdirectories;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		dirty = true;
	}

	public UC4ObjectName getBackupObject() {
		return backupObject;
	}

	public void setBackupObject(UC4ObjectName backupObject) {
		if (backupObject == null) {
			backupObject = new UC4ObjectName("");
		}
		this.backupObject = backupObject;
		dirty = true;
	}

	public UC4ObjectName getRollbackObject() {
		return rollbackObject;
	}

	public void setRollbackObject(UC4ObjectName rollbackObject) {
		if (rollbackObject == null) {
			rollbackObject = new UC4ObjectName("");
		}
		this.rollbackObject = rollbackObject;
		dirty = true;
	}

	public String getBackupDirectory() {
		return backupDirectory;
	}

	/**
	 * Null becomes empty. Lengths up to 255 are accepted; 256 throws IllegalArgumentException
	 * before the field or the dirty flag changes.
	 */
	public void setBackupDirectory(String backupDirectory) {
		if (backupDirectory == null) {
			backupDirectory = "";
		}
		if (backupDirectory.length() > 255) {
			throw new IllegalArgumentException("Backup directory is too long (255):" + backupDirectory.length());
		}
		this.backupDirectory = backupDirectory;
		dirty = true;
	}

	public boolean isDeleteBeforeRestore() {
		return deleteBeforeRestore;
	}

	public void setDeleteBeforeRestore(boolean deleteBeforeRestore) {
		this.deleteBeforeRestore = deleteBeforeRestore;
		dirty = true;
	}

	public boolean isIncludeSubdirectories() {
		return includeSubdirectories;
	}

	public void setIncludeSubdirectories(boolean includeSubdirectories) {
		this.includeSubdirectories = includeSubdirectories;
		dirty = true;
	}

	/**
	 * creates a new rollback data object from a doc
	 * 
	 * @param doc - XML-Doc
	 */
	protected Rollback(XMLDocument doc) {
		Element root = (Element) doc.getElementsByTagName("ROLLBACK").item(0);
		// Without a ROLLBACK element all fields keep their defaults: false flags, and null names
		// and directory.
		if (root == null) {
			return;
		}
		enabled = doc.getBooleanValue(root, "RollbackFlag");
		backupObject = new UC4ObjectName(doc.getNodeValue(root, "CBackupObj"));
		rollbackObject = new UC4ObjectName(doc.getNodeValue(root, "CRollbackObj"));
		backupDirectory = doc.getNodeValue(root, "FBackupPath");
		deleteBeforeRestore = doc.getBooleanValue(root, "FDeleteBefore");
		includeSubdirectories = doc.getBooleanValue(root, "FInclSubDirs");
	}

	/**
	 * stores this object to the specified doc
	 * 
	 * @param doc - XML Doc
	 * @param root - root node (from xml management object node)
	 */
	protected void store(XMLDocument doc, Element root) {
		// Returning here leaves the ROLLBACK element out of the output entirely.
		if (!dirty) {
			return;
		}

		Element rbElement = doc.createElement("ROLLBACK");
		root.appendChild(rbElement);
		doc.appendTextChild(rbElement, "RollbackFlag", enabled);
		// Null names, which remain when the constructor returned early, are written as empty text.
		doc.appendTextChild(rbElement, "CBackupObj", backupObject == null ? "" : backupObject.getName());
		doc.appendTextChild(rbElement, "CRollbackObj", rollbackObject == null ? "" : rollbackObject.getName());
		doc.appendTextChild(rbElement, "FBackupPath", backupDirectory);
		doc.appendTextChild(rbElement, "FDeleteBefore", deleteBeforeRestore);
		doc.appendTextChild(rbElement, "FInclSubDirs", includeSubdirectories);
	}
}
