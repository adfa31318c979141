/*
 * Uploads sign-in records through the shared upload worker and writes each response's outcome back
 * to the local store. A response of type "SUCCESS" marks the item with status "1", and any other
 * type with "2". Each update carries the item's uid, key, op code and the server message. The
 * stored-item key comes from ExpSigninItem.
 */
package com.talnelin.coresystem.module.expsignin.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expsignin.client.domain.ExpSigninItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpSigninUpLoadingDataThread extends ExpUpLoadingDataThread {

	public ExpSigninUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}
	
	/** 日志输出对象 */
    protected final Log logger = LogFactory.getLog(this.getClass());
    
	@Override
	protected String getDB4OItemKey() {
		return ExpSigninItem.DB4O_ITEM_KEY;
	}

	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item) {
		super.getResponseData(expOpRecordResponse, item);
		// The base handling runs first; any type other than "SUCCESS", including null, takes this
		// branch.
		if (!"SUCCESS".equals(expOpRecordResponse.getType())) {
			//数据更新状态
			try {
				logger.debug("更新上传失败签收数据:key="+item.getKey()+", opCode="+item.getExpOpRecord().getOpCode()+", id="+item.getUid());
				// intValue needs an op code on the record; an ExpException is only logged and
				// printed, so the upload goes on.
				super.getWayBillCheckItemDao().updateStatus(item.getUid(), item.getKey(), "2", item.getExpOpRecord().getOpCode().intValue(), expOpRecordResponse.getMessage());
			} catch (ExpException e) {
				logger.debug("更新记录签收失败:" + item.getKey());
				e.printStackTrace();
			}
		}else if ("SUCCESS".equals(expOpRecordResponse.getType())) {
			//数据更新状态
			try {
				logger.debug("更新上传成功签收数据:key="+item.getKey()+", opCode="+item.getExpOpRecord().getOpCode()+", id="+item.getUid());
				// Same update as the failure branch, with status "1".
				super.getWayBillCheckItemDao().updateStatus(item.getUid(), item.getKey(), "1", item.getExpOpRecord().getOpCode().intValue(), expOpRecordResponse.getMessage());
			} catch (ExpException e) {
				logger.debug("更新记录签收成功:" + item.getKey());
				e.printStackTrace();
			}
		}
		
	}
}
