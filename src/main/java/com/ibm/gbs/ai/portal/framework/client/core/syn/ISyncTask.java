/*
 * Single-method contract for a synchronization task that runs as one batch.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

public interface ISyncTask {
	/**
	 * 批量执行任务
	 */
	void run() throws Exception;
}
