/*
 * Sets up the listeners for the truck arrival view. This covers focus order and a scan-number rule
 * for the truck label field, the inherited text listeners, and a close button that hides this view
 * from the active workbench page. initListenerManager is the overridden hook that sets up focus
 * and validation. The remaining wiring comes from ExpTruckListenrBaseManager.
 */
package com.talnelin.coresystem.module.exptruck.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckArriveView;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpTruckArriveListenrManager extends ExpTruckListenrBaseManager {

	/**
	 * 构造函数
	 * <p>
	 * 
	 * @param view
	 */
	public ExpTruckArriveListenrManager(IExpRecordView view) {
		super(view);
	}

	/**
	 * 初始化监听
	 * <p>
	 */
	@Override
	protected void initListenerManager() {
		initKeyFocus();
	}

	@Override
	protected ExpTruckArriveView getUI() {
		return (ExpTruckArriveView) this.opRecordView;
	}

	/**
	 * 功能：初始化控件焦点顺序及校验规则
	 * <p>
	 */
	private void initKeyFocus() {
		// Each row pairs a control with two boolean flags that the base manager reads; the scan
		// field is the only one whose second flag is false.
		Object[][] allControlList = {
				{ getUI().getTxtTruckLabelNo(), true, true },
				{ getUI().getTextScanDo(), true, false } };
		this.setControlAllList(allControlList);
		// One-column grid for directional focus moves: the label number field sits above the scan
		// field.
		Control[][] directionList = {
				{ getUI().getTxtTruckLabelNo() }, { getUI().getTextScanDo() } };
		this.setControlSortDirectionKey(directionList);
		((CheckText) (getUI().getTxtTruckLabelNo()))
				.setScanNumberRule(new Object[] { "CODE0004", "车签号码输入不合法" });
	}

	/**
	 * 控件的监听事件
	 * <p>
	 */
	@Override
	protected void textListener() {
		super.textListener();
	}

	/**
	 * 按钮监听事件
	 * <p>
	 */
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent evt) {
			}

			@Override
			public void widgetSelected(SelectionEvent evt) {
				// Finds this view on the active page by an id equal to its class's qualified name
				// and hides it.
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page
						.findViewReference("com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckArriveView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().hideView(f);
			}
		});
	}
}
