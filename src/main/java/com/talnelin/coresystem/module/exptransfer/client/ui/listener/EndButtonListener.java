/*
 * Stops transfer: ends the given TransferThreadManager's transfer, then closes the
 * TransferSortingThreadManager singleton when either the SORTING_TAKING or the SORTING_PKG_RULE
 * sorting switch is open.
 */
package com.talnelin.coresystem.module.exptransfer.client.ui.listener;

import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.exptransfer.client.thread.TransferSortingThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.TransferThreadManager;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * 接货界面的停止按钮事件监听类
 * <br>
 * 1、继承Listener类，
 * 2、获取ttm对象
 * 3、当发生动作时：
 *     1）结束上下传输线程；
 *     2）分拣功能开启时关闭分拣传输线程；
 */
public class EndButtonListener implements Listener {

	TransferThreadManager ttm;

	public EndButtonListener(TransferThreadManager ttm) {
		this.ttm = ttm;
	}

	public void handleEvent(Event event) {
		ttm.endTransfer();
		// endTransfer has already run, so an exception from the config lookup or the close is
		// printed and swallowed without undoing the stop.
		try {
			if (SortingConfigProperties.getInstance().checkIsOpen("SORTING_TAKING") || SortingConfigProperties.getInstance().checkIsOpen("SORTING_PKG_RULE")) {
				TransferSortingThreadManager.GetInstance().close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
