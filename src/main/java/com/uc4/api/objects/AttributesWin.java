package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>Implementation of {@link IHostAttributes} for Windows hosts.</p>
 * 
 */
public class AttributesWin implements IHostAttributes {
  /**
   * Each constant group below encodes one three-way choice stored in a single int field. In the
   * XML each choice appears as three boolean elements, one per constant, and the values only need
   * to be distinct within their group.
   */
  private static final int TYPE_BAT = 1;
  private static final int TYPE_COM = 2;
  private static final int TYPE_INTERPRETER = 3;

  private static final int VIEW_STANDARD = 1;
  private static final int VIEW_MAXIMIZED = 2;
  private static final int VIEW_MINIMIZED = 3;

  private static final int JOB_OBJECT_DEFAULT = 1;
  private static final int JOB_OBJECT_YES = 2;
  private static final int JOB_OBJECT_NO = 3;

  private boolean reportDatabase;
  private boolean reportFile;
  private boolean reportErrorOnly;
  private boolean isGeneratedByScript;
  private int type;
  private int view;
  private int jobObject;
  private String workingDirectory;
  private String command;
  private boolean logOnAsBatch;
  private boolean showAtDesktop;

  /** flag to indicate changes for storing */
  private boolean dirty;

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @return {@inheritDoc}
   */
  public int fieldCount() {
    // Must equal the number of elements store writes: 4 report and generation flags, 3 type flags,
    // 3 view flags, 3 job object flags, then WorkingDirectory, Command, LogOn and ShowJob. That is
    // 4 + 9 + 4 = 17. Change this count whenever store gains or loses an element.
    return 17;
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @param xml {@inheritDoc}
   * @param node {@inheritDoc}
   */
  public void load(final XMLDocument xml, final Element node) {
    reportDatabase = xml.getBooleanValue(node, "OutputDb");
    reportErrorOnly = xml.getBooleanValue(node, "OutputDbErr");
    reportFile = xml.getBooleanValue(node, "OutputFile");
    isGeneratedByScript = xml.getBooleanValue(node, "IsGenerated");

    // The first flag found true wins, checked in the order BAT, COM, WinBatch. If none is true,
    // type keeps its previous value, which is 0 on a fresh instance, and store then writes all
    // three flags as false.
    if (xml.getBooleanValue(node, "BAT"))
      type = TYPE_BAT;
    else if (xml.getBooleanValue(node, "COM"))
      type = TYPE_COM;
    else if (xml.getBooleanValue(node, "WinBatch"))
      type = TYPE_INTERPRETER;

    // The check order here is Standard, Minimized, Maximized, so Minimized wins when both it and
    // Maximized are set. If no flag is true, view is left unchanged.
    if (xml.getBooleanValue(node, "Standard"))
      view = VIEW_STANDARD;
    else if (xml.getBooleanValue(node, "Minimized"))
      view = VIEW_MINIMIZED;
    else if (xml.getBooleanValue(node, "Maximized"))
      view = VIEW_MAXIMIZED;

    // The same first-match rule applies to the job object choice. If no flag is true, jobObject is
    // left unchanged.
    if (xml.getBooleanValue(node, "JObjDefault"))
      jobObject = JOB_OBJECT_DEFAULT;
    else if (xml.getBooleanValue(node, "JObjYes"))
      jobObject = JOB_OBJECT_YES;
    else if (xml.getBooleanValue(node, "JObjNo"))
      jobObject = JOB_OBJECT_NO;

    workingDirectory = xml.getNodeValue(node, "WorkingDirectory");
    command = xml.getNodeValue(node, "Command");
    logOnAsBatch = xml.getBooleanValue(node, "LogOn");
    showAtDesktop = xml.getBooleanValue(node, "ShowJob");

    // This is reset after all fields are assigned, so freshly loaded state counts as unchanged and
    // is not written back.
    dirty = false;
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @return {@inheritDoc}
   */
  public String name() {
    return "ATTR_WINDOWS";
  }

  /**
   * <p>{@inheritDoc}</p>
   * 
   * @param xml {@inheritDoc}
   * @param node {@inheritDoc}
   */
  public void store(final XMLDocument xml, final Element node) {
    // An unchanged object appends nothing at all, not even an empty ATTR_WINDOWS element. One
    // change through any setter writes all 17 fields.
    if (!dirty)
      return;

    final Element newNode = xml.createElement(name());
    node.appendChild(newNode);

    xml.appendTextChild(newNode, "OutputDb", reportDatabase);
    xml.appendTextChild(newNode, "OutputDbErr", reportErrorOnly);
    xml.appendTextChild(newNode, "OutputFile", reportFile);
    xml.appendTextChild(newNode, "IsGenerated", isGeneratedByScript);

    // Each three-way choice is derived from one int field, so at most one of the three flags is
    // written as true. Exactly one is true only when the field holds one of the constants.
    xml.appendTextChild(newNode, "BAT", type == TYPE_BAT);
    xml.appendTextChild(newNode, "COM", type == TYPE_COM);
    xml.appendTextChild(newNode, "WinBatch", type == TYPE_INTERPRETER);

    xml.appendTextChild(newNode, "Standard", view == VIEW_STANDARD);
    xml.appendTextChild(newNode, "Minimized", view == VIEW_MINIMIZED);
    xml.appendTextChild(newNode, "Maximized", view == VIEW_MAXIMIZED);

    xml.appendTextChild(newNode, "JObjDefault", jobObject == JOB_OBJECT_DEFAULT);
    xml.appendTextChild(newNode, "JObjYes", jobObject == JOB_OBJECT_YES);
    xml.appendTextChild(newNode, "JObjNo", jobObject == JOB_OBJECT_NO);

    xml.appendTextChild(newNode, "WorkingDirectory", workingDirectory);
    xml.appendTextChild(newNode, "Command", command);
    xml.appendTextChild(newNode, "LogOn", logOnAsBatch);
    xml.appendTextChild(newNode, "ShowJob", showAtDesktop);
  }

  /**
   * <p>Returns <code>true</code> if the <code>OSJob</code> is shown on the desktop.</p>
   * 
   * @return <code>true</code> if the <code>OSJob</code> is shown on the desktop
   */
  public boolean isShowAtDesktop() {
    return showAtDesktop;
  }

  /**
   * <p>Shows the <code>OSJob</code> on the desktop.</p>
   * 
   * @param showAtDesktop value
   */
  public void setShowAtDesktop(final boolean showAtDesktop) {
    this.showAtDesktop = showAtDesktop;
    // Every setter marks the object dirty even when the value does not change, so the next store
    // writes every field.
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if the <code>OSJob</code> logs on as a batch job.</p>
   * 
   * @return <code>true</code> if the <code>OSJob</code> logs on as a batch job
   */
  public boolean isLogOnAsBatch() {
    return logOnAsBatch;
  }

  /**
   * <p>Sets the logon type for the <code>OSJob</code>.</p>
   * 
   * @param logOnAsBatch value
   */
  public void setLogOnAsBatch(final boolean logOnAsBatch) {
    this.logOnAsBatch = logOnAsBatch;
    this.dirty = true;
  }

  /**
   * <p>Returns the Windows command for the <code>OSJob</code>.</p>
   * 
   * @return name of the Windows command
   */
  public String getCommand() {
    return command;
  }

  /**
   * <p>Sets the Windows command for the <code>OSJob</code>.</p>
   * 
   * @param command maximum 255 characters
   */
  public void setCommand(final String command) {
    // Up to 255 characters are accepted and 256 or more throws. A null argument fails with a
    // NullPointerException from length() before any field changes.
    if (command.length() > 255)
      throw new IllegalArgumentException("Command too long (255):" + command.length());

    this.command = command;
    this.dirty = true;
  }

  /**
   * <p>Returns the working directory. The working directory is the path to the <code>OSJob</code> on the agent
   * computer.</p>
   * 
   * @return name of the working directory
   */
  public String getWorkingDirectory() {
    return workingDirectory;
  }

  /**
   * <p>Sets the working directory. The working directory is the path to the <code>OSJob</code> on the agent
   * computer.</p>
   * 
   * @param workingDirectory maximum 255 characters
   */
  public void setWorkingDirectory(final String workingDirectory) {
    // The same 255-character limit and null behaviour as setCommand apply.
    if (workingDirectory.length() > 255)
      throw new IllegalArgumentException("Working directory too long (255):" + workingDirectory.length());

    this.workingDirectory = workingDirectory;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if <code>Job Object</code> is set to <code>NO</code>, see
   * {@link #setJobObjectNo()}.</p>
   * 
   * @return <code>true</code> if <code>Job Object</code> is set to <code>NO</code>
   */
  public boolean isJobObjectNo() {
    return jobObject == JOB_OBJECT_NO;
  }

  /**
   * <p>Sets <code>Job Object</code> to <code>NO</code>.</p>
   */
  public void setJobObjectNo() {
    // Setting one job object choice clears the other two, since all three share the jobObject
    // field.
    this.jobObject = JOB_OBJECT_NO;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if <code>Job Object</code> is set to <code>YES</code>, see
   * {@link #setJobObjectYes()}.</p>
   * 
   * @return <code>true</code> if <code>Job Object</code> is set to <code>YES</code>
   */
  public boolean isJobObjectYes() {
    return jobObject == JOB_OBJECT_YES;
  }

  /**
   * <p>Sets <code>Job Object</code> to <code>YES</code>.</p>
   */
  public void setJobObjectYes() {
    this.jobObject = JOB_OBJECT_YES;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if <code>Job Object</code> is set to <code>Default</code>, see
   * {@link #setJobObjectDefault()}.</p>
   * 
   * @return <code>true</code> if <code>Job Object</code> is set to <code>Default</code>
   */
  public boolean isJobObjectDefault() {
    return jobObject == JOB_OBJECT_DEFAULT;
  }

  /**
   * <p>Sets <code>Job Object</code> to <code>Default</code>.</p>
   */
  public void setJobObjectDefault() {
    this.jobObject = JOB_OBJECT_DEFAULT;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if the Windows job is maximized.</p>
   * 
   * @return <code>true</code> if the Windows job is maximized
   */
  public boolean isViewMaximized() {
    return view == VIEW_MAXIMIZED;
  }

  /**
   * <p>This option maximizes the window once the Windows job is running.</p>
   */
  public void setViewMaximized() {
    this.view = VIEW_MAXIMIZED;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if the Windows job is minimized.</p>
   * 
   * @return <code>true</code> if the Windows job is minimized
   */
  public boolean isViewMinimized() {
    return view == VIEW_MINIMIZED;
  }

  /**
   * <p>This option minimizes a window when the created Windows process has started.</p>
   */
  public void setViewMinimized() {
    this.view = VIEW_MINIMIZED;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if the Windows job is launched with standard view.</p>
   * 
   * @return <code>true</code> if the Windows job is launched with standard view
   */
  public boolean isViewStandard() {
    return view == VIEW_STANDARD;
  }

  /**
   * <p>This option displays the window in its standard view when the <code>OSJob</code> runs.</p>
   */
  public void setViewStandard() {
    this.view = VIEW_STANDARD;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if the <b>Windows Interpreter</b> radio button is selected for the scope
   * <i>Type</i></p>
   * 
   * @return <code>true</code> if the <b>Windows Interpreter</b> radio button is selected
   */
  public boolean isTypeInterpreter() {
    return type == TYPE_INTERPRETER;
  }

  /**
   * <p>Enables <b>Windows Interpreter</b> radio button for the scope <i>Type</i></p>
   */
  public void setTypeInterpreter() {
    this.type = TYPE_INTERPRETER;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if the <b>COM</b> radio button is selected for the scope <i>Type</i></p>
   * 
   * @return <code>true</code> if the <b>COM</b> radio button is selected
   */
  public boolean isTypeCOM() {
    return type == TYPE_COM;
  }

  /**
   * <p>Enables <b>COM</b> radio button for the scope <i>Type</i></p>
   */
  public void setTypeCOM() {
    this.type = TYPE_COM;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if <b>BAT</b> radio button is selected for the scope <i>Type</i></p>
   * 
   * @return <code>true</code> if <b>BAT</b> radio button is selected
   */
  public boolean isTypeBAT() {
    return type == TYPE_BAT;
  }

  /**
   * <p>Enables <b>BAT</b> radio button for the scope <i>Type</i></p>
   */
  public void setTypeBAT() {
    this.type = TYPE_BAT;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if this <code>OSJob</code> is generated by a Workflow Script.</p>
   * 
   * @return <code>true</code> if this <code>OSJob</code> is generated by a Workflow Script
   */
  public boolean isGeneratedByScript() {
    return isGeneratedByScript;
  }

  /**
   * <p>Sets or resets flag, if this <code>OSJob</code> is generated by a Workflow Script.</p>
   * 
   * @param isGeneratedByScript flag value
   */
  public void setGeneratedByScript(final boolean isGeneratedByScript) {
    this.isGeneratedByScript = isGeneratedByScript;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if <b>Output in Dialog Manager</b> is selected.</p>
   * 
   * @return <code>true</code> if <b>Output in Dialog Manager</b> is selected
   */
  public boolean isReportDatabase() {
    return reportDatabase;
  }

  /**
   * <p>Generates a report in the Dialog Manager.</p>
   * 
   * @param reportDatabase <code>true</code> to report into the Dialog Manager
   */
  public void setReportDatabase(final boolean reportDatabase) {
    this.reportDatabase = reportDatabase;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if a report is generated for the <code>OSJob</code> output only if an error
   * occurred.</p>
   * 
   * @return <code>true</code> if a report is generated for the <code>OSJob</code> output only if an error occurred
   */
  public boolean isReportErrorOnly() {
    return reportErrorOnly;
  }

  /**
   * <p>Generates the <code>OSJob</code> output only if an error occurred.</p>
   * 
   * @param reportErrorOnly <code>true</code> to enable the error only flag
   */
  public void setReportErrorOnly(final boolean reportErrorOnly) {
    this.reportErrorOnly = reportErrorOnly;
    this.dirty = true;
  }

  /**
   * <p>Returns <code>true</code> if <b>Output in Output File</b> is selected.</p>
   * 
   * @return <code>true</code> if <b>Output in Output File</b> is selected
   */
  public boolean isReportFile() {
    return reportFile;
  }

  /**
   * <p>Generates a report in a file.</p>
   * 
   * @param reportFile <code>true</code> to report into file
   */
  public void setReportFile(final boolean reportFile) {
    this.reportFile = reportFile;
    this.dirty = true;
  }
}
