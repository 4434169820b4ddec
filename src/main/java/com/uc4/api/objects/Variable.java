package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;

public class Variable extends UC4Object {
	private Header header;

	private VariableAttributes attributes;
	private VariableValues values;
	private DynamicSQLVariable sourceSQL;
	private DynamicSQLVariableIntern sourceSQLIntern; 
	private CompositeVariable composite;
	private FileListVariable fileList;
	private BackendVariable backend;
	private SecureSQLVariable sourceSQLSecure;
	private SecureSQLVariableIntern sourceSQLInternSecure;
	
	public Variable() {
		values = null;
		sourceSQL = null;
		sourceSQLIntern = null;
		composite = null;
		fileList = null;
		backend = null;
		sourceSQLSecure = null;
		sourceSQLInternSecure = null;
	}

	/**
	 * Exactly one source-specific field is filled, chosen by the attributes' source, and the
	 * others keep the null set by the constructor.
	 */
	protected void loadContent(XMLDocument document, ConnectionAttributes attributes) {
		header = new Header(document);

		this.attributes = new VariableAttributes(document);

		switch (this.attributes.getSource()) {
		case STATIC:
			values = new VariableValues(document);
			break;

		case SQL:
			sourceSQL = new DynamicSQLVariable(document);
			break;

		case SQLI:
			sourceSQLIntern = new DynamicSQLVariableIntern(document);
			break;

		case MULTI:
			composite = new CompositeVariable(document);
			break;

		case FILELIST:
			fileList = new FileListVariable(document);
			break;
		
		case BACKEND:
			backend = new BackendVariable(document);
			break;
			
		case SQL_SEC:
			sourceSQLSecure = new SecureSQLVariable(document);
			break;
			
		case SQLI_SEC:
			sourceSQLInternSecure = new SecureSQLVariableIntern(document);
			break;
			
		}
	}

	/**
	 * truly only returns a value, if the source of the attributes is SQL
	 */
	public DynamicSQLVariable sql() {
		return sourceSQL;
	}

	/**
	 * truly only returns a value, if the source of the attributes is SQLI
	 */
	public DynamicSQLVariableIntern sqlIntern() {
		return sourceSQLIntern;
	}

	/**
	 * truly only returns a value, if the source of the attributes is SQL_SEC
	 */
	public SecureSQLVariable sqlSecure() {
		return sourceSQLSecure;
	}

	/**
	 * truly only returns a value, if the source of the attributes is SQLI_SEC
	 */
	public SecureSQLVariableIntern sqlInternSecure() {
		return sourceSQLInternSecure;
	}
	
	/**
	 * truly only returns a value, if the source of the attributes is MULTI / composite 
	 */
	public CompositeVariable composite() {
		return composite;
	}

	/**
	 * truly only returns a value, if the source of the attributes is FILELIST 
	 */
	public FileListVariable fileList() {
		return fileList;
	}

	/**
	 * truly only returns a value, if the source of the attributes is BACKEND 
	 */
	public BackendVariable backend() {
		return backend;
	}

	public Header header() {
		return header;
	}

	/**
	 * @return iterator on all keys in the variable will be null, if variable is not static source kind
	 */
	public Iterator<String> keyIterator() {
		// Returns null rather than an empty iterator for non-static sources, so callers must check
		// before looping.
		if (values == null) {
			return null;
		}

		return values.keyIterator();
	}

	/**
	 * @throws IllegalArgumentException
	 *             if key is empty
	 */
	public void add(String key, String value) {
		// For non-static variables, additions are dropped silently without validating the key.
		if (values == null) {
			return;
		}

		validateKey(key);

		values.add(key, value, true);
	}

	/**
	 * @throws IllegalArgumentException
	 *             if key is empty
	 */
	public void add(String key, String value1, String value2, String value3, String value4, String value5) {
		if (values == null) {
			return;
		}

		validateKey(key);

		// The five values are stored together as one row under the key.
		String[] row = { value1, value2, value3, value4, value5 };

		values.add(key, row, true);
	}

