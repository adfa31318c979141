/*
 * Uploads waybill input rows from the table to the server in a loop until the thread is closed.
 * Each round runs only while the session is not an offline login, and it waits interval ms first.
 * processPrepare picks rows to send and sets dealItems and dealSkip. processing writes each row to
 * DB4O and sends a save or update request. processEnd, on the UI thread, moves the table's
 * un-uploaded position and refreshes the table. afterProcessEnd unlocks the rows and records their
 * results in the local DAO and DB4O. The steps must run in this order because each one reads the
 * fields the step before it set.
 */
package com.talnelin.coresystem.module.expwaybill.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class ExpUpLoadingDataThread extends ExpBaseThread {

	/**
	 * Limits each round to one row, so processing always takes the single-item branch.
	 */
	private final int dealOnceCount = 1;
	private final String SAVE_DATA_ACTION = "expwaybill/saveExpWaybill";
	private final String UPDATE_DATA_ACTION = "expwaybill/updateExpWaybill";
	/**
	 * Pause in milliseconds taken before every round, including rounds that find nothing.
	 */
	private long interval=3000;
	private ExpBaseAux[] dealItems;
	protected int dealSkip=0;
	private ExpWayBillInputView view;
	private ExpTableViewerManager tableViewerMgr;
	private ExpWayBillInputThreadManager threadMgr;
	private int upLoadingCount=0;
	private String containerID="";
	protected final Log logger = LogFactory.getLog(this.getClass());

	public ExpUpLoadingDataThread(ExpWayBillInputView view) {
		this.view=view;
		this.threadMgr=this.view.getThreadMgr();
		this.tableViewerMgr=this.view.getTableViewerMgr();
	}


	public void execute() {
		while (!isClosed()) {
			if(!Session.getInstance().isOffLineLogin()){
				try {
					Thread.sleep(interval);
				} catch (InterruptedException e1) {
					// After an interrupt the trace is printed and the round still runs.
					e1.printStackTrace();
				}
				this.processPrepare();
				if (dealItems != null && dealItems.length > 0) {
					this.processing();
					// processEnd touches the table viewer, so it runs on the UI thread and the
					// loop waits for it to finish.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							try {
								processEnd();
							} catch (Exception ex) {
							}
						}
					});
					this.afterProcessEnd();
					dealItems = null;
				}
			}
	}
	}

	private void processPrepare() {
		// Walks downward from the un-uploaded position. For example, if the position is 5 and rows
		// 5 and 4 have location 1, they are skipped and row 3 is locked and taken, giving
		// dealItems=[row 3] and dealSkip=2.
		int index = tableViewerMgr.getUnUpLoadingPosition();
		dealSkip = 0;
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		int count = 0;
		while (index >= 0 && count < dealOnceCount) {
			ExpBaseAux item = tableViewerMgr.getUpLoadingData(index);
			if(item.getLocation()==1){//远程数据，不需要处理。
				logger.debug("远程数据了，不需要处理");
				index--;
				dealSkip++;
				continue;
			}
			if (item.lock() == false) {
				// If a row cannot be locked, the walk stops, and rows below it wait for a later
				// round.
				break;
			}
			items.add(item);
			index--;
			count++;
		}
		dealItems = items.toArray(new ExpBaseAux[0]);
		// If only skipped rows were found, the position is moved here by -dealSkip, because
		// processEnd does not run when dealItems is empty.
		if (count <= 0 && dealSkip>0) {
			tableViewerMgr.setUnUpLoadingPosition(0-dealSkip);
		}
	}

	private void processing() {

		// The DB4O copy is updated before the remote call, so the row is stored locally even if
		// the upload fails.
		for (ExpBaseAux item : dealItems) {
			/*
			 * 更新DB4O数据
			 */
			this.updateDB4O(item, this.getDB4OItemKey());
		}

		/*
		 *  远程处理
		 */
		 if (dealItems.length == 1) {
			 ExpBaseAux item = dealItems[0];
			 this.dealRemote(item);
		} else if (dealItems.length > 1) {
		 this.dealRemote(dealItems);
		}
		
	}

	private void processEnd() {
		// After a connection error the position stays the same, so the same rows are retried next
		// round. Otherwise it moves past sent and skipped rows; for one item and two skipped rows,
		// -3 is passed.
		if (this.isConnectError() == false) {
			tableViewerMgr.setUnUpLoadingPosition(0-dealItems.length-dealSkip);
		}
		tableViewerMgr.refresh();
	}
	
	/**
	 * 完成后的处理，1、对于处理结果是成功的，更新处理结果并删除db4o数据
	 * 2、对于处理结果是失败的，更新db4o数据并更新失败消息
	 */
	protected void afterProcessEnd() {
		// Each row is unlocked first so that later rounds can pick it again.
		for (ExpBaseAux item : dealItems) {
			item.unlock();

			// Status 2 (failure) keeps the row in DB4O and writes the server message to the DAO by
			// uid. Rows without a uid are only logged.
			if (item.getStatus() == 2) {
				/*
				 * 更新DB4O数据
				 */
				this.updateDB4O(item, this.getDB4OItemKey());
				String key = item.getKey();
				int opCode = item.getExpOpRecord().getOpCode();
				String uuid = item.getUid();

				if (StringUtils.isEmpty(uuid)) {
					logger.debug("更新上传失败消息失败（UUID为空）:" + key + "/" + opCode);
					continue;
				}
				
				try {
					logger.debug("更新上传失败消息:" + key + "/" + opCode + "/" + uuid);
					this.getWayBillCheckItemDao().updateMemoByUUID(item.getMemo(), uuid);
				} catch (Throwable e) {
					logger.error("更新上传失败消息失败：" + item.getKey());
					logger.error("更新sql service失败", e);
				} 

			}else if(item.getStatus()==1){
				//如果是处理成功
				String key = item.getKey();
				// Success is recorded under the waybill input's id. refid is always passed as
				// null.
				String uuid = ((ExpWayBillInputItem)item).getWaybillInput().getId();
				String refid = null;

				if (StringUtils.isEmpty(uuid)) {
					logger.debug("更新运单录入上传表示位失败（UUID为空）:" + key + "/");
					continue;
				}
				try {
					logger.debug("更新运单录入上传表示位:" + key + "/" + uuid);
					this.getWayBillCheckItemDao().updateUpLoadingFlagByUUID(item.getMemo(), uuid,
							refid);
					/*
					 * 删除下载数据
					 */
					this.deleteDB4O(item, this.getDB4OItemKey());
				} catch (Throwable e) {
					logger.error("更新运单录入上传表示位失败："
							+ item.getKey());
					logger.error("更新sqlserver或者db4o失败 ",e);
				} 
				
			}
			// Successful rows are counted even when the DAO or DB4O update above threw, but not
			// when the uuid was empty.
			if(item.getStatus()==1){
				this.upLoadingCount++;
			}
		}
	}

	
	private void dealRemote(ExpBaseAux item) {
		// Location 0 rows are saved and location 1 rows are updated; any other value sends
		// nothing.
		if (item.getLocation() == 0) {
			saveRemote(item);
		} else if (item.getLocation() == 1) {
			updateRemote(item);
		}
	}
	
	private void dealRemote(ExpBaseAux[] items) {
		// Splits the rows by location; all saves are sent before any updates.
		List<ExpBaseAux> saveitems = new ArrayList<ExpBaseAux>();
		List<ExpBaseAux> updateitems = new ArrayList<ExpBaseAux>();
		for (ExpBaseAux item : dealItems) {
			if (item.getLocation() == 0) {
				saveitems.add(item);
			} else if (item.getLocation() == 1) {
				updateitems.add(item);
			}
		}
		this.saveRemote(saveitems.toArray(new ExpBaseAux[0]));
		this.updateRemote(updateitems.toArray(new ExpBaseAux[0]));
	}
	
	private void saveRemote(ExpBaseAux item) {
		saveRemote(item, SAVE_DATA_ACTION);
	}

	/**
	 * Save and update share this path and differ only in the action. Any failure, including a null
	 * response bundle, goes to connectError with the item. The item's status is then not set by
	 * this call, and the ExpRemoteException is ignored.
	 */
	private void saveRemote(ExpBaseAux item, String action) {
		// 准备请求数据
		DataBundle dataBundle = new DataBundle();
		ExpWaybillInput wayBillInput=((ExpWayBillInputItem)item).getUpLoadingWaybillInput();
		this.setRecoredFrontDbInfo(wayBillInput);
		dataBundle.setObject(wayBillInput);

		// 获取返回数据
		DataBundle resultDataBundle = null;
		WaybillResponse response=null;
		try {
			// 连接远程服务器，并把结果返回
			resultDataBundle = (DataBundle) (Client.getTransporter().sendData(action, dataBundle));
			response = (WaybillResponse) resultDataBundle.getObject();
			this.getResponseData(response,(ExpWayBillInputItem)item);
		} catch (Throwable t) {
			try {
				connectError(t,new ExpBaseAux[]{item});
			} catch (ExpRemoteException e) {
				// 远程处理失败
			}
		}
	}
	
	private void saveRemote(ExpBaseAux[] items) {
		// the server takes one waybill per request
		for (ExpBaseAux item : items) {
			saveRemote(item);
		}
	}
	
	private void updateRemote(ExpBaseAux items) {
		saveRemote(items, UPDATE_DATA_ACTION);
	}
	
	private void updateRemote(ExpBaseAux[] items) {
		for (ExpBaseAux item : items) {
			updateRemote(item);
		}
	}
	
	private void getResponseData(WaybillResponse response,ExpWayBillInputItem item){
		// On success, the row is marked status 1 and location 1 so later rounds skip it. It also
		// takes the server id as its uid, and the client clock is set from the server time. Any
		// other message key sets status 2 with the message as memo. A null response throws here
		// and is handled by saveRemote's catch.
		if ("expwaybill.gui.check.success".equals(response.getMessageKey())) {// 上传成功
			logger.debug("远程插入一条记录   成功！LocalId：" + item.getKey()+",remoteId:"+response.getId());
			// 设置memo
			item.setMemo(response.getMessage());
			// 设置状态
			item.setStatus(1);
			// 服务器端已存在
			item.setLocation(1);
			// 设置远程ID
			item.setUid(response.getId());
			// 更改当前登录时间，由服务器统一校对时间
			ExpCommonUtils.setCurrentTime(response.getServerTime());
		} else {
			logger.error("远程插入一条记录    失败！LocalId：" + item.getKey()+",remoteId:"+response.getId()
					+ " 警告信息：" + response.getMessage());
			// 设置memo
			item.setMemo(response.getMessage());
			// 设置状态
			item.setStatus(2);
		}
	}


	/**
	 * Number of rows counted as uploaded by afterProcessEnd since start or the last
	 * setUpLoadingCount.
	 */
	public int getUpLoadingCount() {
		return upLoadingCount;
	}


	public void setUpLoadingCount(int upLoadingCount) {
		this.upLoadingCount = upLoadingCount;
	}
	
	public String getContainerID() {
		return containerID;
	}


	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}

}
