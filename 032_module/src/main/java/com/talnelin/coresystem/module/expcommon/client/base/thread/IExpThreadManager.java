package com.talnelin.coresystem.module.expcommon.client.base.thread;

import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

/**
 * Thread manager used by record views; startGetWeightThread may return null when a thread is
 * already running.
 */
public interface IExpThreadManager {
	public void dispose();
	public Thread startGetWeightThread(IExpRecordView view);

}
