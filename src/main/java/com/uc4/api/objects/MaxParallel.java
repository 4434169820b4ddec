package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The limit of parallel runs of an executable object. It is kept inside the object's attribute
 * element (ATTR_JOBS, ATTR_SCRI, ...), whose owner writes it between UC4Priority and TZ.
 */
public class MaxParallel {

	/**
	 * What happens to a run beyond the limit: one boolean element per choice.
	 */
	private static final int ELSE_WAIT = 1;
	private static final int ELSE_ABORT = 2;

	/** 0 means no limit */
	private int maxParallelTasks;
	private int elseAction;
	private boolean dirty;

	protected MaxParallel(XMLDocument doc, Element attrElement) {
		maxParallelTasks = doc.getNodeValueInt(attrElement, "MaxParallel2", 0);
		// Wait is the default when neither flag is set.
		elseAction = doc.getBooleanValue(attrElement, "MpElse2") ? ELSE_ABORT : ELSE_WAIT;
		dirty = false;
	}

	/**
	 * @return true if the limit changed since it was loaded
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Appends the limit's children to the owner's attribute element.
	 */
	protected void store(XMLDocument doc, Element attrElement) {
		doc.appendTextChild(attrElement, "MaxParallel2", maxParallelTasks);
		doc.appendTextChild(attrElement, "MpElse1", elseAction == ELSE_WAIT);
		doc.appendTextChild(attrElement, "MpElse2", elseAction == ELSE_ABORT);
	}
}
