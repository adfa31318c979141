/*
 * Wires keyboard focus order, scan-input rules and widget listeners for the unpackaging record
 * view, on top of the container-down base manager. initListenerManager registers the focus tables
 * and scan rules, while the overridden buttonListener and comboListener first call the base
 * version and then attach view-specific handlers. Every handler reads its widgets through getUI,
 * which casts the shared opRecordView to ExpUnPackageView, so the manager must be built with that
 * view type. Changing the delivery-type combo runs modifyDeliveryType, which checks the chosen
 * type against the weight of the view's current item and wipes the weight and size inputs on a
 * mismatch.
 */
package com.talnelin.coresystem.module.expcontainer.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.CheckText;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.BeanHolder;
import com.talnelin.coresystem.module.expcontainer.client.controller.IExpContainerDownController;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

public class ExpUnPackageListenrManager extends ExpContainerDownListenrBaseManager {

	public ExpUnPackageListenrManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	protected void initListenerManager() {
		// Only the focus and scan-rule setup happens here; the listener hooks below attach their
		// handlers separately.
		initKeyFocus();
	}

	// 返回UI类
	@Override
	protected ExpUnPackageView getUI() {
		// The cast throws ClassCastException if this manager was given any other IExpRecordView,
		// so callers must pass an ExpUnPackageView.
		return (ExpUnPackageView) opRecordView;
	}

	/**
	 * 初始化键盘焦点控件
	 */
	private void initKeyFocus() {
		// Each row holds a control and two flags; only the scan box row has false as its last
		// flag, so it is the one control the base class treats differently for that flag.
		final Object[][] allControlList = new Object[][] {
				{ getUI().getTextContainerNumber(), true, true },// 包签号码
				{ getUI().getCmbFrequency(), true, true },
				{ getUI().getBtnControlCost(), true, true },
				{ getUI().getTextLastOrgID(), true, true },// 上级网点代码
				{ getUI().getTextToOrgID(), true, true },// 目的网点代码
				{ getUI().getTextItemNumber(), true, true },// 实物条码
				{ getUI().getTextLength(), true, true },// 长（体积）
				{ getUI().getComboItemTimeType(), true, true },// 指定时效
				{ getUI().getTextWeight2(), true, true },
				{ getUI().getTextWidth(), true, true },// 宽（体积）
				{ getUI().getComboItemDeliveryType(), true, true },// 文件类型
				{ getUI().getTextHeight(), true, true },// 高（体积）
				{ getUI().getComboIoType(), true, true },
				{ getUI().getTextScanDo(), true, false }// 扫描框
		};
		setControlAllList(allControlList);
		// Rows group the controls passed to the direction-key ordering; a null keeps a slot empty,
		// as between the item barcode box and the length box, and the last two rows hold one
		// control each.
		final Control[][] controls = new Control[][] {
				{ getUI().getTextContainerNumber(), null, getUI().getBtnControlCost() },
				{ getUI().getTextLastOrgID(), null, getUI().getTextToOrgID() },
				{ getUI().getTextItemNumber(), null, getUI().getTextLength() },
				{ getUI().getComboItemTimeType(), getUI().getTextWeight2(), getUI().getTextWidth() },
				{ getUI().getComboItemDeliveryType(), null, getUI().getTextHeight() },
				{ getUI().getComboIoType() },
				{ getUI().getTextScanDo() } };
		setControlSortDirectionKey(controls);

		// 设置实物条码的校验序列
		((CheckText) getUI().getTextItemNumber()).setScanNumberRule(new Object[] {
				new String[] { "CODE0001", "CODE0019", "CODE0027" },
				"实物条码输入不合法" });
		// 设置包签号码的校验序列
		((CheckText) getUI().getTextContainerNumber()).setScanNumberRule(new Object[] {
				"CODE0002", "包签号码输入不合法" });
	}

	/**
	 * 文本框监听
	 */
	@Override
	protected void textListener() {
		// Adds nothing beyond the base class text listeners.
		super.textListener();
	}

	/**
	 * 按钮监听
	 */
	@Override
	protected void buttonListener() {
		super.buttonListener();
		// Opens the org search on a new Shell, passing the last-org ID box, the last-org name box
		// and then the scan box.
		getUI().getBtnLastOrg().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextLastOrgID(),
						getUI().getTextLastOrgName(), getUI().getTextScanDo(), null);
			}
		});
		// 需要材积称重
		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Ticking the box disables the length, width and height boxes, and unticking
				// enables all three again; text already in them is not cleared.
				if (getUI().getBtnNeedVolume().getSelection()) {
					getUI().getTextLength().setEnabled(false);
					getUI().getTextWidth().setEnabled(false);
					getUI().getTextHeight().setEnabled(false);
				} else {
					getUI().getTextLength().setEnabled(true);
					getUI().getTextWidth().setEnabled(true);
					getUI().getTextHeight().setEnabled(true);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The view is found by its ID plus this view's secondary ID as a string, so with
				// several instances open only the matching one is hidden.
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				IViewReference f = page.findViewReference(
						"com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView",
						String.valueOf(getUI().getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(f);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {

			}
		});

		// p2p导出差异
		if (CommonConfig.getInstance().isTransferP2P()) {
			getUI().getBtnExport().addSelectionListener(new SelectionListener() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					// Differences for the current search condition are exported through the view's
					// controller, which must implement IExpContainerDownController or the cast
					// fails.
					IExpContainerDownController cotroller = (IExpContainerDownController) getUI().getController();
					cotroller.exportDiffContent(getSearchCondition());
				}

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
				}
			});
		}
		getUI().getBtnTruckDes().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The description label's visibility mirrors the truck-description checkbox on
				// each click.
				if(getUI().getBtnTruckDes().getSelection()){
					getUI().getLblDes().setVisible(true);
				} else {
					getUI().getLblDes().setVisible(false);
				}
			}
		});
	}

	/**
	 * 下拉列表监听
	 */
	@Override
	protected void comboListener() {
		super.comboListener();
		// Runs on every text change of the delivery-type combo, so each new choice is checked at
		// once against the current item's weight.
		getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				modifyDeliveryType((ExpUnPackageItem) getUI().getItemInfo(), getUI().getComboItemDeliveryType());
			}
		});
	}

	/**
	 * 文件类型校验，重量与文件类型不符时提示，并清空重量和体积
	 * @param item
	 * @param cmb
	 */
	protected void modifyDeliveryType(ExpUnPackageItem item, Combo cmb) {
		// When isDoubleNull reports the weight as unset, the check is skipped and every field is
		// left as it is.
		Double weight = item.getItemMaxWeight();
		if (ExpCommonUtils.isDoubleNull(weight))
			return;
		// The scale service derives the expected type ID from the item's max weight and the
		// configured file-package threshold.
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(
				item.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		String deliveryType = ExpComboCommonUtils.getComboValue(cmb);
		// StringUtils.equals treats two nulls as equal and a null against a value as unequal, so a
		// null combo value against a non-null derived ID also raises the warning.
		if (!StringUtils.equals(deliverytypeid, deliveryType)) {
			ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
			// On a mismatch all three weight boxes and all three size boxes are cleared, while the
			// combo keeps the newly chosen type.
			getUI().getTextWeight3().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight1().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
	}

}
