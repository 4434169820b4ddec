package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Host attributes kept in one element, {@link #name()}: first the report flags OutputDb,
 * OutputDbErr and OutputFile that every job type has, then the fields of the job type, each kept
 * as the text of its element. Like AttributesWin, store writes only after a change.
 */
abstract class AbstractHostAttributes implements IHostAttributes {

	private static final String[] REPORT_FIELDS = { "OutputDb", "OutputDbErr", "OutputFile" };

	private final String name;
	private final String[] jobTypeFields;
	/** The loaded values in element order: the report flags, then the job type's fields. */
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/** flag to indicate changes for storing */
	private boolean dirty;

	AbstractHostAttributes(String name, String... jobTypeFields) {
		this.name = name;
		this.jobTypeFields = jobTypeFields;
	}

	@Override
	public int fieldCount() {
		return REPORT_FIELDS.length + jobTypeFields.length;
	}

	@Override
	public void load(XMLDocument xml, Element node) {
		for (String field : REPORT_FIELDS) {
			values.put(field, xml.getNodeValue(node, field));
		}
		for (String field : jobTypeFields) {
			values.put(field, xml.getNodeValue(node, field));
		}
		dirty = false;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public void store(XMLDocument xml, Element node) {
		// Unchanged attributes append nothing, not even their element.
		if (!dirty)
			return;

		Element attr = xml.createElement(name);
		node.appendChild(attr);
		for (Map.Entry<String, String> value : values.entrySet()) {
			xml.appendTextChild(attr, value.getKey(), value.getValue());
		}
	}
}
