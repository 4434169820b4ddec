package com.uc4.ara.feature.xml;

import com.uc4.ara.feature.FeatureUtil;

import java.io.FileNotFoundException;

public class ValidateDocument extends AbstractXmlFeature {

	/**
	 * The file counts as valid when createDocument can build a document from it; the result is
	 * discarded. A missing file or any exception yields 9.
	 */
	@Override
	public int run(String[] args) {
		int ret = 0;
		try {
			FeatureUtil.logMsg("Creating document from file " + args[0]);
			if (createDocument(args[0]) == null) {
				throw new FileNotFoundException(args[0]);
			}
		} catch (Exception e) {
			logMsg("Document " + args[0] + " raised an error");
			logMsg(e);
			ret = 9;
		}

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
		FeatureUtil.logMsg("ValidateDocument Command:");
		FeatureUtil.logMsg("ValidateDocument <filename>");
	}

}
