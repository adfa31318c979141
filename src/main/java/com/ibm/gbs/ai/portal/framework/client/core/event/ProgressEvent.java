/*
 * Process event that also carries a total step count and the current step, so listeners can show a
 * fraction such as 3 of 10.
 */
package com.ibm.gbs.ai.portal.framework.client.core.event;

public class ProgressEvent extends ProcessEvent {
	
	private static final long serialVersionUID = 1L;

	private final int totalProgress;
	
	private final int currentProgress;
	
	public ProgressEvent(Object source, int total, int current, String working) {
		super(source, working);
		totalProgress = total;
		currentProgress = current;
	}

	public int getTotalProgress() {
		return totalProgress;
	}

	public int getCurrentProgress() {
		return currentProgress;
	}
	
}
