/*
 * Uploads a batch of items through the inherited upload thread and then settles each item's
 * result. execute runs processPrepare, stops if the item array is empty, then runs the before,
 * processing, after and end hooks in that order, and reports any throwable to the transfer
 * console. processEnd sorts items by status: failed ones go into a retryable or an abortable id
 * list, and successful ones into a success list. When the P2P switch is on, successful records
 * with op codes 310, 110/111 or 131 are also copied into P2P tables, together with a follow-up
 * command or transfer request. At the end the three id lists go to the upload task DAO to update
 * task state.
 */
package com.talnelin.coresystem.module.exptransfer.client.thread;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpUploadTaskItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PContainerItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpP2PTruckLoadingItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqDetailItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpTransReqItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.base.thread.ExpUpLoadingDataThread;
import com.talnelin.coresystem.module.expcommon.client.base.ui.manager.ExpTableViewerBaseManager;
import com.talnelin.coresystem.module.expcommon.client.base.ui.view.IExpRecordView;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpItemUtils;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.TransferConsole;
import com.talnelin.coresystem.module.exptransfer.client.ui.view.manager.ExpTableViewerManager;

import java.util.Random;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shares dealItems, tableViewerMgr, MULTI_DATA_ACTION and upLoadingCount with the parent thread;
 * callers fill the items with one of the setItems overloads before calling execute.
 */
public class UploadTaskExecutor extends ExpUpLoadingDataThread {

    protected final Log logger = LogFactory.getLog(UploadTaskExecutor.class);
    
    /**
     * Resolved once in the constructor from BeanHolder; the three task-state methods at the end of
     * the class call it, so it has to be set by the time processEnd runs.
     */
    private IExpUploadTaskItemDao      expUploadTaskItemDao                     = null;
    
    /**
     * Takes the console view that receives upload output, then wires in the table viewer manager
     * singleton and the task DAO.
     */
    public UploadTaskExecutor(IExpRecordView consoleView){
        super(consoleView);
        // Goes through the overridable setter, so a subclass that overrides setTableViewerMgr
        // already sees this call during construction.
        this.setTableViewerMgr(ExpTableViewerManager.getInstance());
        expUploadTaskItemDao = BeanHolder.getBean(IExpUploadTaskItemDao.class);
    }
    
    public void setTableViewerMgr(ExpTableViewerBaseManager tableViewerMgr) {
        this.tableViewerMgr = tableViewerMgr;
    }
    
    /**
     * Replaces the whole batch; the array is stored as given, so later changes the caller makes to
     * it show up here.
     */
    public void setItems(ExpBaseAux[] items) {
        this.dealItems = items;
    }
    
    public void setItems(ExpBaseAux item) {
        // Appends one item; while dealItems is still null, ArrayUtils.add starts a new one-element
        // array, so repeated calls build the batch item by item. Adding null leaves a null slot,
        // which processEnd skips.
        this.dealItems = (ExpBaseAux[]) ArrayUtils.add(dealItems, item);
    }
    
				/**
				 * Stores the action text in the inherited MULTI_DATA_ACTION field; nothing in this
				 * class reads it.
				 */
				public void setAction(String action){
    						this.MULTI_DATA_ACTION = action;
    				}
    
    /**
     * 执行多条上传
     * 
     */
    public void execute() {
        // Every step runs inside one try, so a throwable from any hook stops the rest of the
        // chain; for example, a failure in processing means processEnd never runs and no task
        // state is updated for this batch.
        try {
            processPrepare();
            // Checked after processPrepare, so that hook can still fill dealItems; a null or
            // zero-length array ends the run without calling any other hook.
            if (dealItems == null || dealItems.length <= 0) {
                return;
            }
            beforeProcessing();
            processing();
            afterProcessing();
            processEnd();
        } catch (Throwable e) {
            // The full stack trace goes to the console's error tab as well as to the log, so the
            // operator sees it on screen.
            TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
            logger.error("UploadTaskExecutor execute", e);
        }
    }
    
    /**
     * Left empty here, so the items must already be set before execute is called.
     */
    @Override
    protected void processPrepare() {}
    
