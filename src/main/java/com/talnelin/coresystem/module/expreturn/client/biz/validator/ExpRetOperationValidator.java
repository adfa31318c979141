/*
 * Validates a return operation item and rejects it by throwing ExpException. run applies the
 * inherited checks and the electronic surface check, then fills the item's org code, org name,
 * sender details and IO type from the operator's record and a remote order lookup. It then rejects
 * a destination equal to the operator's org and sends UPDATE records to an org-ownership check and
 * all others to a remote repeat check. A remote signing status check follows, and items not
 * reported as PDA input also get waybill number and destination checks.
 */
package com.talnelin.coresystem.module.expreturn.client.biz.validator;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;

import com.talnelin.coresystem.module.expcommon.client.base.biz.validator.BaseExpValidator;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillReturnItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillReturnItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpRetOperationValidator extends BaseExpValidator {

	private static final int failReason = 0xFF;
	private static final String IOTYPE = "02";

	/**
	 * Starts as an ExpWayBillReturnItemDaoImpl built with the validator; the setter replaces it.
	 */
	private IExpWayBillReturnItemDao expWayBillReturnItemDao = new ExpWayBillReturnItemDaoImpl();

	@Override
	public void run(ExpBaseAux item) throws ExpException {
		// The inherited checks run before the null test, so a null item still reaches super.run.
		super.run(item);

		if (item == null) {
			return;
		}
		super.checkElectronicSurface(item.getKey());
		
		// The cast assumes run only receives ExpRetOperationItem; any other ExpBaseAux subtype
		// throws ClassCastException here.
		ExpRetOperationItem expRetOperationItem = (ExpRetOperationItem) item;
		expRetOperationItem.setOrgCode(item.getExpOpRecord().getOrgCode());// 操作人所在网点
		String orgCodeName = getOrgName(item.getExpOpRecord().getOrgCode());
		expRetOperationItem.setOrgCodeName(orgCodeName);
		// The remote result is cast to ExpOpRecordReturn, and its sender mobile, name and address
		// are copied onto the item.
		Object objsOrder = connectRemoteCodRetOperationOrder(item.getExpOpRecord());
		ExpOpRecordReturn rturnOrder=(ExpOpRecordReturn)objsOrder;
		expRetOperationItem.setSenderPhone(rturnOrder.getSenderMobile());
		expRetOperationItem.setSenderName(rturnOrder.getSender());
		expRetOperationItem.setSenderAdrees(rturnOrder.getSenderAddress());
		expRetOperationItem.setIoType(IOTYPE);
		
		// 判断目的地网点不能是始发网点
		if ((item.getExpOpRecord().getOrgCode()).equals(expRetOperationItem.getDesOrgCode())) {
			throw new ExpException("931", "始发网点", "不可做退回件");
		}

		// Only the exact aux op code UPDATE takes the edit path; any other value, including null,
		// is treated as a new entry.
		if ("UPDATE".equals(item.getExpOpRecord().getAuxOpCode())) {
			Object objOrg = connectRemoteCodRetOperationForInfo(item.getExpOpRecord().getWaybillNo());
			if (StringUtils.isNotBlank(objOrg.toString())) {
				List objOrgs = (List) objOrg;
				// The first list element is taken as the original record, and only an operator
				// from that record's org may edit.
				ExpOpRecordReturn returnItem = (ExpOpRecordReturn) objOrgs.get(0);
				if (!(returnItem.getOrgCode().equals(item.getExpOpRecord().getOrgCode()))) {
					throw new ExpException("901", "非退回件初始操作网点", "后续网点不可修改");
				}
			}
		} else {
			
			Object objNumber=connectRemoteCodRetOperationRepeatedvalidator(item.getExpOpRecord());
			
			// A remote answer equal to the string "1" marks the entry as a repeat and rejects it
			// with code 902.
			if(objNumber.equals("1"))
			{
				throw new ExpException("902", "退回件", "重复操作");
			}
		}
		// The signing check runs on both paths, after the ownership or repeat check has passed.
		isSignature(expRetOperationItem);
		// Items that isComeFormPDA reports as PDA input skip the manual input checks.
		if (!isComeFormPDA(item)) {
			checkRetOperationItemInput(expRetOperationItem);
		}
	}

	/**
	 * Requires a non-blank waybill number that passes at least one of the three checkNumberType
	 * codes, then a non-blank destination org code; each failure throws its own error code.
	 */
	private void checkRetOperationItemInput(ExpRetOperationItem item) throws ExpException {
		// 1. validate 运单号码
		if (StringUtils.isBlank(item.getItemNumber())) {
			throw new ExpException("901", "运单号码", "请输入运单号码");
		}
		if (!checkNumberType(item.getItemNumber(), "CODE0001")
				&& !checkNumberType(item.getItemNumber(), "CODE0019")
				&& !checkNumberType(item.getItemNumber(), "CODE0027")) {
			throw new ExpException("902", "运单号码", "运单号码不合法");
		}

		// 2. 目的地网点
		if (StringUtils.isBlank(item.getDesOrgCode()))
			throw new ExpException("931", "揽收网点", "请输入揽收网点");

	}

	private void getRetrunItemByTime(ExpRetOperationItem expRetOperationItem)
			throws ExpException {
		int diff = 15;// 相隔的分钟数
		if (isRetrunItemByTime(diff, expRetOperationItem.getRecord().getWaybillNo())) {
			throw new ExpException("902", "退回件", "请确认该退回件已经上传");
		}

	}

	/**
	 * Rejects with code 101 unless isDeliOrUnTruckReturnSQlServer returns true for the item's key
	 * and op code.
	 */
	protected void isDeliveryOrTruckUnLoading(ExpRetOperationItem item) throws ExpException {
		if (!isDeliOrUnTruckReturnSQlServer(item.getKey(), item.getExpOpRecord().getOpCode())) {
			throw new ExpException("101", "退回件", "没有收入请做下车操作");
		}
	}

	/**
	 * Looks up the waybill's status remotely: "1" rejects with code 101, "3" additionally runs
	 * isDeliveryOrTruckUnLoading, and any other value passes.
	 */
	protected void isSignature(ExpRetOperationItem item) throws ExpException {
		Object objNumber=connectRetOperationIsSignatureAndIsDelivery(item.getRecord().getWaybillNo());
		System.out.println(objNumber);
		if (objNumber.toString().equals("1")) {
			throw new ExpException("101", "退回件", "该件已经成功签收，不可退回");
		} else if (objNumber.toString().equals("3")) {
			isDeliveryOrTruckUnLoading(item);
		}
	}

	public IExpWayBillReturnItemDao getExpWayBillReturnItemDao() {
		return expWayBillReturnItemDao;
	}

	public void setExpWayBillReturnItemDao(IExpWayBillReturnItemDao expWayBillReturnItemDao) {
		this.expWayBillReturnItemDao = expWayBillReturnItemDao;
	}
}
