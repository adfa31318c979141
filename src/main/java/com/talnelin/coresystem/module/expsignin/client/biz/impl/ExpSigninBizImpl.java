/*
 * Validates ExpSigninItem records and maps them to and from local ExpWayBillCheckItem rows,
 * extending the base record logic. On write, opcode 740 or 741 sets the signoff flag, and the flag
 * chooses which fields go into the generic extend and desc columns. On read, the same layout is
 * reversed for those two opcodes. After an insert, a 741 record with delivery-sign checking
 * enabled also sets the waybill's opcode-710 row to status 2.
 */
package com.talnelin.coresystem.module.expsignin.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.util.DateUtil;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expsignin.client.biz.IExpSigninBiz;
import com.talnelin.coresystem.module.expsignin.client.biz.validator.ExpSigninValidator;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;

import org.apache.commons.lang.StringUtils;

/**
 * 签收数据管理
 * 
 */
public class ExpSigninBizImpl extends ExpSigninBaseBiz implements IExpSigninBiz {
	
	/***
	 * 对象验证
	 */
	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException 
	{
		// The cast means any item given here must be an ExpSigninItem, or a ClassCastException
		// follows.
		ExpSigninValidator validator = new ExpSigninValidator();
		validator.run((ExpSigninItem)item);
	}
	
	protected String getDB4OItemKey() {
		return "key,signoffResultStr";
	}
	
	/**
	 * 转换为本地数据库记录
	 */
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// A null from the base conversion is returned as is, so nothing else runs.
		if(item == null){
			return item;
		}
		
		ExpSigninItem expSigninItem = (ExpSigninItem) data;
		//根据操作类型设置签收标志true or false
		if(740 == data.getExpOpRecord().getOpCode().intValue())
		{
			expSigninItem.setSignoffResult(true);
		}
		else if(741 == data.getExpOpRecord().getOpCode().intValue())
		{
			expSigninItem.setSignoffResult(false);
		}
		
		// For opcodes other than 740 or 741 the flag keeps whatever value the item already had,
		// and that value still picks the branch.
		if(expSigninItem.isSignoffResult())
		{
			item.setExtend1(expSigninItem.getItemEmpCode());
			item.setExtend2(expSigninItem.getSignoffTypeCode());
			item.setExtend3(expSigninItem.getReceiverSignoff());
			item.setExtend4(expSigninItem.getAmountCollected());
			item.setExtend5(expSigninItem.getAmountAgency());
			
			item.setExtend8(expSigninItem.getItemFlag());
		}
		else
		{
			// This branch gives extend2, extend4 and extend5 different meanings from the signed
			// branch, so the reader needs the opcode to decode them.
			item.setExtend1(expSigninItem.getItemEmpCode());
			item.setExtend2(expSigninItem.getDeliveryFailReasonCode());
			item.setDesc1(expSigninItem.getDeliveryFailReason());
			item.setExtend4(expSigninItem.getContact());
			item.setExtend5(expSigninItem.getContactResult());
			if(expSigninItem.getContactTime() != null)
			{
				// Written as yyyyMMddHHmmss text, the same pattern that convertDataFromSQLServer
				// parses back.
				item.setExtend6(DateUtil.dateToString(expSigninItem.getContactTime(), "yyyyMMddHHmmss"));
			}
		}
		// Set in both branches as IP, terminal code, device type and version, joined by slashes.
		item.setExtend10(TerminalTool.getIp() + "/" + CommonConfig.getInstance().getTerminalCode() + 
				"/" + data.getExpOpRecord().getDeviceType() + "/" + getVersionNumber());
		
		// This check runs after the branches, so a "747" contact result overwrites any failure
		// reason already put in desc1.
		if("747".equals((expSigninItem.getContactResult())))
		{
			item.setDesc1("COD退回件！");
		}
		
		return item;
	}

	/**
	 * 从本地数据库读取数据
	 */
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		//数据转换
		if(null == toItem || null == fromItem)
		{
			return;
		}
		
		ExpSigninItem expSigninItem = (ExpSigninItem) toItem;
		
		// Rows with any other opcode keep only what the base conversion copied, and their key is
		// not set from the waybill number.
		if(fromItem.getOpCode() == 740)
		{
			expSigninItem.setItemEmpCode(fromItem.getExtend1());
			expSigninItem.getExpOpRecord().setEmpName(super.getEmployeeName(fromItem.getExtend1()));
			expSigninItem.setSignoffTypeCode(fromItem.getExtend2());
			expSigninItem.setReceiverSignoff(fromItem.getExtend3());
			expSigninItem.setAmountCollected(fromItem.getExtend4());
			expSigninItem.setAmountAgency(fromItem.getExtend5());
			expSigninItem.setKey(fromItem.getWaybillno());
		}
		else if (fromItem.getOpCode() == 741)
		{
			expSigninItem.setItemEmpCode(fromItem.getExtend1());
			expSigninItem.getExpOpRecord().setEmpName(super.getEmployeeName(fromItem.getExtend1()));
			expSigninItem.setDeliveryFailReasonCode(fromItem.getExtend2());
			expSigninItem.setDeliveryFailReason(fromItem.getDesc1());
			expSigninItem.setContact(fromItem.getExtend4());
			expSigninItem.setContactResult(fromItem.getExtend5());
			if(StringUtils.isNotEmpty(fromItem.getExtend6()))
			{
				expSigninItem.setContactTime(DateUtil.parseDate(fromItem.getExtend6(), "yyyyMMddHHmmss"));
			}
			expSigninItem.setKey(fromItem.getWaybillno());
		}
	}
	
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		
	}

	@Override
	public void insertSQLServer(ExpBaseAux data) throws ExpException {
		// The record is inserted first, and the status update runs only if that insert does not
		// throw.
		super.insertSQLServer(data);
		//741派送失败时将该运单的710记录状态改为已处理
		if(CommonConfig.getInstance().isDeliverySignCheck() 
				&& 741 == data.getExpOpRecord().getOpCode().intValue())
		{
			// A fresh item carries only the match values and the new status: the record key as
			// waybill number, opcode 710, and status 2.
			ExpWayBillCheckItem item = new ExpWayBillCheckItem();
			item.setStatus("2"); //已处理
			item.setWaybillno(data.getKey());
			item.setOpCode(710);
			getWayBillCheckItemDao().updateStatus(item);
		}
		
	}
}
