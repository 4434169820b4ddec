package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents the estimated runtime of {@link Job} and {@link Script}.
 * @see Job#estimatedRuntime()
 * @see Script#estimatedRuntime()
 */
public class EstimatedRuntime {

	private static final int METHOD_DEFAULT=0;
	private static final int METHOD_FIXED_VALUE=1;
	private static final int METHOD_DYNAMTIC=2;

	private static final int DYNAMIC_LINEAR=8;
	private static final int DYNAMIC_AVERAGE=2;
	private static final int DYNAMIC_MAX_VALUE=4;

	private int method;
	private int currentERT;

	private int fixedValueSeconds;
	private int lastRuns;
	private int lastRunsPercent;
	private int ignoreDiffPercent;
	private int ignoreDiffMinRuns;
	private boolean ignoreDiffs;
	private int dynamicMethod;

	private boolean dirty;

	protected EstimatedRuntime(XMLDocument xml,Element parent) {
		this.currentERT=Integer.parseInt(xml.getNodeValue(parent,"Ert"));
		if(xml.getBooleanValue(parent,"ErtMethodDef")) {
			this.method=METHOD_DEFAULT;
		} else {
			if (xml.getBooleanValue(parent,"ErtMethodFix")) {
				this.method=METHOD_FIXED_VALUE;
			} else {
				this.method=METHOD_DYNAMTIC;
			}
		}
		this.fixedValueSeconds=Integer.parseInt(xml.getNodeValue(parent,"ErtFix"));

		String dynMethod = xml.getNodeValue(parent,"ErtDynMethod");
		if(dynMethod.contains("|")) dynMethod=dynMethod.substring(0,dynMethod.indexOf('|'));
		this.dynamicMethod=Integer.parseInt(dynMethod);

		this.lastRuns=Integer.parseInt(xml.getNodeValue(parent,"ErtCnt"));
		this.lastRunsPercent=Integer.parseInt(xml.getNodeValue(parent,"ErtCorr"));
		this.ignoreDiffPercent=Integer.parseInt(xml.getNodeValue(parent,"ErtIgn"));
		this.ignoreDiffs=xml.getBooleanValue(parent,"ErtIgnFlg");
		this.ignoreDiffMinRuns=Integer.parseInt(xml.getNodeValue(parent,"ErtMinCnt"));
		this.dirty=false;
	}

	protected void store(XMLDocument xml,Element runtime) {
		xml.appendTextChild(runtime, "Ert", this.currentERT);
		xml.appendTextChild(runtime,"ErtMethodDef",this.method==METHOD_DEFAULT);
		xml.appendTextChild(runtime,"ErtMethodFix",this.method==METHOD_FIXED_VALUE);
		xml.appendTextChild(runtime,"ErtFix",this.fixedValueSeconds);
		xml.appendTextChild(runtime,"ErtDynMethod",this.dynamicMethod);
		xml.appendTextChild(runtime,"ErtMethodDyn",this.method==METHOD_DYNAMTIC);
		xml.appendTextChild(runtime,"ErtCnt",this.lastRuns);
		xml.appendTextChild(runtime,"ErtCorr",this.lastRunsPercent);
		xml.appendTextChild(runtime,"ErtIgn",this.ignoreDiffPercent);
		xml.appendTextChild(runtime,"ErtIgnFlg",this.ignoreDiffs);
		xml.appendTextChild(runtime,"ErtMinCnt",this.ignoreDiffMinRuns);
	}

	/**
	 * Determines if the linear method is activated
	 * @see #setDynamicMethodLinear()
	 * @return True if linear determination is activated.
	 */
	public boolean isDynamicMethodLinear() {
		return this.dynamicMethod==DYNAMIC_LINEAR;
	}

	/**
	 * Activates the linear determination.
	 */
	public void setDynamicMethodLinear() {
		this.dynamicMethod=DYNAMIC_LINEAR;
		this.dirty=true;
	}

	/**
	 * Determines if the avarage method is activated
	 * @see #setDynamicMethodAverage()
	 * @return True if average determination is activated.
	 */
	public boolean isDynamicMethodAverage() {
		return this.dynamicMethod==DYNAMIC_AVERAGE;
	}

	/**
	 * Sets average determination for the runtime estimation.
	 */
	public void setDynamicMethodAverage() {
		this.dynamicMethod=DYNAMIC_AVERAGE;
		this.dirty=true;
	}

	/**
	 * Determines if the maximum value method is activated
	 * @see #setDynamicMethodMaxValue()
	 * @return True if maximum value determination is activated.
	 */
	public boolean isDynamicMethodMaxValue() {
		return this.dynamicMethod==DYNAMIC_MAX_VALUE;
	}

	/**
	 * Sets the maximum value method for the run time estimation.
	 */
	public void setDynamicMethodMaxValue() {
		this.dynamicMethod=DYNAMIC_MAX_VALUE;
		this.dirty=true;
	}


	/**
	 * Determines if the runtime estimation is made by default method (normally the previous run).
	 * @return True if the runtime is made by default determination.
	 */
	public boolean isMethodDefault() {
		return this.method==METHOD_DEFAULT;
	}

