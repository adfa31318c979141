/*
 * Drives the scan panel for entering delivery records. The Guice setter stores the delivery biz in
 * the inherited field, and getUI and getBiz cast the inherited view and biz to their delivery
 * types. init registers ExpDeliveryItem with the biz and fills the frequency combo before the
 * inherited init runs. startScan classifies each scanned code and routes it to waybill, employee,
 * three-character or frequency handling. On success it plays a sound and clears the scan field for
 * the next code.
 */
package com.talnelin.coresystem.module.exphandon.client.controller.impl;

import cn.com.torbevik.coresystem.module.logic.mdmemployee.domain.Employee;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.common.SoundPlayer;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exphandon.client.biz.IExpDeliveryBiz;
import com.talnelin.coresystem.module.exphandon.client.common.Constants;
import com.talnelin.coresystem.module.exphandon.client.controller.IExpDeliveryController;
import com.talnelin.coresystem.module.exphandon.client.domain.ExpDeliveryItem;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpDeliveryView;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: ExpDeliveryControllerImpl
 * @Description: 【正面录单】和【负面录单】的实现类。
 */
public class ExpDeliveryControllerImpl extends ExpHandonBaseController implements IExpDeliveryController {

	/**
	 * 方法名称：setExpHandonBiz()<br>
	 * 功能描述：设置LOGIC CLASS<br>
	 * @param expHandonBiz
	 *            setter BIZ CLASS
	 */
	@Inject
	public void setExpHandonBiz(IExpDeliveryBiz expHandonBiz) {
		this.expHandonBiz = expHandonBiz;
	}

	/**
	 * 方法名称:getUI()<br>
	 * 功能描述:获取UI CLASS<br>
	 * @return ExpDeliveryView UI CLASS
	 */
	@Override
	protected ExpDeliveryView getUI() {
		// Throws ClassCastException at the first call if setUI was given a view of another type.
		return (ExpDeliveryView) expHandonView;
	}

	/**
	 * 方法名称:getBiz()<br>
	 * 功能描述:获取BIZ CLASS<br>
	 * @return IExpDeliveryBiz BIZ CLASS
	 */
	@Override
	protected IExpDeliveryBiz getBiz() {
		return (IExpDeliveryBiz) expHandonBiz;
	}

	/**
	 * 方法名称:getDB4OItemKey()<br>
	 * 功能描述:DB4O的中项目的KEY<br>
	 * @return ExpHandonBaseController的item的key
	 */
	protected String getDB4OItemKey() {
		// Joins the shared key name and a field name with a comma, giving "key,itemFrequencyCode".
		return Constants.DB4O_KEY + ",itemFrequencyCode";
	}

	/**
	 * 方法名称:init()<br>
	 * 功能描述:初期化<br>
	 */
	@Override
	public void init() {
		// The biz gets the item class and checkbox manager before the inherited init runs.
		getBiz().initBiz(ExpDeliveryItem.class, this.getCheckBoxManager());
		ExpComboCommonUtils.fillCombo(getUI().getComboFrequencyNo(), opFreqSvc
				.getOPFrequencyOption(this.getOrgId(), "20"), true);
		super.init();
	}

	/**
	 * 方法名称:prepareForScanNextOne()<br>
	 * 功能描述:扫描下一个项目的时侯的处理<br>
	 */
	@Override
	public void prepareForScanNextOne() {
		this.getUI().getTextWayBillNo().setText("");
	}

