/*
 * Wires the agent-organization binding view. It sets the focus order and the waybill number scan
 * rule, and checks the entrusting organization code on focus loss and on Enter. It opens the
 * organization help search from F4 or the search button, and hides the view from the close button.
 * The base addListener calls buttonListener and textListener, and each override here calls super
 * first. So the shared save, modify, delete, cancel, clear and scan listeners are attached before
 * the ones added here.
 */
package com.talnelin.coresystem.module.expbill.client.ui.manager;

import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpAgentBillBandingView;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * @explain:ExpAgentBillBandingView事件处理
 */
public class ExpAgentBillListenrManager extends ExpBillListenrBaseManager {

	public ExpAgentBillListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	/**
	 * 初始化事件管理类
	 */
	protected void initListenerManager() {
		initKeyFocus();
	}

	/**
	 * 初始化焦点显示
	 */
	private void initKeyFocus() {
		// Each row holds a control followed by two flags for setControlAllList. The scan text is
		// the one row whose second flag is false.
		Object[][] allControlList = {
				{ getUI().getTextAgentOrgCode(), true, true },
				{ getUI().getTextWayBillNo(), true, true },
				{ getUI().getTextScanDo(), true, false } };
		setControlAllList(allControlList);
		// One control per row, in the same order as the list above.
		Control[][] directionList = {
				{ getUI().getTextAgentOrgCode() },
				{ getUI().getTextWayBillNo() },
				{ getUI().getTextScanDo() } };
		setControlSortDirectionKey(directionList);
		
		// The cast needs getTextWayBillNo to return a CheckText. The rule pairs two code
		// identifiers with an error message for invalid waybill input.
		CheckText txtWayBillNo = (CheckText) getUI().getTextWayBillNo();
				txtWayBillNo.setScanNumberRule(new Object[]{new String[]{"CODE0001","CODE0027"},"运单号码输入不合法"});
	}

	@Override
	protected ExpAgentBillBandingView getUI() {
		// Narrows opRecordView, so this manager must be built with an ExpAgentBillBandingView, or
		// every getUI call throws ClassCastException.
		return (ExpAgentBillBandingView) opRecordView;
	}

	/**
	 * 文本框事件
	 */
	@Override
	protected void textListener() {
		super.textListener();
		// 委托网点代码 失去焦点事件
		getUI().getTextAgentOrgCode().addFocusListener(new FocusListener() {
			// Each time focus leaves the field, the organization name is refreshed from the code
			// as typed, even when that code is empty.
			public void focusLost(FocusEvent event) {
				getUI().getTextAgentOrgName().setText(
						getUI().getController().getOrgName(
								getUI().getTextAgentOrgCode().getText()));
			}

			public void focusGained(FocusEvent event) {

			}
		});

		// 委托网点代码 按键事件
		getUI().getTextAgentOrgCode().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent event) {

			}

			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				// Enter with an empty code does nothing. A non-empty code that isOrgExists rejects
				// clears the name field, sets doit to false and shows the error in the error
				// label.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextAgentOrgCode().getText();
					if (StringUtils.isNotEmpty(key)) {
						if (isOrgExists(key)) {

						} else {
							event.doit = false;
							getUI().getTextAgentOrgName().setText("");
							showErrorMessage(
									3,
									"委托网点", "不存在该委托网点",
									getUI().getLblErrorMessage());
						}
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// F4 opens the help search under a new Shell, with the code, name and scan
					// fields passed to it.
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),
							getUI().getTextAgentOrgCode(),
							getUI().getTextAgentOrgName(),
							getUI().getTextScanDo(), null);
				}
			}
		});
	}

	/**
	 * 按钮事件
	 */
	@Override
	protected void buttonListener() {
		super.buttonListener();
		getUI().getBtnSearch().addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// Opens the same help search as F4 does in the code field.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(),
						getUI().getTextAgentOrgCode(),
						getUI().getTextAgentOrgName(),
						getUI().getTextScanDo(), null);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				// Hides this view by looking up its reference by view ID on the active page.
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page
						.findViewReference("com.talnelin.coresystem.module.expbill.client.ui.view.ExpAgentBillBandingView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
						.getActivePage().hideView(f);
			}

		});

	}

}
