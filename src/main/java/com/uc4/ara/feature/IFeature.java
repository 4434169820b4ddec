package com.uc4.ara.feature;

/**
 * <p>
 * IFeature.java
 * </p>
 * 
 * This class represens a feature
 * 
 */

public interface IFeature {

	/**
	 * This method will be called by the frameworks while starting the new
	 * Feature. It should be used in order to set default values to internal
	 * variables
	 */
	public void initialize();

	/**
	 * Run the feature.
	 * 
	 * @param params
	 *            Parameters of the feature
	 * @return ReturnCode 0= Success, not 0 = Failed
	 * @throws Exception
	 */
	public int run(String[] params) throws Exception;

	/**
	 * Will be called from the framework with the return code of the feature.
	 * It may be used to clean available resources, etc.
	 * 
	 * @param returnCode
	 */
	public void finalize(int returnCode);

	/**
	 * prints the usage of the Feature
	 */
	public void printUsage();

	/**
	 * Prints a detailed description of the Feature In general the description
	 * is a parsed version of the usage
	 */
	public void printDescription(boolean extended);
}
