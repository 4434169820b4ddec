package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.RC4;
import com.uc4.util.SecretText;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A general purpose panel for custom components.
 */
public class OCVPanel implements Iterable<OCVPanel.CITValue>  {
	private LinkedHashMap<String, CITValue> values = new LinkedHashMap<String, CITValue>();
	
	public OCVPanel(XMLDocument xmlIn, Element parent, ConnectionAttributes attr) {
		NodeList components = ((Element)parent).getElementsByTagName("component");
		for (int i=0; i<components.getLength(); i++) {
			Element comp = (Element) components.item(i);
			CITValue val = new CITValue(xmlIn, comp);
			if (val.isEncryption()) {
				val.setValue(decrypt(val, attr));
			}
			values.put(val.getXmlName(), val);
		}
	}

	/**
	 * Decrypts the value of an encrypted component
	 * 
	 * @param componentValue The component with the encrypted value
	 * @param connectionAttributes The connection attributes
	 * @return The decrypted value
	 */
	private String decrypt(CITValue componentValue, ConnectionAttributes connectionAttributes) {
		String res="";
		RC4 rc4 = RC4.getRC4Instance(SecretText.set8ByteString(connectionAttributes.getUserIdnr()).concat(SecretText.set8ByteString(connectionAttributes.getSessionId())));
		res=rc4.decrypt(componentValue.value, true);
        
        // The first 4 characters hold the length of the actual value
        String value;
		try {
			int length;
			length = Integer.parseInt(res.substring(0, 4));
			value = res.substring(4, 4+length);
		} catch (Exception e) {
			value = res;
		}
		
		return value;
	}

	/**
	 * Returns the value of the given datafield
	 * 
	 * @param xmlName The name of the data field
	 * @return The value of the Data field
	 */
	public String get(String xmlName) {
		CITValue ret = values.get(xmlName);
		if (ret == null) return null;
		return ret.getValue();
	}

