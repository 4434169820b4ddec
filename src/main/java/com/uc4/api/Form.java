/*
 * Builds a form from a dialog document: each readpanel child of a known kind becomes an item,
 * prefilled from the matching xread entry, and kept in document order for read-only iteration.
 */
package com.uc4.api;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A form consisting of input items.
 * 
 */
public class Form implements Iterable<IFormItem> {
	private String acv;
	private String idnr;
	private String text;
	/**
	 * Items in readpanel order; unknown element kinds are skipped, so an item's index need not
	 * match its child position.
	 */
	private ArrayList<IFormItem> reads;

	/**
	 * Anzahl der Eingabefelder.
	 */
	public int size() {
		// The count covers every readpanel child of a handled type, labels included, not just editable fields.
		return reads.size();
	}

	@Override
	public Iterator<IFormItem> iterator() {
		return new NoRemoveIterator<IFormItem>(reads.iterator());
	}

	public String getFormTitle() {
		return text;
	}

	public Form(final Document doc) {
		Element readPanel = (Element) doc.getElementsByTagName("readpanel").item(0);
		Element xReadResult1 = (Element) doc.getElementsByTagName("xread").item(0);
		// The first child of xread holds the current values, looked up below by each item's id
		// attribute.
		Element xReadResult = (Element) xReadResult1.getFirstChild();

		Element dialog = (Element) doc.getElementsByTagName("dialog").item(0);

		acv = xReadResult1.getAttribute("acv");
		idnr = xReadResult1.getAttribute("idnr");
		text = dialog.getAttribute("text");

		NodeList nl = readPanel.getChildNodes();
		int l = nl.getLength();

		reads = new ArrayList<IFormItem>(l);
		for (int i = 0; i < l; i++) {
			// Every child is cast to Element, so the panel must contain no text or whitespace
			// nodes.
			Element formItemElement = (Element) nl.item(i);

			IFormItem readElement = null;
			if (formItemElement.getNodeName().equals("text") || formItemElement.getNodeName().equals("pass"))
				readElement = new FormItemText(formItemElement);
			else if (formItemElement.getNodeName().equals("integer"))
				readElement = new FormItemNumber(formItemElement);
			else if (formItemElement.getNodeName().equals("label"))
				readElement = new FormItemLabel(formItemElement);
			else if (formItemElement.getNodeName().equals("combo"))
				readElement = new FormItemList(formItemElement);
			if (readElement == null)
				continue;

			Element entryValue = (Element) xReadResult.getElementsByTagName(formItemElement.getAttribute("id")).item(0);
			// A value the item rejects with IllegalArgumentException is ignored, and the item is
			// still added.
			try {
				if (entryValue != null) {
					// An entry element with no child, such as an empty tag, sets the value to an
					// empty string.
					if(entryValue.getFirstChild()!=null) {
						readElement.setValue(entryValue.getFirstChild().getNodeValue());
					}
					else {
						readElement.setValue("");						
					}
				}
			} catch (IllegalArgumentException e) {
			}
			reads.add(readElement);
		}
	}

	public String getAcv() {
		return acv;
	}


	public String getIdnr() {
		return idnr;
	}

}
