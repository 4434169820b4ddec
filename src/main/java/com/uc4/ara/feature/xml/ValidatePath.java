/*
 * Checks that an XPath expression is accepted by checkPath, without reading any file. run returns
 * 0 once checkPath returns; an XPathExpressionException from it propagates to the caller instead
 * of being mapped to a return code.
 */
package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.FeatureUtil;

import javax.xml.xpath.XPathExpressionException;

public class ValidatePath extends AbstractXmlFeature {

	@Override
	public int run(String[] args) throws XPathExpressionException {
		int ret = 0;
		String path = args[0];

		FeatureUtil.logMsg("Validating path " + path);
		checkPath(path);
		
		FeatureUtil.logMsg("Validation successfully");
		return ret;
	}
	
	@Override
	public int getMinParams() {
		return 1;
	}

	@Override
	public int getMaxParams() {
		return 1;
	}

	@Override
	public void printUsage() {
		FeatureUtil.logMsg("ValidatePath Command:");
		FeatureUtil.logMsg("ValidatePath <path to check>");
	}
}
