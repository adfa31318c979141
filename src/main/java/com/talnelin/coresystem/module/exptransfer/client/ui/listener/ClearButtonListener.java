/*
 * Forwards each event it receives to the shared TransferThreadManager's clearConsole, whatever the
 * event's type or content.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.listener;

import com.talnelin.coresystem.module.exptransfer.client.thread.TransferThreadManager;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 接货界面的清除按钮事件监听类
 * <br>
 * 1、继承Listener类
 * 2、获取传输线程以及Transfer Console界面
 * 3、当发生动作时：
 *     1）清空Transfer Console界面
 */
public class ClearButtonListener implements Listener {

	TransferThreadManager ttm;

	public ClearButtonListener(TransferThreadManager ttm) {
		this.ttm = ttm;
	}

	public void handleEvent(Event event) {
		ttm.clearConsole();
	}

}
