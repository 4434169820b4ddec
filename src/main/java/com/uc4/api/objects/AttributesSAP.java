package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Job attributes for SAP jobs, read from and written to an ATTR_R3 element. The job type is set
 * only by load, and it gates most setters. Those setters throw IllegalArgumentException unless the
 * type is ABAP, and setJavaStatistics throws unless the type is Java. Before any load the type is
 * 0, so an unloaded object behaves as ABAP.
 */
public class AttributesSAP implements IHostAttributes {
	
	// Value used by the SAP_JobType field to identify ABAP jobs
    private static final int JOB_TYPE_ABAP = 0;
    // Value used by the SAP_JobType field to identify JAVA jobs
    private static final int JOB_TYPE_JAVA = 2;

	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;
	private String language;
	private String jobName;
	private char jobClass;
	private String targetSystem;
	private boolean deleteJob;
	private boolean noDeleteOnError;
	private boolean asap; // As soon as possible
	private String sapRecipent;
	private char sapAddressType;
	private boolean express;
	private boolean copy;
	private boolean blindCopy;
	private boolean noForwarding;
	private boolean noPrint;
	private boolean dirty;
	private char deliver;
	private char statusByMail;
	/**
	 * Only load sets this. There is no setter, and store does not write it back.
	 */
	private int sapJobType;
	private boolean agentLog;
	private boolean applicationLog;
	private boolean spoolDirectory;
	private boolean stepList;
	private boolean statistics;
	private boolean javaStatistics;

	@Override
	public int fieldCount() {
		return 28;
	}

	@Override
	public void load(XMLDocument doc, Element e) {
		reportDatabase = doc.getBooleanValue(e, "OutputDb");
		reportErrorOnly = doc.getBooleanValue(e, "OutputDbErr");
		reportFile = doc.getBooleanValue(e, "OutputFile");
		language = doc.getNodeValue(e, "Language");
		jobName = doc.getNodeValue(e, "JobName");
		// Single-character fields keep only the first character. An empty node becomes a space,
		// which the setters also accept. Store writes the character back, so an empty JobClass is
		// written as " ".
		String tx = doc.getNodeValue(e, "JobClass");
		if (tx.length() > 0) {
			jobClass = tx.charAt(0);
		} else {
			jobClass = ' ';
		}
		targetSystem = doc.getNodeValue(e, "TargetSystem");
		deleteJob = doc.getBooleanValue(e, "DeleteJob");
		noDeleteOnError = doc.getBooleanValue(e, "NoDelOnErr");
		asap = doc.getBooleanValue(e, "AsSoon");
		sapRecipent = doc.getNodeValue(e, "SAP_Recipent");
		tx = doc.getNodeValue(e, "SAP_AddressType");
		if (tx.length() == 0) {
			sapAddressType = ' ';
		} else {
			sapAddressType = tx.charAt(0);
		}
		express = doc.getBooleanValue(e, "SAP_Express");
		copy = doc.getBooleanValue(e, "SAP_Copy");
		blindCopy = doc.getBooleanValue(e, "SAP_BlindCopy");
		noForwarding = doc.getBooleanValue(e, "SAP_NoForward");
		noPrint = doc.getBooleanValue(e, "SAP_NoPrint");
		tx = doc.getNodeValue(e, "SAP_Deliver");
		if (tx.length() == 0) {
			deliver = ' ';
		} else {
			deliver = tx.charAt(0);
		}
		tx = doc.getNodeValue(e, "SAP_StatusByMail");
		if (tx.length() == 0) {
			statusByMail = ' ';
		} else {
			statusByMail = tx.charAt(0);
		}
		// JOB_TYPE_ABAP is passed as the default, so a job read without a type still accepts the
		// ABAP-only setters.
		sapJobType = doc.getNodeValueInt(e, "SAP_JobType", JOB_TYPE_ABAP);
		agentLog = doc.getBooleanValue(e, "OptReportPLOG");
		applicationLog = doc.getBooleanValue(e, "OptReportSAPL");
		stepList = doc.getBooleanValue(e, "OptReportSSTP");
		statistics = doc.getBooleanValue(e, "OptReportSSTC");
		spoolDirectory = doc.getBooleanValue(e, "OptReportSSPL");
		javaStatistics = doc.getBooleanValue(e, "OptReportSSJI");
		// This is cleared last so the values just read do not count as changes. Store writes
		// nothing until a setter runs.
		dirty = false;
	}

	@Override
	public String name() {
		return "ATTR_R3";
	}

