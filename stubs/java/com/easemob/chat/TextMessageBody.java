/*
 * Stand-in for the Easemob messaging SDK (a push-message service): the body of a text message.
 */
package com.easemob.chat;

public class TextMessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
