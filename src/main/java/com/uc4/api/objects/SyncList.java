package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Contains the sync object references (SYNCREF) of an object.
 */
public class SyncList implements Iterable<SyncItem>
{
	/**
	 * Attribute names of each SYNCREF row, used both when reading and when writing.
	 */
	private static final String NAME = "Name";
	private static final String START = "Start";
	private static final String END = "End";
	private static final String ABEND = "Abend";
	private static final String ELSE = "Else";
	private static final String ROW = "row";
	private static final String SYNCREF = "SYNCREF";
	private List<SyncItem> syncs = new LinkedList<SyncItem>();
	private boolean dirty;

	/**
	 * Constructor of the class.
	 * @param document XMLDocument containing the data
	 */
	protected SyncList(XMLDocument document)
	{
		// Without a SYNCREF element the list stays empty and not dirty, so store writes nothing
		// for it.
		Element element = (Element) document.getElementsByTagName(SYNCREF).item(0);
		if (element == null)
		{
			return;
		}
		NodeList rows = element.getElementsByTagName(ROW);

		syncs = new LinkedList<SyncItem>();
		for (int i = 0; i < rows.getLength(); i++)
		{
			Element row = (Element) rows.item(i);
			// A missing attribute reads as "" under DOM rules. A row without a name therefore
			// fails in the SyncItem constructor, and the whole load fails.
			syncs.add(new SyncItem(new UC4ObjectName(row.getAttribute(NAME)),
					row.getAttribute(START),
					row.getAttribute(END),
					row.getAttribute(ABEND),
					row.getAttribute(ELSE)));
		}
		// A freshly loaded list counts as unchanged until add, remove or clear.
		dirty = false;
	}
	

	/**
	 * Remove Sync Object from list
	 * @param sync The SyncItem to remove
	 * @return true if removal was successful, false otherwise
	 */
	public boolean removeSyncItem(SyncItem sync)
	{
		// The list is marked dirty even when the item was not present.
		dirty = true;
		return syncs.remove(sync);
	}
	
	/**
	 * Add SyncItem to the list
	 * @param sync The SyncItem to add
	 */
	public void addSyncItem(SyncItem sync)
	{
		// The 500 limit applies only to additions made here. Rows read from XML are not counted
		// against it.
		if (syncs.size() >= 500) throw new IllegalArgumentException("Only 500 items are allowed");
		syncs.add(sync);
		dirty = true;
	}
	
	/**
	 * Clear all sync items of this object
	 */
	public void clear()
	{
		syncs.clear();
		dirty = true;
	}
	
	/**
	 * Iterate over all Sync Items
	 */
	public Iterator<SyncItem> iterator()
	{
		return syncs.iterator();
	}	
	
	/**
	 * Store the SyncRef's to XML
	 * @param document {@link XMLDocument} to store to
	 * @param parent Parent Element
	 */
	protected void store(XMLDocument document, Element parent)
	{
		// Unchanged lists are not written, so the parent gets no SYNCREF element at all.
		if (!dirty) return;
		Element syncRef = document.createElement(SYNCREF);
		parent.appendChild(syncRef);

		Element syncs = document.createElement("Syncs");
		syncRef.appendChild(syncs);
		for (SyncItem s : this.syncs)
		{
			Element row = document.createElement(ROW);
			row.setAttribute(ABEND, s.getAbendAction());
			row.setAttribute(ELSE, s.getElseAction());
			row.setAttribute(END, s.getEndAction());
			row.setAttribute("Name", s.getSyncObject().getName());
			row.setAttribute(START, s.getStartAction());
			// The id attribute repeats the object name.
			row.setAttribute("id", s.getSyncObject().getName());
			syncs.appendChild(row);
		}
	}


	/**
	 * Return the number of sync items
	 * @return number of items
	 */
	public int size()
	{
		return syncs.size();
	}
}
