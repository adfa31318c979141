/*
 * Chooses the batch that the base upload thread will send. processPrepare walks unsent rows
 * downward from the table manager's position, skips remote rows and locks each chosen row when
 * required. It stops at an empty row or a failed lock; for op code 310 items it also stops at the
 * dealOnceCount limit, which parent-child pieces bypass. The chosen rows become dealItems and are
 * written back through updateDB4O.
 */
package com.talnelin.coresystem.module.exptaking.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * description: 录单上传线程重写<br>
 * 
 */
public class ExpTakingUpLoadingDataThread extends ExpUpLoadingDataThread {

	public ExpTakingUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}
	protected void processPrepare(){
		this.isTaking = "310";
		int index = tableViewerMgr.getUnUpLoadingPosition();
		dealSkip = 0;
		List<ExpBaseAux> list = new ArrayList<ExpBaseAux>();
		int i = 0;
		String waybillNo = "";
		while(true){
			ExpBaseAux item = null;
			if(index>=0){
				item = tableViewerMgr.getUpLoadingData(index);
			}
			
			if(item != null){
			}else{
				break;
			}
			
			// 子母件不受单次处理数量限制
			if(item.getExpOpRecord().getOpCode().equals(310)) {
				if(StringUtils.equals("1", ((ExpTakingItem)item).getItemParentchildFlag()) ){
					if( !StringUtils.equals(waybillNo, ((ExpTakingItem)item ).getItemParentWaybillNo()) ) {
						
						waybillNo = ((ExpTakingItem)item ).getItemParentWaybillNo();
					}
					logger.debug("存在子母件上传,母件号码："+waybillNo+"子件号码："+item.getKey());
				}else{
					if(index < 0 || i >= dealOnceCount){
						break;
					}
				}
			}
			
			// Rows with location 1 are stepped over without locking and are counted in dealSkip.
			if(item.getLocation() == 1){
				logger.debug("远程数据了，不需要处理");
				index--;
				dealSkip++;
				continue;
			}
			
			if(checkLockAtProcessPrepare && !item.lock()){
				logger.debug("上锁失败，表示条记录已经被锁 :"+item.getKey());
				break;
			}
			list.add(item);
			index--;
			i++;
		}
		// After this pass the lock check stays on, so every later call locks each row it takes.
		this.checkLockAtProcessPrepare = true ;
		this.dealItems = list.toArray(new ExpBaseAux[0]);
		// If no row was taken but, say, three were skipped, the position becomes -3.
		if(!(i > 0) && dealSkip > 0){
			tableViewerMgr.setUnUpLoadingPosition(0-dealSkip);
		}
		for(ExpBaseAux item : this.dealItems){
			updateDB4O(item,getDB4OItemKey());
		}
		
	}

}
