/*
 * Concrete wiring for ExpCardSwingView on top of ExpCardSwingListenrBaseManager. Its button hook
 * runs the parent's hook, then attaches the save, update, delete and cancel listeners, a Clear
 * handler that zeroes the scanned count, an upload handler that checks the connection first, and a
 * Close handler that closes the card reader and hides this view. The text hook defers to the
 * parent, so the scan box receives the parent's key listener. Table and combo wiring come
 * unchanged from the parent through addListener.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.rfreader.SerialCommTool;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.CancelButtonListener;
import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.DeleteButtonListener;
import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.SaveButtonListener;
import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.UpdateButtonListener;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * <P> 刷卡新框架 监听器类管理类.
 * </p>
 *
 *
 */
public class ExpCardSwingListenrManager extends ExpCardSwingListenrBaseManager {

	/**
	 * 构造函数.
	 * 
	 * @param opRecordView
	 */
	public ExpCardSwingListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	/**
	 * Delegates focus setup to initKeyFocus.
	 */
	protected void initListenerManager() {
		// 初始化焦点
		initKeyFocus();
	}

	@Override
	protected ExpCardSwingView getUI() {
		// Because the parent's hooks call getUI too, dynamic dispatch brings them here, so the
		// view must be an ExpCardSwingView for any registration to succeed.
		return (ExpCardSwingView) opRecordView;
	}

	/**
	 * 初始化鼠标焦点.
	 */
	private void initKeyFocus() {
	}

	@Override
	protected void textListener() {
		super.textListener();
	}

	@Override
	protected void buttonListener() {
		// Runs the parent's button hook before adding this view's own listeners.
		super.buttonListener();

		// 点击保存按钮
		getUI().getBtnSave().addListener(SWT.Selection,
				new SaveButtonListener(getUI().getController()));
		// 点击更新按钮
		getUI().getBtnUpdate().addListener(SWT.Selection,
				new UpdateButtonListener(getUI().getController()));
		// 点击删除按钮
		getUI().getBtnDelete().addListener(SWT.Selection,
				new DeleteButtonListener(getUI().getController()));
		// 点击取消按钮
		getUI().getBtnCancel().addListener(SWT.Selection,
				new CancelButtonListener(getUI().getController()));

		// 清除按钮选择事件
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			// Default selection is ignored; only a normal click clears.
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				// 刷新已扫信息
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});

		// 上传按钮选择事件
		getUI().getBtnSelect().addSelectionListener(new SelectionListener() {
			// The connection state is checked on each click, so a connection lost after the view
			// opened is caught before uploadFromSQLServer runs.
			public void widgetSelected(SelectionEvent event) {
				// 判断点前在线离线状态
				if (Client.getConnectionMonitor().isConnection()) {
					getUI().getController().uploadFromSQLServer();

				} else {
					// Offline branch: the user sees an information box and the controller is not
					// called.
					MessageDialog.openInformation(null, "提示", "当前是离线操作状态，不能上传数据");

				}

			}

			// Default selection does not trigger an upload.
			public void widgetDefaultSelected(SelectionEvent event) {

			}
		});

		// 初始化关闭监听
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			// Default selection does not close the view.
			public void widgetDefaultSelected(SelectionEvent event) {

			}

			// The reader port is closed before the view lookup, so it is released even if finding
			// or hiding the view fails.
			public void widgetSelected(SelectionEvent event) {
				// 关闭端口
				SerialCommTool.closeReader();
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				// findViewReference returns null when no view with this id is open on the page.
				IViewReference viewReference = page
						.findViewReference("com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingView");
				// The active page is fetched again from the workbench rather than reusing page;
				// both refer to the active window at click time.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().hideView(viewReference);
			}

		});
	}
}
