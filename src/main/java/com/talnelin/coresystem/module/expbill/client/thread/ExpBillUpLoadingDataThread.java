/*
 * Upload thread for bill views that adds return-bill handling on top of the shared response
 * processing. After the parent handles a server response, a return-bill row receives the server's
 * original waybill number when the response type is SUCCESS. It also receives the source org code
 * and its looked-up name whenever the response carries a non-empty code.
 */
package com.talnelin.coresystem.module.expbill.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import org.apache.commons.lang.StringUtils;

/**
 * 底单接收录入采集模块——上传数据线程类
 *
 * @version V1.0
 */
public class ExpBillUpLoadingDataThread extends ExpUpLoadingDataThread {


	public ExpBillUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}

	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item) {
		// Parent handling runs first; the fields below are written after it.
		super.getResponseData(expOpRecordResponse,item);

		// Rows of any other item type get only the parent's handling.
		if (item instanceof ExpReturnBillItem) {
			ExpReturnBillItem bill = (ExpReturnBillItem) item;
			//包含waybillNo的字段服务器端返回后替换
			if ("SUCCESS".equals(expOpRecordResponse.getType())) {
				logger.debug("签单返回扫描,服务器返回运单号码：" + expOpRecordResponse.getOrigWaybillNo());
				// The server's original waybill number is written into the row's return waybill
				// field.
				bill.setItemReturnWaybillNo(expOpRecordResponse.getOrigWaybillNo());
			}

			String sourceOrgCode = expOpRecordResponse.getSourceOrgCode();
			// A null or empty code leaves the row's previous source code and name in place.
			if (!StringUtils.isEmpty(sourceOrgCode)) {
				bill.setSourceOrgCode(sourceOrgCode);
				bill.setSourceOrgName(getOrginfo().getOrgName(sourceOrgCode));
			}
		}
	}

}
