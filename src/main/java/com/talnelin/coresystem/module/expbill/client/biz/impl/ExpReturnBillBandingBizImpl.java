/*
 * Extends the base SQL Server conversion for order-bill banding items. The item's order number
 * rides in extend1, and extend10 stores a slash-joined terminal signature made of IP, terminal
 * code, device type and software version. When a record is read back, the order number is restored
 * and the device type is parsed from the signature's third segment. itemValidate routes each item
 * through a dedicated validator.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.talnelin.coresystem.module.expbill.client.biz.IExpReturnBillBandingBiz;
import com.talnelin.coresystem.module.expbill.client.biz.validator.ExpReturnBillBandingValidator;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillBandingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import org.apache.commons.lang.StringUtils;

public class ExpReturnBillBandingBizImpl extends ExpBillBaseBiz implements IExpReturnBillBandingBiz {

	@Override
	protected void itemValidate(ExpBaseAux item) throws ExpException {
		// The cast fails with ClassCastException for any other ExpBaseAux subtype. The validator
		// is created fresh each call, and any ExpException it raises propagates unchanged.
		ExpReturnBillBandingItem returnBillBandingItem = (ExpReturnBillBandingItem) item;
		ExpReturnBillBandingValidator validator = new ExpReturnBillBandingValidator();
		validator.run(returnBillBandingItem);
	}
	
	@Override
	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
	}

	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		// When the base conversion yields null, that null is returned before the cast, so no
		// extend fields are set.
		if(item == null)
			return item;
		ExpReturnBillBandingItem bandingItem = (ExpReturnBillBandingItem)data;
		item.setExtend1(bandingItem.getItemReturnWaybillNo());	
		// The signature order is IP, terminal code, device type, version. The inbound parser
		// depends on device type staying the third segment.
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
		// Guard placed after the super call. Only the subclass-specific fields are skipped when
		// either side is null.
		if(toItem == null || fromItem == null)
			return;
		ExpReturnBillBandingItem bandingItem = (ExpReturnBillBandingItem) toItem;
		bandingItem.setItemReturnWaybillNo(fromItem.getExtend1());
		String extend10 = fromItem.getExtend10();
		if (extend10 != null) {
		    String[] pcinfo = StringUtils.split(extend10, "/");
		    if (pcinfo != null && pcinfo.length >= 4) {
				bandingItem.getExpOpRecord().setDeviceType(pcinfo[2]);
		    }
		}
	}

}
