/*
 * Attaches SWT listeners to the international import taking view so that keyboard entry, lookups
 * and dialogs work on it. initKeyFocus fills two focus tables and sets the waybill scan rule. The
 * three listener hooks each call their super version first and then add field behaviour: name
 * lookup when focus is lost, Enter validation, F4 and button help searches, a guard on the count
 * field, and a delivery type derived from weight. Every handler reaches its controls through
 * getUI, which casts the opRecordView field it shares with the base manager.
 */
package com.talnelin.coresystem.module.exptaking.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptaking.client.BeanHolder;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalImportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpInterImportTakingChildDialogOpenFocusListener;
import com.talnelin.coresystem.module.exptaking.client.ui.listener.ExpInterImportTakingChildDialogOpenKeyListener;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 监听管理器国际进口收件
 *
 */
public class ExpInterImportTakingListenrManager extends ExpTakingListenrBaseManager {

	/**
	 * The view is only stored by the base class, but getUI casts it to
	 * ExpInternationalImportTakingView, so any other IExpRecordView fails with a
	 * ClassCastException the first time getUI runs.
	 */
	public ExpInterImportTakingListenrManager(IExpRecordView view) {
		super(view);
	}

	/**
	 * This hook does not call super; its only work is the focus setup in initKeyFocus.
	 */
	protected void initListenerManager() {
		initKeyFocus();
	}

	/**
	 * 方法描述：初始化快捷键焦点
	 * 
	 */
	private void initKeyFocus() {
		// 初始化全局焦点遍历
		Object[][] allControlList = { { getUI().getTextReceiverID(), true, true },
				{ getUI().getTextSenderID(), true, true }, { getUI().getTextToPointID(), true, true },
				{ getUI().getComboAccountType(), true, true }, { getUI().getComboTimeType(), true, true },
				{ getUI().getComboDeliveryType(), true, true }, { getUI().getTextCount(), true, true },
				{ getUI().getTextWeight2(), true, true }, { getUI().getTextLength(), true, true },
				{ getUI().getTextWidth(), true, true }, { getUI().getTextHeight(), true, true },
				{ getUI().getTextWayBillNumber(), true, true }, { getUI().getTextScanDo(), true, false } };
		// Rows run from receiver ID to scan field, and every row is true, true except the scan
		// field's, whose last flag is false.
		setControlAllList(allControlList);
		// 初始化控件方向焦点遍历
		Control[][] directionList = { { getUI().getTextReceiverID(), null, null, getUI().getComboAccountType() },
				{ getUI().getTextSenderID(), null, null, null }, { getUI().getTextToPointID() },

				{ getUI().getComboTimeType(), null, getUI().getTextLength(), null },
				{ getUI().getComboDeliveryType(), getUI().getTextWeight2(), getUI().getTextWidth(), null },
				{ getUI().getTextCount(), null, getUI().getTextHeight() },
				{ getUI().getTextWayBillNumber() }, { getUI().getTextScanDo() } };
		// Rows differ in length and use null as a placeholder; only a few name neighbours, such as
		// the receiver row, whose fourth entry is the account type combo. The scan rule set next
		// casts the waybill control to CheckText, so the view must supply that control type, and
		// passes it two code strings plus an error message.
		setControlSortDirectionKey(directionList);

		((CheckText) getUI().getTextWayBillNumber()).setScanNumberRule(
				new Object[] { new String[] { "CODE0001", "CODE0027" }, "运单号码输入不合法" });
	}

	@Override
	protected ExpInternationalImportTakingView getUI() {
		// The narrower return type lets callers reach the fields specific to this view without
		// casting again.
		return (ExpInternationalImportTakingView) opRecordView;
	}

	@Override
	protected void textListener() {
		// Listeners added here are in addition to those the base class adds to the same view.
		super.textListener();
		// 收件员的焦点离开事件
		getUI().getTextReceiverID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent arg0) {
				// The controller is asked on every focus loss, even for an empty ID, and its
				// result overwrites the name label with no check for null.
				getUI().getTextReceiverName().setText(
						getUI().getController().getEmployeeName(getUI().getTextReceiverID().getText()));
			}

