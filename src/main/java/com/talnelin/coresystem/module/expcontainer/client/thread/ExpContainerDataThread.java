/*
 * Reconciles one container record across the SWT view, a local DB4O store, a local SQL database
 * and a remote service. execute reads the view's container on the UI thread, loads the stored item
 * matching containerID, and stops if the SQL row is missing, carries a PDA mark or is already
 * marked as uploaded. It then queries the remote service. If nothing is found, it saves the item
 * remotely, may write P2P rows, updates DB4O and marks the SQL row as uploaded. If a record is
 * found and the view still shows the same container, it merges local piece count and weight into
 * that record and displays it. The connectRemote and getResponseData overrides tag each outgoing
 * record with its operation and lock items on success.
 */
package com.talnelin.coresystem.module.expcontainer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckDownItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckUnLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckLoadingView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * Callers set containerID, and currentWayBillNo where needed, before execute runs, because each
 * step reads them through the getters rather than taking parameters.
 */
public class ExpContainerDataThread extends ExpBaseContainerThread {
	
	
	private ExpContainerView containerView;
	//当前界面内容
	private ExpBaseAux currentContainerItem;
	//数据库中的内容
	private ExpBaseAux dealWithContainerItem;
	//远程内容
	private AbstractExpOpRecord remoteItem;
	
	/**
	 * Key of the container to process; it is used for the DB4O lookup and compared against the
	 * view's current container; when empty, isCurrentContainerNo treats any view content as
	 * matching.
	 */
	private String containerID;
	
	/**
	 * Used only as a fallback AuxRouteCode when the stored record has none before the remote save.
	 */
	private String currentWayBillNo;
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	public ExpContainerDataThread(ExpContainerView view) {
		this.containerView = view;
	}

	private ExpContainerView getView() {
		return containerView;
	}
	
	private ExpContainerThreadManager getThreadMgr() {
		return getView().getThreadMgr();
	}
	