	@Override
	public void store(XMLDocument doc, Element output) {
		// Without a change since load, no ATTR_R3 element is added at all, not even an empty one.
		if (!dirty) {
			return;
		}
		Element e = doc.createElement(name());
		output.appendChild(e);
		doc.appendTextChild(e, "OutputDb", reportDatabase);
		doc.appendTextChild(e, "OutputDbErr", reportErrorOnly);
		doc.appendTextChild(e, "OutputFile", reportFile);
		doc.appendTextChild(e, "Language", language);
		doc.appendTextChild(e, "JobName", jobName);
		doc.appendTextChild(e, "JobClass", Character.toString(jobClass));
		doc.appendTextChild(e, "TargetSystem", targetSystem);
		doc.appendTextChild(e, "DeleteJob", deleteJob);
		doc.appendTextChild(e, "NoDelOnErr", noDeleteOnError);
		// AsSoon and Immediately are always written as opposites. Load reads only AsSoon.
		doc.appendTextChild(e, "AsSoon", asap);
		// We don't store this value in the object, hence the bang
		doc.appendTextChild(e, "Immediately", !asap);
		doc.appendTextChild(e, "SAP_Recipent", sapRecipent);
		doc.appendTextChild(e, "SAP_AddressType", Character.toString(sapAddressType));
		doc.appendTextChild(e, "SAP_Express", express);
		doc.appendTextChild(e, "SAP_Copy", copy);
		doc.appendTextChild(e, "SAP_BlindCopy", blindCopy);
		doc.appendTextChild(e, "SAP_NoForward", noForwarding);
		doc.appendTextChild(e, "SAP_NoPrint", noPrint);
		doc.appendTextChild(e, "SAP_Deliver", Character.toString(deliver));
		doc.appendTextChild(e, "SAP_StatusByMail", Character.toString(statusByMail));
		doc.appendTextChild(e, "OptReportPLOG", agentLog);
		doc.appendTextChild(e, "OptReportSAPL", applicationLog);
		doc.appendTextChild(e, "OptReportSSTP", stepList);
		doc.appendTextChild(e, "OptReportSSTC", statistics);
		doc.appendTextChild(e, "OptReportSSPL", spoolDirectory);
		doc.appendTextChild(e, "OptReportSSJI", javaStatistics);
	}

	/**
	 * Returns true if the agent report is set to be generated for this Job
	 */
	public boolean isAgentLog() {
		return agentLog;
	}

	/**
	 * Sets whether an Agent log report must be generated for this Job
	 */
	public void setAgentLog(boolean agentLog) {
		// Agent log and the report output flags have no job type check and can be set for any job
		// type.
		this.agentLog = agentLog;
		dirty = true;
	}

	/**
	 * Returns true if the Application log report is set to be generated for this
	 * Job.
	 */
	public boolean isApplicationLog() {
		return applicationLog;
	}

	/**
	 * Sets whether an Application log report must be generated for this Job. This
	 * method will thrown an exception if the job is not of ABAP type.
	 */
	public void setApplicationLog(boolean applicationLog) {
		// The type check comes before the assignment, so a rejected call leaves both the value and
		// dirty unchanged.
		requireABAP();
		this.applicationLog = applicationLog;
		dirty = true;
	}

	/**
	 * Returns true if the JVM statistics report is set to be generated for this
	 * Job.
	 */
	public boolean isJavaStatistics() {
		return javaStatistics;
	}

	/**
	 * Sets whether a JVM statistics report must be generated for this Job. This
	 * method will thrown an exception if the job is not of Java type.
	 */
	public void setJavaStatistics(boolean statistics) {
		// This is Java-only. It throws for every type but JOB_TYPE_JAVA, including ABAP.
		requireJava();
		this.javaStatistics = statistics;
		dirty = true;
	}

	/**
	 * Returns true if the spool directory report is set to be generated for this
	 * Job.
	 */
	public boolean isSpoolDirectory() {
		return spoolDirectory;
	}

	/**
	 * Sets whether an spool directory report must be generated for this Job. This
	 * method will thrown an exception if the job is not of ABAP type.
	 */
	public void setSpoolDirectory(boolean spoolDirectory) {
		requireABAP();
		this.spoolDirectory = spoolDirectory;
		dirty = true;
	}

	/**
	 * Returns true if the step list report is set to be generated for this Job.
	 */
	public boolean isStepList() {
		return stepList;
	}

	/**
	 * Sets whether an step list report must be generated for this Job. This
	 * method will thrown an exception if the job is not of ABAP type.
	 */
	public void setStepList(boolean stepList) {
		requireABAP();
		this.stepList = stepList;
		dirty = true;
	}

	/**
	 * Returns true if the statistics report is set to be generated for this Job.
	 */
	public boolean isStatistics() {
		return statistics;
	}

	/**
	 * Sets whether an statistics report must be generated for this Job. This
	 * method will thrown an exception if the job is not of ABAP type.
	 */
	public void setStatistics(boolean statistics) {
		requireABAP();
		this.statistics = statistics;
		dirty = true;
	}

