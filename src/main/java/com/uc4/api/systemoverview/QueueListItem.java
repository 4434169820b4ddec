package com.uc4.api.systemoverview;

import org.w3c.dom.Element;

/**
 * Details for a single queue. No caller reads its columns yet.
 */
public class QueueListItem {

	public QueueListItem(Element elem) {
	}
}
