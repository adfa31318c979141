/*
 * Event for process listeners carrying an optional text describing the work under way; it is null
 * when fired for a finished process.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.EventObject;

public class ProcessEvent extends EventObject{

	private static final long serialVersionUID = 1L;

	private final String working;
	
	public ProcessEvent(Object source, String working){
		super(source);
		this.working = working;
	}
	
	public String getWorking() {
		return working;
	}
}
