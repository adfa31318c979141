/*
 * Reports progress of a counted task to a set of listeners; setTotalProgress must be called first
 * because the total it stores bounds every later step. A null or empty set still stores the total
 * and runs the checks but notifies nobody. An Exception from one listener is ignored and the loop
 * moves on.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

import java.util.Set;

public class ProgressPublisher {

	private final Set<ProgressListener> progressListeners;
	
	private int totalProgress;
	
	public ProgressPublisher(Set<ProgressListener> progressListeners) {
		this.progressListeners = progressListeners;
	}
	
	public void setTotalProgress(int total){
		if(total < 0){
			throw new IllegalArgumentException("总进度必须大于0!");
		}
		// Stored before the listener check so later range checks use this total even when nobody
		// is listening; zero is accepted.
		this.totalProgress = total;
		if(this.progressListeners == null || this.progressListeners.size() <= 0){
			return;
		}
		// One event shared by all listeners, with step 0 and an empty description.
		ProgressEvent evt = new ProgressEvent(this, total, 0, "");
		for(final ProgressListener progressListener : this.progressListeners){
			try{
				progressListener.onProgressBeginning(evt);
			}catch(Exception e){
				//do nothing... the process listener should care about itself
			}
		}
	}
	
	public void setCurrentProgressAndWorking(int current, String working){
		if(current < 0){
			throw new IllegalArgumentException("当前进度必须大于0!");
		}
		// Without a prior setTotalProgress the total is 0, so any step above 0 throws here; e.g.
		// with total 10, step 11 throws and step 10 passes.
		if(current > this.totalProgress){
			throw new IllegalStateException("当前进度不能大于总进度!");
		}
		if(this.progressListeners == null || this.progressListeners.size() <= 0){
			return;
		}
		ProgressEvent evt = new ProgressEvent(this, this.totalProgress, current, working);
		for(final ProgressListener progressListener : this.progressListeners){
			try{
				progressListener.onProgressChanged(evt);
			}catch(Exception e){
				//do nothing... the process listener should care about itself
			}
			// Reaching the total also fires the finish callback, right after the change callback
			// for the same listener and before the next listener is called.
			if(current == this.totalProgress){
				try{
					progressListener.onProgressFinished(evt);
				}catch(Exception e){
					//do nothing... the process listener should care about itself
				}
			}
		}
	}
}
