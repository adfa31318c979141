/*
 * Base wiring for an ExpCardSwingBaseView: addListener runs the button, text, combo and table
 * hooks and then the inherited addListener. The text hook attaches a key listener to the scan box
 * whose callbacks do nothing, and the table hook attaches a TableViewerDoubleClickListener bound
 * to the view's controller. The button and combo hooks add nothing, so subclasses override them to
 * supply behaviour.
 */
package com.talnelin.coresystem.module.expcardswing.client.ui.manager;

import com.talnelin.coresystem.module.expcardswing.client.ui.listener.base.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.expcardswing.client.ui.view.ExpCardSwingBaseView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;

/**
 * <P>
 * 刷卡新框架 监听器类管理类.
 * </p>
 *
 */
public abstract class ExpCardSwingListenrBaseManager extends
		ExpViewListenerBaseManager {

	/**
	 * 构造函数.
	 * 
	 * @param opRecordView
	 */
	public ExpCardSwingListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpCardSwingBaseView getUI() {
		// Subclasses narrow this further; the view must match the most specific getUI in use.
		return (ExpCardSwingBaseView) opRecordView;
	}

	/**
	 * 添加各种组件的监听器.
	 */
	@Override
	public void addListener() {
		// buttonListener
		buttonListener();
		// textListener
		textListener();
		// comboListener
		comboListener();
		// tableviewerListener
		tableviewerListener();
		// 调用父类
		super.addListener();

	}

	/**
	 * 按钮操作事件，包括各类按钮操作事件.
	 */
	protected void buttonListener() {

	}

	/**
	 * 输入框操作事件.
	 */
	protected void textListener() {
		// 确认操作列表信息
		getUI().getTextScanDo().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent event) {
			}

			// Presses reach this listener but cause no action, including Enter.
			@Override
			public void keyPressed(KeyEvent event) {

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
		// 双击选中，加载数据信息
		getUI().getTableViewer().addDoubleClickListener(
				new TableViewerDoubleClickListener(getUI().getController()));

	}

}
