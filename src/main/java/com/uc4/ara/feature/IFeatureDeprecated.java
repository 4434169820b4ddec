package com.uc4.ara.feature;

/**
 * This class represens a feature
 * 
 */

public interface IFeatureDeprecated {

	/**
	 * This method is the main entry method for the feature that want to execute
	 * something.
	 * 
	 * @param params
	 *            - params for the Feature
	 * @return return code of this step
	 * @throws Exception
	 */
	public int run(String[] params) throws Exception;

	/**
	 * Returns the number of minimal parameters this Feature needs
	 * 
	 * @return Number of minimal parameters
	 */
	public int getMinParams();

	/**
	 * Returns the number of maximal parameters this Feature accepts
	 * 
	 * @return Number of maximal parameters
	 */
	public int getMaxParams();

	/**
	 * Checks if the given parameters passing to run are ok
	 * 
	 * @param params
	 *            Parameter to check
	 * @return number of parameter
	 */
	public int checkParams(String[] params);

	/**
	 * prints the usage of the Feature
	 */
	public void printUsage();

	/**
	 * Will called from the framework in case of an exception It may be used to
	 * clean available resources, etc.
	 * 
	 * @param ex
	 */
	public void cleanupAfterException(Exception ex);
}
