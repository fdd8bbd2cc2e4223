/*
 * Stand-in for the Easemob messaging SDK (a push-message service): a received message.
 */
package com.easemob.chat;

public class EMMessage {

	private final Object body;

	EMMessage(Object body) {
		this.body = body;
	}

	public Object getBody() {
		return body;
	}
}
