/*
 * Upload step for return operations. Before upload, processPrepare walks the table backward from
 * the unuploaded position, skips remote rows, locks and collects local ones, and writes them to
 * the local DB4O store. After each server response, getResponseData stores the outcome for that
 * item in the return-item DAO: "1" on success, "2" otherwise.
 */
package com.talnelin.coresystem.module.expreturn.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/****************************************************************
 * Description: 上传数据线程 只处理本地数据
 *****************************************************************/
public class ExpRetOperationUpLoadingDataThread extends ExpUpLoadingDataThread {
	
	public ExpRetOperationUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}
	
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * 处理上传数据之前的准备工作 从tableviewmanager取出待处理的list，并上锁
	 */
	@Override
	protected void processPrepare() {
		// The index counts downward toward 0. A negative position yields no row, so the loop ends
		// at once.
		int i = tableViewerMgr.getUnUpLoadingPosition();
		dealSkip = 0;
		//通过对象线来过，看是否上锁成功，并处理skip的问题
	
		ExpBaseAux t = null;
		List<ExpBaseAux> listTemp = new ArrayList<ExpBaseAux>();
		int baseSearchCount=0;
		// Example: position 3, rows 3 and 2 remote, rows 1 and 0 local gives dealSkip 2 and the
		// items collected as rows 1 and then 0. The walk stops at the first null row or the first
		// failed lock.
		while (true) {
			t = null;
			if (i >= 0){
				t = tableViewerMgr.getUpLoadingData(i);
			}
			if(t == null){
				break;
			}else if(t.getLocation()==1){
				//是远程数据，不需要锁定，跳过
				logger.debug("远程数据了，不需要处理");
				i--;
				dealSkip++;
				continue;
			}else if(checkLockAtProcessPrepare && !t.lock()){
				logger.debug("上锁失败，表示条记录已经被锁 :"+t.getKey());
				// Items collected before the failing row are still processed. Only the walk stops.
				break;
			}
			listTemp.add(t);
			i--;
			baseSearchCount++;
		}
		//处理过一次后，以后就不需要处理了
		checkLockAtProcessPrepare = true;
		dealItems = listTemp.toArray(new ExpBaseAux[0]);
    	
		// When no local row was found but remote rows were skipped, the position is set to minus
		// the skip count. For example, 2 skipped rows give -2.
		if(baseSearchCount<=0){
			if(dealSkip>0){
				//没有可处理的本地数据时，按跳过数重置待上传位置
				tableViewerMgr.setUnUpLoadingPosition(0-dealSkip);
			}
		}
		//将待处理记录写入本地库
		for (ExpBaseAux itemChange : dealItems) {
				// Each collected item is stored under the key fields returned by getDB4OItemKey.
				updateDB4O(itemChange, getDB4OItemKey());
		}
		
	}
	
	/**
	 * 处理返回数据 更新本地退回件状态
	 */
	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,ExpBaseAux item){
		//对于服务端标识的错误类型，小件员本地标识为异常
		super.getResponseData(expOpRecordResponse, item);
		// The base handling runs first. The type comparison is exact and case-sensitive, and a
		// null type counts as a failure.
		if (!"SUCCESS".equals(expOpRecordResponse.getType())){
			try {
				logger.debug("更新上传退回件数据数据:key="+item.getKey()+", opCode="+item.getExpOpRecord().getOpCode()+", id="+item.getUid());
				getWayBillReturnItemDao().updateStatus(item.getUid(), item.getKey(), "2", item.getExpOpRecord().getOpCode(), expOpRecordResponse.getMessage());
			} catch (ExpException e) {
				logger.debug("更新记录退回件失败:"+item.getKey());
				e.printStackTrace();
			}
		}else if("SUCCESS".equals(expOpRecordResponse
				.getType())) {
			/**处理成功后，本地表中的status标识也置为处理成功，并记录当前的opcode和返回消息，方便问题追查*/
			try {
				logger.debug("更新上传成功签收数据:key="+item.getKey()+", opCode="+item.getExpOpRecord().getOpCode()+", id="+item.getUid());
				getWayBillReturnItemDao().updateStatus(item.getUid(), item.getKey(),"1", item.getExpOpRecord().getOpCode(), expOpRecordResponse.getMessage());
			} catch (ExpException e) {
				logger.debug("更新记录签收成功:"+item.getKey());
				e.printStackTrace();
			}
		}
	}
}
