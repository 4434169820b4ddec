/*
 * Adds a text comment to a run. It sends a setcomments request whose COMMENTS element carries the
 * session's client and system, the run number and this request's source value. The comment text
 * goes in an AddComment CDATA child.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class AddComment extends XMLRequest {
		
	private final int runID;
	private final String comment;
	
	public AddComment(int runID, String comment) {
		this.runID = runID;
		this.comment = comment;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attr) {
		request.setAttribute("name", "setcomments");
		// The run number appears both on the request and on the COMMENTS element.
		request.setAttribute("idnr", Integer.toString(runID));
		request.setAttribute("id", "COMMENTS");
		
		Element comments = doc.createElement("COMMENTS");
		request.appendChild(comments);
		comments.setAttribute("client", attr.getClient());
		comments.setAttribute("idnr", Integer.toString(runID));
		comments.setAttribute("src", getSrc());
		comments.setAttribute("system", attr.getSystemName());
		
		Element pcomments = doc.createElement("PComments");
		comments.appendChild(pcomments);
		Element allComments = doc.createElement("AllComments");
		pcomments.appendChild(allComments);
		Element addComment = doc.createElement("AddComment");
		pcomments.appendChild(addComment);
		// Inside CDATA, characters such as < and & are carried as they are, without entity
		// escaping.
		addComment.appendChild(doc.createCDATASection(comment));
	}

	@Override
	protected String getSrc() {
		// This value is also written into the COMMENTS src attribute in createRequest.
		return "ah";
	}

}
