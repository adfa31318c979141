/*
 * Uploads scanned handover records to the remote side, building on the shared upload thread.
 * Before each processing pass it reads the view's container record on the SWT UI thread. It then
 * matches that record to the local database row for the first item's container number and
 * operation code, uploads it once, and marks both the row and the db4o store. Every record sent is
 * tagged with aux op code NEW. Responses for op code 710 write a success or failure status back to
 * the local waybill check table.
 */
package com.talnelin.coresystem.module.exphandon.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.framework.util.ClassUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpDeliveryView;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * 上传数据线程
 * 
 *
 */
public class ExpHandonUpLoadingDataThread extends ExpUpLoadingDataThread {
	public ExpHandonUpLoadingDataThread(IExpRecordView view) {
		super(view);
	}
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * 容器集合项
	 */
	private ExpBaseAux containerItem;
	
	/**
	 * 获取扫描业务类别主键
	 * @return
	 */
	@Override
	protected String getDB4OItemKey() {
		// 如果视图为派件视图，需要做特殊处理
		if (view instanceof ExpDeliveryView)
			return "key,itemFrequencyCode";
		else
			return super.getDB4OItemKey();
	}
	
	/**
	 * 重载beforeProcessing方法
	 * 用于处理上传控件数据
	 * @return void
	 */
	@Override
	protected void beforeProcessing() {
		// The base step runs first. The container upload that follows reads dealItems[0] and the
		// view.
		super.beforeProcessing();
		// 上传容器数据
		uplodingContainerItem();
	}
	
	/**
	 * 容器上传标识
	 */
	private String containerRemoteId = "";
	
	/**
	 * 上传容器数据
	 * @return void
	 */
	@SuppressWarnings("unchecked")
	private void uplodingContainerItem() {
		
		/*
		 * 取到容器GUI数据
		 */
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					try {
						// syncExec blocks this worker until the UI thread has run this read, so
						// containerItem is set before the null check below. Any failure reading
						// containerInfo leaves it null, which ends the container upload.
						containerItem = (ExpBaseAux) ClassUtils.getObjectProperty(view, "containerInfo");
					} catch (Exception e) {
						containerItem = null;
					}
				} catch (Exception e) {}
			}
		});
		
		if (containerItem == null) {
			return;
		}
		
		String containerNo = "";
		try {
			// The container number is taken from the first item being processed. An empty
			// dealItems array throws here, is caught, and leaves containerNo as "", so the method
			// returns below.
			containerNo = (String) ClassUtils.getObjectProperty(dealItems[0], "itemContainerNo");
		} catch (Exception e) {}
		if (StringUtils.isEmpty(containerNo)) {
			return;
		}
		
		ExpWayBillCheckItem localSQLServerItem = null;
		try {
			// The local row is found by container number plus the container record's op code. Any
			// exception leaves it null and is logged as a failure below.
			localSQLServerItem = selectSQLServer(containerNo,
					containerItem.getExpOpRecord().getOpCode());
		} catch (Exception e) {}
		
		if (localSQLServerItem == null) {
			logger.error("获取本地数据库需要处理的容器数据对象失败！");
			return;
		}
		
		// The local row id goes into the container's record before upload. containerRemoteId is
		// read from this same record afterwards.
		containerItem.getExpOpRecord().setId(localSQLServerItem.getId());
		
		// 如果是PDA操作上传
		if (StringUtils.contains(localSQLServerItem.getExtend10(), "PDA")) {
			logger.debug("容器数据PDA已经处理上传过......PDA标识:"
					+ localSQLServerItem.getExtend10());
			return;
		}
		
		// 检查该容器是否已经上传
		if (!StringUtils.isBlank(localSQLServerItem.getExtend12())) {
			logger.debug("容器数据之前已经上传  停止本次取数据操作......."
					+ "上传标识:" + localSQLServerItem.getExtend12());
			return;
		}
		
		logger.debug("开始上传容器数据。。。。");
		// 新增数据操作
		dealRemote(containerItem);
		
		try {
			
			localSQLServerItem.setExtend12("1"); // 上传标识
			getDao().update(localSQLServerItem);
			
		} catch (Exception e) {
		}
		
		// 更新本地db4o相应条目
		updateDB4O(containerItem, getDB4OContainerKey());
		// Records the id held by the container record after the upload and db4o update.
		containerRemoteId = containerItem.getExpOpRecord().getId();
		logger.debug("上传容器数据完毕。。。。containerRemoteId:" + containerRemoteId);
	}
	
	@Override
	protected void saveRemote(ExpBaseAux item) {
		ExpOpRecordHandon record = (ExpOpRecordHandon)item.getExpOpRecord();
		// The cast requires the record to be an ExpOpRecordHandon; any other type throws
		// ClassCastException. The record is marked NEW and then sent with the save action.
		record.setAuxOpCode("NEW");
		try {
			connectRemote(item, SAVE_DATA_ACTION);
		} catch (ExpException e) {
			
		}
	}

	
	@Override
	protected void saveRemote(ExpBaseAux[] items) {
		// Every item in the batch is tagged NEW first, then all of them are sent in a single
		// connectRemote call.
		for(ExpBaseAux item : items){
			ExpOpRecordHandon record = (ExpOpRecordHandon)item.getExpOpRecord();
			record.setAuxOpCode("NEW");
		}
		try {
			connectRemote(items);
		} catch (ExpException e) {
			
		}
	}
	
	/**
	 * 重载获取响应数据方法
	 * 用于更新上传成功或失败状态
	 * @param expOpRecordResponse 响应对象
	 * @param item 本地数据
	 * @return void
	 */
	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item) {
		// Base response handling always runs first. Only op code 710 gets the extra status write
		// below; other op codes stop here.
		super.getResponseData(expOpRecordResponse, item);
		if (!"SUCCESS".equals(expOpRecordResponse.getType())) {
			if(item.getExpOpRecord().getOpCode() == 710) {
				try {
					logger.debug("更新上传失败派件数据:key="
							+ item.getKey() + ", opCode=" + item.getExpOpRecord().getOpCode() + ", id=" + item.getUid());
					// A non-SUCCESS response for 710 stores status "2" with the response message.
					super.getWayBillCheckItemDao().updateStatus(
							item.getUid(), item.getKey(),"2", item.getExpOpRecord().getOpCode(),expOpRecordResponse.getMessage());
				} catch (ExpException e) {
					logger.debug("更新记录派件失败:" + item.getKey());
					e.printStackTrace();
				}
			}
		}else if("SUCCESS".equals(expOpRecordResponse.getType()) && item.getExpOpRecord().getOpCode() == 710){
			try {
				logger.debug("更新上传成功派件数据:key="
						+ item.getKey() + ", opCode=" + item.getExpOpRecord().getOpCode() + ", id=" + item.getUid());
				// A SUCCESS response for 710 stores status "1" with the response message.
				super.getWayBillCheckItemDao().updateStatus(
						item.getUid(), item.getKey(),"1", item.getExpOpRecord().getOpCode(),expOpRecordResponse.getMessage());
			} catch (ExpException e) {
				logger.debug("更新记录派件成功:" + item.getKey());
				e.printStackTrace();
			}
			
		}
	}
	
}
