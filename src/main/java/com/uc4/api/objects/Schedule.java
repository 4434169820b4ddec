package com.uc4.api.objects;

import com.uc4.api.MessageBox;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class that represents a Schedule object.
 * 
 */
public class Schedule extends UC4Object implements IChangeListener {

	private XHeader header;
	private Runtime runtime;
	private Process process;
	private SyncList syncRef;

	private ScheduleAttributes attr;

	private ArrayListDecorator<ScheduleTask> tasks;

	// Needed to retain values objects
	private ObjectValues values;

	/**
	 * Each part reads its own section of the document. Tasks are taken from every "task" element
	 * in document order.
	 */
	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes attributes) {
		header = new XHeader(doc);
		syncRef = new SyncList(doc);
		attr = new ScheduleAttributes(doc);
		runtime = new Runtime(doc);
		process = new Process(doc);
		values = new ObjectValues(doc);
		tasks = new ArrayListDecorator<ScheduleTask>();
		NodeList ln = doc.getElementsByTagName("task");
		for (int i = 0; i < ln.getLength(); i++) {
			Element element = (Element) ln.item(i);
			tasks.add(new ScheduleTask(doc, element));
		}
		// The listener is attached only after the loaded tasks are added, so loading itself
		// triggers no update.
		tasks.setListener(this);
	}

	/**
	 * Reference to the list of synchronization objects.
	 * 
	 */
	public SyncList syncs() {
		return syncRef;
	}

	/**
	 * Returns the iterator of ScheduleTasks.
	 */
	public Iterator<ScheduleTask> taskIterator() {
		return tasks.iterator();
	}

	/**
	 * Changes to the attributes (period, turnaround time, priority, etc.) must
	 * be done using this object
	 */
	public ScheduleAttributes attributes() {
		return attr;
	}

	/**
	 * Runtime settings of this Schedule.
	 * 
	 */
	public Runtime runtime() {
		return runtime;
	}

	/**
	 * Returns the post-processing text.
	 */
	public String getProcess() {
		return process.getText();
	}
	
	/**
	 * Adds new {@link ScheduleTask} to the end of task list.
	 * 
	 */
	public void addTask(ScheduleTask task) {
		tasks.add(task);
	}

	/**
	 * Defines post-processing handling (optional)
	 * 
	 */
	public void setProcess(String process) {
		this.process.setText(process);
	}

	/**
	 * The header information.
	 */
	public XHeader header() {
		return header;
	}
	
	public ObjectValues values() {
		return values;
	}

	/**
	 * The sections are written in this order. Unlike the parts, the "JSCH" block with every task
	 * is written on each store.
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element rootElement,
			ConnectionAttributes attributes) {
		header.store(doc, rootElement);
		syncRef.store(doc, rootElement);
		attr.store(doc, rootElement);
		runtime.store(doc, rootElement);
		process.store(doc, rootElement);

		values.store(doc, rootElement);

		Element jBlock = doc.createElement("JSCH");
		jBlock.setAttribute("state", "2");
		rootElement.appendChild(jBlock);

		Element jStuct = doc.createElement("JschStruct");
		jStuct.setAttribute("mode", "design");
		jStuct.setAttribute("Period", Integer.toString(attributes().getPeriod()));
		jStuct.setAttribute("StartTime", attributes().getTurnaround().toString());
		// The turnaround is written twice, as JschStruct StartTime and as PeriodTime on the root
		// element.
		rootElement.setAttribute("PeriodTime", attributes().getTurnaround().toString());
		jBlock.appendChild(jStuct);

		for (ScheduleTask task : tasks) {
			task.store(doc, jStuct);
		}
	}

	@Override
	public void update() {
		// Renumbers the tasks whenever the task list reports a change.
		calculateLnr();
	}

	/**
	 * Tests whether the task start time lies within the schedule period.
	 * Returns null if it does, otherwise a message box describing whether the
	 * start time is after the period ends or before it begins.
	 * 
	 */
	private MessageBox testTask(ScheduleTask t, Message or) {
		// Example with period 1 and turnaround 06:00: offset 1 at 07:00 is after the end
		// (4005927), offset 0 at 05:00 is before the start (4005926), and offset 1 at 06:00
		// passes.
		if (t.getDayOffset() > attributes().getPeriod()
				|| (t.getDayOffset() == attributes().getPeriod() && t
						.getStartTime().after(attributes().getTurnaround()))) {
			return new MessageBox(
					4005927,
					t.getStartTime().toString()
							+ "|"
							+ Integer.toString(attributes().getPeriod()), or);
		} else if (t.getDayOffset() < 0
				|| (t.getDayOffset() == 0 && attributes().getTurnaround()
						.after(t.getStartTime()))) {
			return new MessageBox(
					4005926,
					t.getStartTime().toString()
							+ "|"
							+ Integer.toString(attributes().getPeriod()), or);
		}
		return null;
	}

	@Override
	public void validate() throws InvalidObjectException {
		// Iterate through the tasks in a schedule and test their start times.
		for (ScheduleTask t : tasks) {
			// Stops at the first task outside the period.
			MessageBox mbox = testTask(t, null);
			if (mbox != null) {
				StringBuffer sb = new StringBuffer();
				sb.append(t.getTaskName());
				sb.append(':');
				if (mbox.getNumber() == 4005927) {
					sb.append("Start time (");
					sb.append(t.getStartTime().toString());
					sb.append(") cannot be after the period ends (");
					sb.append(attributes().getTurnaround().toString());
					sb.append(").");
				} else {
					if (mbox.getNumber() == 4005926) {
						sb.append("Start time (");
						sb.append(t.getStartTime().toString());
						sb
								.append(") cannot be before the period begins (");
						sb.append(attributes().getTurnaround().toString());
						sb.append(").");
					}
				}
				throw new InvalidObjectException(sb.toString());
			}
		}
	}

	/**
	 * Numbers tasks from 1 in list order, so three tasks get 1, 2 and 3.
	 */
	private void calculateLnr() {
		int cnt = 1;
		for (ScheduleTask t : tasks) {
			t.setLnr(cnt);
			cnt++;
		}
	}
	
	public int taskSize() {
	    // Null until loadContent has run.
	    if (this.tasks == null) {
	        return 0;
	    }
	    return this.tasks.size();
	}

	@Override
	public boolean isExecutable()
	{
	  return true;
	}
}
