/*
 * Closed-truck record logic: a new TruckClosedValidator checks each item, and seal numbers,
 * timeout flag, plate, volume, line and frequency are mapped onto the generic extend columns. The
 * read side restores only part of what is written: extend3 and extend8 are not copied back, while
 * the device type is taken from extend10.
 */
package com.talnelin.coresystem.module.exptruck.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckClosedBiz;
import com.talnelin.coresystem.module.exptruck.client.biz.validator.TruckClosedValidator;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckClosedItem;

import org.apache.commons.lang.StringUtils;

/**
 * 汽运关车记录
 */
public class ExpTruckClosedBizImpl extends ExpTruckBaseBizImpl implements IExpTruckClosedBiz {
	
	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		ExpTruckClosedItem truckClosedItem = (ExpTruckClosedItem)item;
		TruckClosedValidator validator = new TruckClosedValidator();
		validator.run(truckClosedItem);
	}
	
	/*
	 * 转换基础快件记录数据为SQLServer数据
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {

		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			return item;
		}
		ExpTruckClosedItem truckClosedItem = (ExpTruckClosedItem) data;
		item.setExtend1(truckClosedItem.getBackGateSealNo());//后门封条号 
		item.setExtend2(truckClosedItem.getMidGateSealNo());//中门封条号
		item.setExtend3(truckClosedItem.getOtFlag());//超时异常原因
		item.setExtend5(truckClosedItem.getVehiclePlateNo());//车牌号
		// Requires a non-null volume, because its toString is called directly.
		item.setExtend6(truckClosedItem.getVolume().toString());
		item.setExtend7(truckClosedItem.getLineNo());
		item.setExtend8(truckClosedItem.getFrequencyId());
		return item;
	}
	

	/*
	 * 转换SQLServer数据为基础快件记录数据
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem != null && fromItem != null) {
			ExpTruckClosedItem truckClosedItem = (ExpTruckClosedItem)toItem;
			truckClosedItem.setBackGateSealNo(fromItem.getExtend1());
			truckClosedItem.setMidGateSealNo(fromItem.getExtend2());
			//车牌号前面拼接 *
			if(fromItem.getExtend5() != null && !fromItem.getExtend5().startsWith("*")) {
				// Runs only for a non-null plate without a leading *, so A12345 becomes *A12345
				// while *A12345 stays as is; the change is also written into fromItem.
				fromItem.setExtend5("*"+fromItem.getExtend5());
			}
			truckClosedItem.setVehiclePlateNo(fromItem.getExtend5()); //车牌号
			truckClosedItem.setLineNo(fromItem.getExtend7()); //线路编码
			// Empty text skips parsing; text that fails to parse is ignored, and the volume keeps
			// its current value.
			if(StringUtils.isNotEmpty(fromItem.getExtend6())) {
				try {
					truckClosedItem.setVolume(Double.parseDouble(fromItem.getExtend6()));
				} catch(Exception e) {
					//DO NOTING
				}
			}
			String pcinfo = fromItem.getExtend10();
			if (pcinfo != null) {
				String splitInfo[] = StringUtils.split(pcinfo, "/");
				// With fewer than four slash-separated segments the device type is left unchanged.
				if (splitInfo != null && splitInfo.length >= 4) {
					truckClosedItem.getExpOpRecord().setDeviceType(splitInfo[2]);
				}
			}
		}
	}
	
	/**
	 * No-op: weight and content type are not updated for closed-truck records.
	 */
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
		
	}
}