	/**
	 * Returns true if the report is set not to be forwarded.
	 */
	public boolean isNoForwarding() {
		return noForwarding;
	}

	/**
	 * Sets whether the report should not be forwarded.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setNoForwarding(boolean noForwarding) {
		requireABAP();
		this.noForwarding = noForwarding;
		dirty = true;
	}


	/**
	 * Will throw an exception if the job is not of ABAP type. Used internally to
	 * enforce the control of the allowed methods.
	 */
	private void requireABAP() {
		// This is an exact match on 0. Every other stored type fails, including values other than
		// 0 and 2.
		if (sapJobType != JOB_TYPE_ABAP) {
			throw new IllegalArgumentException("Wrong Job type: The called method requires the Job type "
                    + "ABAP, but the type of this Job is:" + sapJobType);
		}
	}

	/**
	 * Will throw an exception if the job is not of JAVA type. Used internally to
	 * enforce the control of the allowed methods.
	 */
	private void requireJava() {
		if (sapJobType != JOB_TYPE_JAVA) {
			throw new IllegalArgumentException("Wrong Job type: The called method requires the Job type "
                    + "Java, but the type of this Job is:" + sapJobType);
		}
	}

	public boolean isNoPrint() {
		return noPrint;
	}

	public void setNoPrint(boolean noPrint) {
		requireABAP();
		this.noPrint = noPrint;
		dirty = true;
	}

	/**
	 * Returns this report send status.
	 */
	public char getDeliver() {
		return deliver;
	}

	/**
	 * Sets this report send status.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setDeliver(char deliver) {
		requireABAP();
		// Accepted values are space, A, E and N. Space matches what load gives for an empty node.
		if (" AEN".indexOf(deliver) == -1) {
			throw new IllegalArgumentException("Invalid value for report send status:" + deliver);
		}
		this.deliver = deliver;
		dirty = true;
	}

	/**
	 * Returns the status the report should be sent by e-mail.
	 */
	public char getStatusByMail() {
		return statusByMail;
	}

	/**
	 * Sets wheter this report should be sent by e-mail.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setStatusByMail(char statusByMail) {
		requireABAP();
		// Same value set as setDeliver. Any other character throws before the field changes.
		if (" AEN".indexOf(statusByMail) == -1) {
			throw new IllegalArgumentException("Invalid value for report status by mail:" + statusByMail);
		}
		this.statusByMail = statusByMail;
		dirty = true;
	}

	/**
	 * Returns whether the report should be send as blind copy.
	 */
	public boolean isBlindCopy() {
		return blindCopy;
	}

	/**
	 * Sets whether the report should be send as blind copy.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setBlindCopy(boolean blindCopy) {
		requireABAP();
		this.blindCopy = blindCopy;
		dirty = true;
	}

	/**
	 * Returns whether the report should be send as copy.
	 */
	public boolean isCopy() {
		return copy;
	}

	/**
	 * Sets whether the report should be send as copy.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setCopy(boolean copy) {
		requireABAP();
		this.copy = copy;
		dirty = true;
	}

	/**
	 * Returns whether the report should be send as express.
	 */
	public boolean isExpress() {
		return express;
	}

	/**
	 * Sets whether the report should be send as express.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setExpress(boolean express) {
		requireABAP();
		this.express = express;
		dirty = true;
	}

	/**
	 * Returns the report address type.
	 */
	public char getSapAddressType() {
		return sapAddressType;
	}

	/**
	 * Sets the report address type.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setSapAddressType(char sapAddressType) {
		requireABAP();
		// Only space and the listed letters and digit are accepted. Any other character throws
		// before the field changes.
		if (" PCOBUXRAFDLHJGK9".indexOf(sapAddressType) == -1) {
			throw new IllegalArgumentException("Invalid address type "
                    + "( PCOBUXRAFDLHJGK9):" + sapAddressType);
		}
		this.sapAddressType = sapAddressType;
		dirty = true;
	}

	/**
	 * Returns the report recipient.
	 */
	public String getSapRecipent() {
		return sapRecipent;
	}

	/**
	 * Sets the report recipient.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setSapRecipent(String sapRecipent) {
		requireABAP();
		// Up to 241 characters are allowed, inclusive. A null argument fails with
		// NullPointerException after the type check.
		if (sapRecipent.length() > 241) {
			throw new IllegalArgumentException("Receiver too long (241):" + sapRecipent.length());
		}
		this.sapRecipent = sapRecipent;
		dirty = true;
	}

	/**
	 * Returns whether the job run time is set to be immediately.
	 */
	public boolean isImmediately() {
		// This is derived from asap, so isImmediately and isAsSoonAsPossible always return
		// opposite values.
		return !asap;
	}

