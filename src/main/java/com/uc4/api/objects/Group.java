package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class representing Group object
 */
public class Group extends UC4Object
{
	private XHeader header;
	private Runtime runtime;
	private ObjectValues values;
	private SyncList syncList;
	private Process process;
	private int maxParallel;
	private UC4TimezoneName timezone;
	private boolean generateAtRuntime;
	private UC4ObjectName	queue;
	private UC4ObjectName	childrenQueue;
	private Rollback rollback;
	
	/**
	 * The detail panels are built from the same document, and loadGroupAttributes reads the
	 * ATTR_JOBG element.
	 */
	@Override
	protected void loadContent(XMLDocument document, ConnectionAttributes connectionAttributes)
	{
		header = new XHeader(document);
		syncList = new SyncList(document);
		runtime = new Runtime(document);
		process = new Process(document);
		values = new ObjectValues(document);
		loadGroupAttributes(document);
		rollback = new Rollback(document);
	}

	private void loadGroupAttributes(XMLDocument document)
	{
		Element element;
		element = (Element)document.getElementsByTagName("ATTR_JOBG").item(0);
		
		queue = new UC4ObjectName(document.getNodeValue(element, "Queue"));

		// No default is passed here, unlike the read of MaxParallel in the file transfer settings.
		maxParallel = document.getNodeValueInt(element, "MaxParallel");
		// Goes through setTimezone, which performs no check.
		setTimezone(new UC4TimezoneName(document.getNodeValue(element, "TZ")));
		generateAtRuntime = document.getBooleanValue(element, "ActAtRun");
		String childrenQueueString = document.getNodeValue(element, "ChildQueue");
		// The "*OWN" marker is kept as a null childrenQueue. storeGroupAttributes writes "*OWN"
		// back for null.
		if(childrenQueueString.equals("*OWN") == false)
		{
			childrenQueue = new UC4ObjectName(childrenQueueString);
		}
	}

	/**
	 * Writes the same parts in the same order as loadContent reads them.
	 */
	@Override
	protected void storeContent(XMLDocument document, Element uc4Element, ConnectionAttributes connectionAttributes)
	{
		header.store(document, uc4Element);
		syncList.store(document, uc4Element);
		runtime.store(document, uc4Element);
		process.store(document, uc4Element);
		values.store(document, uc4Element);
		storeGroupAttributes(document, uc4Element);
		rollback.store(document, uc4Element);
	}
	
	/**
	 * Rollback object for this group
	 * @return
	 */
	public Rollback rollback()
	{
		return rollback;
	}

	private void storeGroupAttributes(XMLDocument document, Element uc4Element)
	{
		Element element;
		element = document.createElement("ATTR_JOBG");
		
		uc4Element.appendChild(element);
		
		document.appendTextChild(element, "Queue", queue.getName());
		// A null childrenQueue is written as "*OWN", the same marker the load turns into null.
		document.appendTextChild(element, "ChildQueue", childrenQueue != null ? childrenQueue.getName() : "*OWN");
		document.appendTextChild(element, "MaxParallel", maxParallel);
		
		document.appendTextChild(element, "ActAtRun", generateAtRuntime);
		document.appendTextChild(element, "TZ", timezone.getName());
	}
	
	/**
	 * Gets the queue name for the children objects to use
	 * @return
	 */
	public UC4ObjectName getChildrenQueue()
	{
		// Returns null when the group uses its own queue ("*OWN").
		return childrenQueue;
	}
	
	/**
	 * Sets the queue name for the children objects to use
	 * @param childrenQueue
	 */
	public void setChildrenQueue(UC4ObjectName childrenQueue)
	{
		// Passing null makes the children use "*OWN" when stored.
		this.childrenQueue = childrenQueue;
	}

	/**
	 * Gets the name of the queue for this group
	 * @return
	 */
	public UC4ObjectName getQueue()
	{
		return queue;
	}
	
	/**
	 * Sets the name of the queue for this group
	 * @param queue
	 */
	public void setQueue(UC4ObjectName queue)
	{
		// A null queue throws NullPointerException here rather than IllegalArgumentException.
		if(queue.isEmpty())
		{
			throw new IllegalArgumentException("Name of the Queue must not be empty");
		}
		this.queue = queue;
	}
	
	/**
	 * Gets the timezone name 
	 * @return
	 */
	public UC4TimezoneName getTimezone()
	{
		return timezone;
	}
	
	/**
	 * Sets the timezone
	 * @param timezone
	 */
	public void setTimezone(UC4TimezoneName timezone)
	{
		this.timezone = timezone;
	}
	
	/**
	 * Indicates if objects of this group are generated at runtime
	 * @return
	 */
	public boolean isGenerateAtRuntime()
	{
		return generateAtRuntime;
	}

	/**
	 * Sets if objects of this group are generated at runtime
	 * @param generateAtRuntime
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime)
	{
		this.generateAtRuntime = generateAtRuntime;
	}
	
	/**
	 * Gets the maximum number of children that will be executed in parallel
	 * @return
	 */
	public int getMaxParallel()
	{
		return maxParallel;
	}
	
	/**
	 * Set the maximum number of objects that will be executed in parallel 1-999
	 * @param maxParallel
	 */
	public void setMaxParallel(int maxParallel)
	{
		// The accepted range is 1-999 inclusive.
		if(maxParallel < 1 || maxParallel > 999)
		{
			throw new IllegalArgumentException("maxParallel out of range (1-999):" + maxParallel);
		}
		this.maxParallel = maxParallel;
	}
	

	/**
	 * Returns the values panel (details object)
	 * @return
	 */
	public ObjectValues values()
	{
		return values;
	}

	/**
	 * Returns the sync panel (details object)
	 * @return
	 */
	public SyncList syncs()
	{
		return syncList;
	}

	/**
	 * Returns the header for this group
	 * @return
	 */
	public XHeader header()
	{
		return header;
	}

	/**
	 * Returns the runtime Panel (details object)
	 * @return
	 */
	public Runtime runtime()
	{
		return runtime;
	}

	/**
	 * Gets the process tab for this Group
	 * @return
	 */
	public String getProcess()
	{
		return process.getText();
	}

	/**
	 * Sets the process tab for this group
	 * @param processText 
	 */
	public void setProcess(String processText)
	{
		this.process.setText(processText);
	}

	/**
	 * True, this object supports e.g. the following actions such as start, kill, skip, wait, etc.
	 */
	@Override
	public boolean isExecutable()
	{
		return true;
	}
}
