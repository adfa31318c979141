/*
 * Wires SWT listeners onto the international export taking view. Keyboard focus moves between its
 * inputs, sender and destination point codes are checked and resolved to names, the piece count
 * stays a positive integer, and the delivery type combo follows the item weight. The base
 * manager's hooks are overridden, and buttonListener, textListener and comboListener call super
 * before adding their own handlers. Every handler reaches widgets through getUI(), which casts the
 * shared opRecordView. Edits to any of the three weight fields run changeDeliveryTypeByWeight,
 * which selects a type in the delivery combo.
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
import com.talnelin.coresystem.module.exptaking.client.domain.ExpInternationalExportTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalExportTakingView;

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

public class ExpInterExportTakingListenrManager extends
		ExpTakingListenrBaseManager {

	public ExpInterExportTakingListenrManager(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void initListenerManager() {
		initKeyFocus();
	}

	/**
	 * Registers the focus-jump tables and the waybill scan rule with the base manager; it runs
	 * from initListenerManager, so the view's widgets must already exist when that hook is called.
	 */
	private void initKeyFocus() {
		// 设置控件无顺序跳转
		Object[][] allControlList = {
				{ getUI().getTextSenderPointID(), true, true },
				{ getUI().getTextToPointID(), true, true },
				{ getUI().getComboTimeType(), true, true },
				{ getUI().getComboDeliveryType(), true, true },
				{ getUI().getTextGoods(), true, true },
				{ getUI().getTextCount(), true, true },
				{ getUI().getTextWeight2(), true, true },
				{ getUI().getTextLength(), true, true },
				{ getUI().getTextWidth(), true, true },
				{ getUI().getTextHeight(), true, true },
				{ getUI().getTextReferValue(), true, true },
				{ getUI().getTextValue(), true, true },
				{ getUI().getTextWayBillNumber(), true, true },
				{ getUI().getTextScanDo(), true, false } };
		// Each row holds a control followed by two boolean flags; only the last row, the scan
		// field, has false as its second flag.
		setControlAllList(allControlList);
		// 设置指定方向的跳转
		Control[][] directionList = {
				{ getUI().getTextSenderPointID(), null, null,
						getUI().getTextWayBillNumber() },
				{ getUI().getTextToPointID(), null, null, null },
				{ getUI().getComboTimeType(), null, getUI().getTextLength(),
						getUI().getTextReferValue() },
				{ getUI().getComboDeliveryType(), getUI().getTextWeight2(),
						getUI().getTextWidth(), getUI().getTextValue() },
				{ getUI().getTextGoods(), null, getUI().getTextHeight(), null },
				{ getUI().getTextCount() }, { getUI().getTextScanDo() }, };
		// Rows hold a control followed by up to three neighbour controls, with null where no jump
		// is set; the count and scan rows hold only their control.
		setControlSortDirectionKey(directionList);
		// 运单号码
		CheckText wayBillNumberText = (CheckText) getUI().getTextWayBillNumber();
		// The waybill field must be a CheckText for this cast; the rule array pairs two code
		// identifiers with the error text for an invalid waybill number.
		wayBillNumberText.setScanNumberRule(new Object[] { new String[] {"CODE0001","CODE0027" }, "运单号码输入不合法" });
	}

	@Override
	protected ExpInternationalExportTakingView getUI() {
		// Casts the shared record view, so a view of another type makes every getUI() call throw
		// ClassCastException.
		return (ExpInternationalExportTakingView) this.opRecordView;
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
		// 查询发件网点
		getUI().getSendSearch().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Opens the organisation lookup on a fresh Shell, filling the sender ID and name
				// fields and passing the scan field; pressing F4 in the sender field makes the
				// same call.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
						.getTextSenderPointID(), getUI()
						.getTextSenderPointName(), getUI().getTextScanDo(),
						null);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		// 查询目的网点
		getUI().getToPointSearch().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// Same lookup as the sender button, filling the destination ID and name fields
				// instead.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
						.getTextToPointID(), getUI().getTextToPointName(),
						getUI().getTextScanDo(), null);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});
		// 关闭
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent arg0) {
				// Finds this view on the active page by its fixed ID string and hides it; the
				// string must match the ID the view is registered under.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference("com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalExportTakingView");
				PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().hideView(f);		
			}
			
			public void widgetDefaultSelected(SelectionEvent arg0) {
				
			}
		});
	}

	@Override
	protected void textListener() {
		super.textListener();
		// 发件网点
		getUI().getTextSenderPointID().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent arg0) {
				// On leaving the sender field, the name field is refilled from the controller for
				// whatever code is typed, even empty text; the destination field below does the
				// same.
				getUI().getTextSenderPointName().setText(
						getUI().getController().getOrgName(
								getUI().getTextSenderPointID().getText()));
			}

			@Override
			public void focusGained(FocusEvent arg0) {
			}
		});

		// 目的网点
		getUI().getTextToPointID().addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent arg0) {
				getUI().getTextToPointName().setText(
						getUI().getController().getOrgName(
								getUI().getTextToPointID().getText()));
			}

			@Override
			public void focusGained(FocusEvent arg0) {
			}
		});

		// 重量一
		getUI().getTextWeight1().addModifyListener(new ModifyListener() {

			// Each edit in any of the three weight fields recomputes the delivery type from the
			// item's maximum weight.
			@Override
			public void modifyText(ModifyEvent arg0) {
				// 根据重量改变快件类型
				changeDeliveryTypeByWeight();
			}
		});

		// 重量二
		getUI().getTextWeight2().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent arg0) {
				// 根据重量改变快件类型
				changeDeliveryTypeByWeight();
			}
		});

		// 重量三
		getUI().getTextWeight3().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent arg0) {
				// 根据重量改变快件类型
				changeDeliveryTypeByWeight();
			}
		});
		
		// 快件件数
		getUI().getTextCount().addFocusListener(new FocusListener() {
			// Holds the text captured on focus gain, so an invalid entry can be rolled back; it is
			// empty until the field first gains focus.
			String oldCount = ""; 
			// Example: with 2 captured, typing 0 or "abc" restores 2 on focus loss, while 5 is
			// kept; text beyond int range also throws and is reset.
			public void focusLost(FocusEvent arg0) {
				String count = getUI().getTextCount().getText(); 
				int c = 0; 
				try {
					c = Integer.parseInt(count);
					if (c < 1) {
						// 至少为1件,不能小于1件
						getUI().getTextCount().setText(oldCount); 
					}
				} catch (Exception e) {
					// 不是数字,重置为旧数值
					getUI().getTextCount().setText(oldCount);
				}
			}

			@Override
			public void focusGained(FocusEvent arg0) {
				oldCount = getUI().getTextCount().getText();
			}
		});
		
		// 发件网点
		getUI().getTextSenderPointID().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}

			@Override
			public void keyPressed(KeyEvent arg0) {
				int keyCode = arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {// 回车查询网点是否存在
					String key = getUI().getTextSenderPointID().getText();
					if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
						// On Enter with a non-empty code that isOrgExists rejects, the key event
						// is cancelled, the name is cleared and an error is shown; empty text
						// passes without a check.
						arg0.doit = false;
						getUI().getTextSenderPointName().setText("");
						showErrorMessage(3, "发件网点",
								"不存在该发件网点",
								getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {// 按F4查询
					// F4 opens the same organisation lookup as the sender search button.
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
							.getTextSenderPointID(), getUI()
							.getTextSenderPointName(), getUI().getTextScanDo(),
							null);
				}
			}
		});

		// 目的网点
		getUI().getTextToPointID().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent arg0) {
				
			}

			@Override
			public void keyPressed(KeyEvent arg0) {
				// Same Enter and F4 handling as the sender field, applied to the destination code
				// and name.
				int keyCode = arg0.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {// 回车查询网点是否存在
					String key = getUI().getTextToPointID().getText();
					if (StringUtils.isNotEmpty(key) && !isOrgExists(key)) {
						arg0.doit = false;
						getUI().getTextToPointName().setText("");
						showErrorMessage(3, "目的网点",
								"不存在该目的网点",
								getUI().getLblErrorMessage());
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {// 按F4查询
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI()
							.getTextToPointID(), getUI().getTextToPointName(),
							getUI().getTextScanDo(), null);
				}
			}
		});

	}

	@Override
	protected void comboListener() {
		super.comboListener();
		// 快件类型
		getUI().getComboDeliveryType().addModifyListener(new ModifyListener() {
					
			@Override
			public void modifyText(ModifyEvent arg0) {
				// Each change of the delivery type combo passes the current item and the combo to
				// the inherited modifyDeliveryType.
				modifyDeliveryType((ExpInternationalExportTakingItem)getUI().getItemInfo(),
						getUI().getComboDeliveryType());
			}
		});
	}

	/**
	 * 根据重量修改快件类型
	 */
	public void changeDeliveryTypeByWeight() {
		// The view's item must be an ExpInternationalExportTakingItem; its maximum weight and the
		// configured file package threshold go to the scale service, and the type ID it returns is
		// selected in the combo.
		ExpInternationalExportTakingItem takingItem = (ExpInternationalExportTakingItem) getUI()
				.getItemInfo();
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class)
				.getExpContentTypeByWeight(takingItem.getItemMaxWeight(),
						CommonConfig.getInstance().getFilePackagethreshold());
		ExpComboCommonUtils.selectCombo(getUI().getComboDeliveryType(),
				deliverytypeid);
	}
}
