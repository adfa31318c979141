/*
 * Runs a background loop that sends unsent table rows to the server one cycle at a time and
 * records each outcome locally. In a cycle processPrepare runs on the SWT display thread and picks
 * and locks up to dealOnceCount rows. processing then sends them from this worker thread.
 * processEnd runs back on the display thread to move the table's unuploaded pointer and refresh
 * it. Last, afterProcessEnd unlocks the rows and stores an upload flag through the DAO. dealItems
 * and dealSkip carry the cycle's state between these steps.
 */
package com.talnelin.coresystem.module.expcustomer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpCustomerDiffCompInfoItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpRemoteException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpBaseThread;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.ui.IExpCustomerBaseView;
import com.talnelin.coresystem.module.expcustomer.client.ui.manager.ExpTableViewerManager;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;
import com.talnelin.coresystem.module.expcustomer.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public class ExpCustomerUpLoadingDataThread extends ExpBaseThread{
	private final String SAVE_DATA_ACTION = "expcustomer/saveExpCustomer";
	
	/**
	 * Pause in milliseconds before each cycle, that is 3 seconds.
	 */
	private long interval = 3000;
	
	/**
	 * 正在处理的数据项
	 */
	private ExpBaseAux[] dealItems;
	
	/**
	 * 已跳过的数据项目Cell
	 */
	protected int dealSkip = 0;
	
	private ExpCustomerDiffCompView view;
	private ExpTableViewerManager tableViewerMgr;
	
	/**
	 * Counts items that ended with status 1; it is only ever incremented.
	 */
	private int upLoadingCount = 0;
	
	/**
	 * Maximum rows picked per cycle; with 1, each cycle sends at most one item.
	 */
	private final int dealOnceCount = 1;
	
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	 private IExpCustomerDiffCompInfoItemDao customerDiffCompInfoItemDao = null;

	 
	 /**
	  * Looks up the DAO from BeanHolder on first use and caches it in the field.
	  */
	 protected IExpCustomerDiffCompInfoItemDao getCustomerDiffCompInfoItemDao() {
	        if (customerDiffCompInfoItemDao == null) {
	        	customerDiffCompInfoItemDao = BeanHolder.getBean(IExpCustomerDiffCompInfoItemDao.class);
	        }
	        return customerDiffCompInfoItemDao;
	    }
	 
	public ExpCustomerUpLoadingDataThread(IExpCustomerBaseView view) {
		// The view must be an ExpCustomerDiffCompView; any other IExpCustomerBaseView throws
		// ClassCastException here.
		this.view = (ExpCustomerDiffCompView) view;
		this.view.getThreadMgr();
		tableViewerMgr = this.view.getTableViewerMgr();
	}
	
	@Override
	protected void execute() {
		while(!isClosed()) {
			// Cycles run only when the session is not an offline login.
			if(!Session.getInstance().isOffLineLogin()){
				try {
					Thread.sleep(interval);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// syncExec blocks this thread until processPrepare has finished on the UI thread,
				// so dealItems is set before the check below.
				Display.getDefault().syncExec(new Runnable(){
							public void run() {
								processPrepare();
							}
				});
				//上传部分
				if(dealItems != null && dealItems.length > 0) {
					processing();
					// processEnd touches the table viewer, so it also runs on the display thread;
					// its exceptions are caught so the cycle still reaches afterProcessEnd.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							try {
								processEnd();
							} catch(Exception ex) {
		
							}
						}
					});
					afterProcessEnd();
					dealItems = null;
				}
			}
		}
	}
	
	/**
	 * 处理后的操作：解锁并回写上传结果
	 */
	private void afterProcessEnd() {
		List<ExpBaseAux> errors = new ArrayList<ExpBaseAux>();
		for(ExpBaseAux item : dealItems) {
			ExpCustomerDiffCompItem  expCustomerDiffCompItem =(ExpCustomerDiffCompItem)item;
			// Unlocks first, so the row is released even when the uid is empty or the DAO update
			// fails.
			item.unlock();
			// Status 2 means the server rejected the item and status 1 means it accepted it, as
			// set in getResponseData. Both branches store the memo, waybill number, diff item code
			// and time under the item's uid, with flag "0" or "1". Any other status only unlocks.
			if(item.getStatus() == 2) {
				String key = item.getKey();
				int opCode = item.getExpOpRecord().getOpCode();
				String uuid = item.getUid();
				if(StringUtils.isEmpty(uuid)) {
					logger.debug("更新上传失败消息失败（UUID为空）:"+key+"/"+opCode);
					continue;
				} else {
					try {
						logger.debug("更新上传失败消息:"+key+"/"+opCode+"/"+uuid);
						
						ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem = new ExpCustomerDiffCompInfoItem();
						expCustomerDiffCompInfoItem.setMemo(item.getMemo());
						expCustomerDiffCompInfoItem.setWaybillNo(item.getKey());
						expCustomerDiffCompInfoItem.setUploadFlg("0");//1上传成功    0上传失败
						expCustomerDiffCompInfoItem.setUploadTime(new Date());
						expCustomerDiffCompInfoItem.setDiffItemCode(expCustomerDiffCompItem.getDiffItemCode());
						expCustomerDiffCompInfoItem.setId(item.getUid());
						// Errors are caught as Throwable and logged, so one failed row does not
						// stop the rest.
						getCustomerDiffCompInfoItemDao().updateUploadedCompInfo(expCustomerDiffCompInfoItem);
					} catch (Throwable e) {
						logger.error("更新上传失败消息失败："+item.getKey());
						logger.error("更新sql service失败",e);
					}
				}
				
			} else if(item.getStatus() == 1) {
				String key = item.getKey();
				int opCode = item.getExpOpRecord().getOpCode();
				String uuid = ((ExpCustomerDiffCompItem)item).getUid();
				if(StringUtils.isEmpty(uuid)) {
					logger.debug("更新运单录入上传表示位失败（UUID为空）:"+key+"/"+opCode);
					continue;
				} else {
					try {
						
						logger.debug("更新运单录入上传表示位:"+key+"/"+opCode+"/"+uuid);
						
						ExpCustomerDiffCompInfoItem expCustomerDiffCompInfoItem = new ExpCustomerDiffCompInfoItem();
						expCustomerDiffCompInfoItem.setMemo(item.getMemo());
						expCustomerDiffCompInfoItem.setWaybillNo(item.getKey());
						expCustomerDiffCompInfoItem.setUploadFlg("1");//1上传成功    0上传失败
						expCustomerDiffCompInfoItem.setUploadTime(new Date());
						expCustomerDiffCompInfoItem.setId(item.getUid());
						expCustomerDiffCompInfoItem.setDiffItemCode(expCustomerDiffCompItem.getDiffItemCode());
				
						getCustomerDiffCompInfoItemDao().updateUploadedCompInfo(expCustomerDiffCompInfoItem);
						
					} catch (Throwable e) {
						logger.error("更新运单录入上传表示位失败："+item.getKey());
						logger.error("更新sqlserver或者db4o失败 ", e);
					}
				}
			}
			// The continue on an empty uid bypasses this, so such items are not counted.
			if(item.getStatus() == 1) {
				upLoadingCount ++;
			}
		}
	}
	
	protected void processEnd() {
		if(!isConnectError()) {
			// Passes minus (dealt + skipped); for example one item dealt and two remote rows
			// skipped gives -3. On a connection error only the refresh happens.
			tableViewerMgr.setUnUpLoadingPosition(0 - dealItems.length - dealSkip);
		}
		tableViewerMgr.refresh();
	}
	
	private void processing() {
		dealRemote(dealItems);  //交易上传服务器
	}
	
	/**
	 * Sorts rows by location: 0 marks rows not yet on the server, which are saved, and 1 marks
	 * rows already there, which go to the update list.
	 */
	private void dealRemote(ExpBaseAux[] items) {
		List<ExpBaseAux> saveitems = new ArrayList<ExpBaseAux>();
		List<ExpBaseAux> updateitems = new ArrayList<ExpBaseAux>();
		for( ExpBaseAux item : dealItems ) {
			if(item.getLocation() == 0) {
				ExpCustomerDiffCompItem   compItem = (ExpCustomerDiffCompItem) item;
				// Copies the sender customer code and name, weight and destination org into the
				// item fields that are sent.
				compItem.setItemEmpCode(compItem.getSendCustomerCode());
				compItem.setItemEmpName(compItem.getSendCustomerName());
				compItem.setItemWeight(compItem.getWeight());
				compItem.setItemDesOrgCode(compItem.getDesOrgCode());
				saveitems.add(compItem);
			} else if(item.getLocation() == 1) {
				updateitems.add(item);  // 暂不用
			}
		}
		saveRemote(saveitems.toArray(new ExpBaseAux[0]));
		updateRemote(updateitems.toArray(new ExpBaseAux[0]));
	}
	
	
	/**
	 * Tags every record with aux op code "NEW" before passing the batch to connectRemote; an
	 * ExpException from it is dropped.
	 */
	private void saveRemote(ExpBaseAux[] items) {
	try {
			for(ExpBaseAux item:items) {
				AbstractExpOpRecord record = item.getExpOpRecord();
				record.setAuxOpCode("NEW");
			}
			connectRemote(items);
		} catch (ExpException e) {
		}
	}
	
	private void processPrepare() {
		int index = tableViewerMgr.getUnUpLoadingPosition();  //取第几条需要上传的（可能本班会存在中间夹杂以上传的数据。所以需要跳过）
		dealSkip = 0;
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		int count = 0;
		// Stops when the index drops below 0, when dealOnceCount rows are taken, or when a lock
		// fails. For example, starting at 5 with rows 5 and 4 remote and row 3 local gives
		// dealSkip 2, items [row 3], and an index ending at 2.
		while(index >= 0 && count < dealOnceCount) {
			ExpBaseAux item = tableViewerMgr.getUpLoadingData(index);
			if(item.getLocation() == 1) { //跳过已经上传的，但是指针向上移动
				logger.debug("远程数据了，不需要处理");
				index --;
				// dealSkip is reset at the start of each cycle, so it counts only this cycle's skips.
				dealSkip ++;
				
				continue;
			}
			// A failed lock ends the selection; rows already taken stay locked until
			// afterProcessEnd.
			if(!item.lock()) {
				break;
			}
			items.add(item);
			index --;
			count ++;
		 }
		dealItems = items.toArray(new ExpBaseAux[0]);
		// When only remote rows were passed, the pointer is moved past them here, because
		// processEnd does not run for an empty selection; three skips give -3.
		if(count <= 0 && dealSkip > 0) {
			tableViewerMgr.setUnUpLoadingPosition(0 - dealSkip);
		}
	}

	private void updateRemote(ExpBaseAux items) {
	}
	
	/**
	 * Sends one item to save or update according to its location, using the same 0 and 1 values as
	 * the batch path.
	 */
	private void dealRemote(ExpBaseAux item) {
		if(item.getLocation() == 0) {
			saveRemote(item);
		} else if(item.getLocation() == 1) {
			updateRemote(item);
		}
	}
	
	private void updateRemote(ExpBaseAux[] items) {
	}
	
	/**
	 * Sends one item as the DataBundle payload to the save action and applies the WaybillResponse.
	 * Any Throwable, such as a transport failure or an unexpected result type, goes to
	 * connectError, whose ExpRemoteException is dropped.
	 */
	private void saveRemote(ExpBaseAux item) {
		DataBundle dataBundle = new DataBundle();
		ExpCustomerDiffCompItem   wayBillInput= (ExpCustomerDiffCompItem)item;
		dataBundle.setObject(wayBillInput);
		WaybillResponse response = null;
		try {
			DataBundle resultDataBundle = (DataBundle)Client.getTransporter().sendData(SAVE_DATA_ACTION,dataBundle);
			response = (WaybillResponse) (resultDataBundle.getObject());
			getResponseData(response,(ExpCustomerDiffCompItem) item);
		} catch (Throwable t) {
			try {
				connectError(t, new ExpBaseAux[]{item});
			} catch (ExpRemoteException ex) {
			}
			
		}
	}
	
	 /**
	   * 根据服务端返回结果更新本地数据项的状态
	   * 
	   * @param response
	   * @param item
	   */
	private void getResponseData(WaybillResponse response,ExpCustomerDiffCompItem item) {
		 // Success is only an exact match on this message key. The item then gets status 1,
		 // location 1 so processPrepare skips it later, and the server id as its uid, and the
		 // client clock is set from the server time. Otherwise it gets status 2 and keeps location
		 // 0.
		 if (("expwaybill.gui.check.success").equals(response.getMessageKey())) {
		      logger.debug("远程插入一条记录   成功！LocalId："+item.getKey()+",remoteId:"+response.getId());
		      /*
		       * 插入远程服务器成功，通过response返回的remoteid
		       * 更新本地的信息。
		       */
		      item.setMemo(response.getMessage());
		      item.setStatus(1);
		      item.setLocation(1);
		      item.setUid(response.getId());
		      ExpCommonUtils.setCurrentTime(response.getServerTime());
		 }
		 else{
		      logger.error("远程插入一条记录    失败！LocalId："+item.getKey()+",remoteId:"+response.getId()+" 警告信息："+response.getMessage());
		      item.setMemo(response.getMessage());
		      item.setStatus(2);
		  }
}
	
	
}
