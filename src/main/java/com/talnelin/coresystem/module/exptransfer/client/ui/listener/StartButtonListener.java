/*
 * Starts two managers, both supplied through the constructor and held for the listener's life, in
 * a fixed order: the transfer manager first, then the download manager.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.listener;

import com.talnelin.coresystem.module.exptransfer.client.thread.DownloadThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.TransferThreadManager;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 接货界面的启动按钮事件监听类
 * <br>
 * 1、继承Listener类，
 * 2、获取ttm和dtm对象
 * 3、当发生动作时：
 *     1）开始上下传输线程；
 */
public class StartButtonListener implements Listener {

	TransferThreadManager ttm;

	DownloadThreadManager dtm;

	public StartButtonListener(TransferThreadManager ttm,
			DownloadThreadManager dtm) {
		this.ttm = ttm;
		this.dtm = dtm;
	}

	public void handleEvent(Event event) {
		ttm.startTransfer();
		// If ttm.startTransfer throws, this call is not reached and the download manager stays
		// unstarted.
		dtm.startTransfer();

	}
}
