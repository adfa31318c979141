/*
 * Adds receipt-bill fields on top of the base SQL Server conversion. The employee code is carried
 * in extend1, and a terminal signature of IP, terminal code, device type and version is carried in
 * extend10, joined with slashes. Reading a record back fills the employee code and takes the
 * device type from the signature's third segment. Items are checked by a receipt-bill validator.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expbill.client.biz.IExpReceiptBillBiz;
import com.talnelin.coresystem.module.expbill.client.biz.validator.ExpReceiptBillValidator;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReceiptBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.apache.commons.lang.StringUtils;

public class ExpReceiptBillBizImpl extends ExpBillBaseBiz implements IExpReceiptBillBiz {

	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// Only receipt-bill items survive this cast. A new validator runs per call, and its
		// ExpException reaches the caller.
		ExpReceiptBillItem receiptBillItem = (ExpReceiptBillItem) item;
		ExpReceiptBillValidator validator = new ExpReceiptBillValidator();
		validator.run(receiptBillItem);
	}
	
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// A null from the base conversion is passed straight through, and the cast below is
		// skipped.
		if(item == null)
			return item;
		ExpReceiptBillItem receiptBillItem = (ExpReceiptBillItem)data;
		item.setExtend1(receiptBillItem.getItemEmpCode());	
		// Built as ip/terminalCode/deviceType/version. The reader below takes index 2 as the
		// device type, so the order must not change.
		StringBuilder sb =new StringBuilder();
		sb.append(TerminalTool.getIp());
		sb.append("/");
		sb.append(CommonConfig.getInstance().getTerminalCode());
		sb.append("/");
		sb.append(data.getExpOpRecord().getDeviceType());
		sb.append("/");
		sb.append(getVersionNumber());
		item.setExtend10(sb.toString());		
		return item;
	}
	
	@Override
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		// Returns only after the base class has had its turn with the same arguments.
		if(toItem == null || fromItem == null)
			return;
	    ExpReceiptBillItem receiptBillItem = (ExpReceiptBillItem) toItem;
	    receiptBillItem.setItemEmpCode(fromItem.getExtend1());	
		String extend10 = fromItem.getExtend10();
		if (extend10 != null) {
		    String[] pcinfo = StringUtils.split(extend10, "/");
		    if (pcinfo != null && pcinfo.length >= 4) {
				receiptBillItem.getExpOpRecord().setDeviceType(pcinfo[2]);
		    }
		}
	}

}
