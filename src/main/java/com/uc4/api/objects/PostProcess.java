package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

/**
 * Script run after the main process, kept in POST_SCRIPT/OSCRI.
 */
class PostProcess extends Process {

	protected PostProcess(XMLDocument doc) {
		super(doc);
	}

	@Override
	protected String getScriptElementName() {
		return "POST_SCRIPT";
	}

	@Override
	protected String getScriptChildElementName() {
		return "OSCRI";
	}
}
