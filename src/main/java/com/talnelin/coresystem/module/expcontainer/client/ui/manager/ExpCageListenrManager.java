/*
 * Sets up the cage view's keyboard behaviour, focus order, scan-code rules and event handlers on
 * top of ExpContainerListenrBaseManager. initListenerManager builds the key and focus tables. Each
 * overridden textListener, buttonListener and comboListener calls its super version first and then
 * adds cage-specific handlers. Weight edits drive the delivery-type combo through
 * changeDeliveryTypeByWeight. A change in the combo is checked back against the weight by
 * modifyDeliveryType, which clears the inputs when they do not match.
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
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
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

public class ExpCageListenrManager extends ExpContainerListenrBaseManager {

	public ExpCageListenrManager(IExpRecordView view) {
		super(view);
	}

	protected void initListenerManager() {
		initKeyFocus();
	}

	@Override
	protected ExpCageView getUI() {
		// Casts the base view reference, so it throws ClassCastException if the manager was built
		// with a view that is not an ExpCageView.
		return (ExpCageView) opRecordView;
	}

	/**
	 * 按键与焦点的规则设定
	 */
	private void initKeyFocus() {
		// 设置回车敲击时，控件的向下移动控制
		Object[][] allControlList = { { getUI().getTextTakeApartPlaceID(), true, true }, // 拆笼地
				{ getUI().getBtnControlDiff(), true, true }, // 管控差异
				{ getUI().getComboContainerFrequency(), true, true }, // 笼次
				{ getUI().getComboItemTimeType(), true, true }, // 类型
				{ getUI().getTextLength(), true, true }, // 长
				{ getUI().getComboItemDeliveryType(), true, true }, // 快递类型
				{ getUI().getTextWeight2(), true, true }, // 重量
				{ getUI().getTextWidth(), true, true }, // 宽
				{ getUI().getComboIoType(), true, true }, // 进出港类型
				{ getUI().getTextHeight(), true, true }, // 高
				{ getUI().getTextContainerNumber(), true, true }, // 轮扫笼号
				{ getUI().getTextItemNumber(), true, true }, // 包号
				{ getUI().getTextScanDo(), true, false }, // 轮扫码 
		};
		// Rows list the Enter-navigation controls in order, each with two flags. Only the last
		// row, the scan text, has its third flag set to false.
		setControlAllList(allControlList);
		// 设定各事件中回车、向下、向右的焦点移动
		Control[][] directionList = new Control[][] {
				new Control[] { getUI().getTextTakeApartPlaceID(), null, getUI().getBtnControlDiff() },
				new Control[] { getUI().getComboContainerFrequency(), null, null },
				new Control[] { getUI().getComboItemTimeType(), null, getUI().getTextLength() },
				new Control[] { getUI().getComboItemDeliveryType(), getUI().getTextWeight2(), getUI().getTextWidth() },
				new Control[] { getUI().getComboIoType(), null, getUI().getTextHeight() },
				new Control[] { getUI().getTextContainerNumber(), null, getUI().getTextItemNumber() },
				new Control[] { getUI().getTextScanDo(), null, null }, };
		// Each row is a source control followed by two target controls, with null where the row
		// sets no target. The scan rules that follow give the item number text three accepted
		// codes and the container number text one, each with its own error message.
		setControlSortDirectionKey(directionList);

		((CheckText) getUI().getTextItemNumber()).setScanNumberRule(new Object[] {
				new String[] { "CODE0001", "CODE0019", "CODE0027" },
				"实物条码输入不合法" });
		((CheckText) getUI().getTextContainerNumber()).setScanNumberRule(new Object[] {
				"CODE0003", "笼签号码输入不合法" });
	}

	@Override
	protected void textListener() {
		super.textListener();
		// 拆笼地失去焦点时
		getUI().getTextTakeApartPlaceID().addFocusListener(new FocusListener() {

			// Refreshes the name text from the controller every time focus leaves the ID field,
			// whatever the field holds.
			public void focusLost(FocusEvent arg0) {
				getUI().getTextTakeApartPlaceName().setText(
						getUI().getController().getOrgName(getUI().getTextTakeApartPlaceID().getText())
						);
			}

			public void focusGained(FocusEvent arg0) {
			}

		});

		// 按体积输入复选框
		getUI().getBtnNeedVolume().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) {
			}

			// Checking the volume box disables the three dimension texts, and unchecking it
			// enables them again. Their contents are kept either way.
			public void widgetSelected(SelectionEvent event) {
				// 选中后文本框非激活
				if (getUI().getBtnNeedVolume().getSelection()) {
					getUI().getTextLength().setEnabled(false);
					getUI().getTextWidth().setEnabled(false);
					getUI().getTextHeight().setEnabled(false);
				} else {
					// 非激活后文本框激活
					getUI().getTextLength().setEnabled(true);
					getUI().getTextWidth().setEnabled(true);
					getUI().getTextHeight().setEnabled(true);
				}
			}
		});

		// 重量1发生变化时
		getUI().getTextWeight1().addModifyListener(new ModifyListener() {

			// The three weight texts share this handler, so every edit in any of them recomputes
			// the delivery type.
			public void modifyText(ModifyEvent arg0) {
				changeDeliveryTypeByWeight();
			}

		});

		// 重量2发生变化时
		getUI().getTextWeight2().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				changeDeliveryTypeByWeight();
			}
		});

		// 重量3发生变化时
		getUI().getTextWeight3().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent arg0) {
				changeDeliveryTypeByWeight();
			}

		});

		// 拆笼地键入回车或F4时
		getUI().getTextTakeApartPlaceID().addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent arg0) {
			}

			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				// Enter on an empty ID skips the check. An unknown ID clears the name, sets doit
				// to false so the key event is marked cancelled, and shows the error on the view's
				// error label.
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					String key = getUI().getTextTakeApartPlaceID().getText();
					if (StringUtils.isNotEmpty(key)) {
						if (!isOrgExists(key)) {
							event.doit = false;
							getUI().getTextTakeApartPlaceName().setText("");
							showErrorMessage(3, "拆笼地",
									"不存在该拆笼地", getUI().getLblErrorMessage());
						}
					}
				} else if (ExpCommonUtils.isF4KeyCode(keyCode)) {
					// F4 opens the organisation help search on a new Shell and passes it the ID
					// text, the name text and the scan text.
					ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextTakeApartPlaceID(),
							getUI().getTextTakeApartPlaceName(), getUI().getTextScanDo(), null);
				}
			}
		});
	}

	@Override
	protected void buttonListener() {
		super.buttonListener();
		// 打开拆笼地查询窗
		getUI().getBtnTakeApartPlace().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

			public void widgetSelected(SelectionEvent event) {
				// Opens the same search as F4 in the ID field, with the same three texts.
				ExpDialogOpenUtils.popOrgHelpSearch(new Shell(), getUI().getTextTakeApartPlaceID(), getUI()
						.getTextTakeApartPlaceName(), getUI().getTextScanDo(), null);
			}
		});

		// 关闭
		getUI().getBtnClose().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

			public void widgetSelected(SelectionEvent arg0) {
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

				// Looks up this view instance by its view id plus the secondary id from
				// getSecondId. Because of this, only this cage view is hidden when several are
				// open.
				IViewReference viewReference = page.findViewReference(
						"com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView", String.valueOf(getUI()
						.getSecondId()));
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(viewReference);
			}
		});
	}

	@Override
	protected void comboListener() {
		super.comboListener();
		getUI().getComboItemDeliveryType().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent event) {
				// Any modification of the delivery combo rechecks the chosen type against the
				// current weight.
				modifyDeliveryType((ExpCageItem) getUI().getItemInfo(), getUI().getComboItemDeliveryType());
			}

		});
	}

	/**
	 * 改变快递类型
	 */
	public void changeDeliveryTypeByWeight() {
		// Takes the item's max weight from the view's item info and the file-package threshold
		// from CommonConfig. The scale service maps these to a type id, which is then selected in
		// the combo.
		ExpCageItem cageItem = (ExpCageItem) getUI().getItemInfo();
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(
				cageItem.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());
		ExpComboCommonUtils.selectCombo(getUI().getComboItemDeliveryType(), deliverytypeid);
	}

	/**
	 * 校验所选文件类型与重量是否相符，不符时提示并清空重量和尺寸
	 * 
	 * @param item
	 * @param cmb
	 */
	protected void modifyDeliveryType(ExpCageItem item, Combo cmb) {
		Double weight = item.getItemMaxWeight();
		// Without a weight there is nothing to compare against, so any combo choice is left as it
		// is.
		if (ExpCommonUtils.isDoubleNull(weight)) {
			return;
		}
		// 获取文件类型
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(
				item.getItemMaxWeight(), CommonConfig.getInstance().getFilePackagethreshold());

		String deliveryType = ExpComboCommonUtils.getComboValue(cmb);
		// StringUtils.equals is null-safe, so two null ids count as a match.
		if (!StringUtils.equals(deliverytypeid, deliveryType)) {
			ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
			// Clearing a non-empty weight text fires its modify listener, so
			// changeDeliveryTypeByWeight runs again while these texts are being emptied.
			getUI().getTextWeight3().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight1().setText("");

			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
	}

}
