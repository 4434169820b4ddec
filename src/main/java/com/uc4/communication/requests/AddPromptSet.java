/*
 * Loads a prompt set definition by name. createRequest asks for the PROMPTSET dynamic component,
 * and handleContent builds a PromptSetDefinition from the root element of the whole reply.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class AddPromptSet extends XMLRequest {
	
	private final UC4ObjectName promptSetName;
	private PromptSetDefinition promptSet;
	
	public AddPromptSet(UC4ObjectName promptSetName) {
		// An empty name is rejected here; a null name throws NullPointerException on this call.
		if(promptSetName.isEmpty()) 
			throw new IllegalArgumentException("PromptSet name cannot be empty");
		this.promptSetName =promptSetName;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attr) {
		request.setAttribute("type", "PROMPTSET");
		request.setAttribute("name", "getdyncomponent");
		request.setAttribute("component", promptSetName.getName());	
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attr) {
		promptSet = new PromptSetDefinition(doc.getDocumentElement());
	}
	
	/**
	 * Returns null until a reply has been handled.
	 */
	public PromptSetDefinition getPromptSet() {
		return promptSet;
	}

	@Override
	protected String getSrc() {
		return "oh"; 
	}
	
}