	/**
	 * Gets the OCV value of this component as an integer. 
	 * This method is usually called for OCV panels that contain a signal, as
	 * those store the signalnumter in the value.
	 * If the value can not be converted to an integer, it returns -1
	 * 
	 * @param xmlName The internal name of the OCV value, for a signal, this is SNATNR
	 * @return Returns the value as a number. 0 is returned if the value didn't exist,
	 * -1 if it is not a valid number.
	 */
	public int getInt(String xmlName) {
		CITValue ret = values.get(xmlName);
		if (ret == null) return 0;
		try {
			return Integer.parseInt(ret.getValue());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	/**
	 * Removes the value that is stored under the given xmlName
	 * 
	 * @param xmlName The Name to be removed.
	 * @return boolean, whether the value was removed
	 */
	public boolean remove(String xmlName) {
		CITValue ret = values.remove(xmlName);
		return ret != null;
	}
	
	/**
	 * Returns an Iterator over the different values of the panel.
	 * 
	 * @return An iterator over all values of the Panel
	 */
	public Iterator<CITValue> iterator() {
		return values.values().iterator();
	}

	/**
	 * Removes all data fields from this panel.
	 */
	public void clear() {
		values.clear();
	}
	
	/**
	 * Adds the given datafield to this panel
	 * 
	 * @param value The value to be added
	 */
	public void add(CITValue value) {
		values.put(value.getXmlName(), value);
	}
	
	/**
	 * Changes the value of an Datafield.
	 * The Value must already exist. The encryption must remain the same 
	 * 
	 * @param xmlName The XML Name of the Value in question
	 * @param newValue The new value
	 * @return true if the value existed, false otherwise
	 */
	public boolean changeValue(String xmlName, String newValue) {
		CITValue value = values.get(xmlName);
		if (value == null) return false;
		value.setValue(newValue);
		return true;
	}
	
	/**
	 * Sets a new data field or overwrites an existing one
	 * 
	 * @param xmlName
	 * @param value
	 * @param encryption
	 * @param connection
	 */
	public void setValue(String xmlName, String value, boolean encryption, boolean connection) {
		CITValue val = values.get(xmlName);
		if (val == null) {
			val = new CITValue(connection, encryption, value, xmlName);
			values.put(xmlName, val);
		}
		val.setValue(value);
	}
	
	/**
	 * Describes a value of the CIT XML.
	 * All data fields are represented as name-value tuple with certain attributes. 
	 * This class is nearly immutable. The only change to this class can be made to the value.
	 *
	 */
	public static class CITValue {
		static final String GENERAL_JOB_PANEL="3";
		private boolean connection;
		private boolean encryption;
		private String value;
		private String xmlName;
		private boolean isGeneralJobPanel;
		
		/**
		 * Constructor
		 * 
		 * @param con
		 * @param enc
		 * @param value
		 * @param xmlName
		 */
		public CITValue(boolean con, boolean enc, String value, String xmlName) {
			this.connection = con;
			this.encryption = enc;
			this.value = value;
			this.xmlName = xmlName;
			this.isGeneralJobPanel = false;
		}

		/**
		 * Constructor
		 * 
		 * @param con
		 * @param enc
		 * @param value
		 * @param xmlName
		 * @param isGeneralJobPanel
		 */
		public CITValue(boolean con, boolean enc, String value, String xmlName, boolean isGeneralJobPanel) {
			this.connection = con;
			this.encryption = enc;
			this.value = value;
			this.xmlName = xmlName;
			this.isGeneralJobPanel = isGeneralJobPanel;
		}

		/**
		 * Constructs a CITValue from XML attribute values.
		 * 
		 * @param xml The XML document
		 * @param parent The component XML Element
		 */
		protected CITValue(XMLDocument xml, Element parent) {
			this.connection = xml.getBooleanAttributeValue(parent, "con");
			this.encryption = !((Element)parent).getAttribute("enc").equals("0");
			this.value = ((Element)parent).getAttribute("value");
			this.xmlName = ((Element)parent).getAttribute("xmlName");
			this.isGeneralJobPanel = ((Element)parent).getAttribute("type").equals(GENERAL_JOB_PANEL);
		}

		/**
		 * Whether this Component is a communication component
		 * @return Whether this Component is a communication component
		 */
		public boolean isConnection() {
			return connection;
		}

		/**
		 * Whether the value of this component is encrypted;
		 * 
		 * @return Whether the value of this component is encrypted.
		 */
		public boolean isEncryption() {
			return encryption;
		}

		/**
		 * Whether this Component is part of the general job panel or not
		 * @return Whether this Component is part of the general job panel or not
		 */
		public boolean isGeneralJobPanel() {
			return isGeneralJobPanel;
		}
		
		/**
		 * 
		 * @return The value of this component
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Gets the name of the xml element of which value is contained in this datafield 
		 * 
		 * @return The XML name of this datafield
		 */
		public String getXmlName() {
			return xmlName;
		}
		
		/**
		 * Sets the value of the datafield
		 * 
		 * @param value The new Value
		 */
		public void setValue(String value) {
			this.value = value;
		}
		
		/**
		 * Saves this component to the XML document.
		 * 
		 * @param xmlOut The XMLDocument to be generated
		 * @param parent parent Element to save this component
		 * @param attr Connection attributes
		 * @param type The component type
		 */
		protected void store(XMLDocument xmlOut, Element parent, ConnectionAttributes attr, String type) {
			Element comp = xmlOut.createElement("component");
			parent.appendChild(comp);
			comp.setAttribute("con", connection?"1":"0");
			comp.setAttribute("enc", encryption?"1":"0");
			comp.setAttribute("type", type);
			comp.setAttribute("xmlName", xmlName);
			if (encryption) {
				comp.setAttribute("value", getEncryptedValue(value, attr));
			} else {
				comp.setAttribute("value", value);
			}
		}

		/**
		 * 
		 * @param value The unencrypted value
		 * @param attr ConnectionAttributes, session key
		 * @return The encrypted value
		 */
		static String getEncryptedValue(String value, ConnectionAttributes attr) {
			RC4 rc4 = RC4.getRC4Instance(SecretText.set8ByteString(attr.getUserIdnr()).concat(SecretText.set8ByteString(attr.getSessionId())));
			int len = value.length();
			String length = String.valueOf(len);
			while (length.length()<4) length = "0"+length; 
			String fixVal;
			//Pad or truncate the value to 1020 characters
			if (len<1020) {
				fixVal = SecretText.fillString(value, " ", 1020);
			} else {
				fixVal = value.substring(0, 1020);
			}
			return rc4.encrypt(length.concat(fixVal), true);
		}

		@Override
		public String toString() {
			return "CITValue [connection=" + connection + ", encryption=" + encryption + ", value=" + value
					+ ", xmlName=" + xmlName + ", isGeneralJobPanel=" + isGeneralJobPanel + "]";
		}
	}

	/**
	 * 
	 * @return The number of Fields in this panel
	 */
	public int size() {
		return values.size();
	}

	/**
	 * Saves all datafields except for the general job panel.
	 * 
	 * @param xmlOut The XMLDocument to be generated
	 * @param parent parent Element to save this panel
	 * @param attr Connection attributes
	 */
	void save(XMLDocument xmlOut, Element parent, ConnectionAttributes attr, String type) {
		for (CITValue val : values.values()) {
			if (!val.isGeneralJobPanel) {
				val.store(xmlOut, parent, attr, type);
			}
		}
	}
	
	/**
	 * Saves the General Job Panel. If the values are empty, nothing is saved.
	 * 
	 * @param xmlOut The XMLDocument to be generated
	 * @param parent parent Element to save this panel
	 * @param attr Connection attributes
	 */
	void saveGeneralPanel(XMLDocument xmlOut, Element parent, ConnectionAttributes attr) {
		for (CITValue val : values.values()) {
			if (val.isGeneralJobPanel) {
				val.store(xmlOut, parent, attr, CITValue.GENERAL_JOB_PANEL);
			}
		}
	}
}
