/*
 * Uploads locally recorded operation rows to the server in batches on a polling loop, then updates
 * local tables and P2P transfer tables from the results. Each round of execute runs in a fixed
 * order: processPrepare on the SWT UI thread picks and locks up to dealOnceCount rows from the
 * table manager and writes them to the local DB4O store; processing sends them through
 * connectRemote; beforeProcessEnd unlocks each row and records its status through the DAOs;
 * processEnd, again on the UI thread, moves the table cursor and refreshes; initData clears the
 * batch. The rounds share the fields dealItems, dealSkip and checkLockAtProcessPrepare, plus the
 * static dealOnceCount, isTaking and interval, which every instance sees.
 */
package com.talnelin.coresystem.module.expcommon.client.base.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

/**
 * The methods beforeProcessing, afterProcessing, afterProcessEnd, both updateRemote overloads and
 * saveOrUpdateErrorHisItem are empty here, so overriding them adds steps to a round without
 * changing the loop in execute.
 */
public class ExpUpLoadingDataThread extends ExpBaseThread {
	/**
	 * 一次处理多少条
	 * */
	public static int dealOnceCount = 10;
	/**
	 * 当前作业环节
	 * */
	public static String isTaking=null;
	/**
	 * 间隔毫秒
	 * */
	public static long interval = 1000 * 5;
	/**
	 * 正在处理的数据
	 * */
	protected ExpBaseAux[] dealItems;
	/**
	 * 跳过的数据
	 * */
	protected int dealSkip = 0;
	/**
	 * 界面
	 * */
	protected IExpRecordView view;
	/**
	 * 表格管理者
	 * */
	protected ExpTableViewerBaseManager tableViewerMgr;
	/**
	 * 线程管理者
	 * */
	protected IExpThreadManager threadMgr;
	/**
	 * 上传条数
	 * */
	protected int upLoadingCount = 0;
	
	/**
	 * Holds the millisecond handed out by the last nextReqId call; it is static, so all instances
	 * draw from one sequence, and the synchronized method guards it.
	 */
	private static long lastReqMillis = 0L;
	
