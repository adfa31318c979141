/*
 * Contract for sending a message reference; declares no checked exceptions.
 */
package com.framework.connection.server;

import com.framework.msgobject.MQMsgRef;


public interface IMsgSend {

	public void sendMessage(MQMsgRef msgRef);
}
