/*
 * Notifies each listener in the set supplied at construction that work has begun, with a
 * description, or has ended. A null or empty set makes both calls no-ops. An Exception from one
 * listener is ignored so the others are still called, while an Error still propagates out of the
 * loop.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.Set;

public class ProcessPublisher {

	private final Set<ProcessListener> processListeners;
	
	public ProcessPublisher(Set<ProcessListener> processListeners) {
		this.processListeners = processListeners;
	}
	
	public void setProcessing(String working){
		if(this.processListeners == null || this.processListeners.size() <= 0){
			return;
		}
		for(final ProcessListener processListener : this.processListeners){
			try{
				processListener.onProcessing(new ProcessEvent(this, working));
			}catch(Exception e){
				//swallow exception... handle it itself;
			}
		}
	}
	
	public void setProcessed(){
		if(this.processListeners == null || this.processListeners.size() <= 0){
			return;
		}
		for(final ProcessListener processListener : this.processListeners){
			try{
				// The finished notification carries no description, so getWorking returns null for
				// it.
				processListener.onProcessed(new ProcessEvent(this, null));
			}catch(Exception e){
				//swallow exception... handle it itself;
			}
		}
	}
}
