/*
 * Maps a return-bill banding item to and from the SQL Server waybill check record, extending the
 * base conversion. Outbound, the item's return waybill number goes into extend1 and a slash-joined
 * terminal signature goes into extend10. Inbound, the number comes back from extend1 and the
 * device type is recovered from the signature. itemValidate passes each item to its own validator.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expbill.client.biz.IExpOrderBillBandingBiz;
import com.talnelin.coresystem.module.expbill.client.biz.validator.ExpOrderBillBandingValidator;
import com.talnelin.coresystem.module.expbill.client.domain.ExpOrderBillBandingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.apache.commons.lang.StringUtils;

public class ExpOrderBillBandingBizImpl extends ExpBillBaseBiz implements IExpOrderBillBandingBiz {

	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// Any ExpBaseAux that is not an order-bill banding item fails here with
		// ClassCastException. A new validator is made on each call, and whatever ExpException it
		// throws propagates.
		ExpOrderBillBandingItem orderBillBandingItem = (ExpOrderBillBandingItem) item;
		ExpOrderBillBandingValidator validator = new ExpOrderBillBandingValidator();
		validator.run(orderBillBandingItem);
	}
	
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// A null base result is returned untouched before the cast, so nothing extra is set.
		if(item == null)
			return item;
		ExpOrderBillBandingItem orderBillBandingItem = (ExpOrderBillBandingItem)data;
		item.setExtend1(orderBillBandingItem.getItemOrderNo());	
		// extend10 holds four values in fixed order: IP, terminal code, device type, version. The
		// reader below needs device type at the third position.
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
		// Runs after the super call, so the base conversion always executes even when these
		// arguments are null.
		if(toItem == null || fromItem == null)
			return;
	    ExpOrderBillBandingItem orderBillBandingItem = (ExpOrderBillBandingItem) toItem;
		orderBillBandingItem.setItemOrderNo(fromItem.getExtend1());
		String extend10 = fromItem.getExtend10();
		if (extend10 != null) {
		    String[] pcinfo = StringUtils.split(extend10, "/");
		    if (pcinfo != null && pcinfo.length >= 4) {
				orderBillBandingItem.getExpOpRecord().setDeviceType(pcinfo[2]);
		    }
		}
	}

}