    /**
     * Empty hooks for subclasses; they run just before and just after processing.
     */
    protected void beforeProcessing() {}
    protected void afterProcessing() {}
    
    /**
     * Settles every item after upload by its status. The id lists are built as quoted,
     * comma-joined strings: ids a and b give "'a','b',", and the trailing comma is cut before the
     * DAO calls.
     */
    @Override
    protected void processEnd() {
        // Each list starts empty; if a list is still empty after the loop, no DAO call is made for
        // that category.
        String successItemNames = "";
        String successItemIds = "";
        String retryableItemIds = "";
        String abortableItemIds = "";
        for (ExpBaseAux item : dealItems) {
            // Skips null slots, which setItems(ExpBaseAux) can add.
            if(item == null) continue;
            
            //上传失败
            if(item.getStatus() == 2) {
                // A failed item with no op record gets no message and goes into neither id list,
                // so its task state stays as it is.
                if (item.getExpOpRecord() != null) {
                    TransferConsole.getInstance().addErrorTabMessage("上传失败数据：" + item.getExpOpRecord().getWaybillNo() + ":" + item.getMemo());
                    // needRetry decides from the op code: true puts the id in the retryable list,
                    // false puts it in the abortable one.
                    if (ExpItemUtils.needRetry(item.getExpOpRecord().getOpCode())) {
                        retryableItemIds = retryableItemIds + "'" + item.getExpOpRecord().getId() + "',";
                    } else {
                        abortableItemIds = abortableItemIds + "'" + item.getExpOpRecord().getId() + "',";
                    }
                }
            } 
            //上传成功
            else if(item.getStatus() == 1){
                
                // Counts every successful item, with or without an op record; the counter belongs
                // to the parent class.
                upLoadingCount ++;
                if(item.getExpOpRecord() != null) {
                    // Names are joined with ", " and keep their trailing separator, unlike the id
                    // lists.
                    successItemNames = successItemNames + item.getExpOpRecord().getWaybillNo() + ", ";
                    successItemIds = successItemIds + "'" + item.getExpOpRecord().getId() + "',";
                }
                
                //P2P中转场开关
                if (CommonConfig.getInstance().isTransferP2P() && item.getExpOpRecord() != null) { //是P2P中转场
                    // Inside this block getExpOpRecord() is dereferenced with no further null
                    // check; a successful item with no op record skips the block.
                    logger.debug("P2P传输开关已经开启，开始执行数据传输，当前网点类型：" + CommonConfig.getInstance().getOpOrgType()
                        + ",单号：" + item.getExpOpRecord().getWaybillNo() + "，操作码：" + item.getExpOpRecord().getOpCode());
                    
                    // The taking copy accepts a blank org type, SUB_DEPARTMENT or BRANCH, while
                    // the container and truck-loading copies below accept only a blank type or
                    // BRANCH. The three checks are separate ifs, but a record's single op code can
                    // match only one of them.
                    if (StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())
                        || "SUB_DEPARTMENT".equals(CommonConfig.getInstance().getOpOrgType())
                        || "BRANCH".equals(CommonConfig.getInstance().getOpOrgType())) {
					// Depends on op code 310 records being ExpOpRecordTaking instances, because
					// the next steps cast the record to that type.
					if (item.getExpOpRecord().getOpCode() == 310) { //分部：310 揽货数据； 网点：310揽货数据
						ExpWayBillCheckItem wayBillCheckItem = new ExpWayBillCheckItem();
						wayBillCheckItem.setId(item.getUid());
						wayBillCheckItem.setWaybillno(item.getExpOpRecord().getWaybillNo());
						
						ExpOpRecordTaking expOpRecordTaking = (ExpOpRecordTaking)item.getExpOpRecord();
						
						// The weight is the largest non-null value among weighed, input and volume
						// weight. For example, weighed 2.5, input null and volume 3.1 give 3.1. If
						// all three are null, no weight is set on the check item.
						Double weight = null;
						if (expOpRecordTaking.getWeighWeight() != null) {
							weight = expOpRecordTaking.getWeighWeight();
						}
						
						if (expOpRecordTaking.getInputWeight() != null) {
							weight = (weight == null) ? expOpRecordTaking.getInputWeight() : Math.max(weight, expOpRecordTaking.getInputWeight());
						}
						
						if (expOpRecordTaking.getVolumeWeight() != null) {
							weight = (weight == null) ? expOpRecordTaking.getVolumeWeight() : Math.max(weight, expOpRecordTaking.getVolumeWeight());
						}
						
						if (weight != null) {
							wayBillCheckItem.setWeight(weight);
						}
						wayBillCheckItem.setOrgCode(expOpRecordTaking.getOrgCode());
						wayBillCheckItem.setDesOrgCode(expOpRecordTaking.getDesOrgCode());
						
						//保存P2P数据
						try {
							// Each insert catches its own ExpException and reports it on the
							// console, so a failed data insert stops neither the command or
							// request inserts that follow nor the rest of the batch.
							getWayBillCheckItemDao().insertP2PTaking(wayBillCheckItem);
						} catch (ExpException e) {
							TransferConsole.getInstance().addInfoMessage("揽收数据，保存到P2P数据表出错，单号：" + item.getExpOpRecord().getWaybillNo());
							TransferConsole.getInstance().addInfoMessage(e.getMessage());
						}
						
						
						//保存P2P任务,新的S2S
						if(CommonConfig.getInstance().getP2pType().equals(CommonConfig.P2pTypes.NEWP2P)){
							try {
								getWayBillCheckItemDao().insertP2PCommandForTaking(wayBillCheckItem);
							} catch (ExpException e) {
								// Command insert failures go only to the log and not to the
								// console, unlike the data insert above.
								logger.error("揽收数据，保存到P2P命令表出错，单号：" + item.getKey());
							}
							//分部另存一条分部下发命令
							if("SUB_DEPARTMENT".equals(CommonConfig.getInstance().getOpOrgType())){
								try {
									getWayBillCheckItemDao().insertP2PCommandForTaking_branchToSubDep(wayBillCheckItem);
								} catch (ExpException e) {
									logger.error("揽收数据，保存到P2P命令表出错，单号：" + item.getKey());
								}
							}
							
							CommonUtils.gcObject(new Object[]{wayBillCheckItem, weight});
						}else{
							// Builds a request aimed at the configured parent org, plus a detail
							// row that names the P2P table and carries a select keyed on the op
							// record id.
							ExpTransReqItem transReqItem = new ExpTransReqItem();
							ExpTransReqDetailItem transReqDetailItem = new ExpTransReqDetailItem();
							// reqId is the current millis modulo the millis rounded down to a
							// multiple of 1e9, so it is the low nine digits of the time; e.g.
							// 1700123456789 becomes 123456789. It repeats about every 11.6 days;
							// within one run each call takes a later millisecond than the last.
							long reqId = nextReqId();
							Random rnd = new Random();
							// detailId is random in 0 to 32766, because the bound of nextInt is
							// exclusive; nothing checks that it is unique.
							int detailId = rnd.nextInt(Short.MAX_VALUE);
							transReqItem.setReqId(reqId);
							transReqItem.setReqType(1);
							transReqItem.setTargetId(CommonConfig.getInstance().getParentOrgCode());
							transReqItem.setSheetType("YTO");
							transReqItem.setLocalType("YTO");
							transReqItem.setExecuteFlag(0);
							transReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
							// The request and its detail share reqId, which ties the pair
							// together.
							transReqDetailItem.setReqId(reqId);
							transReqDetailItem.setId(detailId);
							transReqDetailItem.setNodeName("T_EXP_P2P_TAKING");
							// The select text is only stored on the detail here, not run; it reads
							// the P2P row back by the op record id.
							String outSql = "SELECT ID,WAYBILL_NO,WEIGHT,ORG_CODE,DES_ORG_CODE FROM T_EXP_P2P_TAKING WHERE ID='" + expOpRecordTaking.getId() + "'";
							transReqDetailItem.setOutSql(outSql);
							try {
								getTransReqItemDao().insert(transReqItem, transReqDetailItem);
							} catch (ExpException e) {
								TransferConsole.getInstance().addInfoMessage("揽收数据，保存到P2P任务表出错，单号：" + item.getExpOpRecord().getWaybillNo());
								TransferConsole.getInstance().addInfoMessage(e.getMessage());
							}
							CommonUtils.gcObject(new Object[]{wayBillCheckItem, weight, transReqItem,
									transReqDetailItem, reqId, rnd, detailId, outSql});
						}
						
					}
                        
                    }
                    
                    
                    if (StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())
                        || "BRANCH".equals(CommonConfig.getInstance().getOpOrgType())) {
                        // Both 110 and 111 records are copied, but only 110 gets the extra command
                        // sent to the center in the NEWP2P route.
                        if (item.getExpOpRecord().getOpCode() == 110 ||item.getExpOpRecord().getOpCode() == 111) { //110/111 建包数据
                        	
                            ExpP2PContainerItem p2pContainerItem = new ExpP2PContainerItem();
                            p2pContainerItem.setId(item.getUid());
                            p2pContainerItem.setWaybillNo(item.getExpOpRecord().getWaybillNo());
                            
                            // Depends on both container op codes arriving as ExpOpRecordContainer
                            // records; the weight below follows the same largest-non-null rule as
                            // the taking copy.
                            ExpOpRecordContainer opRecordContainer = (ExpOpRecordContainer)item.getExpOpRecord();
                                    
                            
                            Double weight = null;
                            if (opRecordContainer.getWeighWeight() != null) {
                                weight = opRecordContainer.getWeighWeight();
                            }
                            
                            if (opRecordContainer.getInputWeight() != null) {
                                weight = (weight == null) ? opRecordContainer.getInputWeight() : Math.max(weight, opRecordContainer.getInputWeight());
                            }
                            
                            if (opRecordContainer.getVolumeWeight() != null) {
                                weight = (weight == null) ? opRecordContainer.getVolumeWeight() : Math.max(weight, opRecordContainer.getVolumeWeight());
                            }
                            
                            if (weight != null) {
                                p2pContainerItem.setWeight(weight);
                            }
                            
                            p2pContainerItem.setExpType(opRecordContainer.getExpType());
                            p2pContainerItem.setContainerNo(opRecordContainer.getContainerNo());
                            p2pContainerItem.setOpCode(opRecordContainer.getOpCode());
                            p2pContainerItem.setCreateTime(opRecordContainer.getCreateTime());
                            p2pContainerItem.setOrgCode(opRecordContainer.getOrgCode());
                            p2pContainerItem.setPreviousOrgCode(opRecordContainer.getPreviousOrgCode());
                            p2pContainerItem.setNextOrgCode(opRecordContainer.getNextOrgCode());
                            p2pContainerItem.setDesOrgCode(opRecordContainer.getDesOrgCode());
                            //保存P2P数据
                            try {
                                // The container copy also keeps the previous and next org codes,
                                // which the taking copy does not carry.
                                getP2PContainerItemDao().insertP2PContainer(p2pContainerItem);
                            } catch (ExpException e) {
                                TransferConsole.getInstance().addInfoMessage("建包数据，保存到P2P数据表出错，单号：" + item.getExpOpRecord().getWaybillNo());
                                TransferConsole.getInstance().addInfoMessage(e.getMessage());
                            }
                            
                            
                            //保存P2P任务，新的S2S
                            if(CommonConfig.getInstance().getP2pType().equals(CommonConfig.P2pTypes.NEWP2P)){
                            	try {
                                    getWayBillCheckItemDao().insertP2PCommandForContainer(p2pContainerItem);
                                } catch (ExpException e) {
                                    logger.error("建包数据，保存到P2P命令表出错，单号：" + item.getKey());
                                }
                                
                                //110 主记录另存一条发往中心的命令
                                if(item.getExpOpRecord().getOpCode() == 110){
                                    try {
                                        getWayBillCheckItemDao().insertP2PCommandForContainer_subBranchToCenter(p2pContainerItem);
                                    } catch (ExpException e) {
                                        logger.error("建包主记录数据，保存到P2P命令表出错，单号：" + item.getKey());
                                    }
                                }
                                
                                CommonUtils.gcObject(new Object[]{p2pContainerItem, weight});
                            }else{
                                ExpTransReqItem transReqItem = new ExpTransReqItem();
                                ExpTransReqDetailItem transReqDetailItem = new ExpTransReqDetailItem();
                                long reqId = nextReqId();
                                Random rnd = new Random();
                                int detailId = rnd.nextInt(Short.MAX_VALUE);
                                transReqItem.setReqId(reqId);
                                transReqItem.setReqType(1);
                                // Unlike the taking request, this one targets the record's
                                // destination org rather than the parent org.
                                transReqItem.setTargetId(opRecordContainer.getDesOrgCode());
                                transReqItem.setSheetType("YTO");
                                transReqItem.setLocalType("YTO");
                                transReqItem.setExecuteFlag(0);
                                transReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
                                transReqDetailItem.setReqId(reqId);
                                transReqDetailItem.setId(detailId);
                                transReqDetailItem.setNodeName("T_EXP_P2P_CONTAINER");
                                String outSql = "SELECT ID,WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT,CREATE_TIME,ORG_CODE,PREVIOUS_ORG_CODE,NEXT_ORG_CODE,DES_ORG_CODE FROM T_EXP_P2P_CONTAINER WHERE ID='" + opRecordContainer.getId() + "'";
                                transReqDetailItem.setOutSql(outSql);
                                try {
                                    getTransReqItemDao().insert(transReqItem, transReqDetailItem);
                                } catch (ExpException e) {
                                    TransferConsole.getInstance().addInfoMessage("建包数据，保存到P2P任务表出错，单号：" + item.getExpOpRecord().getWaybillNo());
                                    TransferConsole.getInstance().addInfoMessage(e.getMessage());
                                }
                                
                                CommonUtils.gcObject(new Object[]{p2pContainerItem, weight, transReqItem,
                                        transReqDetailItem, reqId, rnd, detailId, outSql});
                            }
                            
                        }
                    }
                    
                    
                    
                    
                    if (StringUtils.isBlank(CommonConfig.getInstance().getOpOrgType())
                        || "BRANCH".equals(CommonConfig.getInstance().getOpOrgType())) {
                        // The truck-loading copy always writes a transfer request; it has no
                        // NEWP2P branch.
                        if (item.getExpOpRecord().getOpCode() == 131) { //中心：上车数据
                            ExpP2PTruckLoadingItem p2pTruckLoadingItem = new ExpP2PTruckLoadingItem();
                            p2pTruckLoadingItem.setId(item.getUid());
                            p2pTruckLoadingItem.setWaybillNo(item.getExpOpRecord().getWaybillNo());
                            
                            // Op code 131 records are also cast to ExpOpRecordContainer.
                            ExpOpRecordContainer opRecordTL = (ExpOpRecordContainer)item.getExpOpRecord();
                            
                            Double weight = null;
                            if (opRecordTL.getWeighWeight() != null) {
                                weight = opRecordTL.getWeighWeight();
                            }
                            
                            if (opRecordTL.getInputWeight() != null) {
                                weight = (weight == null) ? opRecordTL.getInputWeight() : Math.max(weight, opRecordTL.getInputWeight());
                            }
                            
                            if (opRecordTL.getVolumeWeight() != null) {
                                weight = (weight == null) ? opRecordTL.getVolumeWeight() : Math.max(weight, opRecordTL.getVolumeWeight());
                            }
                            // A null or zero derived weight sends the maximum weight elsewhere:
                            // type "20" sums the package contents with countPackageWeight and op
                            // code 111, and any other type stores 0.0. For example, all weights
                            // null with type "20" runs the count, while weights 0, null, null with
                            // type "10" give 0.0. If the count throws, the maximum weight stays
                            // unset.
                            if (weight == null || weight == 0d) { //上车重量为空时按包内明细统计
                                if("20".equals(item.getExpOpRecord().getExpType())){ //类型 20 按 111 明细统计包内重量
                                    try {
                                        weight = getWayBillCheckItemDao().countPackageWeight(item.getExpOpRecord().getWaybillNo(),
                                            111);
                                        p2pTruckLoadingItem.setMaxWeight(weight);
                                    } catch (ExpException e) {
                                        TransferConsole.getInstance().addInfoMessage("上车数据，统计包内重出错，单号：" + item.getExpOpRecord().getWaybillNo());
                                        TransferConsole.getInstance().addInfoMessage(e.getMessage());
                                    }
                                }else{
                                    p2pTruckLoadingItem.setMaxWeight(0.0d);
                                }
                            } else {
                                p2pTruckLoadingItem.setMaxWeight(weight);
                            }
                            // The three raw weights are stored exactly as read, next to the
                            // derived maximum.
                            p2pTruckLoadingItem.setWeightWeight(opRecordTL.getWeighWeight());
                            p2pTruckLoadingItem.setInputWeight(opRecordTL.getInputWeight());
                            p2pTruckLoadingItem.setVolumeWeight(opRecordTL.getVolumeWeight());
                            p2pTruckLoadingItem.setExpType(opRecordTL.getExpType());
                            p2pTruckLoadingItem.setContainerNo(opRecordTL.getContainerNo());
                            p2pTruckLoadingItem.setOpCode(opRecordTL.getOpCode());
                            p2pTruckLoadingItem.setCreateTime(opRecordTL.getCreateTime());
                            p2pTruckLoadingItem.setOrgCode(opRecordTL.getOrgCode());
                            p2pTruckLoadingItem.setNextOrgCode(opRecordTL.getNextOrgCode());
                            //保存P2P数据
                            try {
                                // A failure here is only shown on the console; the transfer
                                // request below is still written.
                                getP2PTruckLoadingItemDao().insertP2PTruckLoading(p2pTruckLoadingItem);
                            } catch (ExpException e) {
                                TransferConsole.getInstance().addInfoMessage("上车数据，保存到P2P数据表出错，单号：" + item.getExpOpRecord().getWaybillNo());
                                TransferConsole.getInstance().addInfoMessage(e.getMessage());
                            }
                            //保存P2P任务
                            ExpTransReqItem transReqItem = new ExpTransReqItem();
                            ExpTransReqDetailItem transReqDetailItem = new ExpTransReqDetailItem();
                            // Same low-nine-digit time value as the other request ids; each call
                            // takes a later millisecond than the last.
                            long reqId = nextReqId();
                            Random rnd = new Random();
                            int detailId = rnd.nextInt(Short.MAX_VALUE);
                            transReqItem.setReqId(reqId);
                            transReqItem.setReqType(1);
                            //优先发往配置的中心，未配置时发往下一站
                            transReqItem.setTargetId(CommonConfig.getInstance().getCenterOrgCode() == null ? opRecordTL
                                .getNextOrgCode() : CommonConfig.getInstance().getCenterOrgCode());
                            transReqItem.setSheetType("YTO");
                            transReqItem.setLocalType("YTO");
                            transReqItem.setExecuteFlag(0);
                            transReqItem.setReqDate(ExpCommonUtils.getCurrentTime());
                            transReqDetailItem.setReqId(reqId);
                            transReqDetailItem.setId(detailId);
                            transReqDetailItem.setNodeName("T_EXP_P2P_TRUCKLOADING");
                            String outSql = "SELECT ID,WAYBILL_NO,CONTAINER_NO,EXP_TYPE,OP_CODE,WEIGHT_WEIGHT,INPUT_WEIGHT,VOLUME_WEIGHT,MAX_WEIGHT,CREATE_TIME,ORG_CODE,NEXT_ORG_CODE FROM T_EXP_P2P_TRUCKLOADING WHERE ID='" + opRecordTL.getId() + "'";
                            transReqDetailItem.setOutSql(outSql);
                            try {
                                getTransReqItemDao().insert(transReqItem, transReqDetailItem);
                            } catch (ExpException e) {
                                TransferConsole.getInstance().addInfoMessage("上车数据，保存到P2P任务表出错，单号：" + item.getExpOpRecord().getWaybillNo());
                                TransferConsole.getInstance().addInfoMessage(e.getMessage());
                            }
                            CommonUtils.gcObject(new Object[]{p2pTruckLoadingItem, weight, transReqItem,
                                    transReqDetailItem, reqId, rnd, detailId, outSql});
                        }
                    }
                }

                // This runs for every successful item, whether or not the P2P switch is on; an
                // item with no op record takes the default branch.
                int opCode = item.getExpOpRecord() == null ? 0 : item.getExpOpRecord().getOpCode();
                // The same uid also serves as the id of each P2P row built above.
                String uuid = item.getUid();
                // Only op code 311 gets extra handling, which writes the item's status and memo
                // back by uid through the taking DAO; an error there is only printed and does not
                // stop the batch.
                switch(opCode){
                    case 311://回写揽收备注
                    		 try {
                            getExpWaybillTakingItemDao().updateMemoByUUID(item.getStatus(),item.getMemo(),uuid);
                        } catch (ExpException e) {
                            e.printStackTrace();
                        }
						break;
                    default:
                }
            }
        }
        // Each list has its own try, so a failure while marking retryable tasks does not stop the
        // abortable or successful tasks from being updated; they run in that order.
        if (StringUtils.isNotEmpty(retryableItemIds) && retryableItemIds.length() > 1) {
            // Cuts the trailing comma, so "'a','b'," becomes "'a','b'"; a non-empty list always
            // passes the length check, because each entry adds at least three characters.
            retryableItemIds = retryableItemIds.substring(0, retryableItemIds.length() - 1);
            try {
                logger.debug("上传失败, 需要无限重试的数据：" + retryableItemIds);
                failRetryableTask(retryableItemIds);
            } catch (Throwable e) {
                TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
                logger.error("processEnd retry", e);
            }
        }
        if (StringUtils.isNotEmpty(abortableItemIds) && abortableItemIds.length() > 1) {
            abortableItemIds = abortableItemIds.substring(0, abortableItemIds.length() - 1);
            try {
                logger.debug("上传失败, 需要有限重试的数据：" + abortableItemIds);
                failAbortableTask(abortableItemIds);
            } catch (Throwable e) {
                TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
                logger.error("processEnd abort", e);
            }
        }
        // Successful tasks are finished last, after both failure lists have been handled.
        if (StringUtils.isNotEmpty(successItemIds) && successItemIds.length() > 1) {
            successItemIds = successItemIds.substring(0, successItemIds.length() - 1);
            //设置任务状态为成功
            try {
                logger.debug("上传成功：" + successItemIds);
                finishTask(successItemIds);
            } catch (Throwable e) {
                TransferConsole.getInstance().addErrorTabMessage(ExceptionUtils.getFullStackTrace(e));
                logger.error("processEnd success", e);
            }
        }
        // The message keeps the trailing ", " that the names list ends with.
        if (StringUtils.isNotEmpty(successItemNames)) {
            TransferConsole.getInstance().addInfoMessage("上传成功数据:" + successItemNames);
            logger.debug("上传成功数据:" + successItemNames);
        }
    }

    
    /**
     * Passes the quoted id list straight to the DAO with a fixed first argument of 1; the list
     * must already have the "'a','b'" form with the trailing comma removed.
     */
    protected void failRetryableTask(String retryableItemIds) throws ExpException{
        expUploadTaskItemDao.failRetryableTask(1, retryableItemIds);
    }
    
    /**
     * Same form as the retryable call, also with a fixed 1, but for ids whose op code needs no
     * retry.
     */
    protected void failAbortableTask(String abortableItemIds) throws ExpException{
        expUploadTaskItemDao.failAbortableTask(1, abortableItemIds);
    }
    
    /**
     * Marks the successful tasks as finished using the same quoted, comma-joined id form.
     */
    protected void finishTask(String successItemIds) throws ExpException{
        expUploadTaskItemDao.finishTask(successItemIds);
    }
    
}
