/*
 * Wires the widgets of an AbstractExpBaseView to its controller: addListener runs the button,
 * text, combo and table hooks in that order without calling the inherited addListener, and
 * subclasses override the hooks to change the wiring. Save, update, delete and cancel each send a
 * fixed code 0–3 through OtherButtonListenr to the controller's allButtonClick, Clear resets the
 * scanned count on the view, and Enter in the scan text box calls the controller's startScan. The
 * combo and table hooks add nothing here.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.manager;

import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.OtherButtonListenr;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.AbstractExpBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * <P>
 * 刷卡框架 监听器类管理类.
 * </p>
 * 
 */
public abstract class AbstractExpBaseListernerManager extends
		ExpViewListenerBaseManager {

	/**
	 * 构造函数.
	 * 
	 * @param opRecordView
	 */
	public AbstractExpBaseListernerManager(IExpRecordView opRecordView) {
		// The view is kept by the inherited manager as opRecordView, which getUI reads.
		super(opRecordView);
	}

	@Override
	protected AbstractExpBaseView getUI() {
		// Every hook reaches the buttons, text box and controller through this cast, so a view of
		// another type fails with ClassCastException at the first registration.
		return (AbstractExpBaseView) opRecordView;
	}

	/**
	 * 添加各种组件的监听器
	 */
	@Override
	public void addListener() {
		// buttonListener
		buttonListener();
		// textListener
		textListener();
		// comboListener
		comboListener();
		// tableViewer click
		tableviewerListener();
	}

	/**
	 * 按钮操作事件，包括各类按钮操作事件.
	 */
	protected void buttonListener() {

		// 点击保存按钮
		getUI().getBtnSave().addListener(SWT.Selection,
				new OtherButtonListenr(getUI().getController(), 0));
		// 点击更新按钮
		getUI().getBtnUpdate().addListener(SWT.Selection,
				new OtherButtonListenr(getUI().getController(), 1));
		// 点击删除按钮
		getUI().getBtnDelete().addListener(SWT.Selection,
				new OtherButtonListenr(getUI().getController(), 2));
		// 点击取消按钮
		getUI().getBtnCancel().addListener(SWT.Selection,
				new OtherButtonListenr(getUI().getController(), 3));

		// 清除按钮选择事件
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {
			// Default selection, such as Enter on the focused button, is ignored; only a normal
			// click clears.
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				// 刷新已扫信息
				getUI().setScaned(0);
				// Called after the count is zeroed so the label is refreshed after the reset.
				getUI().setlblScaned();
			}
		});
	}

	/**
	 * 输入框操作事件.
	 */
	protected void textListener() {
		// 确认操作列表信息
		getUI().getTextScanDo().addKeyListener(new KeyListener() {

			// Only key presses matter; releases are ignored.
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				// 得到按下键位
				int keyCode = event.keyCode;

				// 判断是否是回车键
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {

					// This handler does not test event.doit, so Enter starts a scan even when
					// another listener cleared it.
					getUI().getController().startScan();

				}

			}
		});
	}

	/**
	 * 下拉框操作事件.
	 */
	protected void comboListener() {

	}

	/**
	 * tableviewer操作事件.
	 */
	protected void tableviewerListener() {

	}
}
