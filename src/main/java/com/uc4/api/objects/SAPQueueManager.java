/*
 * Represents an SAP queue manager object as a set of section objects, each read from and written
 * back to the object's XML document. loadContent builds the sections from the document,
 * storeContent appends them to a parent element, and the accessors hand out the same instances, so
 * edits made through them show up in the next store. The child post-processing section is only set
 * and read through its setter and getter, not through load or store.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SAPQueueManager extends UC4Object
{
  private XHeader            header;
  private SyncList           syncList;
  private Runtime            runtime;
  private QueueManagerAttributes attributes;
  private SAPQueueManagerFilter filter;
  private ObjectValues       values;
  private Process            process;
  private PostProcess        postProcess;
  private ChildPostProcess   childPostProcess;
  private OutputScan         outputScan;
  private Rollback           rollback;

  /**
   * Each section is built from the whole document. It is assumed that each section finds its own
   * elements there.
   */
  @Override
  protected void loadContent(XMLDocument doc, ConnectionAttributes con)
  {
    header = new XHeader(doc);
    syncList = new SyncList(doc);
    runtime = new Runtime(doc);
    attributes = new QueueManagerAttributes(doc);
    filter = new SAPQueueManagerFilter(doc);
    values = new ObjectValues(doc);
    process = new Process(doc);
    postProcess = new PostProcess(doc);
    outputScan = new OutputScan(doc);
    rollback = new Rollback(doc);
  }

  /**
   * This depends on loadContent having run first, since it calls store on each field without a
   * null check. Sections are written in this order, with runtime after attributes and filter
   * rather than in load order, and that order sets the order of the child elements under parent.
   */
  @Override
  protected void storeContent(XMLDocument doc, Element parent, ConnectionAttributes con)
  {
    header.store(doc, parent);
    syncList.store(doc, parent);
    attributes.store(doc, parent);
    filter.store(doc, parent);
    runtime.store(doc, parent);
    values.store(doc, parent);
    process.store(doc, parent);
    postProcess.store(doc, parent);
    outputScan.store(doc, parent);
    rollback.store(doc, parent);
  }

  public Rollback rollback()
  {
    return rollback;
  }

  public OutputScan outputScan()
  {
    return outputScan;
  }

  public SAPQueueManagerFilter filter()
  {
    return filter;
  }

  public QueueManagerAttributes attributes()
  {
    return attributes;
  }

  public XHeader header()
  {
    return header;
  }

  public SyncList syncs()
  {
    return syncList;
  }

  public Runtime runtime()
  {
    return runtime;
  }

  public ObjectValues values()
  {
    return values;
  }

  /**
   * This always returns true, whatever the loaded content.
   */
  @Override
  public boolean isExecutable()
  {
    return true;
  }

  /**
   * Retrieve the {@link ChildPostProcess}.
   *
   * @return the post-processing data
   */
  public ChildPostProcess getChildPostProcess()
  {
    return childPostProcess;
  }

  /**
   * Sets the {@link ChildPostProcess} for the SAP queue-manager.
   *
   * @param childPostProcess the post-processing of the child-jobs
   */
  public void setChildPostProcess(ChildPostProcess childPostProcess)
  {
    // The reference is kept as given. Neither loadContent nor storeContent touches this field.
    this.childPostProcess = childPostProcess;
  }

}
