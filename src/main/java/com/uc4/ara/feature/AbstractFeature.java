package com.uc4.ara.feature;

import com.uc4.ara.feature.globalcodes.ErrorCodes;

/**
 * Base of the features with positional parameters: the start checks their
 * count and validity, then runs them.
 */
public abstract class AbstractFeature implements IFeatureDeprecated {

	@Override
	public abstract int run(String[] args) throws Exception;

	@Override
	public abstract int getMinParams();

	@Override
	public abstract int getMaxParams();

	@Override
	public abstract void printUsage();

	/** 32 when the count is outside getMinParams..getMaxParams, else checkParamsValidity. */
	@Override
	public int checkParams(String[] params) {
		if (params.length < getMinParams() || params.length > getMaxParams()) {
			return ErrorCodes.PARAMSMISMATCH;
		}
		return checkParamsValidity(params);
	}

	/** 0 when the parameters are valid; features override it with their own checks. */
	protected int checkParamsValidity(String[] args) {
		return ErrorCodes.OK;
	}

	@Override
	public void cleanupAfterException(Exception ex) {
	}

	public void logMsg(String msg) {
		FeatureUtil.logMsg(msg);
	}

	public void logMsg(String msg, FeatureUtil.MsgTypes type) {
		FeatureUtil.logMsg(msg, type);
	}

	public void logMsg(Exception e) {
		FeatureUtil.logMsg(e);
	}

	public void dbgMsg(String msg) {
		FeatureUtil.dbgMsg(msg);
	}
}
