/*
 * Checks loadometer items before they are saved. It first runs the shared checks, then checks the
 * required input fields for items that did not come from a PDA. For new records it also rejects a
 * key that already exists in SQL Server. For updates and deletes with op code 512, it blocks
 * whole-truck items that already have an empty-truck weight stored.
 */
package com.talnelin.coresystem.module.exploadometer.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerItem;

import org.apache.commons.lang.StringUtils;

public class ExpLoadometerValidator extends BaseExpValidator {
	public void run(ExpBaseAux item) throws ExpException {
		super.run(item);
		if (item == null) {
			return;
		}
		ExpLoadometerItem loadmeterItem = (ExpLoadometerItem) item;
		// PDA-sourced items skip the field checks but still go through the duplicate check and the
		// empty-weight checks below.
		if (!isComeFormPDA(loadmeterItem)) {
			checkItemInput(loadmeterItem);
		}

		if ("NEW".equals(item.getExpOpRecord().getAuxOpCode())) {
			// 车签号码重复校验
			isReInsert(loadmeterItem);
		}
		// 更新或删除时，还需检验是否已经做过空车称重
		if (512 == item.getExpOpRecord().getOpCode().intValue()
				&& ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode()) || "DELETE"
						.equals(item.getExpOpRecord().getAuxOpCode()))) {
			// Items that are not whole-truck weighings can be updated or deleted without the
			// empty-weight check.
			if (!loadmeterItem.isWeigthType()) {
				return;
			}
			// 已经做过空车称重,则不能对整车数据进行操作
			checkOperation(loadmeterItem);
		}
	}

	protected void isReInsert(ExpLoadometerItem item) throws ExpException {
		if (isExistInSQlServer(item.getKey(),
				item.getExpOpRecord().getOpCode())) {
			throw new ExpException("101", null, "车签号码重复");
		}
	}

	protected boolean hasEmptyWeight(ExpLoadometerItem item)
			throws ExpException {
		// According to the mapping in ExpLoadometerBizImpl, extend2 holds the truck weight. A
		// stored, non-null-valued truck weight therefore means an empty-truck weighing was already
		// recorded.
		ExpWayBillCheckItem checkItem = getItemFormSQLServer(item.getKey(),
				item.getExpOpRecord().getOpCode());
		if (checkItem != null) {
			if (!StringUtils.isBlank(checkItem.getExtend2())
					&& !ExpCommonUtils.isDoubleNull(Double
							.parseDouble(checkItem.getExtend2()))) {
				return true;
			}
		}
		return false;
	}

	private void checkOperation(ExpLoadometerItem item) throws ExpException {
		if (hasEmptyWeight(item)) {
			throw new ExpException("101", null, "已经做过空车称重，不能对整车数据进行操作");
		}
	}

	private void checkItemInput(ExpLoadometerItem item) throws ExpException {

		ExpException ex = null;
		String waybillNo = StringUtils.trim(item.getVehicleBillNo());
		// The format check runs only for non-blank bill numbers shorter than 30 characters after
		// trimming. For example, a 30-character number skips the CODE0004 check entirely.
		if (!StringUtils.isBlank(waybillNo) && waybillNo.length() < 30
				&& !checkNumberType(item.getVehicleBillNo(), "CODE0004")) {
			throw new ExpException("902", "车签号码", "车签号码不合法");
		}

		String lineNo = StringUtils.trim(item.getTruckOrgName());
		if (StringUtils.isBlank(lineNo)) {
			ex = new ExpException("901", "计费网点", "请输入计费网点");
			throw ex;
		}

		String textVehiclePlateNo = StringUtils.trim(item
				.getVehicleIdentificationNumber());
		if (StringUtils.isBlank(textVehiclePlateNo)) {
			ex = new ExpException("901", "车牌号码", "请输入车牌号码");
			throw ex;

		}

		String textWeight = item.getNetWeight();

		String grossWeight = item.getGrossWeight();
		String truckWeight = item.getTruckWeight();
		// If gross weight is blank or null-valued, net weight must be present and not negative.
		// For example, gross "" with net "-1" throws the whole-truck error, while gross "" with
		// net "5" passes this branch. A non-numeric weight string throws NumberFormatException
		// instead of an ExpException.
		if (((StringUtils.isBlank(grossWeight)) || ExpCommonUtils
				.isDoubleNull(Double.parseDouble(grossWeight)))
				&& (textWeight == null || textWeight.equals("") || Double
						.valueOf(textWeight) < 0)) {
			ex = new ExpException("901", "整车重", "整车重不能为空或者负值");
			throw ex;
		} else if (!item.isWeigthType()
				&& ((StringUtils.isBlank(truckWeight)) || ExpCommonUtils
						.isDoubleNull(Double.parseDouble(truckWeight)))
				&& (textWeight == null || textWeight.equals("") || Double
						.valueOf(textWeight) < 0)) {
			ex = new ExpException("51X001", "空车重", "空车重不能为空或者负值");
			throw ex;
		} else if (!(StringUtils.isBlank(item.getTruckWeight()))
				&& (!ExpCommonUtils.isDoubleNull(Double.parseDouble(item
						.getTruckWeight())))
				&& (textWeight == null || textWeight.equals("") || Double
						.valueOf(textWeight) < 0)) {
			ex = new ExpException("51X001", "净重", "净重不能为空或者负值");
			throw ex;
		}

	}

}