	protected void execute() {
		logger.debug("远程读取容器数据，本次处理容器号码：" + getContainerID() + "...................");
		// 1.0从客户端界面的容器输入框获取数据
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					currentContainerItem = getView().getContainerInfo();
				} catch (Exception e) {
				}
			}
		});
		// 2.0调用本地数据库，判断是否已经处理上传过
		long start_getDealWithContainer = System.currentTimeMillis();
		// The DB4O lookup runs before the view result is checked, so it is done even when the view
		// yields nothing.
		dealWithContainerItem = getDealWithContainer(getContainerID());
		logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程取得需要处理的容器数据对象 "+getContainerID()+"：getDealWithContainer(DB4)结束，耗时："+(System.currentTimeMillis()-start_getDealWithContainer));
		if (currentContainerItem == null) {
			logger.debug(getClass() + "未从界面取得数据！（可能是容器抽检扫描）");
			return;
		}
		if (dealWithContainerItem == null) {
			logger.error("获取需要处理的容器数据对象失败！");
			return;
		}
		long start_selectSQLServer = System.currentTimeMillis();
		ExpWayBillCheckItem localSQLServerItem = null;	
		try {
			// The row is keyed by the container key plus the record's opCode; any exception is
			// swallowed and treated like a missing row, which ends the run below.
			localSQLServerItem = selectSQLServer(dealWithContainerItem.getKey(),dealWithContainerItem.getExpOpRecord().getOpCode());
		} catch (Exception e) {
		}
		// 2.1本地数据库中不存在运单数据，为异常数据
		if (localSQLServerItem == null) {
			logger.error("获取本地数据库需要处理的容器数据对象失败！");
			return;
		}
		// 2.11本地数据库中查找是否有PDA处理的该容器数据
		if(StringUtils.contains(localSQLServerItem.getExtend10(), "PDA")){
			logger.debug("容器数据PDA已经处理上传过......PDA标识:"+localSQLServerItem.getExtend10());
			return;
		}
		// 2.12本地已有上传标识则停止处理
		if (!StringUtils.isBlank(localSQLServerItem.getExtend12())) {
			logger.debug("容器数据之前已经上传  停止本次取数据操作.......上传标识:"+localSQLServerItem.getExtend12());
			return;
		}
		logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程查询本地SQL是否已上传该容器数据结束 "+dealWithContainerItem.getKey()+":selectSQLServer(SQL)结束，耗时："+(System.currentTimeMillis()-start_selectSQLServer));
		long start_connectRemoteContaier = System.currentTimeMillis();
		// this run's answer only: the thread object serves every container of the view
		remoteItem = null;
		try {
			int opCode = dealWithContainerItem.getExpOpRecord().getOpCode();
			// These five opCodes are looked up through the list action and only the first returned
			// record is used; an empty or null list leaves remoteItem null, which leads to the
			// remote save branch.
			if (opCode == 170 || opCode == 190 || opCode == 180 || opCode == 161 || opCode == 520) {
				List remoteItems = null;
				if (dealWithContainerItem instanceof ExpInternationalImportItem) {
					remoteItems = connectRemoteContaier((ExpOpRecordIeInbound) dealWithContainerItem.getExpOpRecord(),CONTAINER_LOAD_ITEMS_ACTION);
				} else {
					remoteItems = connectRemoteContaier((ExpOpRecordContainer) dealWithContainerItem.getExpOpRecord(),CONTAINER_LOAD_ITEMS_ACTION);
				}
				if (remoteItems != null && remoteItems.size() >= 1) {
					remoteItem = (AbstractExpOpRecord) remoteItems.get(0);
				}
			} else {
				// Every other opCode uses the single-record lookup, whose result is cast to
				// ExpOpRecordContainer.
				remoteItem = (ExpOpRecordContainer) connectRemote(dealWithContainerItem);
			}
		} catch (Exception e) {
		}
		// A failed request also answers null; connectError has marked the thread to run again.
		if (isConnectError()) {
			return;
		}
		logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程判断远程服务器中是否有该容器数据："+"connectRemoteContaier(EXP)结束，耗时："+(System.currentTimeMillis()-start_connectRemoteContaier));
		CommonUtils.gcObject(start_getDealWithContainer,start_selectSQLServer,start_connectRemoteContaier);
		
		// The remote check is over, so the view's container input is unlocked, but only while the
		// view still shows this container; currentContainerItem is non-null here because of the
		// earlier return.
		Display.getDefault().syncExec(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (isCurrentContainerNo(currentContainerItem)) {
						getView().lockContainerInfo(false);
					}
				}catch(Exception e){
				}
			}
		});
		
		// 2.2如果本地数据库中存在数据，远程无相应容器数据，上传数据
		if (remoteItem == null) {
			long start_remoteItemNull = System.currentTimeMillis();
			logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+",开始执行远程插入到本地插入的过程");
			try {
				// 2.21给容器数据补全AuxRouteCode
				if (StringUtils.isBlank(dealWithContainerItem.getExpOpRecord().getAuxRouteCode())) {
					// A blank route code is filled with the current waybill number before the
					// record is sent.
					dealWithContainerItem.getExpOpRecord().setAuxRouteCode(getCurrentWayBillNo());
				}
				//远程插入容器数据
				long start_connectRemote = System.currentTimeMillis();
				// The SAVE action makes the override below tag the record "NEW" before the base
				// class sends it; the item's status is read right after this call.
				connectRemote(dealWithContainerItem, SAVE_DATA_ACTION);
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+"后执行远程插入结束，耗时："+(System.currentTimeMillis()-start_connectRemote));
				// Status 2 means the insert failed: the view is locked again and the run ends
				// before DB4O, P2P or the SQL mark are touched, so the SQL row stays unmarked.
				if (dealWithContainerItem.getStatus() == 2) {
					// 远程插入失败
					logger.debug("插入远程容器数据失败");
					Display.getDefault().syncExec(new Runnable() {
						
						@Override
						public void run() {
							try {
								if (isCurrentContainerNo(currentContainerItem)) {
									getView().lockContainerInfo(true);
								}
							}catch(Exception e){
							}
						}
					});
					return;
				} else if (dealWithContainerItem.getStatus() == 1) {
					if (CommonConfig.getInstance().isTransferP2P()) {
						// 判断操作的网点类型
						if(StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType()) ||
							"BRANCH".equals(CommonConfig.getInstance().getOpOrgType()) &&
							//仅当集包的时候才把命令数据写入P2P中
							dealWithContainerItem.getExpOpRecord().getOpCode() == 110){
							if (dealWithContainerItem.getExpOpRecord().getOpCode() == 110) {
								ExpP2PContainerItem expP2pContainerItem = new ExpP2PContainerItem();
								expP2pContainerItem.setId(dealWithContainerItem.getUid());
								expP2pContainerItem.setWaybillNo(dealWithContainerItem.getExpOpRecord().getWaybillNo());
								ExpOpRecordContainer container = (ExpOpRecordContainer) dealWithContainerItem.getExpOpRecord();
								// Weight sent to P2P is the largest non-null of the weighed, input
								// and volume weights; for example weighed 3.5, input 4 and volume
								// null gives 4.0, and if all three are null no weight is set.
								Double max = null;
								if(container.getWeighWeight()!=null)
									max = container.getWeighWeight();
								if(container.getInputWeight()!=null)
									max = max==null?container.getInputWeight().doubleValue():Math.max(max, container.getInputWeight().doubleValue());
								if(container.getVolumeWeight()!=null)
									max = max==null?container.getVolumeWeight().doubleValue():Math.max(max, container.getVolumeWeight().doubleValue());
								if(max!=null)
									expP2pContainerItem.setWeight(max);							
								expP2pContainerItem.setExpType(container.getExpType());
								expP2pContainerItem.setContainerNo(container.getContainerNo());
								expP2pContainerItem.setOpCode(container.getOpCode());
								expP2pContainerItem.setCreateTime(container.getCreateTime());
								expP2pContainerItem.setOrgCode(container.getOrgCode());
								expP2pContainerItem.setPreviousOrgCode(container.getPreviousOrgCode());
								expP2pContainerItem.setNextOrgCode(container.getNextOrgCode());
								expP2pContainerItem.setDesOrgCode(container.getDesOrgCode());			
								getP2PContainerItemDao().insertP2PContainer(expP2pContainerItem);
								// The NEWP2P type writes a command row through the waybill DAO;
								// any other type queues a transfer request built below instead.
								if (CommonConfig.getInstance().getP2pType().equals(CommonConfig.P2pTypes.NEWP2P)) {
									try {
										// 这里只需要解决分部上传中心的逻辑
										if (dealWithContainerItem.getExpOpRecord().getOpCode() == 110) {
											// A failure here is only logged, so the DB4O update
											// and the SQL upload mark still happen afterwards.
											getWayBillCheckItemDao().insertP2PCommandForContainer_subBranchToCenter(expP2pContainerItem);
										}
									} catch (ExpException e) {
										logger.error("建包主记录数据，保存到P2P命令表出错，单号：" + dealWithContainerItem.getKey());
									}
								}else{
									ExpTransReqItem expTransReqItem = new ExpTransReqItem();
									ExpTransReqDetailItem expTransReqDetailItem = new ExpTransReqDetailItem();
									// reqId is the current millisecond count modulo itself rounded
									// down to a multiple of 1,000,000,000; for example
									// 1,700,000,123,456 gives 1,700,000,000,000 and a reqId of
									// 123,456.
									long reqId = System.currentTimeMillis()%(System.currentTimeMillis()/1000000000 * 1000000000);
									Random rnd = new Random();
									// The detail id is random in the range 0 to 32,766 because
									// nextInt excludes Short.MAX_VALUE.
									int id = rnd.nextInt(Short.MAX_VALUE);
									expTransReqItem.setReqId(reqId);
									expTransReqItem.setReqType(1);
									expTransReqItem.setTargetId(container.getDesOrgCode());
									expTransReqItem.setSheetType("YTO");
									expTransReqItem.setLocalType("YTO");
									expTransReqItem.setExecuteFlag(0);
									expTransReqDetailItem.setReqId(reqId);
									expTransReqDetailItem.setId(id);
									expTransReqDetailItem.setNodeName("T_EXP_P2P_CONTAINER");
									// The detail's query selects the P2P container row by the
									// container record's id, with the id concatenated into the SQL
									// text.
									String outSql = "SELECT ID,WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT,CREATE_TIME,ORG_CODE,PREVIOUS_ORG_CODE,NEXT_ORG_CODE,DES_ORG_CODE FROM T_EXP_P2P_CONTAINER WHERE ID='" + container.getId() + "'";
									expTransReqDetailItem.setOutSql(outSql);
									getTransReqItemDao().insert(expTransReqItem, expTransReqDetailItem);
								}
							}
						}
					}
				}
				long start_updateDB4O = System.currentTimeMillis();
				// Persists the item, including the status and lock state left by the remote save,
				// back to DB4O under the container key.
				updateDB4O(dealWithContainerItem, getDB4OContainerKey());
				// 打印结果 
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+"后执行DB4O更新结束，耗时："+(System.currentTimeMillis()-start_updateDB4O));
				if (dealWithContainerItem instanceof ExpInternationalImportItem) {
					logger.debug("插入成功。。。。id:"
							+ ((ExpInternationalImportItem) dealWithContainerItem).getUid());
				} else {
					logger.debug("插入成功。。。。id:"
							+ ((ExpContainerBaseItem) dealWithContainerItem).getUid());
				}
				
				long start_updateSQL = System.currentTimeMillis();
				// Writing the mark only after the remote save and the DB4O update means an
				// ExpException in either step skips it, and the row stays unmarked.
				localSQLServerItem.setExtend12("1");
				getDao().update(localSQLServerItem);
				logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+"后执行SQL更新结束，耗时："+(System.currentTimeMillis()-start_updateSQL));
				CommonUtils.gcObject(start_connectRemote,start_updateDB4O,start_updateSQL);
			} catch (ExpException e) {
				e.printStackTrace();
			}
			logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中没有该容器数据："+dealWithContainerItem.getKey()+",开始执行远程插入到本地插入的过程结束，耗时："+(System.currentTimeMillis()-start_remoteItemNull));
			CommonUtils.gcObject(start_remoteItemNull);
		} else if (isCurrentContainerNo(currentContainerItem)) {// 3.0如果当前正在录入的容器和远程服务器返回的容器一致，设置其余信息
			long satrt_isCurrentContainerNo = System.currentTimeMillis();
			logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中已经存在该容器数据："+getContainerID()+",开始执行异步更新到界面并同步更新DB4");
			Display.getDefault().syncExec(new Runnable() {
				
				@Override
				public void run() {
					try {
						String wayBillNo = dealWithContainerItem.getKey();
						int opCode = dealWithContainerItem.getExpOpRecord().getOpCode();
						// The SQL row is read again on the UI thread so the piece count and weight
						// pushed into remoteItem reflect the current local values.
						ExpWayBillCheckItem sqlServerItem = selectSQLServer(wayBillNo, opCode);
						if(sqlServerItem!=null) {
							logger.debug("从本地数据库取得容器的件数和重量:"+sqlServerItem.getPkgQty()+"/"+sqlServerItem.getWeight());
							remoteItem.setPkgQty(sqlServerItem.getPkgQty());
							if(remoteItem instanceof ExpOpRecordIeInbound){
								((ExpOpRecordIeInbound) remoteItem).setWeighWeight(sqlServerItem.getWeight());
							} else {
								((ExpOpRecordContainer) remoteItem).setWeighWeight(sqlServerItem.getWeight());
							}
						}else{
							logger.error("从本地数据库未取得容器数据");
						}
						// The remote record replaces the stored item's record, cast to the item
						// type that matches the record type, before the view is refreshed with the
						// whole item.
						if(remoteItem instanceof ExpOpRecordIeInbound){
							((ExpInternationalImportItem) dealWithContainerItem).setRecord((ExpOpRecordIeInbound)remoteItem);
						}else{
							((ExpContainerBaseItem) dealWithContainerItem).setRecord((ExpOpRecordContainer)remoteItem);
						}
						// 设置其余信息
						getView().setContainerInfo(dealWithContainerItem);
					}catch(Exception e){
					}
				}
			});
			// Runs after syncExec returns, so DB4O receives the item with the merged remote
			// record; any exception inside the UI runnable is swallowed and the stored item is
			// saved as it stands.
			updateDB4O(dealWithContainerItem, getDB4OContainerKey());
			// The uid is read through the base type, so any item kind can be logged here.
			logger.debug("更新成功。。。。id:" + dealWithContainerItem.getUid());
			logger.debug("2.0************************上传线程beforeProcessing()中的容器处理线程发现远程服务器中已经存在该容器数据："+getContainerID()+",开始执行异步更新到界面并同步更新DB4结束，耗时："+(System.currentTimeMillis()-satrt_isCurrentContainerNo));
		}
		logger.debug("远程读取容器数据结束...................");
	}
	
	private boolean isCurrentContainerNo(ExpBaseAux containerItem) {
		// Returns false only when containerID is non-empty and differs from the view's key; for
		// example containerID "A1" with view key "B2" gives false, while an empty containerID
		// gives true.
		if (StringUtils.isNotEmpty(getContainerID()) && !StringUtils.equals(containerItem.getKey(), getContainerID())) {
			logger.debug("当前界面容器号码：" + containerItem.getKey() + "/本次处理容器号码：" + getContainerID());
			return false;
		}
		return true;
	}
	
	/**
	 * The stored item class is picked from the concrete view type; an unlisted view type or a DB4O
	 * error returns null, which makes execute log an error and stop.
	 */
	private ExpBaseAux getDealWithContainer(String containerNo) {
		Class<? extends ExpBaseAux> itemClass = null;
		if (getView() instanceof ExpPackageView) {
			itemClass = ExpPackageItem.class;
		} else if (getView() instanceof ExpUnPackageView) {
			itemClass = ExpUnPackageItem.class;
		} else if (getView() instanceof ExpCageView) {
			itemClass = ExpCageItem.class;
		} else if (getView() instanceof ExpUnCageView) {
			itemClass = ExpUnCageItem.class;
		} else if (getView() instanceof ExpTruckLoadingView) {
			itemClass = ExpTruckLoadingItem.class;
		} else if (getView() instanceof ExpTruckUnLoadingView) {
			itemClass = ExpTruckUnLoadingItem.class;
		} else if (getView() instanceof ExpInternationalImportView) {
			itemClass = ExpInternationalImportItem.class;
		} else if(getView() instanceof ExpTruckDownView){
			itemClass = ExpTruckDownItem.class;
		} 
		if(itemClass == null){
			logger.debug("获取需要处理的容器数据对象失败！"+getView().getClass().getName());
			return null;
		}
		try {
			// The item is fetched from DB4O by its container key field with the given container
			// number.
			return getOneByKeyDB4O(itemClass, getDB4OContainerKey(), containerNo);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Picks the record from either item type and tags its AuxOpCode as UPDATE or NEW by action
	 * before the base class sends it; other actions leave the tag unchanged.
	 */
	protected void connectRemote(ExpBaseAux item, String url) throws ExpException {
		AbstractExpOpRecord record = null;
		if(item instanceof ExpInternationalImportItem){
			record = ((ExpInternationalImportItem) item).getRecord();
		}else{
			// Any item that is not an international import item must be an ExpContainerBaseItem,
			// or this cast throws ClassCastException.
			record = ((ExpContainerBaseItem) item).getRecord();
		}
		if (UPDATE_DATA_ACTION.equals(url)) {
			record.setAuxOpCode("UPDATE");
		} else if (SAVE_DATA_ACTION.equals(url)) {
			record.setAuxOpCode("NEW");
		}
		super.connectRemote(item, url);
	} 
	
	/**
	 * After the base class handles the response, the item is locked only when the response type is
	 * exactly "SUCCESS".
	 */
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse, ExpBaseAux item) {
		super.getResponseData(expOpRecordResponse,item);
		if("SUCCESS".equals(expOpRecordResponse.getType())) {
			item.lock();
		}
	}

	public String getContainerID() {
		return containerID;
	}

	public void setContainerID(String containerID) {
		this.containerID = containerID;
	}

	public String getCurrentWayBillNo() {
		return currentWayBillNo;
	}

	public void setCurrentWayBillNo(String currentWayBillNo) {
		this.currentWayBillNo = currentWayBillNo;
	}

}
