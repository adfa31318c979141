/*
 * An upload thread for the transfer module. After the base class has finished processing, it
 * reports on the TransferConsole the keys of the items that succeeded and of those that failed.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;

import org.apache.commons.lang.StringUtils;

public class ExpTransferUpLoadingDataThread extends ExpUpLoadingDataThread{

	public ExpTransferUpLoadingDataThread(IExpRecordView recordView) {
		super(recordView);
	}
	
	/**
	 * Sets the manager field inherited from the base upload thread.
	 */
	public void setTableViewerMgr(ExpTableViewerBaseManager tableViewerMgr) {
		this.tableViewerMgr = tableViewerMgr;
	}
	
	@Override
	protected void processPrepare() {
		
		super.processPrepare();
	}
	
	protected void processEnd() {
		
		super.processEnd();
		
		// 监控台打印日志方式优化
		
		String sucessItemName = "";
		String errorItemName = "";
		
		// 状态 2 为失败，1 为成功
		for (ExpBaseAux item : dealItems) 
		{
			// Status 2 counts as failed and 1 as succeeded; any other status is left out. Keys are
			// joined with a trailing separator, so keys A and B give "A, B, ".
			if (item.getStatus() == 2) {
				errorItemName += item.getKey() + ", ";
			} else if(item.getStatus() == 1) {
				sucessItemName += item.getKey() + ", ";
			}
		}
		
		// The message is posted only when at least one item matched, since the string stays empty
		// otherwise.
		if (StringUtils.isNotEmpty(sucessItemName)) 
		{
			TransferConsole.getInstance().addSystemMessage("本次上传成功数据：" + sucessItemName);
		}
		
		if (StringUtils.isNotEmpty(errorItemName)) 
		{
			TransferConsole.getInstance().addSystemMessage("本次上传失败数据：" + errorItemName);
		}
	}
}
