package com.uc4.communication.requests;

import com.uc4.api.objects.Variable;
import com.uc4.api.objects.VariableAttributes;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Previews the values of a Variable whose source is SQL, SQLI or BACKEND. The result is a header
 * plus rows, each a String array.
 */
public class PreviewVariable extends XMLRequest {

	private final Variable var;
	private String[] header;
	private List<String[]> rowsList;

	public PreviewVariable(Variable var) {
		VariableAttributes.Source source = var.attributes().getSource();
		// Any other source is rejected at construction, before a request can be sent.
		if (!source.equals(VariableAttributes.Source.SQL) && !source.equals(VariableAttributes.Source.SQLI) && !source.equals(VariableAttributes.Source.BACKEND)) {
			throw new IllegalArgumentException("The specified Variable does not have source SQL, BACKEND or SQLI:" + source.name());
		}
		this.var = var;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element opera, ConnectionAttributes attributes) {
		opera.setAttribute("name", "getvarasim");
		opera.setAttribute("idnr", var.getIdnr());
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes) {
		Element source;

		NodeList nl = doc.getElementsByTagName("dynvar");
		// When the response holds several dynvar elements, only the last one is used.
		source = (Element) nl.item(nl.getLength() - 1);
		// The column names come from the attributes of the dynvar element itself; the values come
		// from its row descendants.
		header = attributesToArray(source);

		NodeList rows = source.getElementsByTagName("row");
		rowsList = new ArrayList<String[]>(rows.getLength());
		for (int i = 0; i < rows.getLength(); i++) {
			Element row = (Element) rows.item(i);
			rowsList.add(attributesToArray(row));
		}
	}

	/**
	 * @return the number of rows. The header row is -not- counted and not returned by <code>getRow</code>; it is accessible with <code>getColumnNames</code>.
	 */
	public int size() {
		// rowsList is only set by handleContent, so this is valid only after a response has been
		// handled.
		return rowsList.size();
	}

	/**
	 * after you checked <code>size() > 0</code> you can access elements in this List<String[]>. By passing numbers from 0 to <code>size() - 1</code> to <code>getRow()</code>
	 * 
	 * @param row the row you want to access
	 * @return a String[] containing all values of that row, ordered by the column number of their attributes.
	 */
	public String[] getRow(int row) {
		return rowsList.get(row);
	}

	/**
	 * @return the column headers.
	 */
	public String[] getColumnNames() {
		return header;
	}

	/**
	 * Orders values by the column number in each attribute name, not by DOM attribute order. For
	 * example, x10="b" and x2="a" give {"a", "b"}: the sort is numeric, not lexical.
	 */
	private String[] attributesToArray(Element row) {
		NamedNodeMap map = row.getAttributes();
		List<ColumnData> list = new ArrayList<ColumnData>(map.getLength());
		for (int i = 0; i < map.getLength(); i++) {
			Node n = map.item(i);
			list.add(new ColumnData(n));
		}
		Collections.sort(list);
		String[] result = new String[list.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = list.get(i).getValue();
		}
		return result;
	}

	private static class ColumnData implements Comparable<ColumnData> {
		/**
		 * Collections.sort is stable, so attributes with the same column number keep their map
		 * order.
		 */
		private final Integer col;
		private final String value;

		ColumnData(Node n) {
			// attribute names are a one-character prefix followed by the column number
			col = Integer.parseInt(n.getNodeName().substring(1), 10);
			value = n.getNodeValue();
		}

		@Override
		public int compareTo(ColumnData o) {
			return col.compareTo(o.col);
		}

		String getValue() {
			return value;
		}
	}

	@Override
	public String toString() {
		// Output is the header line followed by one line per row; fields are separated by ';' and
		// every line ends with '\n'.
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String s : this.getColumnNames()) {
			if (!first) {
				sb.append(';');
			}
			sb.append(s);
			first = false;
		}
		sb.append('\n');
		// Each row is indexed up to the header's width, so a row with fewer attributes than the
		// header throws ArrayIndexOutOfBoundsException.
		int cols = this.getColumnNames().length;
		for (int row = 0; row < this.size(); row++) {
			first = true;
			for (int col = 0; col < cols; col++) {
				if (!first) {
					sb.append(';');
				}
				sb.append(this.getRow(row)[col]);
				first = false;
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
