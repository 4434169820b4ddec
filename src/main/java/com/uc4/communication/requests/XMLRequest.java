package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * All classes which can be sent to and received from the UC4 Server have to extend this class.
 * The XML data of the response is passed to {@link XMLRequest#handleResponse(XMLDocument, ConnectionAttributes)}.
 * This method will extract the MESSAGEBOX from the XML document and call
 * {@link XMLRequest#handleContent(XMLDocument, ConnectionAttributes)}, if no messagebox was sent back. <br>
 * The method {@link XMLRequest#createRequest(XMLDocument, Element, ConnectionAttributes)} has to be
 * implemented by the sub class and should fill the XML document for this request. <br>
 * Whenever the request was successful the method {@link XMLRequest#handleContent(XMLDocument, ConnectionAttributes)}
 * should be implemented to fill the variables of the class with content.
 * 
 */
public abstract class XMLRequest
{
	/**
	 * Replaced on every handleResponse. It is null when the last response had none.
	 */
	private MessageBox msgBox;
	/**
	 * When true, send marks the request element with xdebug="1".
	 */
	private boolean xDebug;

	/**
	 * Return the id of the source processor.
	 * 
	 * @return the id of the source processor
	 */
	protected abstract String getSrc();

	/**
	 * Add the details of this request to the given XMLDocument.
	 * 
	 * @param parent the XML document
	 * @param request the request node
	 * @param ci the ConnectionAttribute from which several values can be taken
	 */
	protected abstract void createRequest(XMLDocument parent, Element request, ConnectionAttributes ci);

	/**
	 * This method will check if the xml message contains a message box and will add the containing
	 * information to this object (method {@link #getMessageBox()}). <br>
	 * If no message box is found, or {@link #ignoreMessageBox()} returns true, the method
	 * {@link XMLRequest#handleContent(XMLDocument, ConnectionAttributes)} will be executed. This method should be
	 * overridden by the subclass. It should extract all the information from the XMLDocument and add it to
	 * the subclass.
	 * 
	 * @param xml the response
	 * @param ci the ConnectionAttributes, also providing the translator
	 */
	public final void handleResponse(XMLDocument xml, ConnectionAttributes ci)
	{
		// The box is always overwritten, so an earlier one is dropped. When a box is found and not
		// ignored, handleContent is skipped and the content fields keep their previous values.
		msgBox = getMessageBox(xml, ci.getTranslator());
		if (msgBox == null || this.ignoreMessageBox())
		{
			handleContent(xml, ci);
		}
	}

	protected void handleContent(XMLDocument xml, ConnectionAttributes ci)
	{
	}

	/**
	 * Return the MessageBox returned by the UC4 Server. If this method returns a messageBox then the
	 * request had a global error.
	 * 
	 * @return the {@link MessageBox}
	 */
	public final MessageBox getMessageBox()
	{
		return msgBox;
	}

	/**
	 * Set a new message box
	 * 
	 * @param msgBox the message box
	 */
	protected void setMessageBox(MessageBox msgBox)
	{
		this.msgBox = msgBox;
	}

	/**
	 * Return if this request is applied for client 0. By default only client specific requests are allowed
	 * to send. If the client is 0 an exception will be thrown. This request returns the default, which is
	 * false. This method can be overridden if client 0 is allowed.
	 * 
	 * @return true, if a request to client 0 is allowed, by default false.
	 */
	protected boolean isAllowedInClientZero()
	{
		return false;
	}

	/**
	 * If this method returns true, then the std error message box of the response will be ignored.
	 * 
	 * @return true if the error messages should be ignored
	 */
	protected boolean ignoreMessageBox()
	{
		return false;
	}

	/**
	 * If the given NamedNodeMap is not empty. A messagebox is created with errorcode 4006480.
	 * 
	 * @param attr the attributes
	 * @param t the translator for the message box
	 * @return true if empty
	 */
	protected boolean emptyAttributes(NamedNodeMap attr, Message t)
	{
		// Names are joined by commas, e.g. attributes a and b give "Found additional columns:a,b".
		if (attr.getLength() != 0)
		{
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < attr.getLength(); i++)
			{
				if (i != 0) sb.append(',');
				sb.append(attr.item(i).getNodeName());
			}
			setMessageBox(new MessageBox(4006480, "Found additional columns:" + sb.toString(),t));
			return false;
		}
		return true;
	}

	/**
	 * From a response XMLDocument a MessageBox can be extracted. If the MESSAGEBOX is missing in the XML the
	 * MessageBox will be null.
	 * 
	 * @param xml the XMLDocument which was received
	 * @param t the translator for the message box
	 * @return the message box or null
	 */
	private MessageBox getMessageBox(XMLDocument xml, Message t)
	{
		// Lookup order is MESSAGEBOX, messagebox, WARNING, and the first found wins. A WARNING
		// therefore also stops handleContent unless the box is ignored.
		Element em = (Element) xml.getElementsByTagName("MESSAGEBOX").item(0);
		if (em == null) em = (Element) xml.getElementsByTagName("messagebox").item(0);
		if (em == null) em = (Element) xml.getElementsByTagName("WARNING").item(0);
		if (em != null)
		{
			Element msg = (Element) em.getElementsByTagName("message").item(0);
			// Expects a message child with a numeric nr. Otherwise this throws.
			return new MessageBox(Integer.parseInt(msg.getAttribute("nr")), msg.getAttribute("insert"),t);
		}
		else return null;
	}

	/**
	 * Send the current request.
	 * 
	 * @param doc the document on which the request should be added
	 * @param ci the ConnectionAttributes
	 * @param requestSource the source of the request
	 */
	public void send(Document doc, ConnectionAttributes ci, String requestSource)
	{
		// The client is compared as the string "0".
		if (ci.getClient().equals("0") && !isAllowedInClientZero()) throw new IllegalStateException("The request "
				+ this.getClass().getName() + " is not allowed in client 0");

		Element em = doc.createElement("uc-env");
		// The id is getSrc() + "_" + requestSource, e.g. "oh_x", unless getRequestID is
		// overridden.
		em.setAttribute("request", getRequestID(this.getSrc() + "_" + requestSource));
		// Session and user are only sent once a session id exists.
		if (ci.getSessionId() != null)
		{
			em.setAttribute("session", ci.getSessionId());
			em.setAttribute("useridnr", ci.getUserIdnr());
		}
		// The envelope is in the document before createRequest runs, so subclasses can append
		// sibling requests through getParentNode().
		doc.appendChild(em);
		Element emr = doc.createElement("request");
		emr.setAttribute("src", getSrc());
		if(xDebug)
		{
			emr.setAttribute("xdebug","1");
		}
		em.appendChild(emr);
		// Runs last, so subclasses can overwrite the src set above.
		createRequest(new XMLDocument(doc), emr, ci);
	}

	/**
	 * Return the request id for the given string. By default the string is returned unchanged.
	 * 
	 * @param id the request id
	 * @return the request id to use
	 */
	public String getRequestID(String id)
	{
		return id;
	}
	
	/**
	 * Internal method to add xDebug attribute to request.
	 * @param debug true to add the xdebug attribute
	 */
	protected void setDebug(boolean debug)
	{
		xDebug = debug;
	}
}
