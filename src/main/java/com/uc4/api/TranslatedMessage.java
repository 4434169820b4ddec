package com.uc4.api;

import com.uc4.translate.Message;

/**
 * A server message: its number, its inserts ('|'-separated) and the text the translator makes of
 * them. Without a translator the text is made by a plain Message.
 */
public class TranslatedMessage {

	private final int number;
	private final String insert;
	private final String text;

	public TranslatedMessage(int number, String insert, Message translator) {
		this.number = number;
		this.insert = insert;
		this.text = (translator != null ? translator : new Message()).messageWithoutType(number, insert);
	}

	public int getNumber() {
		return number;
	}

	public String getInsert() {
		return insert;
	}

	public String getText() {
		return text;
	}
}
