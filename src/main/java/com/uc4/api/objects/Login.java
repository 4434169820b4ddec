package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The login object represents the object in which the login and password of the host will be stored.
 */
public class Login extends UC4Object implements Iterable<LoginDefinition> {
	private Header header;
	private List<LoginDefinition> loginDefintion;
	private boolean dirty;

	protected void loadContent(XMLDocument doc, ConnectionAttributes connection) {
		header = new Header(doc);
		loginDefintion = new ArrayList<LoginDefinition>();
		
		//
		// Simply read the entire login information:
		//
		NodeList list = doc.getElementsByTagName("row");
		for(int i = 0; i < list.getLength(); i++) {
			Element element = (Element) list.item(i);
			loginDefintion.add(new LoginDefinition(element));
		}
	}
	
	/**
	 * @return The information related to the object.
	 */
	public Header header() {
		return header;
	}

	/**
	 * Returns an iterator for the recent login object.
	 */
	public Iterator<LoginDefinition> iterator() {
		dirty = true;
		return loginDefintion.iterator();
	}

	/**
	 * Adds a desired login definition to the object. 
	 * @param definition The login definition to be added.
	 */
	public void addLoginDefinition(LoginDefinition definition) {
		loginDefintion.add(definition);
		dirty = true;
	}
	
	/**
	 * Removes the given login definition from the object.
	 * @param definition The definition to be removed
	 * @return true if the object was removed, false if the operation was unsuccessful.
	 */
	public boolean removeLoginDefinition(LoginDefinition definition) {
		boolean flag = loginDefintion.remove(definition);
		if(flag) {
			dirty = true;
		}
		return flag;
	}
	
	/**
	 * @return The count of logins stored in the object.
	 */
	public int size() {
		return loginDefintion.size();
	}

	/**
	 * Store the login object to the XML document. The document will contain valid password
	 * information after this method has finished.
	 */
	protected void storeContent(XMLDocument doc, Element element, ConnectionAttributes connection) {
		header.store(doc, element);
		
		//
		// If the login data received from the server is left unchanged (not dirty), we don't send
		// them back.
		//
		if(!dirty) {
			return;
		}
		
		Element eleLogin = doc.createElement("LOGIN");
		element.appendChild(eleLogin);
		Element eleLogins = doc.createElement("Logins");
		eleLogin.appendChild(eleLogins);
	
		// The passwords are encrypted while the rows are stored.
		for(Iterator<LoginDefinition> ite = loginDefintion.iterator(); ite.hasNext(); ) {
			LoginDefinition row = ite.next();
			row.store(doc, eleLogins, connection);
		}
	}
	
	/**
	 * Checks wheather the object is executable
	 */
	public boolean isExecutable() {
		return false;
	}
}
