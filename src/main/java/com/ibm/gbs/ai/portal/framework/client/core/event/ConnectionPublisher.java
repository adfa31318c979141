/*
 * Fans connect and disconnect notifications out to the listener set given at construction. The set
 * reference is stored as given, so changes the owner makes to it later affect who is notified.
 * Each listener gets its own event whose source is this publisher. A null or empty set makes both
 * calls no-ops.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConnectionPublisher {
	
	private final static Log logger = LogFactory.getLog(ConnectionPublisher.class);

	private final Set<ConnectionListener> connectionListeners;
	
	public ConnectionPublisher(Set<ConnectionListener> connectionListeners) {
		this.connectionListeners = connectionListeners;
	}
	
	public void setConnection(){
		if(this.connectionListeners == null || this.connectionListeners.size() <= 0){
			return;
		}
		for(final ConnectionListener connectionListener : this.connectionListeners){
			try{
				connectionListener.onConnection(new ConnectionEvent(this));
			}catch(Throwable e){
				// Any Throwable from one listener is only logged as a warning, so the remaining
				// listeners are still notified.
				logger.warn(e.getMessage(), e);
			}
		}
	}
	
	public void setDisconnection(){
		if(this.connectionListeners == null || this.connectionListeners.size() <= 0){
			return;
		}
		for(final ConnectionListener connectionListener : this.connectionListeners){
			try{
				connectionListener.onDisconnection(new ConnectionEvent(this));
			}catch(Throwable e){
				logger.warn(e.getMessage(), e);
			}
		}
	}
}
