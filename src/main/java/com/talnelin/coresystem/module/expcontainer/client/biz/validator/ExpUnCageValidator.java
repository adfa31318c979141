/*
 * Validates a cage-unloading scan record, branching on the item's op code. For 190 it checks the
 * cage label input on manual entries, can require an earlier truck-unloading scan for the waybill,
 * and runs the re-entry check on PDA records. For 191 it checks the item's fields, loading station
 * and route, and rejects duplicates only while the record is in NEW state. The inherited
 * ExpContainerValidator.run always executes first, and the shared checks used here come from that
 * base class.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.InputWeigthText;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpDialogOpenUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import org.apache.commons.lang.StringUtils;

/**
 * 拆笼验证器
 */
public class ExpUnCageValidator extends ExpContainerValidator {

	public ExpUnCageValidator() {
		super();
	}

	/**
	 * Stores the given managers in the fields declared by the base validator.
	 */
	public ExpUnCageValidator(ExpContainerCheckBoxManager checkBoxMgr,
			ExpContainerThreadManager threadMgr) {
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		// A null item gets only the base checks; a non-null item must be an ExpUnCageItem,
		// otherwise the cast below throws ClassCastException.
		if (item == null)
			return;

		ExpUnCageItem unCageItem = (ExpUnCageItem) item;
		int opCode = unCageItem.getOpCode();

		if (190 == opCode) {
			if (!isComeFormPDA(unCageItem))
				checkContainerInput(unCageItem);

			// 校验下车扫描是否存在，不存在则提示未做下车扫描
			String wayBillNo = unCageItem.getKey();
			// The unloading scan is required only when the inbound-dependency setting is on; when
			// it is off the expression is false and the lookup is never made.
			if (CommonConfig.getInstance().shouldInBoundDependcy() ? !isTruckUnLaoding(wayBillNo)
					: false) {
				throw new ExpException("103", null, "未做下车扫描");
			}
			// PDA records skip the input check above and get this re-entry check instead, while
			// manual entries get the input check only.
			if (isComeFormPDA(unCageItem))
				isContainerReInsert(unCageItem, opCode);

		} else if (191 == opCode) {
			if (!isComeFormPDA(unCageItem))
				checkItemInput(unCageItem);
			// 配载站点验证
			if (!StringUtils.isBlank(unCageItem.getItemToOrgId())) {
				checkOrgCodeType(unCageItem.getItemToOrgId(), false);
			}
			routeCheck(unCageItem);

			// NEW状态才验证重复录入
			if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
				isReInsert(unCageItem);
			}
		}
	}

	/**
	 * A blank (null, empty or whitespace) label raises 901; a non-blank label must match format
	 * CODE0003, otherwise 902.
	 */
	public void checkContainerInput(ExpUnCageItem container)
			throws ExpException {
		if (StringUtils.isBlank(container.getContainerNumber())) {
			throw new ExpException("901", "笼签号码",
					"请输入笼签号码");
		}
		if (!checkNumberType(container.getContainerNumber(),
				"CODE0003")) {
			throw new ExpException("902", "笼签号码",
					"笼签号码不合法");
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so error codes come in this
	 * order: cost, waybill number, weights, IO type, then cage label.
	 */
	private void checkItemInput(ExpUnCageItem item) throws ExpException {
		CheckCalCost(item);

		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码",
					"请输入运单号码！");
		}
		// The waybill number passes if it matches any one of four formats.
		if (!(checkNumberType(item.getItemNumber(),
				"CODE0001") || checkNumberType(
				item.getItemNumber(), "CODE0019")|| checkNumberType(
				item.getItemNumber(), "CODE0027") || checkNumberType(
						item.getItemNumber(), "CODE0002"))) {
			throw new ExpException("902", "运单号码",
					"运单号码不合法");
		}
		if (item.isNeeWeight()
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
			throw new ExpException("910", null,
					"称入重，体积重，输入重三个中必须有一个值");
		if (item.isNeedVolume()
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight1())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight2())
				&& ExpCommonUtils.isDoubleNull(item.getItemWeight3()))
			throw new ExpException("910", null,
					"称入重，体积重，输入重三个中必须有一个值");
		// The hard limit is tested first, so the confirmation below only appears for weights above
		// the warning threshold but at most the maximum, and never for PDA records.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
				&& item.getItemMaxWeight() > InputWeigthText.maxInputWeight)
			throw new ExpException("910", null, "重量必须小于"
					+ InputWeigthText.maxInputWeight);
		// Like the hard limit above it, this warning path skips a missing max weight.
		if (!ExpCommonUtils.isDoubleNull(item.getItemMaxWeight())
				&& item.getItemMaxWeight() > InputWeigthText.waringInputWeight
				&& !isComeFormPDA(item)) {
			boolean isClose = ExpDialogOpenUtils.openConfirmNoFocus(null,
					"确认",
					"重量大于了50公斤，请确认！");
			// A declined confirmation ends validation with an unchecked exception rather than an
			// ExpException.
			if (!isClose) {
				throw new RuntimeException("");
			}
		}

		// The null test comes first because the weight is boxed, and comparing a null value with
		// 0d would throw NullPointerException on unboxing.
		if (null != item.getItemWeight1() && item.getItemWeight1() < 0d) { // 电子称重量为负值给出提示
			throw new ExpException("910", null, "电子称重读取重量为"
					+ item.getItemWeight1() + " 不合法请检查电子称");
		}

		if (StringUtils.isBlank(item.getItemIoType())) {
			throw new ExpException("220", "收发类型",
					"请选择收发类型");
		}

		if (StringUtils.isBlank(item.getItemContainerNo())) {
			throw new ExpException("901", "笼签号码", "请输入笼签号码");
		}

		if (!checkNumberType(item.getItemContainerNo(),
				"CODE0003")) {
			throw new ExpException("902", "笼签号码",
					"笼签号码不合法");
		}
	}

	/**
	 * 封装重复录入验证（按运单维度验证是否重复）
	 */
	protected void isReInsert(ExpUnCageItem item) throws ExpException {
		// 第一个值是对应的item的opCode
		int[] opCodes = { item.getExpOpRecord()
				.getOpCode(), 181,
				171 };
		// The base lookup gets the waybill key, the cage label, the IO type and three op codes:
		// the record's own op code, 181 and 171; a true result is reported as error 101.
		String key = item.getKey();// 获取运单号
		boolean isExistInSQlServer = isExistInSQlServer(key,
				item.getItemContainerNo(), opCodes, item.getItemIoType());
		if (isExistInSQlServer) {
			throw new ExpException("101", null,
					"重复拆包/拆笼/下车，请检查收发类型");
		}
	}

}
