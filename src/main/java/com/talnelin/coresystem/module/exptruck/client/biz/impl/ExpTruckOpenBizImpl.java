/*
 * Truck-open record logic: each item is checked by a new TruckOpenValidator, and the seal numbers,
 * seal status, status name and break reason travel through extend1 to extend5 of the generic check
 * item. extend10 carries a slash-joined device description whose third segment restores the device
 * type on read. Weight updates and the post-insert hook do nothing.
 */
package com.talnelin.coresystem.module.exptruck.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptruck.client.biz.IExpTruckOpenBiz;
import com.talnelin.coresystem.module.exptruck.client.biz.validator.TruckOpenValidator;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckOpenItem;

import org.apache.commons.lang.StringUtils;

/**
 * 汽运开车记录
 */
public class ExpTruckOpenBizImpl extends ExpTruckBaseBizImpl implements IExpTruckOpenBiz {
	
	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// Assumes the item is an ExpTruckOpenItem; any other subtype fails with ClassCastException
		// before validation runs.
		ExpTruckOpenItem truckOpenItem = (ExpTruckOpenItem)item;
		TruckOpenValidator validator = new TruckOpenValidator();
		validator.run(truckOpenItem);
	}
	
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight)
			throws ExpException {
		
	}

	@Override
	public void afterInsertItem(ExpBaseAux item) {
		
	}
	
	/*
	 * 转换基础快件记录数据为SQLServer数据
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if (item == null) {
			// A null from the base conversion is returned as is, with no open fields added.
			return item;
		}
		ExpTruckOpenItem truckOpenItem = (ExpTruckOpenItem) data;
		item.setExtend1(truckOpenItem.getBackGateSealNo());//后门封条号
		item.setExtend2(truckOpenItem.getMidGateSealNo());//中门封条号
		item.setExtend3(truckOpenItem.getSealStatus());//封条状态 
		item.setExtend4(truckOpenItem.getSealStatusName());//封条状态
		item.setExtend5(truckOpenItem.getSealBreakReason());//封条异常原因
		StringBuffer sb = new StringBuffer();
		sb.append(TerminalTool.getIp()).append("/")
			.append(CommonConfig.getInstance().getTerminalCode()).append("/")
			.append(data.getExpOpRecord().getDeviceType()).append("/")
			.append(getVersionNumber());
		item.setExtend10(sb.toString());//设备系统信息
		return item;
	}
	

	/*
	 * 转换SQLServer数据为基础快件记录数据
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// The base mapping runs before the null check, so it also receives null arguments.
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem != null && fromItem != null) {
			ExpTruckOpenItem truckOpenItem = (ExpTruckOpenItem) toItem;
			truckOpenItem.setBackGateSealNo(fromItem.getExtend1());//后门封条号
			truckOpenItem.setMidGateSealNo(fromItem.getExtend2());//中门封条号
			truckOpenItem.setSealStatus(fromItem.getExtend3());//封条状态
			truckOpenItem.setSealStatusName(fromItem.getExtend4());//封条状态
			truckOpenItem.setSealBreakReason(fromItem.getExtend5());//封条异常原因
			String pcinfo = fromItem.getExtend10();
			if (pcinfo != null) {
				// StringUtils.split drops empty segments, so a blank leading part shifts the
				// device type out of index 2; with fewer than four segments the device type stays
				// unchanged.
				String splitInfo[] = StringUtils.split(pcinfo, "/");
				if (splitInfo != null && splitInfo.length >= 4) {
					truckOpenItem.getExpOpRecord().setDeviceType(splitInfo[2]);
				}
			}
		}
	}
	
	
}
