/*
 * Checked exception that wraps a server MessageBox. Its message text and number come from that box
 * rather than from a stored string.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.MessageBox;

public class AeException extends Exception {

	private static final long serialVersionUID = 7736247776894212951L;

	private MessageBox messageBox;
	
	public AeException(MessageBox mb) {
		this.messageBox = mb;
	}
	
	@Override
	public String getMessage() {
		return messageBox.getText();
	}

	public MessageBox getMessageBox() {
		return messageBox;
	}
	

}
