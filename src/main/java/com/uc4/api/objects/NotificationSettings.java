package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Notification Settings for Job, Schedule, etc.
 *
 */
public class NotificationSettings {
	private String message;
	private String subject;
	private String attachReportsFrom;
	private String attachFile;
	private ReportSource source;
	private boolean dirty;
	
	/**
	 * Source of reports to be attached
	 *
	 */
	public enum ReportSource {DATABASE, EXTERNAL_FILES, ALL}
	
	protected NotificationSettings(XMLDocument doc) {
		Element mailElem = (Element)doc.getElementsByTagName("NOTIFICATION").item(0);
		subject = doc.getNodeValue(mailElem, "Subject");
		message = doc.getNodeValue(mailElem, "Text");
		attachReportsFrom = doc.getNodeValue(mailElem, "AttachReports");
		attachFile = doc.getNodeValue(mailElem, "AttachFile");
		if (doc.getBooleanValue(mailElem, "ReportSrcDb")) {
			source = ReportSource.DATABASE;
		}
		if (doc.getBooleanValue(mailElem, "ReportSrcExt")) {
			source = ReportSource.EXTERNAL_FILES;
		}
		if (doc.getBooleanValue(mailElem, "ReportSrcAll")) {
			source = ReportSource.ALL;
		}
	}
	
	protected void store(XMLDocument doc, Element parent) {
		if (!dirty) return;
		Element notificationElem = doc.createElement("NOTIFICATION");
		parent.appendChild(notificationElem);
		doc.appendTextChild(notificationElem, "Subject", subject);
		doc.appendTextChild(notificationElem, "Text", message);
		doc.appendTextChild(notificationElem, "AttachReports", attachReportsFrom);
		doc.appendTextChild(notificationElem, "AttachFile", attachFile);
		doc.appendTextChild(notificationElem, "ReportSrcDb", source == ReportSource.DATABASE);
		doc.appendTextChild(notificationElem, "ReportSrcExt", source == ReportSource.EXTERNAL_FILES);
		doc.appendTextChild(notificationElem, "ReportSrcAll", source == ReportSource.ALL);
	}

	/**
	 * 
	 * @return The Source of reports to be attached to notification emails
	 */
	public ReportSource getSource() {
		return source;
	}

	/**
	 * 
	 * @param source The source of reports to be attached.
	 */
	public void setSource(ReportSource source) {
		if (source == null) throw new NullPointerException();
		this.source = source;
		dirty = true;
	}

	/**
	 * Sets the mail message text.
	 * 
	 * This is the body of the mail. Additionally, it can contain system variables
	 * such as # for the object name, etc.
	 * For details see the online documentation. 
	 * @param message The mail message text
	 * @throws IllegalArgumentException if the text is more than 8K characters long
	 */
	public void setMessage(String message) {
		if (message.length() > 8192) throw new IllegalArgumentException("Message too long (8192):"+message.length());
		this.message = message;
		dirty = true;
	}

	/**
	 * 
	 * @return The mail message attachment creation method
	 */
	public String getAttachReportsFrom() {
		return attachReportsFrom;
	}

	/**
	 * Sets the mail message attachment creation method.
	 * 
	 * For details refer to the Postoffice documentation in the online documentation.
	 * @param attachReportsFrom The mail message attachment creation method 
	 * @throws IllegalArgumentException if the value is more than 32 characters long.
	 */
	public void setAttachReportsFrom(String attachReportsFrom) {
		if (attachReportsFrom.length() > 32) throw new IllegalArgumentException("Attach Reports too long (32):"+attachReportsFrom.length());
		this.attachReportsFrom = attachReportsFrom;
		dirty = true;
	}

	/**
	 * 
	 * @return The filename of the mail attachment file
	 */
	public String getAttachFile() {
		return attachFile;
	}

	/**
	 * Sets the filename of the file that is to be attached to the notification mail
	 * 
	 * @param attachFile The attachment filename
	 * @throws IllegalArgumentException if the value is more than 255 characters long.
	 */
	public void setAttachFile(String attachFile) {
		if (attachFile.length() > 255) throw new IllegalArgumentException("Attach File too long (255):"+attachFile.length());
		this.attachFile = attachFile;
		dirty = true;
	}

	/**
	 * 
	 * @return The mail subject
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * Sets the mail subject line
	 * 
	 * @param subject The mail subject line
	 * @throws IllegalArgumentException if the value is more than 255 characters long.
	 */
	public void setSubject(String subject) {
		if (subject.length() > 255) throw new IllegalArgumentException("Subject too long (255):"+subject.length());
		this.subject = subject;
		dirty = true;
	}

	/**
	 * 
	 * @return The mail message text
	 * @see #setMessage(String)
	 */
	public String getMessage() {
		return message;
	}
}
