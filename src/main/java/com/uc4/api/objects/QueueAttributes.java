package com.uc4.api.objects;

import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents attributes related to Queues.
 * @see Queue
 * @see QueueManager */
public class QueueAttributes {
	private int maxSlots;
	private int priority;
	private boolean considerERT;
	private UC4TimezoneName timezone;
	private List<QueueExceptionCondition> exceptions;
	private boolean dirty;

	/**
	 * The XML nests a QUEUE inside a QUEUE. The second lookup searches below the first, so it
	 * finds the inner one that holds the values.
	 */
	protected QueueAttributes(XMLDocument attr_queue) {
		exceptions = new LinkedList<QueueExceptionCondition>();
		
		Element queuesNode = (Element)attr_queue.getElementsByTagName("QUEUE").item(0);
		Element queueNode  = (Element)queuesNode.getElementsByTagName("QUEUE").item(0);

		maxSlots    = attr_queue.getNodeValueInt(queueNode,"MaxSlots");
		priority    = attr_queue.getNodeValueInt(queueNode,"Priority");
		considerERT = attr_queue.getBooleanValue(queueNode,"ConsiderErt");
		timezone    = new UC4TimezoneName(attr_queue.getNodeValue(queueNode, "TZ"));
		
		// Every row below the inner QUEUE becomes an exception condition, in document order.
		NodeList exceptionNodes = queueNode.getElementsByTagName("row");
		for (int i=0;i<exceptionNodes.getLength();i++) {
			Element  rowNode = (Element)exceptionNodes.item(i);
			exceptions.add(new QueueExceptionCondition(attr_queue, rowNode));
		}
	}

	protected void store(XMLDocument attr_queue, Element parent) {
		// dirty is false after loading, so an unchanged object appends nothing.
		if (!dirty) return;
		
		Element queueNode     = attr_queue.createElement("QUEUE");
		parent.appendChild(queueNode);
		
		attr_queue.appendTextChild(queueNode, "MaxSlots", maxSlots);
		attr_queue.appendTextChild(queueNode, "Priority", priority);
		// The Exceptions element is always written, and is empty when there are no conditions.
		Element exceptionsNode = attr_queue.createElement("Exceptions");
		queueNode.appendChild(exceptionsNode);
		for (QueueExceptionCondition exception : exceptions) {
			exception.store(attr_queue, exceptionsNode);
		}
		attr_queue.appendTextChild(queueNode, "ConsiderErt", considerERT);
		attr_queue.appendTextChild(queueNode, "TZ", timezone.getName());
	}
	
	/**
	 * @return The count of exception conditions contained in this object. */
	public int getExceptionCount() {
		return exceptions.size();
	}
	
	/**
	 * @return An Iterator for iterating over all {@link QueueExceptionCondition} contained in this object */
	public Iterator<QueueExceptionCondition> exceptionIterator() {
		// Marked dirty because the iterator can remove conditions and each condition is mutable
		// through its setters.
		dirty = true;
		return exceptions.iterator();
	}
	
	/**
	 * Removes all {@link QueueExceptionCondition} contained in this object */
	public void clearExceptionConditons() {
		exceptions.clear();
		dirty = true;
	}
	
	/**
	 * Adds a {@link QueueExceptionCondition}.
	 * @param qec QueueExceptionCondition to add.
	 */
	public void addExceptionCondition(QueueExceptionCondition qec) {
		exceptions.add(qec);
		dirty=true;
	}
	
	/**
	 * @return The amount of slots the queue will wait for executing a job parallel. */
	public int getMaxSlots() {
		return maxSlots;
	}

	/**
	 * @param maxSlots The amount of slots the queue will wait for executing a job parallel.
	 * Valid values are -1 to 100000. */
	public void setMaxSlots(int maxSlots) {
		// Accepts -1 through 100000.
		if (maxSlots<-1 || maxSlots>100000) throw new IllegalArgumentException("Max slots value out of range (0-100000):" + maxSlots);
		this.maxSlots = maxSlots;
		dirty = true;
	}

	/**
	 * @return The priority for processing jobs of this queue. */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority The priority for processing jobs of this queue.
	 * Valid values are 0 to 255. */
	public void setPriority(int priority) {
		if (priority<0 || priority>255) throw new IllegalArgumentException("Priority out of range (0-255):" + priority);
		this.priority = priority;
		dirty = true;
	}

	/** 
	 * @return The ConsiderErt setting of the queue. */
	public boolean isConsiderERT() {
		return considerERT;
	}

	/**
	 * @param considerERT The ConsiderErt setting of the queue. */
	public void setConsiderERT(boolean considerERT) {
		this.considerERT = considerERT;
		dirty = true;
	}

	/**
	 * Returns the default timezone for calendars which are part of Scheduling Profiles assigned to this Queue.
	 * @return The default timezone for calendars. */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * @param timezone The default timezone for calendars. May be an empty UC4TimezoneName.
	 * @see UC4TimezoneName#UC4TimezoneName() */
	public void setTimezone(UC4TimezoneName timezone) {
		if (timezone == null) throw new IllegalArgumentException("Timezone cannot be null, use an empty UC4TimezoneName instead");
		this.timezone = timezone;
		dirty = true;
	}
}
