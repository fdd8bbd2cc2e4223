/*
 * Stand-in for the Easemob messaging SDK (a push-message service): keeps the messages it received by id. push() is
 * the service's side: it takes a text message and tells the app with the broadcast "trafficType" carrying its msgid.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, EMMessage> messages = new HashMap<String, EMMessage>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized EMMessage getMessage(String msgId) {
		return messages.get(msgId);
	}

	public synchronized String push(Context context, String text) {
		String msgId = "msg" + (messages.size() + 1);
		messages.put(msgId, new EMMessage(new TextMessageBody(text)));
		context.sendBroadcast(new Intent("trafficType").putExtra("msgid", msgId));
		return msgId;
	}
}
