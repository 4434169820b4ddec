package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

/**
 * Script run before the main process, kept in PRE_SCRIPT/PSCRI.
 */
class PreProcess extends Process {

	protected PreProcess(XMLDocument doc) {
		super(doc);
	}

	@Override
	protected String getScriptElementName() {
		return "PRE_SCRIPT";
	}

	@Override
	protected String getScriptChildElementName() {
		return "PSCRI";
	}
}