	/**
	 * @return will be null, if variable is not static source kind
	 */
	public String get(String key) {
		if (values == null) {
			return null;
		}

		return values.get(key);
	}

	/**
	 * @return will be null, if variable is not static source kind
	 */
	public String[] getRow(String key) {
		if (values == null) {
			return null;
		}

		return values.getRow(key);
	}

	/**
	 * Checks depend on the validity keyword. Host, user and object names are built from the key
	 * and must not be empty, and NONE admits only "*". Any other keyword accepts every key. The
	 * comparison is by reference, so only the shared constants trigger a check.
	 */
	private void validateKey(String key) {
		ValidityKeywordType validityKeywordType = this.attributes.getValidityKeywordType();

		UC4ObjectName objectName = null;

		if (validityKeywordType == ValidityKeywordType.HOST_NAME) {
			objectName = new UC4HostName(key);
		} else if (validityKeywordType == ValidityKeywordType.JOBPLAN_NAME) {
			objectName = new UC4ObjectName(key);
		} else if (validityKeywordType == ValidityKeywordType.USER_NAME) {
			objectName = new UC4UserName(key);
		} else if (validityKeywordType == ValidityKeywordType.TASK_NAME) {
			objectName = new UC4ObjectName(key);
		} else if (validityKeywordType == ValidityKeywordType.NONE) {
			if (!key.equals("*")) {
				throw new IllegalArgumentException("Only * is allowed validity keyword");
			}
		}

		if (objectName != null && objectName.isEmpty()) {
			throw new IllegalArgumentException("key is empty: '" + key + "'");
		}
	}
	
	public void validate() throws InvalidObjectException {
		super.validate();
		
		// Only static variables hold keys, so other sources pass once the base check succeeds.
		if (values == null) {
			return;
		}
		
		try {
			// Any exception from a key check is rethrown as InvalidObjectException with the
			// original kept as its cause, so callers see a single checked type.
			Iterator<Map.Entry<String, String[]>> it = this.values.entryIterator();
			while (it.hasNext()) {
				Map.Entry<String, String[]> entry = it.next();
				validateKey(entry.getKey());
			}
		} catch(Exception e) {
			throw (InvalidObjectException)(new InvalidObjectException(e.getMessage()).initCause(e));
		}
	}

	public boolean isExecutable() {
		return false;
	}

	/**
	 * @param key
	 *            - truly only works when variable source is static; nothing
	 *            will happen in other cases
	 * @return whether removing was successful
	 */
	public boolean remove(String key) {
		if (values == null) {
			return false;
		}

		return values.remove(key);
	}

	public VariableAttributes attributes() {
		return attributes;
	}

    /**
     * Writes the header, then the attributes, then a VARA element, in that order under parent. The
     * switch calls store on the field for the current source, so that source must be the one
     * present at load time; otherwise the field is null and store throws NullPointerException.
     */
    protected void storeContent(XMLDocument document, Element parent, ConnectionAttributes attributes) {
        header.store(document, parent);
        this.attributes.store(document, parent, attributes);
        
        Element element = document.createElement("VARA");
        element.setAttribute("state", "2");
        parent.appendChild(element);
        
		switch (this.attributes.getSource()) {
		case STATIC:
	        values.store(document, element);
			break;

		case SQL:
			sourceSQL.store(document, element);
			break;

		case SQLI:
			sourceSQLIntern.store(document, element);
			break;
			
		case MULTI:
			composite.store(document, element);
			break;
			
		case FILELIST:
			fileList.store(document, element);
			break;

		case BACKEND:
			backend.store(document, element);
			break;

		case SQL_SEC:
			sourceSQLSecure.store(document, element);
			break;

		case SQLI_SEC:
			sourceSQLInternSecure.store(document, element);
			break;
		}
    }

	/**
	 * Zero both for non-static variables and for an empty static one.
	 */
	public int size() {
		if (values == null) {
			return 0;
		}
		return values.size();
	}

	/**
	 * This method removes all entries of a variable with static source.
	 */
	public void removeAll() {
		if (values == null)
		{
			return;
		}
		values.removeAll();
	}
}
