/*
 * Adapts the shared record business logic to loadometer items. It validates items, maps them to
 * and from the generic SQL Server check-item record, looks up truck data remotely, and switches
 * the remote update path. Gross weight, truck weight and frequency id travel in the generic
 * extend1, extend2 and extend3 fields, and the two conversion methods must keep the same field
 * mapping.
 */
package com.talnelin.coresystem.module.exploadometer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.exploadometer.client.biz.IExpLoadometerBiz;
import com.talnelin.coresystem.module.exploadometer.client.biz.validator.ExpLoadometerValidator;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerItem;

import org.apache.commons.lang.StringUtils;

public class ExpLoadometerBizImpl extends ExpLoadometerBaseBiz implements
		IExpLoadometerBiz {

	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// A new validator is built on every call, and the cast requires the item to be an
		// ExpLoadometerItem.
		ExpLoadometerValidator loadometerValidator = new ExpLoadometerValidator();
		loadometerValidator.run((ExpLoadometerItem) item);
	}

	@Override
	public ExpOpRecordTruck getTruckInfoFromTruckDepart(String truckDepartId) {
		// A failed remote lookup is swallowed, so callers receive null both when the call fails
		// and when there is no data.
		try {
			return (ExpOpRecordTruck) connectRemote(truckDepartId,
					LOAD_TRUCK_DEPART);
		} catch (ExpException e) {
			return null;
		}
	}

	protected ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {

		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		ExpLoadometerItem loadMeterItem = (ExpLoadometerItem) data;
		item.setContainerNo(loadMeterItem.getVehicleIdentificationNumber());
		item.setSourceOrgCode(loadMeterItem.getTruckOrgCode());
		// Net weight is parsed only when it is not blank, so a blank net weight leaves the
		// record's weight unset; a non-numeric string throws NumberFormatException.
		if (!StringUtils.isBlank(loadMeterItem.getNetWeight()))
			item.setWeight(Double.parseDouble(loadMeterItem.getNetWeight()));
		item.setExtend1(loadMeterItem.getGrossWeight());
		item.setExtend2(loadMeterItem.getTruckWeight());
		item.setExtend3(loadMeterItem.getFrequencyId());
		return item;

	}

	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem,
			ExpBaseAux toItem) {

		// The parent mapping runs before the null check here, so it receives the arguments even
		// when they are null.
		super.convertDataFromSQLServer(fromItem, toItem);

		if (toItem == null || fromItem == null) {
			return;
		}
		ExpLoadometerItem loadMeterItem = (ExpLoadometerItem) toItem;
		loadMeterItem.setVehicleIdentificationNumber(fromItem.getContainerNo());
		loadMeterItem.setTruckOrgCode(fromItem.getSourceOrgCode());
		// Only this direction maps the waybill number, which is read back into the item number.
		loadMeterItem.setItemNumber(fromItem.getWaybillno());
		loadMeterItem.setFrequencyId(fromItem.getExtend3());
		// 从SQLserver里读取的extend1和extend2，直接放入EXpLoad..项的两个属性，不用转化
		loadMeterItem.setGrossWeight(fromItem.getExtend1());
		loadMeterItem.setTruckWeight(fromItem.getExtend2());
		// The numeric weight is turned back into the net-weight string, mirroring the parse done
		// in convertDataForSQLServer.
		loadMeterItem
				.setNetWeight(ExpCommonUtils.convertDoubleToString(fromItem
						.getWeight()));

	}

	/**
	 * This changes the inherited action field used for later updates, so it has to be called
	 * before an update is sent. An existing remote record is routed to the transfer update, and a
	 * missing one to the suspense path.
	 */
	public void setUpdateAction(boolean isRemoteExist) {
		if (isRemoteExist) {
			UPDATE_DATA_ACTION = "exptransfer/updateExpOpRecord";
		} else {
			UPDATE_DATA_ACTION = "exploadometer/suspense";
		}
	}

	public void updateItemWeightAndContentType(ExpBaseAux item,
			Double weight) throws ExpException {

	}
}
