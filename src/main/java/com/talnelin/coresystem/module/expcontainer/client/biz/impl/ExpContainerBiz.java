/*
 * Container scanning logic built on BaseExpContainerBiz, which keeps each container's package
 * count and weight in the local check-item table in step with what is scanned. After the base
 * class loads a container with op code 110, 120 or 130, the count and weight on its record are
 * replaced with the local values. An insert with op code 110 or 130 and aux op code "NEW" also
 * writes a package route or a line-frequency record. Inserting an item with op code 111, 121 or
 * 131 into a container adds one package and the item's max weight to that container, and deleting
 * a package, cage or truck-loading item takes them off again. initBiz supplies the data class and
 * the managers that later calls and subclasses read.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.constants.OpCode;
import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.util.CommonUtils;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpContainerBiz;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpLineFrequencyCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCommonUtils;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpCageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpInternationalImportItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpTruckLoadingItem;
import com.talnelin.coresystem.module.expcontainer.client.thread.ExpContainerThreadManager;
import com.talnelin.coresystem.module.expcontainer.client.ui.manager.ExpContainerCheckBoxManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.swt.widgets.Display;

public abstract class ExpContainerBiz extends BaseExpContainerBiz{
	/**
	 * Set only through initBiz; subclasses pass these two managers on to their validators.
	 */
	protected ExpContainerCheckBoxManager checkBoxMgr;
	protected ExpContainerThreadManager threadMgr;
	/**
	 * Built from getClass(), so log output is filed under the concrete subclass, not this abstract
	 * class.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * dataClszz is inherited; updateContainerCntAndWeight uses it to choose which local DB4O type
	 * to search.
	 */
	public void initBiz(Class<? extends ExpBaseAux> dataClszz, ExpContainerCheckBoxManager checkBoxMgr,ExpContainerThreadManager threadMgr){
		this.dataClszz = dataClszz;
		this.checkBoxMgr = checkBoxMgr;
		this.threadMgr = threadMgr;
	}
	
	/**
	 * A comma-separated list of three property names; ExpContainerTakingOutBizImpl narrows it to
	 * "key" alone.
	 */
	protected String getDB4OItemKey(){
		return "key,itemContainerNo,itemIoType";
	}
	
	@Override
	public List<ExpBaseAux> getContainers(ExpBaseAux containerItem,boolean isRemote)
			throws ExpException {
		// Only the first container in the list gets its count and weight refreshed; an empty or
		// null list is returned as is.
		List<ExpBaseAux> containers = super.getContainers(containerItem, isRemote);
		if(containers!=null&&containers.size()>0){
			getContainerCntAndWeightFromSqlServer(containers.get(0));
		}
		return containers;
	}
	
	@Override
	public List<ExpBaseAux> getContainers(String containerID,boolean isRemote)
			throws ExpException {
		List<ExpBaseAux> containers = super.getContainers(containerID, isRemote);
		if(containers!=null&&containers.size()>0){
			getContainerCntAndWeightFromSqlServer(containers.get(0));
		}
		return containers;
	}
	
	@Override
	public ExpBaseAux getContainer(ExpBaseAux containerItem,boolean isRemote)
			throws ExpException {
		// The base lookup may return null; the helper ignores null, so null is passed back to the
		// caller.
		ExpBaseAux container = super.getContainer(containerItem, isRemote);
		getContainerCntAndWeightFromSqlServer(container);
		return container;
	}
	
	@Override
	public ExpBaseAux getContainer(String containerID,boolean isRemote)
			throws ExpException {
		ExpBaseAux container = super.getContainer(containerID, isRemote);
		getContainerCntAndWeightFromSqlServer(container);
		return container;
	}
	
	/**
	 * The waybill number comes from getKey(). For any op code other than 110, 120 or 130 it
	 * returns at once. On a local hit, pkgQty and weighWeight on the record are overwritten, which
	 * needs the record to be an ExpOpRecordContainer. On a miss it only logs and leaves the remote
	 * values in place.
	 */
	private void getContainerCntAndWeightFromSqlServer(ExpBaseAux container) throws ExpException{
		if(container!=null){
			String wayBillNo = container.getKey();
			int opCode =  container.getExpOpRecord().getOpCode();
			if(110!=opCode
					&&120!=opCode
					&&130!=opCode){
				return;
			}
			ExpWayBillCheckItem sqlServerItem = selectSQLServer(wayBillNo, opCode);
			if(sqlServerItem!=null){
				logger.debug("从本地数据库取得容器的件数和重量:"+sqlServerItem.getPkgQty()+"/"+sqlServerItem.getWeight());
				((ExpOpRecordContainer)container.getExpOpRecord()).setPkgQty(sqlServerItem.getPkgQty());
				((ExpOpRecordContainer)container.getExpOpRecord()).setWeighWeight(sqlServerItem.getWeight());
			}else{
				logger.error("从本地数据库未取得容器数据");
			}
		}
	}
	
	/**
	 * A blank containerID does nothing, and a null weight becomes 0.0. So ("C1", 5, null) sets
	 * count 5 and weight 0.0 before the update is sent remotely. If the local DB4O store has no
	 * container under that key, nothing is sent.
	 */
	public void updateContainerCntAndWeight(String containerID,int count,Double weight)throws ExpException{
		logger.debug("updateContainerCntAndWeight:"+containerID+" / "+count+" / "+weight);
		if(StringUtils.isBlank(containerID)){
			return ;
		}
		if(weight==null){
			weight = new Double(0);
		}
		ExpBaseAux container = getOneByKeyDB4O(dataClszz,getDB4OContainerKey(),containerID);
		if(container!=null){
			((ExpContainerBaseItem)container).getRecord().setPkgQty(count);
			((ExpContainerBaseItem)container).getRecord().setWeighWeight(weight);
			connectRemote(container,CONTAINER_UPDATE_DATA_ACTION);
		}
	}

	/**
	 * 解析reponse返回的数据，并设置到本地对象中去
	 * @param expOpRecordResponse
	 * @param info
	 */
	@Override
	protected void getResponseData(ExpOpRecordResponse expOpRecordResponse,ExpBaseAux info) {
		// The base class parses the response first. The remote weight is copied only when the type
		// is "SUCCESS" and the weight is not null, so a missing weight keeps the old value. info
		// must be an ExpInternationalImportItem or an ExpContainerBaseItem, or the cast in the
		// else branch fails.
		super.getResponseData(expOpRecordResponse, info);
		if("SUCCESS".equals(expOpRecordResponse.getType())){
            //返回的重量
            Double remoteWeight = expOpRecordResponse.getWeight();
            //国际区域返回值处理
            if (info instanceof ExpInternationalImportItem){
            	ExpInternationalImportItem item = (ExpInternationalImportItem)info;
                if (remoteWeight!=null){
                	item.setItemRemoteWeight(remoteWeight);
                }else{
                	logger.debug(item.getKey()+":未取得重量");
                }
            }else {
	            ExpContainerBaseItem item = (ExpContainerBaseItem)info;
	            if (remoteWeight!=null){
	            	item.setItemRemoteWeight(remoteWeight);
	            }else{
	            	logger.debug(item.getKey()+":未取得重量");
	            }
            }
        }
	}
	
	/**
	 * 插入销本地数据
	 * @param data
	 * @throws ExpException
	 */
	@Override
	public void insertSQLServer(final ExpBaseAux data)throws ExpException{
		logger.info("插入动作开始");
		// The base row is written before any route, line-frequency or count update, and these
		// later steps rely on it already being there.
		super.insertSQLServer(data);
		
		final ExpBaseAux record=data;
		// International import (520/521) stores ExpOpRecordIeInbound records, which no branch below reads.
		final ExpOpRecordContainer oprecord=data.getExpOpRecord() instanceof ExpOpRecordContainer?(ExpOpRecordContainer)data.getExpOpRecord():null;
		
		// For op code 110 with aux op code "NEW", package rows are inserted first, and then the
		// route is built for that package.
		if(110==data.getExpOpRecord().getOpCode()&&StringUtils.isNotBlank(data.getExpOpRecord().getAuxOpCode())&&data.getExpOpRecord().getAuxOpCode().equals("NEW")){
			insertSQLServerPackage(data);
			// syncExec runs the block on the SWT display thread and blocks this caller until it
			// ends. Any exception inside is caught and logged, so a failed route insert does not
			// stop the insert.
			Display.getDefault().syncExec(new Runnable(){
				
	             public void run(){
	            	 try {
	         			long start = System.currentTimeMillis();
	         			
	         			//输出查询参数：操作网点、目的网点、产品时效
	         			logger.info("查询包路由时效的参数:"+"操作网点"+record.getExpOpRecord().getOrgCode()+"目的网点:"+oprecord.getDesOrgCode()+"产品时效:"+record.getExpOpRecord().getAuxRouteCode());
	     	            // With a blank aux route code the route query and insert are skipped, and
	     	            // only the timing is logged.
	     	            if (StringUtils.isNotBlank(record.getExpOpRecord().getAuxRouteCode())){
	     	            	List list=getjdbcRutDao().getWaybillRouteList(record.getExpOpRecord().getOrgCode(), oprecord.getDesOrgCode(),
	     	            			record.getExpOpRecord().getAuxRouteCode());
	    	             	long end = System.currentTimeMillis();//结束计时
	    	         		logger.info("建包扫描包路由查询路由时效数据所用的时间:"+(end-start));
	     	                if (list!= null&&list.size()>0){
	     	                	logger.info("建包扫描包路由查询路由时效的值不为空:");
	     	                    //拼接除最后一个以外的网点，再去掉第一个网点
	     	                	String allNextOrgs = "";
	     	                	// With one entry the loop does not run and the text has no comma.
	     	                	// indexOf gives -1, substring(0) keeps the whole value, and
	     	                	// nextOrgs is that single entry.
	     	                	if(list.size()==1){
	     	                		allNextOrgs=list.get(0).toString();
	     	                	}
	     	                	for(int i=0;i<list.size()-1;i++){
	     	                		if(StringUtils.isNotBlank(list.get(i).toString())){
	     	                			allNextOrgs=allNextOrgs+list.get(i).toString()+",";
	     	                		}
	     	                	}
	     	                	LocalWaybillRouteItem packageRoute = new LocalWaybillRouteItem();
	     	                	packageRoute.setId(UUID.randomUUID().toString());
	     	                	packageRoute.setWaybillNo(record.getExpOpRecord().getWaybillNo());
	     	                	packageRoute.setCreateTime(new Date());
	     	                	allNextOrgs=allNextOrgs.substring(allNextOrgs.indexOf(",")+1);
	     	                	packageRoute.setNextOrgs(allNextOrgs);
	     	                	packageRoute.setDownloadTime(new Date());
	     	                	// Dead time is the create time plus getLocalDataLifeDay() days,
	     	                	// converted to milliseconds.
	     	                	packageRoute.setDeadTime(new Date(packageRoute.getCreateTime().getTime() + CommonConfig.getInstance().getLocalDataLifeDay() * 24 * 60 * 60 * 1000));
	     	                	Calendar now = Calendar.getInstance();
	     	                	// Only the day of the month is stored, so a route created on the
	     	                	// 7th stores 7.
	     	                	int days = now.get(Calendar.DAY_OF_MONTH);
	     	                	packageRoute.setDays(days);
	     	                	getNewRutLocalWaybillRouteDao().insert(packageRoute);
	     	                	
	     	                	//内存释放
	     	                	CommonUtils.gcObject(list,packageRoute,allNextOrgs);
	     	                }
	     	            }
	     	            long end = System.currentTimeMillis();//结束计时
	     	            logger.info("建包包路由查询路由时效数据插入所用的时间:"+(end-start));
	            	 } catch (Exception e) {
	 		            logger.error("包路由插入失败原因:" + e.getMessage());
	 		         } 
	             }
	        });
		}
		//执行线路频次管控记录插入
		if(130==data.getExpOpRecord().getOpCode()&&StringUtils.isNotBlank(data.getExpOpRecord().getAuxOpCode())&&data.getExpOpRecord().getAuxOpCode().equals("NEW")){
			Display.getDefault().syncExec(new Runnable(){
	             public void run(){
	            	try {
		 				long time_start = System.currentTimeMillis();
		 				logger.info("上车操作，开始执行线路频次管控记录插入，车签号："+oprecord.getWaybillNo()+",线路编码:"+oprecord.getLineNo()+",线路频次："+oprecord.getLineFrequencyNo());
		 				ExpLineFrequencyCheckItem expLineFrequencyCheckItem = new ExpLineFrequencyCheckItem();
		 				expLineFrequencyCheckItem.setId(UUID.randomUUID().toString());
		 				expLineFrequencyCheckItem.setWaybillNo(oprecord.getWaybillNo());
		 				expLineFrequencyCheckItem.setLineNo(oprecord.getLineNo());
		 				expLineFrequencyCheckItem.setFrequencyNo(oprecord.getLineFrequencyNo());
		 				expLineFrequencyCheckItem.setCreateUserCode(oprecord.getCreateUserCode());
		 				expLineFrequencyCheckItem.setCreateTime(oprecord.getCreateTime());
		 				// Each new record starts with isDepart "0".
		 				expLineFrequencyCheckItem.setIsDepart("0");
		 				getExpLineFrequencyCheckItemDao().insert(expLineFrequencyCheckItem);
		 				logger.info("执行线路频次管控记录插入所用的时间:"+(System.currentTimeMillis()-time_start));
		 				//内存释放
		 				CommonUtils.gcObject(time_start,expLineFrequencyCheckItem);
	            	} 
		 			catch (ExpException e) {
		 				logger.error("线路频次管控记录插入失败原因:"+e.getMessage());
		 			}
	             }
	        });
		}

		//国际进口数据不更新容器的件数和重量
		if (data instanceof ExpInternationalImportItem){
			return;
		}
		
		ExpContainerBaseItem item = (ExpContainerBaseItem)data;
		// Only items already placed in a container, with op code 111, 121 or 131, add one package
		// and their weight to that container.
		if(StringUtils.isNotEmpty(item.getItemContainerNo())&&(111==item.getOpCode()||131==item.getOpCode()||121==item.getOpCode())){
			updateCntAndWeightForSQLServer(item, 1);
		}
	}
	
	/**
	 * 改操作销本地数据
	 * @param data
	 * @throws ExpException
	 */
	public void updateSQLServer(ExpBaseAux data) throws ExpException{
		// The base conversion may yield null, and then nothing is updated and an error is logged.
		ExpWayBillCheckItem updateItem = this.convertDataForSQLServer(data);
		if(updateItem!=null){
			logger.debug("updateSQLServer :"+data.getKey()+"/"+data.getExpOpRecord().getOpCode());
			getWayBillCheckItemDao().updateForContainer(updateItem);
			// Op code 110 also needs its package rows kept in step, as insert and delete do.
			if(110==updateItem.getOpCode()){
				updateSQLServerPackage(data);
			}
		}else{
			logger.error("updateSQLServer error!");
		}
		logger.debug("updateSQLServer End!");
	}
	
	/**
	 * 删除销本地数据
	 * @param data
	 * @throws ExpException
	 */
	public void deleteSQLServer(ExpBaseAux data) throws ExpException{
		// Import items only lose their check row. They never touch package rows, container counts
		// or records with op code 185.
		if (data instanceof ExpInternationalImportItem){
			ExpInternationalImportItem item = (ExpInternationalImportItem)data;
			logger.debug("deleteSQLServer :"+data.getKey()+"/"+data.getExpOpRecord().getOpCode());
			getWayBillCheckItemDao().deleteByContainer(data.getKey(), data.getExpOpRecord().getOpCode(),item.getItemContainerNo());
			logger.debug("deleteSQLServer End!");
		}else{
			ExpContainerBaseItem item = (ExpContainerBaseItem)data;
			logger.debug("deleteSQLServer :"+data.getKey()+"/"+data.getExpOpRecord().getOpCode());
			getWayBillCheckItemDao().deleteByContainer(data.getKey(), data.getExpOpRecord().getOpCode(),item.getItemContainerNo());
			if(110==data.getExpOpRecord().getOpCode()){
				deleteSQLServerPackage(data);
			}
			logger.debug("deleteSQLServer End!");
			
			// Only package, cage and truck-loading deletes reverse the container count. They also
			// reopen a waybill record with op code 185 and status "0" by setting its status to
			// "1".
			if(data instanceof ExpPackageItem || data instanceof ExpCageItem || data instanceof ExpTruckLoadingItem){
				//如果包或集装箱扫描中，关联了容器，则释放容器中的件数和重量
				if(StringUtils.isNotEmpty(item.getItemContainerNo())){
					updateCntAndWeightForSQLServer(item, -1);
				} 
				//如果有该运单状态为0的集装箱挂出信息，则将其状态置为1
				ExpWayBillCheckItem tempItem = new ExpWayBillCheckItem();
				tempItem.setWaybillno(data.getKey());
				tempItem.setOpCode(185);
				tempItem.setStatus("0");
				ExpWayBillCheckItem takingoutItem = selectSQLServer(tempItem);
				if(takingoutItem!=null){
					takingoutItem.setStatus("1");
					getWayBillCheckItemDao().updateStatus(takingoutItem);
				}
			}
		}
	}
	
	/**
	 * When the item comes from a PDA, itemInOutDiff is copied from its ExpOpRecordContainer onto
	 * the data object passed in, not onto the returned check item.
	 */
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data){
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if(item==null){
			return item;
		}
		if(data instanceof ExpContainerBaseItem){
			ExpContainerBaseItem containerBaseItem = (ExpContainerBaseItem)data;
			if(isComeFormPDA(containerBaseItem)){
				AbstractExpOpRecord record = data.getExpOpRecord();
				if (record instanceof ExpOpRecordContainer) {
					ExpOpRecordContainer c = (ExpOpRecordContainer) record;
					containerBaseItem.setItemInOutDiff(c.getItemInOutDiff());
				}
			}
		}
		return item;
	}
	
	/**
	 * type is +1 to add an item to its container or -1 to remove it. The weight falls back to the
	 * DAO's max weight for the waybill when ExpCommonUtils.isDoubleNull is true for the item's own
	 * value.
	 */
	private void updateCntAndWeightForSQLServer(ExpContainerBaseItem item,int type)throws ExpException{
		String wayBillNo = item.getKey();
		// The item's op code is mapped to its container op code, so the update targets the
		// container's row rather than the item's.
		int opCode = OpCode.getContainerOpCode(item.getExpOpRecord().getOpCode());
		Double maxWeight = item.getItemMaxWeight();
		if(ExpCommonUtils.isDoubleNull(maxWeight)){
			maxWeight = getWayBillCheckItemDao().getMaxWeight(wayBillNo);	
		}
		
		// A null weight stays 0 whatever the sign. Otherwise, with type -1 and weight 12.5, the
		// update sends count -1 and weight -12.5.
		if(maxWeight==null){
			maxWeight = new Double(0);
		}else{
			maxWeight = maxWeight*type;
		}
		int cnt = type;
		logger.debug("更新本地数据库容器的件数和重量:"+item.getItemContainerNo()+"/"+opCode+"/"+cnt+"/"+maxWeight);
		getWayBillCheckItemDao().updateCntAndWeight(item.getItemContainerNo(), opCode, cnt, maxWeight);
	}

}
