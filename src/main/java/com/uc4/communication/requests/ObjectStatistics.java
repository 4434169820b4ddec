package com.uc4.communication.requests;

import com.uc4.api.StatisticSearchItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This request will return the executions (statistics) of an object. This request is also permitted in client 0.
 */
public class ObjectStatistics extends XMLRequest implements Iterable<StatisticSearchItem> {
	/**
	 * Sentinel meaning no maxNumber attribute is sent, so the server's own limit applies.
	 */
	private static final int USE_DEFAULT_LIMIT = -1;
	private static final int MAX_LIMIT = 5000;
	private final UC4ObjectName name;
	private final int maxResult;
	private List<StatisticSearchItem> list;

	/**
	 * Will read the statistics of the given object using the server's default limit.
	 * 
	 * @param objectName name of the object
	 */
	public ObjectStatistics(UC4ObjectName objectName) {
		if (objectName.isEmpty()) {
			throw new IllegalArgumentException("A name is required");
		}
		this.name = objectName;
		maxResult = USE_DEFAULT_LIMIT;
	}

	public ObjectStatistics(UC4ObjectName objectName, int limit) {
		if (objectName.isEmpty()) {
			throw new IllegalArgumentException("A name is required");
		}
		// The limit must be 1..5000, so the -1 sentinel cannot be passed here; only the
		// one-argument constructor uses the default.
		if ((limit < 1 || limit > MAX_LIMIT)) {
			throw new IllegalArgumentException("Limit out of allowed range (1-5000):" + limit);
		}
		this.name = objectName;
		this.maxResult = limit;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element opera, ConnectionAttributes attributes) {
		opera.setAttribute("name", "getstatistics");
		opera.setAttribute("objectName", name.getName());
		if (maxResult != USE_DEFAULT_LIMIT) {
			opera.setAttribute("maxNumber", Integer.toString(maxResult));
		}
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes) {
		// Any STATISTICS_L element in the response switches every row to scheduler-mode parsing.
		boolean schedulerMode = doc.getElementsByTagName("STATISTICS_L").getLength() > 0;
		NodeList rows = doc.getElementsByTagName("row");
		// Replaced on every handled response; the list stays null until the first response.
		list = new ArrayList<>(rows.getLength());
		for (int i = 0; i < rows.getLength(); i++) {
			list.add(new StatisticSearchItem((Element) rows.item(i), schedulerMode, attributes));
		}
	}

	/**
	 * Will return an iterator over the statistic entries. If no response has been handled yet null will be returned; if the server returned no entries the
	 * list will be empty (zero items).
	 * 
	 * @return an Iterator over the statistic entries
	 */
	public Iterator<StatisticSearchItem> resultIterator() {
		if (list == null) {
			return null;
		} else {
			return list.iterator();
		}
	}

	/**
	 * Will return the number of statistic entries.
	 * 
	 * @return the amount of statistic entries
	 */
	public int size() {
		// Returns 0 both before any response and for a response without rows.
		if (list == null) {
			return 0;
		} else {
			return list.size();
		}
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	public Iterator<StatisticSearchItem> iterator() {
		// Will be called by foreach
		if (list == null) {
			// Before any response this returns an empty iterator, so foreach needs no null check;
			// resultIterator returns null in the same case.
			return new ArrayList<StatisticSearchItem>(1).iterator();
		} else {
			// Wrapped in NoRemoveIterator, whereas resultIterator hands out the list's own
			// iterator.
			return new NoRemoveIterator<StatisticSearchItem>(list.iterator());
		}
	}
}
