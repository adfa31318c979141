/*
 * Runs one background pass for a single container number, which the caller sets before the thread
 * runs. It reads the container shown in the view on the UI thread, loads the matching item from
 * DB4O and checks the local SQL row, and it stops when that row is already marked by PDA or as
 * uploaded. It then asks the server for the container. If the server answers with nothing, it
 * saves the container remotely, updates DB4O and marks the SQL row uploaded. If the server has it,
 * local quantity and weight are merged into the server record, which is shown in the view and
 * stored in DB4O. Every call on the view's container info goes through Display.syncExec, and the
 * result fields carry state between the steps of execute().
 */
package com.talnelin.coresystem.module.exptakingpackage.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpBaseContainerThread;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageBaseView;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * 远程读取容器数据线程
 * */
public class ExpTakingPackageDataThread extends ExpBaseContainerThread {

	/**
	 * View whose container info this thread reads, locks, unlocks and sets, always inside
	 * Display.syncExec.
	 */
	private ExpTakingPackageBaseView takingPackageView;

	/**
	 * Container shown in the view, read at the start of execute(). If that read throws, the field
	 * keeps whatever it held before.
	 */
	private ExpBaseAux currentContainerItem;
	
	/**
	 * DB4O item for containerID; execute() stamps its record with op code 110, the container
	 * number as waybill and express type "20" before using it.
	 */
	private ExpBaseAux dealWithContainerItem;

	/**
	 * Server record found by this run's lookup; null means not found or a failed request.
	 */
	private AbstractExpOpRecord remoteItem;

	/**
	 * Container number this run processes; an empty value makes isCurrentContainerNo accept any
	 * container in the view.
	 */
	private String containerID;
	
	/**
	 * Fallback aux route code, used only when the record has none before a remote save.
	 */
	private String currentWayBillNo;
	
	protected final Log logger = LogFactory.getLog(getClass()); 

	public ExpTakingPackageDataThread(ExpTakingPackageBaseView view) {
		this.takingPackageView = view;
	}

	private ExpTakingPackageBaseView getView() {
		return takingPackageView;
	}

	private ExpTakingPackageThreadManager getThreadMgr() {
		return getView().getThreadMgr();
	}

