package com.uc4.ara.feature.rm;

import com.uc4.importexportservice.ErrorCode;

/**
 * An error that the import/export service reported, with its code.
 */
public class RmErrorCodeException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ErrorCode errorCode;

	public RmErrorCodeException(ErrorCode errorCode, String message) {
		super(errorCode + ": " + message);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
