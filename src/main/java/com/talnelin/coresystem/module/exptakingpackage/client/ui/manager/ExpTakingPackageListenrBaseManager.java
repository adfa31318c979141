/*
 * Wires every listener on the taking-package view: buttons, text fields, combo boxes and the
 * table, then the listeners of the base class. Save, modify, delete, cancel and auto-scan clicks
 * are handed to the view's controller. Enter in the scan field starts a scan. Leaving the length,
 * width or height field recomputes the volume weight into the third weight field. The bottom tab
 * folder enables or disables editing buttons. Enter moves focus from length to width to height.
 * modifyDeliveryType checks the chosen content type against the weight.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.ui.manager;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpViewListenerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.common.ExpConstants;
import com.talnelin.coresystem.module.expcommon.client.service.IExpScaleService;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.exptakingpackage.client.BeanHolder;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageBaseItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.listener.CancelButtonListener;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.listener.ChildButtonListener;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.listener.DeleteButtonListener;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.listener.ModifyButtonListener;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.listener.SaveButtonListener;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.listener.TableViewerDoubleClickListener;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageBaseView;

import org.apache.commons.lang.StringUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabItem;

/**
 * Title: ExpTakingPackageListenrBaseManager
 * 实现所有监听
 */

public abstract class ExpTakingPackageListenrBaseManager extends ExpViewListenerBaseManager {

	public ExpTakingPackageListenrBaseManager(IExpRecordView opRecordView) {
		super(opRecordView);
	}

	@Override
	protected ExpTakingPackageBaseView getUI() {
		// Casts to the concrete view class; the getters used below come from it.
		return	(ExpTakingPackageBaseView) this.opRecordView;	
	}

	/**
	 * The groups of this class are registered first; super.addListener runs last.
	 */
	@Override
	public void addListener() {
		// 按钮监听
		this.buttonListener();
		// 文本框监听
		this.textListener();

		// 下拉框监听
		this.comboListener();
		// 表格监听
		this.tableviewerListener();
		super.addListener();
	}
	/**
	 * ◆ 按钮监听设置
	 */
	protected void buttonListener() {
		// Each button listener gets the view's controller, which performs the actual action.
		getUI().getBtnSave().addListener(SWT.Selection, new SaveButtonListener(getUI().getController()));
		getUI().getBtnModify().addListener(SWT.Selection, new ModifyButtonListener(getUI().getController()));
		getUI().getBtnDelete().addListener(SWT.Selection, new DeleteButtonListener(getUI().getController()));
		getUI().getBtnCancel().addListener(SWT.Selection, new CancelButtonListener(getUI().getController()));

		// The complete button is relabeled "自动扫描" and is driven by ChildButtonListener with both
		// the controller and the view.
		getUI().getBtnComplete().setText("自动扫描");
		getUI().getBtnComplete().addListener(SWT.Selection, new ChildButtonListener(getUI().getController(), getUI()));
		getUI().getBtnClear().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent se) {
			}

