package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

/**
 * Script run after each child job of an SAP job, kept in CHILD_POST_SCRIPT/CSCRI.
 */
public class ChildPostProcess extends Process {

	protected ChildPostProcess(XMLDocument doc) {
		super(doc);
	}

	@Override
	protected String getScriptElementName() {
		return "CHILD_POST_SCRIPT";
	}

	@Override
	protected String getScriptChildElementName() {
		return "CSCRI";
	}
}
