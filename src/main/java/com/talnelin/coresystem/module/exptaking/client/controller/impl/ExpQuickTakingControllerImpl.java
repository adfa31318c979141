/*
 * Drives the quick-taking screen. One scan box takes waybill, staff, customer, outlet,
 * return-form, time-limit, accounting and frequency barcodes, and each goes into its matching
 * field or combo. init fills the combos from the injected services and then hands over to the base
 * init. startScan reads the box, splits off an optional weight after a comma, asks scanNewSvc for
 * the barcode type and acts on it; in this file only a waybill scan reaches scanItemID and records
 * a parcel. The volume fields are cleared whenever recording or updating an item fails.
 */
package com.talnelin.coresystem.module.exptaking.client.controller.impl;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exptaking.client.biz.IExpTakingBiz;
import com.talnelin.coresystem.module.exptaking.client.common.ComboEffectiveUtil;
import com.talnelin.coresystem.module.exptaking.client.controller.IExpQuickTakingController;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;

import org.apache.commons.lang.StringUtils;

/**
 * 单号快速扫描揽收Controller
 */
public class ExpQuickTakingControllerImpl 
		extends ExpTakingBaseController
		implements IExpQuickTakingController {
	/**
	 * Guice method injection stores the biz in the shared base field, so this class's getBiz and
	 * the base class use the same instance.
	 */
	@Inject
	public void setExpTakingBiz(IExpTakingBiz biz){
		this.expTakingBiz = biz;
	}
	
	/**
	 * Narrows the base view; setUI must have been given an ExpQuickTakingView, or this cast throws
	 * ClassCastException.
	 */
	@Override
	protected ExpQuickTakingView getUI() {
		return (ExpQuickTakingView) expTakingView; 
	}

	@Override
	protected IExpTakingBiz getBiz() {
		return (IExpTakingBiz) expTakingBiz;  
	}
	
	public void updateViewCounter() {
	}
	public void init() {
		// The biz is set up with the item class and the view's checkbox manager before any combo
		// is filled.
		this.getBiz().initBiz(ExpTakingItem.class, this.getCheckBoxManager());
		// 初始化优先级组合框
		ExpComboCommonUtils.fillCombo(getUI().getComboFrequency(), 
				this.opFreqSvc.getOPFrequencyOption(this.getOrgId(), "10") ,true);
		// 初始化时效组合框。
		ComboEffectiveUtil.getInstance().setTakingEffectiveList(efftype.getEffectiveTypeListOption(0));
		// The same effective-type options (argument 0) go both to the shared ComboEffectiveUtil
		// instance, which startScan later uses for route rules when a destination is scanned, and
		// to the time combo.
		ExpComboCommonUtils.fillComboDefault(getUI().getComboTimeType(),
				efftype.getEffectiveTypeListOption(0));
		// 初始化快件内容编码统计组合框。
		ExpComboCommonUtils.fillCombo(getUI().getComboDeliveryType(), 
				expcon.getExpressContentListOption(), true);
		// 计账方式
		ExpComboCommonUtils.fillCombo(getUI().getComboAccountType(), 
				this.datadict.listOptions("SETTLEMENT_TYPE"), true);
		this.getUI().getTextCount().setText("1");
		
		
		super.init();
	}

	/**
	 * Clears the per-parcel fields and resets the count to 1. The content-code selection is read
	 * first and selected again afterwards, so it carries over to the next parcel. Sender,
	 * receiver, destination and time-limit fields are left untouched.
	 */
	@Override
	public void prepareForScanNextOne() {
		// 记录快件内容编码统计
		String deliverytypeid = ExpComboCommonUtils.getComboValue(getUI().getComboDeliveryType());
		// 清空下一页面内容
		getUI().getTextWayBillNumber().setText(StringUtils.EMPTY);
		getUI().getTextWeight1().setText(StringUtils.EMPTY);
		getUI().getTextWeight2().setText(StringUtils.EMPTY);
		getUI().getTextWeight3().setText(StringUtils.EMPTY);
		getUI().getTextLength().setText(StringUtils.EMPTY);
		getUI().getTextWidth().setText(StringUtils.EMPTY);
		getUI().getTextHeight().setText(StringUtils.EMPTY);
		getUI().getTextSealNumber().setText(StringUtils.EMPTY);
		getUI().getBtnNoAirMark().setSelection(false);
		getUI().getTextOrderNumber().setText(StringUtils.EMPTY);
		getUI().getTextCount().setText("1");
		this.getUI().getTextBackNumber().setText(StringUtils.EMPTY);
		// 显示快件内容编码统计
		ExpComboCommonUtils.selectCombo(getUI().getComboDeliveryType(), deliverytypeid);
	}

	@Override
	public void startScan() {
		ExpCommonUtils.startPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++ 揽收扫描开始");

		String scanNumber = getUI().getTextScanDo().getText();
		String[] arg = scanNumber.split(",");
		if(scanNumber.contains(","))
		{
			// This is the length from the last comma to the end, comma included, so a value above
			// 1 means something follows it. For 123456,2.5 it is 4 and weight1 becomes 2.5. For
			// 123456, it is 1 and no weight is set, which also stops arg[1] from being read when
			// split returns one element.
			int strNum = scanNumber.substring(scanNumber.lastIndexOf(","),scanNumber.length()).length();
			if(strNum>1)
				getUI().getTextWeight1().setText(arg[1]);
		}
		scanNumber = arg[0];
		String scanNumberType = "";
		 // A value containing * skips both the base scan step and type detection. The type stays
		 // empty, so the value falls into the final else branch as an outlet*time-limit pair.
		 try {
			//条码类型处理。
			 if(!scanNumber.contains("*"))
			 { 
				super.startScan();
				scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
			}
		 }catch (InvalidScanCodeException e) {
			// 扫描错误
			scanNumberError();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		 }
		try {

				if ("CODE0001".equals(scanNumberType) ||
					"CODE0027".equals(scanNumberType)) {
				// 单号条码类型
				getUI().getTextWeight1();
				getUI().getTextWayBillNumber().setText(scanNumber);
				// Only this branch records a parcel; any weight split off above is already in
				// weight1.
				scanItemID(scanNumber);
				} else if ("CODE0012".equals(scanNumberType) 
						&& ExpCommonUtils.isNumberFormat(scanNumber)) {
					// 员工条码类型 并且是数字
					String name = this.getEmployeeName(scanNumber);
					getUI().getTextReceiverID().setText(scanNumber);
					if (!StringUtils.isBlank(name)) {
						getUI().getTextReceiverName().setText(name);
					} else {
						this.showErrorMessage(3, "收件员", "不存在该收件员",
								getUI().getLblErrorMessage());
						getUI().getTextReceiverName().setText(StringUtils.EMPTY);
					}
				} else if ("CODE0011".equals(scanNumberType)){
					// 客户条码类型。
					String name = this.getCustomerName(scanNumber);
					getUI().getTextSenderID().setText(scanNumber);
					getUI().getTextSenderName().setText(name);
				} else if ("CODE0010".equals(scanNumberType)){
					// 网点条码类型。
					String nextOrgName = this.getOrgName(scanNumber);
					getUI().getTextToPointID().setText(scanNumber);
					if (!StringUtils.isEmpty(nextOrgName)) {
						getUI().getTextToPointName().setText(nextOrgName);
						// 已有扫描记录时，传入当前选中的时效
						int scannedCount = this.getUI().getScaned();
						String oldDesCode = null;
						if (scannedCount > 0) {
							oldDesCode = getUI().getComboTimeType().getText();
						}
						// 添加路由时效规则
						ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
								scanNumber, null,
								"扫描目的网点代码", oldDesCode);
					} else {
						this.showErrorMessage(3, "目的网点", "无效的目的网点", getUI().getLblErrorMessage());
						getUI().getTextToPointName().setText(StringUtils.EMPTY);
					}
				} else if ("CODE0019".equals(scanNumberType)){
					// 返单条码类型
					getUI().getTextBackNumber().setText(scanNumber);
				} else if ("CODE0024".equals(scanNumberType)) {
					// 时效条码处理。
					ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(), scanNumber);
				} else if("CODE0015".equals(scanNumberType)) {
					// 计账方式条码。
					ExpComboCommonUtils.selectCombo(getUI().getComboAccountType(), scanNumber);
				} else if ("CODE0026".equals(scanNumberType)) {
					ExpComboCommonUtils.selectCombo(getUI().getComboFrequency(), scanNumber);
				} else {
					// An unknown type without * is an error. With *, the value is split at the
					// first * into an outlet code and a time-limit code.
					if(!scanNumber.contains("*")){
						this.showErrorMessage(3, null, "页面无对应条码", 
							getUI().getLblErrorMessage());
					// 置选条码文本框内容为选择状态
					ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
					return;
					}
					else{
						int i = scanNumber.indexOf("*");
						// Both sides of the * must be non-empty. For A01*T1 the outlet is A01 and
						// the time-limit is T1, while *T1 or A01* are rejected here.
						if(scanNumber.substring(0, i) == null || scanNumber.substring(0, i).equals("") || scanNumber.substring(i + 1, scanNumber.length()) == null || scanNumber.substring(i + 1, scanNumber.length()).equals("")){
							this.showErrorMessage(3, null, "页面对应条码有误", 
									getUI().getLblErrorMessage());
							// 置选条码文本框内容为选择状态
							ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
							return;
						}
						// Unlike the plain outlet scan, no previous time-limit is passed. The
						// time-limit part is selected afterwards whether or not the outlet was
						// found.
						String nextOrgName = this.getOrgName(scanNumber.substring(0,i).trim());
					getUI().getTextToPointID().setText(scanNumber.substring(0,i).trim());
					if (!StringUtils.isEmpty(nextOrgName)) {
						getUI().getTextToPointName().setText(nextOrgName);
						// 添加路由时效规则
						ComboEffectiveUtil.getInstance().fillComboDefaultWithRutEffective(getUI().getComboTimeType(),
								scanNumber.substring(0,i).trim(), null,
								"扫描目的网点代码", null);
						
					} else {
						this.showErrorMessage(3, "目的网点", "无效的目的网点", getUI().getLblErrorMessage());
						getUI().getTextToPointName().setText(StringUtils.EMPTY);
					}
					// 时效条码处理。
					ExpComboCommonUtils.selectCombo(getUI().getComboTimeType(), scanNumber.substring(i + 1, scanNumber.length()).trim());
				}
			}
		} catch (ExpException ee) {
			showErrorMessage(ee, null);
			// A record-level failure also clears weight2, on top of the volume fields cleared in
			// scanItemID.
			getUI().getTextWeight2().setText("");
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			// Any other failure is only logged at debug level, one line per stack frame, and ends
			// the scan with no sound and without clearing the box.
			logger.debug(e);
			for (StackTraceElement t : e.getStackTrace()) {
				logger.debug(t);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		
		// 播放声音
		SoundPlayer.palySuccess();
		
		getUI().getTextScanDo().setText(StringUtils.EMPTY);//文本框输入完成后清空文本框
		getUI().getTextScanDo().forceFocus();
		
		ExpCommonUtils.endPerformanceCheck("2.0+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ 揽收扫描结束，扫描单号" + scanNumber);
	}
	
	public void pauseScanBySystem(boolean opFlag) {
		
	}

	/**
	 * A failed waybill clears weight3 and the dimensions here, and the exception then reaches
	 * startScan's handler unchanged.
	 */
	protected void scanItemID(String itemID) throws ExpException {
		try {
			super.scanItemID(itemID);
		} catch (ExpException e) {
			// 异常后，初始化体积文本框
			this.getUI().getTextWeight3().setText(StringUtils.EMPTY);
			this.getUI().getTextLength().setText(StringUtils.EMPTY);
			this.getUI().getTextWidth().setText(StringUtils.EMPTY);
			this.getUI().getTextHeight().setText(StringUtils.EMPTY);
			throw e;
		}
	}

	/**
	 * Same clean-up as scanItemID, applied when updating an existing item fails.
	 */
	protected void updateItem(ExpBaseAux item) throws ExpException {
		try {
			super.updateItem(item);			
		} catch (ExpException e) {
			// 异常后，初始化体积文本框
			this.getUI().getTextWeight3().setText(StringUtils.EMPTY);
			this.getUI().getTextLength().setText(StringUtils.EMPTY);
			this.getUI().getTextWidth().setText(StringUtils.EMPTY);
			this.getUI().getTextHeight().setText(StringUtils.EMPTY);
			throw e;
		}
	}
}