			@Override
			public void widgetSelected(SelectionEvent se) {
				// Clear resets the scanned count to 0 and then updates its label.
				getUI().setScaned(0);
				getUI().setlblScaned();
			}
		});

		getUI().getBtnWeight().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent se) {
			}

			@Override
			public void widgetSelected(SelectionEvent se) {
				// A null weight from the controller leaves the first weight field unchanged.
				Double digitalWeight = getUI().getController().getWeight();
				if (digitalWeight != null) {
					getUI().getTextWeight1().setText(ExpCommonUtils.formatWeight(digitalWeight));
				}
			}
		});
	
	}

	/**
	 * ◆ 文本框监听设置
	 */
	protected void textListener() {
		// 扫描文本框键盘监听
		getUI().getTextScanDo().addKeyListener(new KeyListener() {
			@Override
			public void keyReleased(KeyEvent event) {
			}

			@Override
			public void keyPressed(KeyEvent event) {
				int keyCode = event.keyCode;
				if (ExpCommonUtils.isEnterKeyCode(keyCode)) {
					// Enter in the scan field starts a scan through the controller.
					getUI().getController().startScan();
				}
			}
		});

		// 长、宽、高文本框监听
		getUI().getTextWidth().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				// All three dimension fields share this logic: an invalid dimension shows "0",
				// otherwise the formatted volume weight is shown.
				Double volumeWeight = calVolumeWeight();
				if (volumeWeight == null) {
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
		}

			@Override
			public void focusGained(FocusEvent event) {
			}

		});

		getUI().getTextLength().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				Double volumeWeight = calVolumeWeight();
				if (volumeWeight == null) {
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
		}

			@Override
			public void focusGained(FocusEvent event) {
			}

		});

		getUI().getTextHeight().addFocusListener(new FocusListener() {
			@Override
			public void focusLost(FocusEvent event) {
				Double volumeWeight = calVolumeWeight();
				if (volumeWeight == null) {
					getUI().getTextWeight3().setText("0");
				} else {
					getUI().getTextWeight3().setText(ExpCommonUtils.formatWeight(volumeWeight));
				}
			}

			@Override
			public void focusGained(FocusEvent event) {
			}

		});
	}
	/**
	 * 根据长、宽、高计算体积重量，任一项无效时返回null
	 */
	private Double calVolumeWeight() {
		// Each dimension is parsed on its own; a blank or non-numeric field makes Double.valueOf
		// throw, and that dimension becomes null.
		Double length = null;
		Double width = null;
		Double height = null;
		Double volumeWeight = null;
		try {
			length = Double.valueOf(getUI().getTextLength().getText());
		} catch(RuntimeException e){
			length = null;
		}
		try {
			width = Double.valueOf(getUI().getTextWidth().getText());
		} catch(RuntimeException e){
			width = null;
		}
		try {
			height = Double.valueOf(getUI().getTextHeight().getText());
		} catch(RuntimeException e){
			height = null;
		}
		// Only when all three parse is the scale service called, with the volume ratio from
		// CommonConfig; for "30", "20" and "" the height is null and null is returned.
		if(length != null && width != null && height != null){
			volumeWeight = BeanHolder.getBean(IExpScaleService.class).calVolumeWeight(length, width, height, CommonConfig.getInstance().getVolumeRatio());
		}
		return volumeWeight;
	}
	
	
	/**
	 * ◆ 下拉框监听设置
	 */
	protected void comboListener() {
	}
	
	/**
	 * ◆ 表格监听设置
	 */
	protected void tableviewerListener() {
		// A double-click on the table is passed to TableViewerDoubleClickListener with the
		// controller.
		getUI().getTableViewer().addDoubleClickListener(new TableViewerDoubleClickListener(getUI().getController()));

		// 底部TabFolder选项监听
		getUI().getBottomTabFolder().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Tab 0 enables save, modify and delete; tab 1 disables them; any other tab leaves
				// them as they are.
				if (((TabItem) event.item).equals(getUI().getBottomTabFolder().getItem(0))) {
					getUI().getBtnSave().setEnabled(true);
					getUI().getBtnModify().setEnabled(true);
					getUI().getBtnDelete().setEnabled(true);
				} else if (((TabItem) event.item).equals(getUI().getBottomTabFolder().getItem(1))) {
					getUI().getBtnSave().setEnabled(false);
					getUI().getBtnModify().setEnabled(false);
					getUI().getBtnDelete().setEnabled(false);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}
	/**
	 * Returns early when ExpCommonUtils.isDoubleNull reports the item's max weight as empty.
	 * Otherwise the expected content type id comes from the weight and the file-package threshold.
	 * StringUtils.equals treats two nulls as equal. On a mismatch a warning is shown and all three
	 * weight fields and all three dimension fields are emptied.
	 */
	protected void modifyDeliveryType(ExpTakingPackageBaseItem item,Combo contentTypeCombo){
		Double weight = item.getItemMaxWeight();
			if(ExpCommonUtils.isDoubleNull(weight)){
				return;
			}
		String deliverytypeid = BeanHolder.getBean(IExpScaleService.class).getExpContentTypeByWeight(item.getItemMaxWeight(),
				CommonConfig.getInstance().getFilePackagethreshold());
		String deliveryType=ExpComboCommonUtils.getComboValue(contentTypeCombo);
		if(!StringUtils.equals(deliverytypeid,deliveryType)){
			ExpDialogOpenUtils.openWarningNoFocus(null, "提示", "当前选择的文件类型与重量不符");
			getUI().getTextWeight3().setText("");
			getUI().getTextWeight2().setText("");
			getUI().getTextWeight1().setText("");
			getUI().getTextLength().setText("");
			getUI().getTextWidth().setText("");
			getUI().getTextHeight().setText("");
		}
	}
	
	/**
	 * Length and width get their own Enter handling and return early, so the base class never adds
	 * a second listener to them; every other control goes to super.
	 */
	@Override
	protected void addEnterKeyControlSort(Control pre) {		
		if (pre == null)
			return;

		if (getUI().getTextLength() == pre) {			
			pre.addKeyListener(new KeyListener() {
				@Override
				public void keyReleased(KeyEvent event) {	
					int keyCode = event.keyCode;
					// The key release is skipped when doit was cleared; otherwise the error label
					// is cleared before focus moves on.
					if (ExpCommonUtils.isEnterKeyCode(keyCode) && event.doit) {
						// 清除错误信息
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());						
						getUI().getTextWidth().setFocus();	
					}
				}

				@Override
				public void keyPressed(KeyEvent arg0) {
				}
			});		
			return;
		}
		// Enter in the width field moves focus to the height field, which completes the length,
		// width, height sequence.
		if (getUI().getTextWidth() == pre) {			
			pre.addKeyListener(new KeyListener() {
				@Override
				public void keyReleased(KeyEvent event) {	
					int keyCode = event.keyCode;
					if (ExpCommonUtils.isEnterKeyCode(keyCode) && event.doit) {
						// 清除错误信息
						showErrorMessage(ExpConstants.MESSAGE_LEVEL_NONE, null, null, getUI().getLblErrorMessage());						
						getUI().getTextHeight().setFocus();	
					}
				}

				@Override
				public void keyPressed(KeyEvent arg0) {
				}
			});		
			return;
		}		
		super.addEnterKeyControlSort( pre);
	}
}