	/**
	 * Determines if the runtime estimation is made by a fixed value.
	 * @return True, if the estimation is made by a fixed value.
	 */
	public boolean isMethodFixedValue() {
		return this.method==METHOD_FIXED_VALUE;
	}

	/**
	 * Determines if the runtime estimation is made by a dynamic value.
	 * @return True, if the estimation is made by a dynamic value.
	 */
	public boolean isMethodDynamic() {
		return this.method==METHOD_DYNAMTIC;
	}

	/**
	 * Selects the dynamic method.
	 */
	public void setMethodDynamic() {
		this.method=METHOD_DYNAMTIC;
		this.dirty=true;
	}

	/**
	 * Returns the current estimated run time in seconds.
	 * @return Estimated runtime in seconds.
	 */
	public int getCurrentERT() {
		return currentERT;
	}

	/**
	 * Sets the current estimated runtime in seconds.
	 * @param currentERT Seconds of estimated runtime.
	 * @throws IllegalArgumentException if value is out of range
	 */
	public void setCurrentERT(int currentERT) {
		if(currentERT<0 || currentERT>360000) throw new IllegalArgumentException("Estimated runtime out of range (0-36000):" + currentERT);
		this.currentERT = currentERT;
		this.dirty=true;
	}


	/**
	 * Selects runtime estimation by default value (normally the last run).
	 */
	public void setMethodDefault() {
		this.method= METHOD_DEFAULT;
		this.dirty=true;
	}

	/**
	 * Runtime estimation by a fixed value.
	 * @param seconds Seconds of runtime estimation (0-35996400).
	 * @throws IllegalArgumentException if value is out of range (0-35996400)
	 */
	public void setMethodFixedValue(int seconds) {
		if(seconds>35996400 || seconds<0) throw new IllegalArgumentException("Seconds out of range (0 - 35996400):" + seconds);
		this.fixedValueSeconds=seconds;
		this.method=METHOD_FIXED_VALUE;
		this.dirty=true;
	}

	/**
	 * Returns the fixed value in seconds.
	 * @return Runtime in seconds.
	 */
	public int getFixedValue() {
		return this.fixedValueSeconds;
	}

	/**
	 * Sets the number of last runs to consider during determination.
	 * @param lastRuns Number of last runs (0-25).
	 * @throws IllegalArgumentException if value is out of range (0-25)
	 */
	public void setLastRuns(int lastRuns) {
		if(lastRuns<0 || lastRuns>25) throw new IllegalArgumentException("Last runs out of range (0 - 25):" + lastRuns);
		this.lastRuns = lastRuns;
		this.dirty=true;
	}

	/**
	 * Return the number of last runs to consider during runtime determination.
	 * @return Number of last runs (0-25).
	 */
	public int getLastRuns() {
		return lastRuns;
	}

	/**
	 * Sets percentage of the last runs to consider during runtime determination.
	 * @param percent Percentage of the last runs (0-999).
	 * @throws IllegalArgumentException if value is out of range (0-999)
	 */
	public void setLastRunsPercent(int percent) {
		if(percent<0 || percent>999) throw new IllegalArgumentException("Last Runs Percent out of range (0 - 999):" + percent);
		this.lastRunsPercent = percent;
		this.dirty=true;
	}

	/**
	 * Return the percentage of last runs to determine the runtime.
	 * @return The percentage of last runs to determine the runtime
	 */
	public int getLastRunsPercent() {
		return lastRunsPercent;
	}

	/**
	 * Activates ignoring of differences.
	 * @param percent Activates ignoring of differences (0-999).
	 * @param minRuns Minimum of runs that have to succeed above the ignore value (0-25).
	 * @throws IllegalArgumentException if a value is out of range
	 */
	public void ignoreDifferences(int percent, int minRuns) {
		if(percent<0 || percent>999) throw new IllegalArgumentException("Percent out of range (0 - 999):" + percent);
		if(minRuns<0 || minRuns>25) throw new IllegalArgumentException("Min runs out of range (0 - 25):" + minRuns);

		this.ignoreDiffPercent=percent;
		this.ignoreDiffMinRuns=minRuns;
		this.ignoreDiffs=true;
		this.dirty=true;
	}

	/**
	 * Sets if activated ignoring of differences is enabled.
	 * @param status True, if ignoring of differences is activated and a run percentage and minimum runs have been defined.
	 */
	public void setIgnoreDifference(boolean status) {
		this.ignoreDiffs=status;
		this.dirty=true;
	}

	/**
	 * Returns true if the determination will ignore differences.
	 * @return True if the determination will ignore differences of runs.
	 */
	public boolean isIgnoreDifference() {
		return ignoreDiffs;
	}

	/**
	 * Returns the minimum number of runs that has to have been successful above the ignored value to
	 * calculate the runtime.
	 * @return Returns the minimum number of runs at the ignore value.
	 */
	public int getIgnoreDiffMinRuns() {
		return ignoreDiffMinRuns;
	}

	/**
	 * Returns the minimum percentage of runs based on the previous value to ignore differences.
	 * @return Percentage for ignoring differences of runs.
	 */
	public int getIgnoreDiffPercent() {
		return ignoreDiffPercent;
	}

	protected boolean isDirty() {
		return this.dirty;
	}



}
