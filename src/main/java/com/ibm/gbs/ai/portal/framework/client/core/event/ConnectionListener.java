/*
 * Callback pair a listener implements to hear about connect and disconnect notifications.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.EventListener;

public interface ConnectionListener extends EventListener{

	void onConnection(ConnectionEvent event);
	
	void onDisconnection(ConnectionEvent event);
}