	public static synchronized long nextReqId() {
		// Taking the larger value keeps results strictly rising even when the clock repeats or
		// steps back. Two calls within millisecond 5000 give 5000 and then 5001, so lastReqMillis
		// can run ahead of the real clock while calls bunch up.
		long now = Math.max(System.currentTimeMillis(), lastReqMillis + 1);
		lastReqMillis = now;
		return now % (now / 1000000000 * 1000000000);
	}
	/**
	 * 构造函数
	 * */
	public ExpUpLoadingDataThread(IExpRecordView view) {
		// With a null view both managers stay null. processPrepare then throws inside syncExec,
		// where the catch logs it, so dealItems stays null and no round uploads anything.
		if(view != null){
			this.view = view;
			this.threadMgr = this.view.getThreadMgr();
			this.tableViewerMgr = this.view.getTableViewerMgr();
		}		
	}
	/**
	 * 获得表格管理者
	 * */
	protected ExpTableViewerBaseManager getTableViewerMgr() {
		return tableViewerMgr;
	}
	/**
	 * 日志打印
	 * */
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * 运行当前线程
	 * */
	@Override
	public void execute() {
		// The loop sleeps before it does any work, so the first batch starts only after one
		// interval, 5000 ms by default.
		while(!isClosed()) {
			//等待启动	
			try {Thread.sleep(interval);
			} catch (InterruptedException e1) {
				// An interrupt is only printed; the loop keeps going until isClosed returns true.
				e1.printStackTrace();
			}
			//如果离线登录则不向服务器发送任何请求
			if(Session.getInstance().isOffLineLogin()){
				// In an offline login the round ends before any rows are scanned or locked, so the
				// cursor and locks stay as they were.
				continue;
			}
			//获得正在处理和待处理的数据放到一个数组中
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					try {
						// syncExec blocks this worker until the UI thread has run processPrepare,
						// which reads and refreshes the table, so dealItems is fully set before
						// the check below.
						processPrepare();
					} catch(Exception e) {
						// Only the stack frames are logged, at debug level. If processPrepare
						// fails before it assigns dealItems, the field keeps the null that
						// initData left and the round does nothing.
						for (StackTraceElement traceElement : e.getStackTrace()) {
							logger.debug(traceElement);
						}
					}
				}
			});
			//处理数据
			if(dealItems != null && dealItems.length > 0) {
				
				//作业环节为310且数据不足一批时，延时2秒后重新取一次数据
				if(dealItems.length < dealOnceCount && "310".equals(isTaking)) {
					// When isTaking is "310" and the batch is short (for example 4 rows against
					// 10), the loop waits 2 s and scans again from the same cursor, which only
					// processEnd moves, so the batch can fill up.
					try {Thread.sleep(1000 * 2);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					//重新取数据时不检查锁
					checkLockAtProcessPrepare = false;
					Display.getDefault().syncExec(new Runnable() {
						@Override
						public void run() {
							try {
								processPrepare();
							} catch(Exception e) {
								for (StackTraceElement traceElement : e.getStackTrace()) {
									logger.debug(traceElement);
								}
							}
						}
					});
				}
				
				long start_boforePro = System.currentTimeMillis();
				beforeProcessing();//处理前
				logger.debug("2.0************************上传线程beforeProcessing()结束，耗时："+(System.currentTimeMillis()-start_boforePro));
				long start_processing = System.currentTimeMillis();
				logger.debug("2.0************************上传线程processing()开始，当前时间："+start_processing);
				processing();//处理中
				long end_processing = System.currentTimeMillis();
				logger.debug("2.0************************上传线程processing()结束，当前时间："+end_processing+"，总共耗时："+(end_processing-start_processing));
				CommonUtils.gcObject(start_boforePro,start_processing,end_processing);
				afterProcessing();//处理后
				// The DAO and P2P writes in beforeProcessEnd run on this worker thread, outside
				// syncExec, so they do not hold up the UI thread.
				beforeProcessEnd();//结束前
				Display.getDefault().syncExec(new Runnable() {
					@Override
					public void run() {
						try {
							long time_processEnd_start = System.currentTimeMillis();
							logger.debug("2.0************************上传线程异步执行方法processEnd(),标志位上移以及刷新表格开始,当前时间:"+time_processEnd_start);
							// processEnd must run after beforeProcessEnd, because the cursor moves
							// over the rows only once their local status has been written.
							processEnd();//结束
							long time_processEnd_end = System.currentTimeMillis();
							logger.debug("2.0************************上传线程异步执行方法processEnd(),标志位上移以及刷新表格结束,当前时间:"+time_processEnd_end+",执行时间："+(time_processEnd_end-time_processEnd_start));
							CommonUtils.gcObject(time_processEnd_start,time_processEnd_end);
						} catch(Exception e) {
							for (StackTraceElement traceElement : e.getStackTrace()) {
								logger.debug(traceElement);
							}
						}
					}
				});
				// After this hook, initData clears dealItems and dealSkip, so the next round
				// starts from a fresh scan.
				afterProcessEnd();//结束后
				
				//初始化一些数据
				this.initData();
			}
		}
	}
	/**
	 * 初始化数据
	 * */
	protected void initData() {
		// Setting dealItems to null makes the next round's length check fail unless processPrepare
		// fills it again.
		this.dealItems = null;
		this.dealSkip = 0;
	}
	
	//为false时，下一次准备数据不检查锁
	protected boolean checkLockAtProcessPrepare = true;
	
	/**
	 * 准备开始
	 * */
	protected void processPrepare() {
		//当前游标
		int index = getTableViewerMgr().getUnUpLoadingPosition();
		//跳过条数按本次扫描重新计数
		this.dealSkip = 0;
		//需要处理的数据
		List<ExpBaseAux> items = new ArrayList<ExpBaseAux>();
		//处理条数
		int count = 0;
		//遍历需要作业的数据
		while(index >= 0 && count < dealOnceCount) {
			//取得当前数据
			ExpBaseAux item = getTableViewerMgr().getUpLoadingData(index);
			
			//位置为1说明已是远程数据，不需要处理
			if(item.getLocation() == 1){
				// Rows with location 1 are passed over: they count in dealSkip, not in count, so
				// one scan can visit more than dealOnceCount rows. From cursor 5, with rows 5 and
				// 4 at location 1 and rows 3 to 0 at location 0, dealSkip is 2 and count is 4.
				logger.debug("远程数据了，不需要处理:"+item.getKey());
				--index;
				++dealSkip;
				continue;
			}
			
			//上锁
			if(checkLockAtProcessPrepare){
				// One failed lock ends the whole scan, so rows below it wait for a later round.
				// Rows already locked stay in the batch.
				if(!item.lock()){
					//上锁失败，跳出循环
					logger.debug("上锁失败："+item.getKey());
					break;
				}
			}
			//记录需要处理的数据
			logger.debug("需要上传的数据："+item.getKey());
			// The scan moves the cursor downward, so rows are taken in falling index order and the
			// loop stops once the index drops below 0.
			items.add(item);
			//游标移动
			--index;
			//处理条数递增
			++count;
		}
		//下一次处理的时候必须check锁
		checkLockAtProcessPrepare = true;
		//正在处理的数据
		this.dealItems = items.toArray(new ExpBaseAux[0]);
		// A refresh shows the rows just picked. When only location-1 rows were seen, the cursor is
		// moved past them with -dealSkip, the same negative form processEnd uses; three skipped
		// rows and no local ones pass -3.
		if(count > 0){
			getTableViewerMgr().refresh();
		}else if(dealSkip > 0){
			//没有需要处理的数据时，游标跳过远程数据
			getTableViewerMgr().setUnUpLoadingPosition(0 - dealSkip);
		}
		// Each picked row is stored in DB4O under getDB4OItemKey before upload. beforeProcessEnd
		// deletes that copy on status 1 and writes it again on status 2.
		for(ExpBaseAux item : dealItems) {
			//更新db4orm
			updateDB4O(item, getDB4OItemKey());
		}
	}
	/**
	 * 处理之前执行方法
	 * */
	protected void beforeProcessing() {
		//DO NOTHING
	}
	/**
	 * 处理中执行方法,上传远程数据
	 * */
	protected void processing() {
		logger.debug("Uploading processing.......");
		// A single row goes to the one-item overloads, which do not check getResponseType. Larger
		// batches go to the array path, which drops null rows and CHECK_ERR_NORETRY rows.
		if(dealItems.length == 1) {
			ExpBaseAux item = dealItems[0];
			dealRemote(item);
		} else if(dealItems.length > 1) {
			dealRemote(dealItems);
		} else {
			// execute checks the length only before the "310" rescan, so this branch is reached
			// when the rescan finds no rows; the next scan then skips lock().
			logger.error(this.getClass() + " dealItems 被恶意清空");
			//下一次准备数据时不检查锁
			checkLockAtProcessPrepare = false;
		}
	}
	/**
	 * 处理中后执行方法
	 * */
	protected void afterProcessing() {
		//DO NOTHING
	}
	/**
	 * 处理结束之前方法
	 * */
	protected void beforeProcessEnd() {
		// Every row is unlocked first, whatever its status. Status 2 and status 1 rows get DAO
		// updates. Rows with any other status only keep the DB4O copy that processPrepare wrote.
		long time_beforeProcessEnd_start = System.currentTimeMillis();
		logger.debug("beforeProcessEnd(),根据服务端返回更新本地数据,需更新条数："+dealItems.length+",当前时间："+time_beforeProcessEnd_start);
		for(ExpBaseAux item : dealItems) {
			item.unlock();
			// For status 2 the DB4O copy is rewritten and the memo is stored by UUID in a table
			// chosen by opCode: 237 or 238, 311, or all others.
			if(item.getStatus() == 2){
				updateDB4O(item, getDB4OItemKey());
				String key = item.getKey();
				int opCode = item.getExpOpRecord().getOpCode();
				String uuid = item.getUid();
				// An empty UUID skips the DAO update and, through continue, also skips the
				// upLoadingCount step at the end of the loop.
				if(StringUtils.isEmpty(uuid)){
					logger.debug("更新上传失败消息失败（UUID为空）:"+key + "/" + opCode);
					continue;
				}
				try {
					logger.debug("更新上传失败消息:" + key + "/" + opCode + "/" + uuid);
					if(opCode == 237 || opCode == 238){
						getExpMotAirTransItemDao().updateMemoByUUID(item.getMemo(), uuid);	
					}else if(opCode == 311){
						getExpWaybillTakingItemDao().updateMemoByUUID(item.getStatus(), item.getMemo(), uuid);
					}else{
						getWayBillCheckItemDao().updateMemoByUUID(item.getMemo(), uuid);
					}
				} catch (Throwable e) {
					logger.error("更新上传失败消息失败：" + item.getKey());
					logger.error("更新sql service失败", e);
				}
			}else if(item.getStatus() == 1){
				//根据上传结果来区分标志1-成功，2-失败
				String key = item.getKey();
				int opCode = item.getExpOpRecord().getOpCode();
				String uuid = item.getUid();
				String refid = item.getExpOpRecord().getRefId();
				// For status 1 an empty UUID also leaves the DB4O copy in place, so that row is
				// not counted as uploaded.
				if(StringUtils.isEmpty(uuid)){
					logger.debug("更新上传表示位失败（UUID为空）:"+key + "/" + opCode);
					continue;
				}
				try {
					logger.debug("更新上传表示位:" + key + "/" + opCode + "/" + uuid);
					if(opCode == 237 || opCode == 238){
						
						getExpMotAirTransItemDao().updateMemoByUUID(item.getMemo(), uuid);	
					}else if(opCode == 311){
						getExpWaybillTakingItemDao().updateMemoByUUID(item.getStatus(), item.getMemo(), uuid);
					}else{
						// Only the default opCodes get their upload flag and refId written. The
						// 237/238 and 311 tables get the memo, as in the status 2 branch.
						getWayBillCheckItemDao().updateUpLoadingFlagByUUID(item.getMemo(), uuid, refid);
					}
					//删除db4orm记录
					deleteDB4O(item, getDB4OItemKey());
					//操作码131时更新缓存信息，按单号前缀区分
					if(opCode == 131){
						String waybillNO = item.getExpOpRecord().getWaybillNo();
						HashMap<String,Object> params  = new HashMap<String, Object>();
						params.put("waybillno", waybillNO);
						// The first two characters of the waybill number choose the cache table:
						// "WB" goes to the package DAO, anything else to the taking-info DAO. A
						// number shorter than two characters throws, the outer catch at the end
						// logs it, and the P2P step is skipped.
						if(waybillNO.substring(0,2).equals("WB")){
							getExpPackageDao().updateExpPackageInfo(params);
						}else{
							getExpTakingInfoDao().updateExpTakingInfo(params);
						}
					}
					// The P2P writes below run only when the transfer switch is on. ExpException
					// is caught by the inner catch; other errors reach the outer Throwable catch.
					if (CommonConfig.getInstance().isTransferP2P()) {
						try{
							//揽收
							if((StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType()) || "SUB_DEPARTMENT".equals(CommonConfig.getInstance().getOpOrgType()) || "BRANCH".equals(CommonConfig.getInstance().getOpOrgType())) && item.getExpOpRecord().getOpCode() == 310) {
								ExpWayBillCheckItem waybillCheckItem = new ExpWayBillCheckItem();
								waybillCheckItem.setId(uuid);
								waybillCheckItem.setWaybillno(item.getExpOpRecord().getWaybillNo());
								ExpOpRecordTaking e = (ExpOpRecordTaking) (Object) item.getExpOpRecord();
								// maxWeight is the largest of the non-null weigh, input and volume
								// weights, or null if all three are null. Weigh 1.2, input 2 and
								// volume null give 2.0.
								Double maxWeight = null;
								if(e.getWeighWeight() != null){
									maxWeight = e.getWeighWeight();
								}
								if(e.getInputWeight() != null){
									maxWeight = maxWeight == null ? e.getInputWeight().doubleValue() : Math.max(maxWeight, e.getInputWeight().doubleValue());
								}
								if(e.getVolumeWeight() != null){
									maxWeight = maxWeight == null ? e.getVolumeWeight().doubleValue() : Math.max(maxWeight, e.getVolumeWeight().doubleValue());
								}
								if(maxWeight != null){
									waybillCheckItem.setWeight(maxWeight);
								}
								waybillCheckItem.setOrgCode(e.getOrgCode());
								waybillCheckItem.setDesOrgCode(e.getDesOrgCode());
								try {
									getWayBillCheckItemDao().insertP2PTaking(waybillCheckItem);
								} catch (ExpException ee) {
									logger.error("揽收数据，保存到P2P数据表出错，单号：" + item.getKey());
								}
								// NEWP2P writes command rows, with one more row for
								// SUB_DEPARTMENT. The other path writes a transfer request aimed
								// at the parent org, whose detail row carries the outSql that
								// selects this record's id.
								if(CommonConfig.getInstance().getP2pType().equals(CommonConfig.P2pTypes.NEWP2P)){
									
									try {
										getWayBillCheckItemDao().insertP2PCommandForTaking(waybillCheckItem);
									} catch (ExpException ee) {
										logger.error("揽收数据，保存到P2P命令表出错，单号：" + item.getKey());
									}
									if("SUB_DEPARTMENT".equals(CommonConfig.getInstance().getOpOrgType())){
										try {
											getWayBillCheckItemDao().insertP2PCommandForTaking_branchToSubDep(waybillCheckItem);
										} catch (ExpException ee) {
											logger.error("揽收数据，保存到P2P命令表出错，单号：" + item.getKey());
										}
									}
									CommonUtils.gcObject(waybillCheckItem,maxWeight);
								}else{
									
									ExpTransReqItem expTransReqItem = new ExpTransReqItem();
									ExpTransReqDetailItem expTransReqDetailItem = new ExpTransReqDetailItem();
									// reqId is the current millisecond count modulo that count
									// rounded down to a multiple of 1,000,000,000, so it keeps
									// only the low nine digits; e.g. 1712345678901 gives
									// 345678901. It repeats every 1,000,000,000 ms; each call takes a
									// later millisecond than the last.
									long reqId = nextReqId();
									Random rnd = new Random();
									// The detail id is random in 0 to 32766; it is not derived
									// from reqId.
									int id = rnd.nextInt(Short.MAX_VALUE); 
									
									expTransReqItem.setReqId(reqId);
									expTransReqItem.setReqType(1);
									expTransReqItem.setTargetId(CommonConfig.getInstance().getParentOrgCode());
									expTransReqItem.setSheetType("YTO");
									expTransReqItem.setLocalType("YTO");
									expTransReqItem.setExecuteFlag(0);
									expTransReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
									expTransReqDetailItem.setReqId(reqId);
									expTransReqDetailItem.setId(id);
									expTransReqDetailItem.setNodeName("T_EXP_P2P_TAKING");
									String outSql =  "SELECT ID,WAYBILL_NO,WEIGHT,ORG_CODE,DES_ORG_CODE FROM T_EXP_P2P_TAKING WHERE ID='" + e.getId() + "'";
									expTransReqDetailItem.setOutSql(outSql);
									try {
										getTransReqItemDao().insert(expTransReqItem, expTransReqDetailItem);
									} catch (ExpException ex) {
										logger.error(ex.getMessage());
										logger.error("揽收数据，保存到P2P任务表出错，单号：" + item.getKey());
									}
									CommonUtils.gcObject(waybillCheckItem,maxWeight,expTransReqItem,expTransReqDetailItem,reqId,rnd,id, outSql);
								}
							}
							//建包
						if((StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType()) || "BRANCH".equals(CommonConfig.getInstance().getOpOrgType()))&& (item.getExpOpRecord().getOpCode() == 110 || item.getExpOpRecord().getOpCode() == 111)){
								ExpP2PContainerItem expP2pContainerItem = new ExpP2PContainerItem();
								expP2pContainerItem.setId(uuid);
								expP2pContainerItem.setWaybillNo(item.getExpOpRecord().getWaybillNo());
								ExpOpRecordContainer container = (ExpOpRecordContainer) (Object) item.getExpOpRecord();
								Double maxWeight = null;
								if(container.getWeighWeight() != null){
									maxWeight = container.getWeighWeight();
								}
								if(container.getInputWeight() != null){
									maxWeight = maxWeight == null ? container.getInputWeight().doubleValue() : Math.max(maxWeight, container.getInputWeight().doubleValue());
								}
								if(container.getVolumeWeight() != null){
									maxWeight = maxWeight == null ? container.getVolumeWeight().doubleValue() : Math.max(maxWeight, container.getVolumeWeight().doubleValue());
								}
								if(maxWeight != null){
									expP2pContainerItem.setWeight(maxWeight);
								}
								expP2pContainerItem.setExpType(container.getExpType());
								expP2pContainerItem.setContainerNo(container.getContainerNo());
								expP2pContainerItem.setOpCode(container.getOpCode());
								expP2pContainerItem.setCreateTime(container.getCreateTime());
								expP2pContainerItem.setOrgCode(container.getOrgCode());
								expP2pContainerItem.setPreviousOrgCode(container.getPreviousOrgCode());
								expP2pContainerItem.setNextOrgCode(container.getNextOrgCode());
								expP2pContainerItem.setDesOrgCode(container.getDesOrgCode());
								try {
									getP2PContainerItemDao().insertP2PContainer(expP2pContainerItem);
								} catch (ExpException ee) {
									logger.error("建包数据，保存到P2P数据表出错，单号：" + item.getKey());
									logger.error(ee.getMessage());
								}
								if(CommonConfig.getInstance().getP2pType().equals(CommonConfig.P2pTypes.NEWP2P)){
									try {
										getWayBillCheckItemDao().insertP2PCommandForContainer(expP2pContainerItem);
									} catch (ExpException ee) {
										logger.error("建包数据，保存到P2P命令表出错，单号：" + item.getKey());
									}
									CommonUtils.gcObject(expP2pContainerItem, maxWeight);
								}else{
									//兼容老的P2P
									ExpTransReqItem expTransReqItem = new ExpTransReqItem();
									ExpTransReqDetailItem expTransReqDetailItem = new ExpTransReqDetailItem();
									long reqId = nextReqId();
									Random rnd = new Random();
									int id = rnd.nextInt(Short.MAX_VALUE); 
									
									expTransReqItem.setReqId(reqId);
									expTransReqItem.setReqType(1);
									// The old-style request for a container is aimed at the
									// container's destination org, not the parent org.
									expTransReqItem.setTargetId(container.getDesOrgCode());
									expTransReqItem.setSheetType("YTO");
									expTransReqItem.setLocalType("YTO");
									expTransReqItem.setExecuteFlag(0);
									expTransReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
									expTransReqDetailItem.setReqId(reqId);
									expTransReqDetailItem.setId(id);
									expTransReqDetailItem.setNodeName("T_EXP_P2P_CONTAINER");
									String outSql =  "SELECT ID,WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT,CREATE_TIME,ORG_CODE,PREVIOUS_ORG_CODE,NEXT_ORG_CODE,DES_ORG_CODE FROM T_EXP_P2P_CONTAINER WHERE ID='" + container.getId() + "'";
									expTransReqDetailItem.setOutSql(outSql);
									try {
										getTransReqItemDao().insert(expTransReqItem, expTransReqDetailItem);
									} catch (ExpException e2) {
										logger.error("建包数据，保存到P2P任务表出错，单号：" + item.getKey());
										logger.error(e2.getMessage());
									}
									CommonUtils.gcObject(expP2pContainerItem, maxWeight,expTransReqItem,expTransReqDetailItem,reqId,rnd,id,outSql);
								}
							}
							
							//上车
						if ((StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())||"BRANCH".equals(CommonConfig.getInstance().getOpOrgType()))&& item.getExpOpRecord().getOpCode() == 131) {
								ExpP2PTruckLoadingItem expP2PTruckLoadingItem = new ExpP2PTruckLoadingItem();
								expP2PTruckLoadingItem.setId(uuid);
								expP2PTruckLoadingItem.setWaybillNo(item.getExpOpRecord().getWaybillNo());
								ExpOpRecordContainer container = (ExpOpRecordContainer) (Object) item.getExpOpRecord();
								Double maxWeight = null;
								if(container.getWeighWeight() != null){
									maxWeight = container.getWeighWeight();
								}
								if(container.getInputWeight() != null){
									maxWeight = maxWeight == null ? container.getInputWeight().doubleValue() : Math.max(maxWeight, container.getInputWeight().doubleValue());
								}
								if(container.getVolumeWeight() != null){
									maxWeight = maxWeight == null ? container.getVolumeWeight().doubleValue() : Math.max(maxWeight, container.getVolumeWeight().doubleValue());
								}
								// A null or zero maximum falls back as follows: for expType "20"
								// the weight comes from countPackageWeight(key, 111), and if that
								// call fails, 0.0 is used. Any other expType gets 0.0. For
								// example, all three weights null with expType "20" takes the
								// counted package weight.
								if(maxWeight != null && maxWeight != 0){
									expP2PTruckLoadingItem.setMaxWeight(maxWeight);
								}else if("20".equals(item.getExpOpRecord().getExpType())){
									try {
										maxWeight = getWayBillCheckItemDao().countPackageWeight(item.getKey(), 111);
										expP2PTruckLoadingItem.setMaxWeight(maxWeight);
									} catch (ExpException e1) {
										expP2PTruckLoadingItem.setMaxWeight(0.0);
										logger.error("上车数据，统计包内重出错，单号：" + item.getKey());
										logger.error(e1.getMessage());
									}
								}else{
									expP2PTruckLoadingItem.setMaxWeight(0.0);
								}
								expP2PTruckLoadingItem.setWeightWeight(container.getWeighWeight());
								expP2PTruckLoadingItem.setInputWeight(container.getInputWeight());
								expP2PTruckLoadingItem.setVolumeWeight(container.getVolumeWeight());
								expP2PTruckLoadingItem.setExpType(container.getExpType());
								expP2PTruckLoadingItem.setContainerNo(container.getContainerNo());
								expP2PTruckLoadingItem.setOpCode(container.getOpCode());
								expP2PTruckLoadingItem.setCreateTime(container.getCreateTime());
								expP2PTruckLoadingItem.setOrgCode(container.getOrgCode());
								expP2PTruckLoadingItem.setNextOrgCode(container.getNextOrgCode());
								try {
									getP2PTruckLoadingItemDao().insertP2PTruckLoading(expP2PTruckLoadingItem);
								} catch (ExpException e) {
									logger.error("上车数据，保存到P2P数据表出错，单号：" + item.getKey());
									logger.error(e.getMessage());
								}

								ExpTransReqItem expTransReqItem = new ExpTransReqItem();
								ExpTransReqDetailItem expTransReqDetailItem = new ExpTransReqDetailItem();
								long reqId = nextReqId();
								Random rnd = new Random();
								int id = rnd.nextInt(Short.MAX_VALUE);
								
								expTransReqItem.setReqId(reqId);
								expTransReqItem.setReqType(1);
								// The request goes to the configured center org when there is one,
								// otherwise to the record's next org.
								expTransReqItem.setTargetId(CommonConfig.getInstance().getCenterOrgCode()==null?container.getNextOrgCode():CommonConfig.getInstance().getCenterOrgCode());
								expTransReqItem.setSheetType("YTO");
								expTransReqItem.setLocalType("YTO");
								expTransReqItem.setExecuteFlag(0);
								expTransReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
								expTransReqDetailItem.setReqId(reqId);
								expTransReqDetailItem.setId(id);
								expTransReqDetailItem.setNodeName("T_EXP_P2P_TRUCKLOADING");
								String outSql =  "SELECT ID,WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT_WEIGHT,INPUT_WEIGHT,VOLUME_WEIGHT,MAX_WEIGHT,CREATE_TIME,ORG_CODE,NEXT_ORG_CODE FROM T_EXP_P2P_TRUCKLOADING WHERE ID='" + container.getId() + "'";
								expTransReqDetailItem.setOutSql(outSql);
								try {
									getTransReqItemDao().insert(expTransReqItem, expTransReqDetailItem);
								} catch (ExpException e2) {
									logger.error("上车数据，保存到P2P任务表出错，单号：" + item.getKey());
									logger.error(e2.getMessage());
									// The rethrow lands in the ExpException catch just below,
									// which logs again; the row's status count still follows.
									throw e2;
								}
								
								CommonUtils.gcObject(expP2PTruckLoadingItem,  maxWeight,expTransReqItem, expTransReqDetailItem, reqId, rnd, id,outSql);
								
							}
						
						} catch (ExpException e) {
							logger.error("保存P2P失败：" + item.getKey());
							logger.error(e.getMessage());
						}
					}
					else {
						logger.debug("P2P传输开关未开启，不执行数据传输");
					}
					
				} catch (Throwable e) {
					logger.error("更新上传表示位失败：" + item.getKey());
					logger.error("更新sql service失败", e);
				}
			}
			
			// 增加作业数
			if(item.getStatus() == 1) {
				// Every status 1 row that got this far is counted, even when a DAO update above
				// failed and was only logged.
				++this.upLoadingCount;
			}
		}
		long time_beforeProcessEnd_end = System.currentTimeMillis();
		logger.debug("beforeProcessEnd(),更新本地数据结束，当前时间："+time_beforeProcessEnd_end+"，耗时："+(time_beforeProcessEnd_end-time_beforeProcessEnd_start));
		CommonUtils.gcObject(time_beforeProcessEnd_start,time_beforeProcessEnd_end);
	}
	/**
	 * 处理结束时候方法
	 * */
	protected void processEnd() {
		logger.debug("Uploading processEnd.......");
		// The cursor moves down over the whole batch and the skipped rows: 8 rows and 2 skips pass
		// -10. On a connection error it stays put, so the same rows are picked again next round.
		if(!isConnectError()) {
			getTableViewerMgr().setUnUpLoadingPosition(0 - dealItems.length - dealSkip);
		}
		//表格刷新
		getTableViewerMgr().refresh();
	}
	/**
	 * 处理结束后执行方法
	 * */
	protected void afterProcessEnd() {
		//DO NOTHING
	}
	/**
	 * 需要处理的记录处理，仅上传
	 * */
	protected void dealRemote(ExpBaseAux item) {
		// processPrepare never picks location-1 rows, so in this loop only the save path runs.
		// Locations other than 0 and 1 send nothing.
		if(item.getLocation() == 0) {// insert
			saveRemote(item);
		} else if(item.getLocation() == 1) {// update
			updateRemote(item);
		}
	}
	/**
	 * 需要处理的记录处理，仅上传
	 * */
	protected void dealRemote(ExpBaseAux[] items) {
		List<ExpBaseAux> saveitems = new ArrayList<ExpBaseAux>();
		List<ExpBaseAux> updateitems = new ArrayList<ExpBaseAux>();
		// The loop reads the dealItems field rather than the items parameter; processing passes
		// that same array, so the two are equal here.
		for(ExpBaseAux item : dealItems) {
			//服务器校验不通过且不需重试的数据，不需要保存或者更新服务器上的数据
			if(null == item || ("CHECK_ERR_NORETRY").equals(item.getResponseType())) continue;
			
			if(item.getLocation() == 0) {// insert
				saveitems.add(item);
			} else if(item.getLocation() == 1) {// update
				updateitems.add(item);
			}
		}
		
		// Both calls run even when a list is empty; the update call reaches the empty updateRemote
		// here.
		this.saveRemote(saveitems.toArray(new ExpBaseAux[0]));
		this.updateRemote(updateitems.toArray(new ExpBaseAux[0]));
	}
	
	/**
	 * 上传单条
	 * */
	protected void saveRemote(ExpBaseAux item) {
		AbstractExpOpRecord record = item.getExpOpRecord();
		// The record is marked "NEW" before sending. An ExpException from connectRemote is
		// dropped, so the row keeps whatever status it had when the call failed.
		record.setAuxOpCode("NEW");
		try {
			connectRemote(new ExpBaseAux[]{item});
		} catch (ExpException e) {
			// DO NOTHING
		}
	}
	
	/**
	 * 上传多条
	 * */
	protected void saveRemote(ExpBaseAux[] items) {
		// All rows are marked "NEW" before one connectRemote call sends the whole batch, so an
		// exception drops the result for every row alike.
		try {
			for(ExpBaseAux item : items) {
				AbstractExpOpRecord record = item.getExpOpRecord();
				record.setAuxOpCode("NEW");
			}
			connectRemote(items);
		} catch (ExpException e) {
			// DO NOTHING
		}
	}
	
	/**
	 * 更新单条
	 * */
	protected void updateRemote(ExpBaseAux item) {
		
	}
	
	/**
	 * 修改多条
	 * */
	protected void updateRemote(ExpBaseAux[] items) {
		
	}
	
	/**
	 * 返回已上传的条数
	 * */
	public int getUpLoadingCount() {
		// The count grows across rounds and goes back to a lower value only through
		// setUpLoadingCount.
		return upLoadingCount;
	}
	
	public void setUpLoadingCount(int upLoadingCount) {
		this.upLoadingCount = upLoadingCount;
	}
	
	/**
	 * 保存或者更新一个
	 * @param items
	 */
	public void saveOrUpdateErrorHisItem(ExpBaseAux items){
		
	}
}
