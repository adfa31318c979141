/*
 * Validates and converts return-operation items between the client item and the SQL Server return
 * row, then writes the update through a DAO. itemValidate runs ExpRetOperationValidator, which
 * fills sender, org and I/O fields on the item. convertDataForSQLServerReturn copies item fields
 * into the row, and convertDataFromSQLServer copies them back. The extend slots are paired in both
 * directions, so the Extend1/2/4/7/8/9/16 mapping must change together in both methods.
 * updateSQLServer ties conversion to the DAO update.
 */
package com.talnelin.coresystem.module.expreturn.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillReturnItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillReturnItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expreturn.client.biz.IExpRetOperationBiz;
import com.talnelin.coresystem.module.expreturn.client.biz.validator.ExpRetOperationValidator;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;

public class ExpRetOperationBizImpl extends ExpRetOperationBaseBiz implements IExpRetOperationBiz {

	/**
	 * I/O type written on every return item; the validator sets the same "02" on the item.
	 */
	private static final String IOTYPE = "02";
	/**
	 * Written as the effective type code on every row built by convertDataForSQLServerReturn.
	 */
	public static final String EFFECT_TYPE_INNER_TRUCK_TRANS = "T004";

	/**
	 * Stays null until getExpWayBillReturnItemDao first resolves it.
	 */
	private IExpWayBillReturnItemDao expReturnDao = null;

	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// A new validator is built per call; running it fills org code, sender name, phone,
		// address and I/O type on the item before its checks, so validation changes the item
		// passed in.
		ExpRetOperationValidator validator = new ExpRetOperationValidator();
		validator.run((ExpRetOperationItem) item);
	}

	@Override
	public ExpWayBillReturnItem convertDataForSQLServerReturn(ExpBaseAux data) {
		// The base class builds the row; a null from it is returned as is, and updateSQLServer
		// then logs an error instead of updating.
		ExpWayBillReturnItem item = super.convertDataForSQLServerReturn(data);
		if (item == null) {
			return item;
		}

		// Caller must pass an ExpRetOperationItem whose record is an ExpOpRecordReturn, or the
		// casts throw.
		ExpRetOperationItem retOperationItem = (ExpRetOperationItem) data;
		// Waybill number and destination come from the record, while sender, product and source
		// org come from the item itself.
		item.setWaybillno(retOperationItem.getRecord().getWaybillNo());
		item.setExtend16(retOperationItem.getExpOpRecord().getThreeCode());// 所属的一级网点的三位代码
		item.setDesOrgCode(retOperationItem.getRecord().getDesOrgCode());// 目的地网点
		item.setSourceOrgCode(retOperationItem.getSourceOrgCode());
		item.setExtend1(retOperationItem.getSenderName());// 发件人名字
		item.setExtend2(retOperationItem.getSenderPhone());// 发件人手机号
		item.setExtend7(retOperationItem.getSenderAdrees());// 发件人地址
		item.setExtend4(retOperationItem.getProductName());
		item.setExtend8(retOperationItem.getMatchBigPen());// 发件大头笔
		item.setIoType(IOTYPE);
		item.setEffectiveTypeCode(EFFECT_TYPE_INNER_TRUCK_TRANS);
		// Extend9 is read back into checkReturnTaking by convertDataFromSQLServer, keeping the
		// round trip symmetric.
		item.setExtend9(retOperationItem.getCheckReturnTaking());
		// 终端IP/终端编码/设备类型/版本号
		item.setExtend10(new StringBuilder(String.valueOf(TerminalTool.getIp())).append("/").//
				append(CommonConfig.getInstance().getTerminalCode()).append("/").//
				append(data.getExpOpRecord().getDeviceType()).append("/").//
				append(getVersionNumber()).toString());

		return item;
	}

	/**
	 * The body is empty, so weight and content type stay unchanged for return items.
	 */
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {

	}

	@Override
	protected void updateSQLServer(ExpBaseAux data) throws ExpException {
		// A null conversion result is logged as an error and the update is skipped without an
		// exception.
		ExpWayBillReturnItem updateItem = convertDataForSQLServerReturn(data);
		if (updateItem != null) {
			// Logs the key and op code before the update, so a failing DAO call can be traced to
			// its record.
			logger.debug("updateSQLServer :" + data.getKey() + "/" + data.getExpOpRecord().getOpCode());
			getWayBillReturnItemDao().updateReturnItem(updateItem);
		} else {
			logger.error("updateSQLServer error!");
		}

		logger.debug("updateSQLServer End!");
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		// Only the base conversion runs for check items; no return-specific fields are copied.
		super.convertDataFromSQLServer(fromItem, toItem);
	}

	@Override
	public void convertDataFromSQLServer(ExpWayBillReturnItem returnItem, ExpBaseAux toItem) {
		// Base conversion runs first, then the return-specific fields override it; nulls stop
		// after the base step.
		super.convertDataFromSQLServer(returnItem, toItem);
		if (toItem == null || returnItem == null) {
			return;
		}
		// Extend5 is read as the order number here, though convertDataForSQLServerReturn never
		// sets Extend5, so it carries whatever the stored row holds.
		ExpRetOperationItem OperationItem = (ExpRetOperationItem) toItem;
		OperationItem.setDesOrgCode(returnItem.getDesOrgCode());
		OperationItem.setMatchBigPen(returnItem.getExtend8());
		OperationItem.getExpOpRecord().setThreeCode(returnItem.getExtend16());// 所属一级网点三位码
		OperationItem.setSenderName(returnItem.getExtend1());// 发件人姓名
		OperationItem.setSenderAdrees(returnItem.getExtend7());// 发件人地址
		OperationItem.setSenderPhone(returnItem.getExtend2());// 发件人手机号
		OperationItem.setIoType(returnItem.getIoType());// iotype
		OperationItem.setItemOrderNumber(returnItem.getExtend5());// 订单号码
		OperationItem.setProductName(returnItem.getExtend4());
		OperationItem.setEffectiveTypeCode(returnItem.getEffectiveTypeCode());
		OperationItem.setCheckReturnTaking(returnItem.getExtend9());
		// The org code is taken from the row, overriding any value set during validation.
		OperationItem.setOrgCode(returnItem.getOrgCode());
	}

	/**
	 * Resolves the DAO lazily from the common BeanHolder on first call and caches it.
	 */
	public IExpWayBillReturnItemDao getExpWayBillReturnItemDao() {
		// After the first lookup, later calls return the cached instance without asking BeanHolder
		// again.
		if (expReturnDao == null) {
			expReturnDao = BeanHolder.getBean(IExpWayBillReturnItemDao.class);
		}
		return expReturnDao;
	}

}