	/**
	 * Sets the job run time to be immediately.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setImmediately() {
		requireABAP();
		asap = false;
		dirty = true;
	}

	/**
	 * Returns whether the job run time is set to be as soon as possible.
	 */
	public boolean isAsSoonAsPossible() {
		return asap;
	}

	/**
	 * Sets the job run time to be as soon as possible.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setAsSoonAsPossible() {
		requireABAP();
		asap = true;
		dirty = true;
	}

	/**
	 * Returns true if the NoDeleteOnError option is set for this Job.
	 */
	public boolean isNoDeleteOnError() {
		return noDeleteOnError;
	}

	/**
	 * Sets or removes the NoDeleteOnError option to this ABAP job.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setNoDeleteOnError(boolean noDeleteOnError) {
		requireABAP();
		this.noDeleteOnError = noDeleteOnError;
		dirty = true;
	}

	/**
	 * Returns true if the DeleteJob option is set for this job.
	 */
	public boolean isDeleteJob() {
		return deleteJob;
	}

	/**
	 * Sets or removes the DeleteJob option to this ABAP job.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setDeleteJob(boolean deleteJob) {
		requireABAP();
		this.deleteJob = deleteJob;
		dirty = true;
	}

	/**
	 * Returns the name of the target system of this job.
	 */
	public String getTargetSystem() {
		return targetSystem;
	}

	/**
	 * Sets the name of the target system of this job
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setTargetSystem(String targetSystem) {
		requireABAP();
		// Up to 32 characters are allowed, inclusive. A null argument fails with
		// NullPointerException after the type check.
		if (targetSystem.length() > 32) {
			throw new IllegalArgumentException("Target system too long (32):" + targetSystem.length());
		}
		this.targetSystem = targetSystem;
		dirty = true;
	}

	/**
	 * Gets the Job class of this job.
	 */
	public char getJobClass() {
		return jobClass;
	}

	/**
	 * Sets the Job class.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setJobClass(char jobClass) {
		requireABAP();
		// Space is accepted as well as A, B and C, matching the value load sets for an empty
		// JobClass.
		if (jobClass == 'A' || jobClass == 'B' || jobClass == 'C' || jobClass == ' ') {
			this.jobClass = jobClass;
			dirty = true;
		} else {
			throw new IllegalArgumentException("Unsupported Job class (A,B,C):" + jobClass);
		}
	}

	public String getJobName() {
		return jobName;
	}

	/**
	 * Sets the JobName.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setJobName(String name) {
		requireABAP();
		// The limit is checked on the name as given, then the name is stored upper-cased:
		// "nightly" becomes "NIGHTLY". Values read by load are kept as read.
		if (name.length() > 32) {
			throw new IllegalArgumentException("Job name too long (32):" + name);
		}
		jobName = name.toUpperCase();
		dirty = true;
	}

	/**
	 * Returns the language associated with the report printout.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Sets the language associated with the report printout.
	 * This method will thrown an exception if the job is not of ABAP type.
	 */
	public void setLanguage(String name) {
		requireABAP();
		final String LANGERROR = "language must be a two-letter code as defined by ISO-639";
		// The code must be exactly two characters. It is compared in lower case against
		// Locale.getISOLanguages and stored in upper case, so "de" or "De" becomes "DE". Dirty is
		// set only on a match; any other input throws.
		if (name.length() != 2) {
			throw new IllegalArgumentException(LANGERROR);
		}
		String l = name.toLowerCase();
		String[] lang = Locale.getISOLanguages();
		for (int i = 0; i < lang.length; i++) {
			if (lang[i].equals(l)) {
				language = l.toUpperCase();
				dirty = true;
				return;
			}
		}
		throw new IllegalArgumentException(LANGERROR);
	}

	/**
	 * Whether the report should be written to the database
	 */
	public boolean isReportDatabase() {
		return reportDatabase;
	}

	/**
	 * Sets whether the report should be written to the database
	 */
	public void setReportDatabase(boolean reportDatabase) {
		this.reportDatabase = reportDatabase;
		dirty = true;
	}

	/**
	 * Returns whether reports are only written for failed Jobs
	 */
	public boolean isReportErrorOnly() {
		return reportErrorOnly;
	}

	/**
	 * Sets whether the report should only be written
	 * if the Job didn't end successfully
	 */
	public void setReportErrorOnly(boolean reportErrorOnly) {
		this.reportErrorOnly = reportErrorOnly;
		dirty = true;
	}

	/**
	 * Whether the reports should be written or not to a file
	 */
	public boolean isReportFile() {
		return reportFile;
	}

	/**
	 * Sets whether the reports should be written or not to a file
	 */
	public void setReportFile(boolean reportFile) {
		this.reportFile = reportFile;
		dirty = true;
	}

}
