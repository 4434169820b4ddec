package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The OutputFilter checks the output for existing entries.
 */
public class OutputFilter extends UC4Object implements Iterable<OutputFilter.Entry> {
	public enum Operator {
		AND, OR
	}

	/**
	 * One filter line: a report or file source, a search text, and whether that text must or must
	 * not be contained.
	 */
	public static class Entry {
		private final boolean report;
		private final boolean contains;
		private final String source;
		private final String filterText;

		/**
		 * @param report     true if the filter is a report else false
		 * @param contains   true if the name to search for is contained in the output
		 *                   else false
		 * @param source     the name of the report or file
		 * @param filterText the search text or string
		 */
		public Entry(boolean report, boolean contains, String source, String filterText) {
			// Only report sources are limited to four characters; file names have no length limit
			// here.
			if (source.length() > 4 && report) {
				throw new IllegalArgumentException("Report abbreviation too long (4):" + source.length());
			}
			if (filterText.length() > 255) {
				throw new IllegalArgumentException("Filter text too long (255):" + filterText.length());
			}
			this.report = report;
			this.contains = contains;
			this.source = source;
			this.filterText = filterText;
		}

		/**
		 * Built from a stored filter element without the length checks of the public constructor.
		 * Any SrcType other than "R" reads as a file, and any Condition other than "C" reads as
		 * "not contains".
		 */
		protected Entry(Element element) {
			filterText = element.getAttribute("FilterText");
			source = element.getAttribute("SrcName");
			report = element.getAttribute("SrcType").equals("R");
			contains = element.getAttribute("Condition").equals("C");
		}

		/**
		 * @return true if the filter is a report else false
		 */
		public boolean isReport() {
			return report;
		}

		/**
		 * @return true if the name to search for is contained in the output else false
		 */
		public boolean isContains() {
			return contains;
		}

		/**
		 * @return the name of the report or file
		 */
		public String getSource() {
			return source;
		}

		/**
		 * @return the search text or string
		 */
		public String getFilterText() {
			return filterText;
		}

		/**
		 * Uses the same four fields as equals; keep both in step when adding a field.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + (contains ? 1231 : 1237);
			result = prime * result + ((filterText == null) ? 0 : filterText.hashCode());
			result = prime * result + (report ? 1231 : 1237);
			result = prime * result + ((source == null) ? 0 : source.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			Entry other = (Entry) obj;
			if (contains != other.contains)
				return false;
			if (filterText == null) {
				if (other.filterText != null)
					return false;
			} else if (!filterText.equals(other.filterText))
				return false;
			if (report != other.report)
				return false;
			if (source == null) {
				if (other.source != null)
					return false;
			} else if (!source.equals(other.source))
				return false;
			return true;
		}

	}

	private Header header;
	private Operator operator;
	private List<Entry> filterList = new ArrayList<Entry>();

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes attrib) {
		header = new Header(doc);
		// Takes the element at index 1, the second FILTER_OUTPUT in document order.
		Element element = (Element) doc.getElementsByTagName("FILTER_OUTPUT").item(1);
		// Only OperatorAND is read; when it is false the operator is OR, whatever OperatorOR
		// holds.
		operator = doc.getBooleanValue(element, "OperatorAND") ? Operator.AND : Operator.OR;
		// Matches filter elements at any depth, so the Filters wrapper written by storeContent is
		// found.
		NodeList filters = element.getElementsByTagName("filter");
		for (int i = 0; i < filters.getLength(); i++) {
			filterList.add(new Entry((Element) filters.item(i)));
		}
	}

	@Override
	protected void storeContent(XMLDocument doc, Element rootElement, ConnectionAttributes attrib) {
		header.store(doc, rootElement);
		Element outputFilterElement = doc.createElement("FILTER_OUTPUT");
		rootElement.appendChild(outputFilterElement);
		Element filtersElement = doc.createElement("Filters");
		outputFilterElement.appendChild(filtersElement);
		for (int i = 0; i < filterList.size(); i++) {
			Entry entry = filterList.get(i);
			Element filterElement = doc.createElement("filter");
			filtersElement.appendChild(filterElement);
			filterElement.setAttribute("Condition", entry.isContains() ? "C" : "N");
			filterElement.setAttribute("FilterText", entry.getFilterText());
			// Lnr is the 1-based list position, e.g. the third entry gets "3".
			filterElement.setAttribute("Lnr", Integer.toString(i + 1));
			filterElement.setAttribute("SrcName", entry.getSource());
			filterElement.setAttribute("SrcType", entry.isReport() ? "R" : "F");
		}
		// Both flags are written, and exactly one of them is true.
		doc.appendTextChild(outputFilterElement, "OperatorAND", operator.equals(Operator.AND));
		doc.appendTextChild(outputFilterElement, "OperatorOR", operator.equals(Operator.OR));
	}

	/**
	 * @return the header
	 */
	public Header header() {
		return header;
	}

	/**
	 * @return the operator to determine the meaning of AND and OR between the
	 *         filters
	 */
	public Operator getOperator() {
		return operator;
	}

	/**
	 * @return the number of filters in this object
	 */
	public int size() {
		return filterList.size();
	}

	@Override
	public Iterator<Entry> iterator() {
		// The list's own iterator, so its remove() deletes entries from this object.
		return filterList.iterator();
	}

	/**
	 * Adds a new filter entry.
	 *
	 * @param entry the new filter entry
	 */
	public void add(Entry entry) {
		if (entry == null) {
			throw new IllegalArgumentException("Filter must not be null");
		}
		// No duplicate check; equal entries may be added more than once.
		filterList.add(entry);
	}

	/**
	 * Removes all filter settings.
	 */
	public void removeAllFilters() {
		filterList.clear();
	}

	/**
	 * Sets the operator for the OutputFilter entries. This determines the meaning
	 * of AND and OR between the filters.
	 *
	 * @param value new Operator
	 */
	public void setOperator(Operator value) {
		if (value == null) {
			throw new IllegalArgumentException("Operator must not be null");
		}
		operator = value;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}
}