	/**
	 * Steps run in a fixed order: UI snapshot, DB4O load, local SQL guards, remote lookup, then
	 * either a remote save or a merge into the view. Every guard that fails returns before
	 * anything is written remotely.
	 */
	protected void execute() {
		logger.debug("远程读取容器数据，本次处理容器号码："+getContainerID()+"...................");
		
		// getContainerInfo must run on the SWT UI thread, so syncExec blocks this thread until it
		// returns.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					currentContainerItem = getView().getContainerInfo();
				} catch (Exception e) {
				}
			}
		});
		long start_getDealWithContainer=System.currentTimeMillis();
		try {
			// If no DB4O item is found, the setter calls throw and the catch swallows it, leaving
			// dealWithContainerItem null for the check below.
			dealWithContainerItem = getDealWithContainer(getContainerID());
			dealWithContainerItem.getExpOpRecord().setOpCode(110);
			dealWithContainerItem.getExpOpRecord().setWaybillNo(getContainerID());
			dealWithContainerItem.getExpOpRecord().setExpType("20");
		} catch (Exception e) {
		}
		logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程取得需要处理的容器数据对象 "+getContainerID()+"：getDealWithContainer(DB4)结束，耗时："+(System.currentTimeMillis()-start_getDealWithContainer));
		
		if (currentContainerItem==null) {
			logger.debug(this.getClass() + "未从界面取得数据！（可能是容器抽检扫描）");
			return;
		}

		if(dealWithContainerItem==null){
			logger.error("获取需要处理的容器数据对象失败！");
			return;
		}
		
		long start_selectSQLServer=System.currentTimeMillis();
		ExpWayBillCheckItem localSQLServerItem =null;
		try {
			// Local SQL row under the DB4O key with op code 110; an exception here is treated like
			// a missing row.
			localSQLServerItem = selectSQLServer(dealWithContainerItem.getKey(),
					110);
		} catch (Exception e) {
		}
		if(localSQLServerItem==null){
			logger.error("获取本地数据库需要处理的容器数据对象失败！");
			return;
		}
		// A null Extend10 means the handheld path has not touched this row yet.
		if(StringUtils.contains(localSQLServerItem.getExtend10(), "PDA")){
			logger.debug("容器数据PDA已经处理上传过......PDA标识:"+localSQLServerItem.getExtend10());
			return;
		}	
		// Extend12 is the mark this method sets to "1" after a successful save, so a second run
		// for the same container stops here.
		if(!StringUtils.isBlank(localSQLServerItem.getExtend12())){
			logger.debug("容器数据之前已经上传  停止本次取数据操作.......上传标识:"+localSQLServerItem.getExtend12());
			return;
		}
		logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程查询本地SQL是否已上传该容器数据结束 "+dealWithContainerItem.getKey()+":selectSQLServer(SQL)结束，耗时："+(System.currentTimeMillis()-start_selectSQLServer));
		
		long start_connectRemoteContaier=System.currentTimeMillis();
		// this run's answer only: the thread object serves every container of the view
		remoteItem = null;
		try {
			// For op codes 170, 190, 180, 161 and 520 the list lookup is used and only its first
			// record is kept. International import items send an inbound record; every other item
			// is cast to a container record.
			int opCode = dealWithContainerItem.getExpOpRecord().getOpCode();
			if(opCode==170 
					|| opCode==190 
					|| opCode==180
					|| opCode==161 
					|| opCode==520){
				List<? extends AbstractExpOpRecord> remoteItems = null;
				if(dealWithContainerItem instanceof ExpInternationalImportItem){
					remoteItems = connectRemoteContaier((ExpOpRecordIeInbound) dealWithContainerItem.getExpOpRecord(), CONTAINER_LOAD_ITEMS_ACTION);
				}else{
					remoteItems = connectRemoteContaier((ExpOpRecordContainer) dealWithContainerItem.getExpOpRecord(), CONTAINER_LOAD_ITEMS_ACTION);
				}
				
				if(remoteItems!=null && remoteItems.size()>=1){
					this.remoteItem = remoteItems.get(0);
				}
			}else {
				// remoteItem stays null when the lookup finds nothing. Null is read as
				// "not on the server", and the branch below then saves the container remotely.
				remoteItem = (ExpOpRecordContainer) connectRemote(dealWithContainerItem);
			}
			
		} catch (Exception e) {
		}
		// A failed request also answers null; connectError has marked the thread to run again.
		if (isConnectError()) {
			return;
		}
		logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程判断远程服务器中是否有该容器数据："+("connectRemoteContaier(EXP)结束，耗时："+(System.currentTimeMillis()-start_connectRemoteContaier)));
        CommonUtils.gcObject(new Object[]{start_getDealWithContainer, start_selectSQLServer, start_connectRemoteContaier});
		// The view's container info is unlocked once the server has answered, but only if the view
		// still shows this run's container.
		Display.getDefault().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					if(isCurrentContainerNo(currentContainerItem)){
						getView().lockContainerInfo(false);
					}
				} catch (Exception e) {
				}
			}
		});
		if (remoteItem == null) {
			long start_remoteItemNull=System.currentTimeMillis();
			logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+",开始执行远程插入到本地插入的过程");
			try {
				// Example: with a blank aux route code and currentWayBillNo set, the saved record
				// carries that waybill number as its route code; a null currentWayBillNo leaves it
				// blank.
				if(StringUtils.isBlank(dealWithContainerItem.getExpOpRecord().getAuxRouteCode())){
					dealWithContainerItem.getExpOpRecord().setAuxRouteCode(getCurrentWayBillNo());
				}
				long start_connectRemote=System.currentTimeMillis();
				// The connectRemote override below tags the record "NEW" before the base class
				// sends it.
				connectRemote(dealWithContainerItem, SAVE_DATA_ACTION);
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+"后执行远程插入结束，耗时："+(System.currentTimeMillis()-start_connectRemote));
				// Status 2 is the failure checked after the save. The view is locked again and
				// neither DB4O nor SQL is updated, so a later run is not stopped by the Extend12
				// guard.
				if (dealWithContainerItem.getStatus() == 2) {
					logger.debug("插入远程容器数据失败");
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							try {
								if(isCurrentContainerNo(currentContainerItem)){
									getView().lockContainerInfo(true);
								}
							} catch (Exception e) {
							}
						}
					});					
					return;
				}				
				long start_updateDB4O=System.currentTimeMillis();
				// DB4O is updated before the SQL row is marked. If an ExpException is thrown on
				// the way, its trace is printed and Extend12 stays unset.
				updateDB4O(dealWithContainerItem, getDB4OContainerKey());
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+"后执行DB4O更新结束，耗时："+(System.currentTimeMillis()-start_updateDB4O));
				if (dealWithContainerItem instanceof ExpPackageItem) {
					logger
							.debug("插入成功。。。。id:"
									+ ((ExpPackageItem) dealWithContainerItem)
											.getUid());
				}
				long start_updateSQL=System.currentTimeMillis();
				localSQLServerItem.setExtend12("1");	
				localSQLServerItem.setMemo("成功");
				getDao().update(localSQLServerItem);
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+"后执行SQL更新结束，耗时："+(System.currentTimeMillis()-start_updateSQL));
				CommonUtils.gcObject(new Object[]{start_connectRemote, start_updateDB4O, start_updateSQL});
			} catch (ExpException e) {
				e.printStackTrace();
			}
			logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+",开始执行远程插入到本地插入的过程结束，耗时："+(System.currentTimeMillis()-start_remoteItemNull));
			CommonUtils.gcObject(new Object[]{start_remoteItemNull});
		} else {
			// An existing server record is applied only when the view still shows this container;
			// otherwise nothing is merged or stored.
			if(isCurrentContainerNo(currentContainerItem)){
				long satrt_isCurrentContainerNo=System.currentTimeMillis();
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中已经存在该容器数据："+getContainerID()+",开始执行异步更新到界面并同步更新DB4");
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						try {
							String wayBillNo=dealWithContainerItem.getKey();
							int opCode=110;
							// The SQL row is read again inside the UI call. Its quantity, and for
							// container records its weight, overwrite the server values, so the
							// view shows local counts.
							ExpWayBillCheckItem sqlServerItem =selectSQLServer(wayBillNo,opCode);
							if(sqlServerItem!=null){
								logger.debug("从本地数据库取得容器的件数和重量:"+sqlServerItem.getPkgQty()+"/"+sqlServerItem.getWeight());
								remoteItem.setPkgQty(sqlServerItem.getPkgQty());
								if(remoteItem instanceof ExpOpRecordContainer){
									((ExpOpRecordContainer)remoteItem).setWeighWeight(sqlServerItem.getWeight());
								}
							}else{
								logger.error("从本地数据库未取得容器数据");
							}
							if(remoteItem instanceof ExpOpRecordContainer){
								((ExpContainerBaseItem)dealWithContainerItem).setRecord((ExpOpRecordContainer)remoteItem);
							}							
							getView().setContainerInfo(dealWithContainerItem);
						} catch (Exception e) {
						}
					}
				});
				// This runs after syncExec has returned, so DB4O stores the item with the merged
				// record.
				updateDB4O(dealWithContainerItem, getDB4OContainerKey());
				logger.debug("更新成功。。。。id:"
						+ ((ExpContainerBaseItem) dealWithContainerItem).getUid());				
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中已经存在该容器数据："+getContainerID()+",开始执行异步更新到界面并同步更新DB4结束，耗时："+(System.currentTimeMillis()-satrt_isCurrentContainerNo));
			}
		}
		logger.debug("远程读取容器数据结束...................");
	}

	/**
	 * Returns false only when containerID is non-empty and differs from the item's key. Example:
	 * containerID "A1" with view key "A1" gives true, with "B2" false, and an empty containerID
	 * gives true for any key.
	 */
	private boolean isCurrentContainerNo(ExpBaseAux containerItem) {
		if (StringUtils.isNotEmpty(getContainerID())
				&& !StringUtils
						.equals(containerItem.getKey(), getContainerID())) {
			logger.debug("当前界面容器号码："+containerItem.getKey()+"/本次处理容器号码："+getContainerID());
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Only an ExpTakingPackageView maps to ExpContainerBaseItem, and any other view gets null. A
	 * DB4O read error is printed and also gives null.
	 */
	private ExpBaseAux getDealWithContainer(String containerNo) {
		Class<? extends ExpBaseAux> clszz = null;
		if (getView() instanceof ExpTakingPackageView) {
   			clszz = ExpContainerBaseItem.class;
   		}
		if (clszz == null) {
   		logger.debug("获取需要处理的容器数据对象失败！"+getView().getClass().getName());
			return null;
		}
		try {
			return getOneByKeyDB4O(clszz, getDB4OContainerKey(), containerNo);
		} catch (ExpException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds a package item from the local SQL row for op code 110, copying its fields into the
	 * record and taking display names from the given item. Any exception is swallowed: if the SQL
	 * row is missing, only the container number is set before the copying fails.
	 */
	private ExpBaseAux getExpContainerBaseItem(String containerNo,
			ExpTakingPackageItem currentContainerItem) {
		ExpPackageItem packageItem = new ExpPackageItem();
		try {
			ExpWayBillCheckItem containerItem = selectSQLServer(containerNo,
					110);
			packageItem.setContainerNumber(containerNo);
			packageItem.getExpOpRecord()
					.setAuxOpCode(containerItem.getAuxOpCode());
			packageItem.getExpOpRecord()
					.setAuxRouteCode(containerItem.getAuxRouteCode());
			packageItem.getExpOpRecord()
					.setCreateOrgCode(containerItem.getCreateOrgCode());
			packageItem.getExpOpRecord()
					.setCreateTerminal(containerItem.getCreateTerminal());
			packageItem.getExpOpRecord()
					.setCreateTime(containerItem.getCreateTime());
			packageItem.getExpOpRecord()
					.setCreateUserCode(containerItem.getCreateUserCode());
			packageItem.getExpOpRecord()
					.setCreateUserName(containerItem.getCreateUserName());
			packageItem.getExpOpRecord()
					.setDesOrgCode(containerItem.getDesOrgCode());
			packageItem.getExpOpRecord()
					.setDeviceType(containerItem.getDeviceType());
			packageItem.getExpOpRecord()
					.setEffectiveTypeCode(containerItem.getEffectiveTypeCode());
			packageItem.getExpOpRecord()
					.setExpType(containerItem.getExpType());
			packageItem.getExpOpRecord()
					.setFrequencyNo(containerItem.getFrequencyNo());
			packageItem.getExpOpRecord().setId(containerItem.getId());
			packageItem.getExpOpRecord()
					.setInputWeight(containerItem.getWeight());
			packageItem.getExpOpRecord()
					.setItemInOutDiff(false);
			packageItem.getExpOpRecord()
					.setModifyOrgCode(containerItem.getModifyOrgCode());
			packageItem.getExpOpRecord()
					.setModifyTerminal(containerItem.getModifyTerminal());
			packageItem.getExpOpRecord()
					.setModifyTime(containerItem.getModifyTime());
			packageItem.getExpOpRecord()
					.setModifyUserCode(containerItem.getModifyUserCode());
			packageItem.getExpOpRecord()
					.setModifyUserName(containerItem.getModifyUserName());
			packageItem.getExpOpRecord()
					.setNextOrgCode(containerItem.getNextOrgCode());
			packageItem.getExpOpRecord()
					.setOpCode(containerItem.getOpCode());
			packageItem.getExpOpRecord()
					.setOrgCode(containerItem.getOrgCode());
			packageItem.getExpOpRecord()
					.setPkgQty(containerItem.getPkgQty());
			packageItem.getExpOpRecord()
					.setRemark(containerItem.getRemark());
			packageItem.getExpOpRecord()
					.setSourceOrgCode(containerItem.getSourceOrgCode());
			packageItem.getExpOpRecord()
					.setWaybillNo(containerItem.getWaybillno());
			
			packageItem.setItemInOutDiff(false);
			packageItem.setKey(containerNo);
			packageItem.setNeedVolume(false);
			packageItem.setNeeWeight(false);
			packageItem.setFrequencyName(currentContainerItem
					.getFrequencyName());
			packageItem.setUpPackagePlaceName(currentContainerItem
					.getUpPackagePlaceName());
			packageItem.setItemTimeTypeName(currentContainerItem
					.getItemTimeTypeName());
		} catch (Exception e) {
		}
		return packageItem;
	}
	
	@Override
	protected void connectRemote(ExpBaseAux item, String url) throws ExpException {
		AbstractExpOpRecord record = null;
		if(item instanceof ExpInternationalImportItem){
			record = ((ExpInternationalImportItem) item).getRecord();
		}else{
			record = ((ExpContainerBaseItem) item).getRecord();
		}
		if(UPDATE_DATA_ACTION.equals(url)){
			record.setAuxOpCode("UPDATE");
		}else if(SAVE_DATA_ACTION.equals(url)){
			record.setAuxOpCode("NEW");
		}
		super.connectRemote(item, url);
	}
	
	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,
			ExpBaseAux item) {
		super.getResponseData(expOpRecordResponse, item);
		if ("SUCCESS".equals(expOpRecordResponse.getType())) {
			item.lock();
		}
	}

	public String getContainerID() {
		return containerID;
	}

	/**
	 * Must be set before the thread runs; execute() uses it for the DB4O lookup, the waybill
	 * number and the view check.
	 */
	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}

	public String getCurrentWayBillNo() {
		return currentWayBillNo;
	}

	/**
	 * Read only when the record's aux route code is blank before a remote save.
	 */
	public void setCurrentWayBillNo(String currentWayBillNo) {
		this.currentWayBillNo = currentWayBillNo;
	}
	
}
