/*
 * Background job that loads, for one employee and shift, the waybill numbers the server holds, and
 * hands them to the table manager for comparison. execute waits four seconds, then builds a query
 * record with the operation code chosen by type. It sends the record to one of two actions, also
 * chosen by type, and copies each returned waybill number into the left array. Finally it passes
 * the arrays to the table manager on the SWT UI thread. When a request fails or returns nothing,
 * the arrays keep their previous contents, which are still sent to the table.
 */
package com.talnelin.coresystem.module.expbill.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpWriteDto;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;
import com.talnelin.coresystem.module.expbill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * 底单录入差异数据处理线程类
 *
 * @version V1.0
 */
public class ExpDiffDataThread extends ExpBaseThread {
	//获取远程底单表单数据:底单
	private final String BILL_LOAD_TAKING_ACTION = "expbill/queryWrite";
	//获取远程底单表单数据:回单核销
	private final String BILL_LOAD_DELIVERY_ACTION = "expbill/queryWriteOff";

	protected final Log logger = LogFactory.getLog(getClass());

	private ExpTableViewerManager tableViewerMgr;
	private String containerId;
	private String frequencyNo;

	/**
	 * These start as empty arrays so the UI call always receives non-null arrays, even when
	 * nothing was loaded.
	 */
	private String[] diffDataLeft = new String[0];
	private String[] diffDataRight = new String[0];
	private String[] diffDataMiddle = new String[0];
	//0-底单  1-回单核销
	private int type = 0;

	/**
	 * containerid carries the employee code: connectemote passes it to getUpBaseData as empCode.
	 */
	public ExpDiffDataThread(ExpTableViewerManager mgr, String containerid, String frequencyNo, int type) {
		this.tableViewerMgr = mgr;
		this.containerId = containerid;
		this.frequencyNo = frequencyNo;
		this.type = type;
	}

	public void execute() {
		try {
			// An interrupt only cuts the wait short; the load still runs afterwards.
			Thread.sleep(4000);
		} catch (InterruptedException e) {
		}
		logger.debug("ExpDiffDataThread : " + containerId + " Diff远程容器数据读取。。。。");
		connectemote();
		// syncExec blocks this thread until the table update has run on the UI thread, where SWT
		// requires widget access.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				tableViewerMgr.setDiffData(containerId, diffDataLeft, diffDataMiddle, diffDataRight);
			}
		});
		logger.debug("ExpDiffDataThread : " + containerId + " Diff远程容器数据读取完毕。。。。");
	}

	/**
	 * 底单录入运单基本数据初始化
	 *
	 * @param empCode 员工编号
	 * @param frequencyNo 班次
	 */
	private ExpOpRecordBill getUpBaseData(String empCode, String frequencyNo) {
		final ExpOpRecordBill record = new ExpOpRecordBill();

		record.setEmpCode(empCode);
		record.setFrequencyNo(frequencyNo);
		// The create time comes from DateUtils.getStartDatetime applied to the current date.
		record.setCreateTime(DateUtils.getStartDatetime(new Date()));
		record.setOrgCode(CommonConfig.getInstance().getOpOrgCode());
		// Any type other than 0 or 1 leaves the operation code unset.
		if (type == 0 ) { // 底单
			record.setOpCode(310);
		} else if (type == 1) {// 回单核销
			record.setOpCode(710);
		}
		return record;
	}

	/**
	 * 与服务器进行通信，获取远程数据
	 *
	 */
	private void connectemote() {
		ExpOpRecordBill record = getUpBaseData(containerId, frequencyNo);
		List<ExpOpWriteDto> remoteLeftItems = connectRemoteContaier(record);
		// A null or empty result returns early, so diffDataLeft keeps its previous contents, which
		// is an empty array on the first run.
		if (remoteLeftItems == null || remoteLeftItems.isEmpty()) {
			return;
		} else {
			int n = remoteLeftItems.size();
			// Example: three DTOs returned give a three-slot array holding their waybill numbers
			// in server order.
			diffDataLeft = new String[n];
			for (int i = 0; i < n; i++) {
				ExpOpWriteDto dto = remoteLeftItems.get(i);
				diffDataLeft[i] = dto.getWaybillNo();
			}
		}
	}

	private List<ExpOpWriteDto> connectRemoteContaier(ExpOpRecordBill record){
		DataBundle dataBundle = new DataBundle();
		logger.debug(record.getEmpCode() + " /  " + record.getFrequencyNo() + "  /  " + record.getOrgCode() + "  /  " + record.getOpCode());
		dataBundle.setObject(record);
		List<ExpOpWriteDto> remoteItems = null;

		try {
			// Any type other than 0 uses the write-off action.
			String url = BILL_LOAD_TAKING_ACTION;
			if (type == 0) {
				url = BILL_LOAD_TAKING_ACTION;
			} else {
				url = BILL_LOAD_DELIVERY_ACTION;
			}
			// The response is cast to DataBundle and its payload to a DTO list; an unexpected type
			// is caught below.
			DataBundle resultDataBundle = (DataBundle) Client.getTransporter().sendData(url, dataBundle);
			remoteItems = (List<ExpOpWriteDto>) resultDataBundle.getObject();
			if (remoteItems != null) {
				for (ExpOpWriteDto remoteItem : remoteItems) {
					if (remoteItem != null) {
						logger.debug("远程取得一条记录   成功！Action : " + url + " LocalId："
								+ record.getWaybillNo() + " remoteKey:" + remoteItem.getWaybillNo()
								+ " remoteId:" + remoteItem.getId());
					} else {
						logger.debug("remoteItem NULL!");
					}
				}
			}
		} catch (Throwable t) {
			try {
				connectError(t);
			} catch (ExpRemoteException e) {
			}
		}
		return remoteItems;
	}

}
