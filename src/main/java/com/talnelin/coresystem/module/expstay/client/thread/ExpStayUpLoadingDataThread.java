/*
 * Upload runnable for stay scans that adds a debug log of the origin and destination org codes
 * from the server response, after the base response handling has run.
 */
package com.talnelin.coresystem.module.expstay.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expstay.client.domain.ExpStayItem;

public class ExpStayUpLoadingDataThread extends ExpUpLoadingDataThread {
	
	public ExpStayUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}

	
	/*
	 *补充处理
	 */
	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,ExpBaseAux item){
		super.getResponseData(expOpRecordResponse, item);
		// 留仓件的数据
		if (item instanceof ExpStayItem) {
			ExpStayItem stayItem = (ExpStayItem) item;
            //服务器返回成功
			if("SUCCESS".equals(expOpRecordResponse.getType())){
				logger.debug("留仓件扫描,服务器返回始发网点和目的网点"+expOpRecordResponse.getSourceOrgCode()+","+expOpRecordResponse.getDesOrgCode());
			}
		}
	}

}
