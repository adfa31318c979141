/*
 * Handles return-bill items for the server response and for SQL Server storage. After the base
 * response handling, a response to a NEW operation fills the returned waybill number on SUCCESS
 * and fills the source organisation whenever it is supplied. When stored, the package quantity is
 * fixed at 1, and extend10 carries a slash-joined IP, terminal code, device type and version. On
 * read-back, the package quantity and the device type are restored into the operation record.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expbill.client.biz.IExpReturnBillBiz;
import com.talnelin.coresystem.module.expbill.client.biz.validator.ExpReturnBillValidator;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.apache.commons.lang.StringUtils;

public class ExpReturnBillBizImpl extends ExpBillBaseBiz implements IExpReturnBillBiz {

	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// The cast limits this method to return-bill items, and a fresh validator's ExpException
		// propagates to the caller.
		ExpReturnBillItem returnBillItem = (ExpReturnBillItem)item;
		ExpReturnBillValidator validator = new ExpReturnBillValidator();
		validator.run(returnBillItem);
	}

	@Override
	public void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item) {
		super.getResponseData(expOpRecordResponse, item);
		//签单返回新增回填的退单号码
		if(StringUtils.equals(item.getExpOpRecord().getAuxOpCode(), "NEW")){
			ExpReturnBillItem bill = (ExpReturnBillItem)item;
			// The waybill number is copied only on a SUCCESS type. The source organisation check
			// below runs on any response type.
			if("SUCCESS".equals(expOpRecordResponse.getType())){
				logger.debug("签单返回扫描,服务器返回运单号码：" + expOpRecordResponse.getOrigWaybillNo());
				bill.setItemReturnWaybillNo(expOpRecordResponse.getOrigWaybillNo());
			} 
			String sourceOrgCode = expOpRecordResponse.getSourceOrgCode();
			// The name is looked up from the code, so code and name are always set as a pair. An
			// empty or null code leaves both unchanged.
			if(!StringUtils.isEmpty(sourceOrgCode)){
				bill.setSourceOrgCode(sourceOrgCode);
				bill.setSourceOrgName(getOrginfo().getOrgName(sourceOrgCode));
			}
		}
		
	}

	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// A null base conversion returns early, so neither the quantity nor the signature is set.
		if(item == null)
			return item;
		// Every stored return-bill record gets a package quantity of 1, whatever the item held.
		// The read-back below copies it into the operation record.
		item.setPkgQty(1);	
		// The reader parses this as ip/terminalCode/deviceType/version and takes the third segment
		// as the device type.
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
		if(toItem == null || fromItem == null)
			return;
	    ExpReturnBillItem bandingItem = (ExpReturnBillItem) toItem;
		String extend10 = fromItem.getExtend10();
		bandingItem.getExpOpRecord().setPkgQty(fromItem.getPkgQty());
		if (extend10 != null) {
		    String[] pcinfo = StringUtils.split(extend10, "/");
		    if (pcinfo != null && pcinfo.length >= 4) {
				bandingItem.getExpOpRecord().setDeviceType(pcinfo[2]);
		    }
		}
	}

}
