package com.uc4.api;

import com.uc4.translate.Message;

/**
 * The message box that the server sends with a reply, or that a check builds in its place.
 */
public class MessageBox extends TranslatedMessage {

	public MessageBox(int number, String insert, Message translator) {
		super(number, insert, translator);
	}
}
