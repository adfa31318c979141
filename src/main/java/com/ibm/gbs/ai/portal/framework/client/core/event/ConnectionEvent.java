/*
 * Event passed to connection listeners; it carries only its source, the publisher that fired it.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.EventObject;

public class ConnectionEvent extends EventObject{

	private static final long serialVersionUID = 1L;

	public ConnectionEvent(Object source){
		super(source);
	}
}
