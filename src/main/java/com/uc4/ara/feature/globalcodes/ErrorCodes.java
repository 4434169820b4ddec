package com.uc4.ara.feature.globalcodes;

/**
 * Numeric exit codes returned by feature run methods. OK is 0, and the XML, XPATH and TEXT success
 * codes share that value.
 */
public final class ErrorCodes {
    public static final int OK = 0;

    public static final int WARNING = 2;

    public static final int ERROR = 4;

    public static final int SEVERE = 16;

    public static final int PARAMSMISMATCH = 32;

    public static final int EXCEPTION = 999;
    
    // ***** XML COMMAND RETURN CODES ******** 
	public static final int XML_OK = 0;

	// ***** XPATH COMMAND RETURN CODES ******** 
	public static final int XPATH_OK = 0;

	// ***** TEXT COMMAND RETURN CODES ******** 
	public static final int TEXT_OK = 0;

	// ***** SQL RETURN CODES ******** 
	public static final int SQL_EXISTS_ERROR = 12;
}
