/*
 * Runs one processEntity call for the given entity as a WorkThread task, letting any exception
 * propagate out of doRun.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

public class SyncWorkThread extends WorkThread {

	private final SyncBaseDataUtil worker;

	private final BaseDataEntity command;

	public SyncWorkThread(SyncBaseDataUtil worker, BaseDataEntity command) {
		this.worker = worker;
		this.command = command;
	}

	@Override
	public void doRun() throws Exception {
		worker.processEntity(command) ;
	}

}