	/**
	 * 方法名称:startScan()<br>
	 * 功能描述:扫描处理<br>
	 */
	@Override
	public void startScan() {
		super.startScan();
		String scanNumber = this.getUI().getTextScanDo().getText();
		String scanNumberType = "";
		// An unknown code ends the scan here with the text selected so it can be overwritten, and
		// no success sound is played.
		try {
			// 获取条码类型
			scanNumberType = this.scanNewSvc.getScanNumberType(scanNumber);
		} catch (InvalidScanCodeException e) {
			// 条码库中没有的条码提示错误。
			scanNumberError();
			this.getUI().getTextScanDo().setFocus();
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		try {
			// The checks run in order, and length decides CODE0001. A 10-character CODE0001 scan
			// fills the waybill field and goes to scanItemID, while a 3-character one reaches the
			// three-code branch. CODE0026 is accepted only at 3 characters, and any other length
			// falls to the error branch.
			if (("CODE0001".equals(scanNumberType) && scanNumber.length() != 3)
					|| "CODE0019".equals(scanNumberType)
					|| "CODE0027".equals(scanNumberType)) {
				getUI().getTextWayBillNo().setText(scanNumber);
				scanItemID(scanNumber);
			} else if ("CODE0012".equals(scanNumberType)) {
				getUI().getTextEmpCode().setText(scanNumber);
				processEmployee(scanNumber);
			} else if ("CODE0001".equals(scanNumberType) && scanNumber.length() == 3) {
				getUI().getTextThreeCode().setText(scanNumber);
			} else if ("CODE0026".equals(scanNumberType) && scanNumber.length() == 3) {
				// 设置班次编号
				ExpComboCommonUtils.selectCombo(getUI().getTextFrequencyNo(), scanNumber);
			} else {
				// A type code with no branch on this page shows an error and leaves the text
				// selected, without the success sound.
				showErrorMessage(3, null, "页面无对应条码", getUI().getLblErrorMessage());
				ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
				return;
			}
		} catch (ExpException e) {
			// An ExpException from waybill or employee handling is shown to the operator. Any
			// other Throwable is only logged at debug level with its stack trace, so the operator
			// sees just the selected text.
			showErrorMessage(e, null);
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		} catch (Throwable e) {
			logger.debug(e);
			for (StackTraceElement stackTraceElement : e.getStackTrace()) {
				logger.debug(stackTraceElement);
			}
			ExpCommonUtils.selectTextAll(getUI().getTextScanDo());
			return;
		}
		// Reached only when a branch finished without throwing.
		SoundPlayer.palySuccess();
		getUI().getTextScanDo().setText("");
		getUI().getTextScanDo().forceFocus();
	}

	/**
	 * 方法名称:processEmployee()<br>
	 * 功能描述:处理快递员信息 <br>
	 * @param empCode
	 *            快递员的编号
	 */
	private void processEmployee(String empCode) {
		// 获取经办人信息
		Employee emp = this.getEmp().getEmployeeInfo(CommonConfig.getInstance().getOpOrgCode(), empCode);
		// The phone is written only when the employee has a non-empty mobile; otherwise the phone
		// field keeps its earlier value.
		if (emp != null && !StringUtils.isEmpty(emp.getMobile())) {
			// 显示取件人电话
			this.getUI().getTextEmpPhone().setText(emp.getMobile());
		}
		// 显示快递员姓名
		String empName = getEmployeeName(empCode);
		// The name comes from the inherited getEmployeeName. An empty or null name shows an error
		// and blanks the name field, but startScan still treats the scan as successful.
		if (!StringUtils.isEmpty(empName)) {
			this.getUI().getTextEmpName().setText(empName);
		} else {
			showErrorMessage(3, "收派员", "无效的收派员", getUI().getLblErrorMessage());
			this.getUI().getTextEmpName().setText("");
		}
		// Runs whether or not the employee was valid, so an employee scan always clears the
		// waybill field.
		this.prepareForScanNextOne();
	}

	/**
	 * 方法名称:getEmployeePhone()<br>
	 * 功能描述: 获取收派员电话<br>
	 * @param empCode
	 *            员工号
	 * @return收派员电话
	 */
	@Override
	public String getEmployeePhone(String empCode) {
		Employee emp = this.getEmp().getEmployeeInfo(CommonConfig.getInstance().getOpOrgCode(), empCode);
		String empPhone = "";
		// A null employee or a null mobile yields an empty string, so this method does not return
		// null.
		if (emp != null && emp.getMobile() != null) {
			empPhone = emp.getMobile();
		}
		return empPhone;
	}

	/**
	 * 方法名称:getExpItemWeight()<br>
	 * 功能描述: 获取快件重量<br>
	 * @param waybillNo
	 *            运单号
	 * @return Double 快件重量
	 */
	@Override
	public Double getExpItemWeight(String waybillNo) {
		int[] opcodes = { 171, 181 };
		try {
			ExpWayBillCheckItem item_b = getWayBillCheckItemDao().selectById(waybillNo, opcodes);
			// Each path returns a non-null value: the record's weight, or 0 when no record
			// matches, its weight is null, or the lookup throws ExpException.
			if (item_b != null) {
				if (item_b.getWeight() != null) {
					return item_b.getWeight();
				} else {
					return 0d;
				}
			} else {
				return 0d;
			}
		} catch (ExpException e) {
			e.printStackTrace();
			return 0d;
		}
	}

	/**
	 * 方法名称:updateViewCounter()<br>
	 * 功能描述:更新UI CLASS<br>
	 */
	@Override
	public void updateViewCounter() {

	}

	/**
	 * 方法名称:pauseScanBySystem()<br>
	 * 功能描述:暂停扫描<br>
	 * @param opFlag
	 */
	@Override
	public void pauseScanBySystem(boolean opFlag) {

	}
}