			@Override
			public void focusGained(FocusEvent arg0) {

			}
		});
		// 寄件客户的焦点离开事件
		getUI().getTextSenderID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent arg0) {
				// Works like the receiver lookup, but goes through the customer lookup.
				getUI().getTextSenderName().setText(
						getUI().getController().getCustomerName(getUI().getTextSenderID().getText()));
			}

			@Override
			public void focusGained(FocusEvent arg0) {

			}
		});
		// 目的网点的焦点离开事件
		getUI().getTextToPointID().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent arg0) {
				// Fills the name with getOrgName, while the Enter handler below checks the same ID
				// with isOrgExists.
				getUI().getTextToPointName().setText(
						getUI().getController().getOrgName(getUI().getTextToPointID().getText()));
			}

			@Override
			public void focusGained(FocusEvent arg0) {

			}
		});
		// 重量的修改事件
		getUI().getTextWeight1().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				// All three weight fields trigger the same recalculation, because the item's
				// maximum weight is what drives the delivery type.
				changeDeliveryTypeByWeight();
			}
		});
		getUI().getTextWeight2().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				changeDeliveryTypeByWeight();
			}
		});
		getUI().getTextWeight3().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				changeDeliveryTypeByWeight();
			}
		});
		// 件数的焦点失去事件
		getUI().getTextCount().addFocusListener(new FocusListener() {
			// Each anonymous listener keeps its own copy; it starts empty and is refreshed at
			// every focus gain, so an invalid entry goes back to the text shown when the field was
			// entered.
			String oldCount = "";
			@Override
			public void focusLost(FocusEvent arg0) {
				String count = getUI().getTextCount().getText();
				try{
					// For example "3" is kept; "0" or "-2" fails the c<1 test, and "abc" or ""
					// throws NumberFormatException; in each of those cases the earlier text is
					// restored.
					int c = Integer.parseInt(count);
					if(c<1){
						getUI().getTextCount().setText(oldCount);
					}
				}catch(Exception e){
					getUI().getTextCount().setText(oldCount);
				}
			}
			@Override
			public void focusGained(FocusEvent arg0) {
				oldCount = getUI().getTextCount().getText();
			}
		});
		// A second focus listener on the count field; both this one and the guard above run on
		// every focus change.
		getUI().getTextCount().addFocusListener(new ExpInterImportTakingChildDialogOpenFocusListener(getUI()));
		// 件数的敲击事件
		getUI().getTextCount().addKeyListener(new ExpInterImportTakingChildDialogOpenKeyListener(getUI()));
		
		// The Enter check only runs for non-empty input, so an empty receiver ID passes without
		// error.
		getUI().getTextReceiverID().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				// 回车
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextReceiverID().getText();
					if (StringUtils.isNotEmpty(key)) {
						if (StringUtils.isEmpty(getUI().getController().getEmployeeName(key))) {
							// Setting doit to false cancels the key event, so an unknown receiver
							// does not move on; the name label is also cleared so no stale name
							// stays shown.
							event.doit = false;
							getUI().getTextReceiverName().setText("");
							// The values passed are a type code of 3, a field caption, the message
							// and the label that shows it.
							showErrorMessage(3, "收件员", "不存在该收件员",
									getUI().getLblErrorMessage());
						}
					}
					// F4
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// Each press creates a new Shell for the help dialog; the dialog gets the ID
					// and name fields plus the scan field.
					ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(),
							getUI().getTextReceiverName(), getUI().getTextScanDo());
				}
			}
		});
		getUI().getTextSenderID().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				// 回车
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextSenderID().getText();
					if (StringUtils.isNotEmpty(key)) {
						// An empty customer name is taken to mean no such customer, in the same
						// way as the receiver check.
						if (StringUtils.isEmpty(getUI().getController().getCustomerName(key))) {
							event.doit = false;
							getUI().getTextSenderName().setText("");
							showErrorMessage(3, "寄件客户", "不存在该寄件客户",
									getUI().getLblErrorMessage());
						}
					}
					// F4
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderID(),
							getUI().getTextSenderName(), getUI().getTextScanDo());
				}
			}
		});
		getUI().getTextToPointID().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent arg0) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				// 回车
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextToPointID().getText();
					if (StringUtils.isNotEmpty(key)) {
						// Here existence is checked with isOrgExists, not by testing whether the
						// looked-up name is empty.
						if (!isOrgExists(key)) {
							event.doit = false;
							getUI().getTextToPointName().setText("");
							showErrorMessage(3, "目的网点", "不存在该目的网点",
									getUI().getLblErrorMessage());
						}
					}
					// F4
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// The fifth argument to the organisation search is passed as null here and in
					// the button handler.
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(),
							getUI().getTextToPointName(), getUI().getTextScanDo(), null);
				}
			}
		});
	}

	@Override
	protected void buttonListener() {
		// Adds the lookup and close buttons to whatever the base class already wires.
		super.buttonListener();

		getUI().getBtnGotSearch().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// The button opens the same dialog with the same fields as F4 in the receiver ID
				// field, so both ways behave alike.
				ExpDialogOpenUtils.popEmpHelpSearch(new Shell(), getUI().getTextReceiverID(), getUI()
						.getTextReceiverName(), getUI().getTextScanDo());
			}
		});

		getUI().getSendSearch().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				ExpDialogOpenUtils.popCusHelpSearch(new Shell(), getUI().getTextSenderID(), getUI()
						.getTextSenderName(), getUI().getTextScanDo());
			}
		});

		getUI().getToPointSearch().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextToPointID(), getUI()
						.getTextToPointName(), getUI().getTextScanDo(), null);
			}
		});

		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The view is found by its ID string, which is its class name, so renaming the
				// class or changing its registered ID breaks this lookup.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference("com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView");
				// The active page is fetched a second time here rather than reusing page.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
			}
		});
	}

	@Override
	protected void comboListener() {
		super.comboListener();

		getUI().getComboDeliveryType().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent arg0) {
				// Every text change in the delivery type combo, including changes made by
				// changeDeliveryTypeByWeight, hands the current item and the combo to
				// modifyDeliveryType in the base class.
				modifyDeliveryType((ExpInternationalImportTakingItem) getUI().getItemInfo(), getUI().getComboDeliveryType());
			}
		});
	}

	/**
	 * 方法描述：根据重量改变物品类型
	 * 
	 */
	public void changeDeliveryTypeByWeight() {
		// The item is cast to the international import type, so getItemInfo must return that
		// class.
		ExpInternationalImportTakingItem takingItem = (ExpInternationalImportTakingItem) this.getUI().getItemInfo();
		// The scale service is looked up from BeanHolder on every call; it maps the item's maximum
		// weight, together with the configured package threshold, to a delivery type ID.
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(
				takingItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		// The combo entry is then picked by that ID.
		ExpComboCommonUtils.selectCombo(getUI().getComboDeliveryType(), deliverytypeid);
	}

}
