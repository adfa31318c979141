/*
 * Thread manager contract for record screens: implementations must provide dispose() and
 * startGetWeightThread, and every other method defaults to doing nothing or returning null or
 * false.
 */
package com.talnelin.coresystem.module.expcommon.client.base.thread;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

public interface IExpThreadManager {
	public void dispose();
	/**
	 * Returns the started Thread, or null when none was started, as ExpBaseThreadManager does
	 * while its reader is still running.
	 */
	public Thread startGetWeightThread(IExpRecordView view);

	// The screen threads below are started by the managers that have them; the others start none.

	default Thread startUpLoadingThread() {
		return null;
	}

	default void stopUpLoadingThread() {
	}

	default boolean haveUploading(String containerID) {
		return false;
	}

	default Thread startDiffThread(String containerid) {
		return null;
	}

	default void stopDiffThread() {
	}

	default Thread startDiffDataInOutThread(Object data) {
		return null;
	}

	default void stopDiffDataInOutThread() {
	}

	default Thread startContainerDownDataLoadingThread(String containerID) {
		return null;
	}

	default void stopContainerDownDataLoadingThread() {
	}

	default void startExpTakingDataGotThread() {
	}

	default void startExpTakingDataGotThread(String wayBillNo) {
	}

	default Thread startExpTakingDataGotRealThread(String wayBillNo) {
		return null;
	}

	default void stopExpTakingDataGotThread() {
	}

	default Thread startPrintUpLoadingDateilsThread() {
		return null;
	}

	default Thread SwingCardNumThread() {
		return null;
	}

}
