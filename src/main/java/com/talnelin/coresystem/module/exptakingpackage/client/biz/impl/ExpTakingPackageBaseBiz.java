/*
 * Shared logic for taking-package business objects; initBiz must run first to set the data class
 * and the check box manager. It maps taking-package data to and from the SQL Server waybill check
 * item. It deletes a container either remotely, through its locally stored package record, or
 * locally, removing the SQL Server row once that row's piece count is zero. It also checks a
 * taking time against the time-effectiveness entries for a destination.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.biz.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpContainerBaseItem;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpPackageItem;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageBaseItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.manager.ExpTakingPackageCheckBoxManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExpTakingPackageBaseBiz extends BaseExpRecordBiz {
	
	/**
	 * This is set only by initBiz and stays null until then.
	 */
	protected ExpTakingPackageCheckBoxManager checkBoxMgr;
	
    protected final Log logger = LogFactory.getLog(this.getClass());

	public void initBiz(Class<? extends ExpBaseAux> dataClszz,ExpTakingPackageCheckBoxManager checkBoxMgr) {
		this.dataClszz = dataClszz;
		this.checkBoxMgr = checkBoxMgr;
	}
	
	@Override
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data){
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if(item == null)
			return item;
		// The cast requires data to be an ExpTakingPackageBaseItem, and the item count string is
		// parsed as an int, so a non-numeric count throws NumberFormatException.
		ExpTakingPackageBaseItem takingData = (ExpTakingPackageBaseItem)data;
		item.setEffectiveTypeCode(takingData.getItemTimeTypeCode());
		item.setExpressContentCode(takingData.getItemDeliveryTypeCode());
		item.setPkgQty(Integer.parseInt(takingData.getItemCount()));
		item.setWeight(takingData.getItemMaxWeight());
		item.setSourceOrgCode(takingData.getRecord().getSourceOrgCode());
		item.setDesOrgCode(takingData.getRecord().getDesOrgCode());
		return item;
	}
	/**
	 * Builds only the base SQL Server item, without the taking-specific fields. For container data
	 * that came through PDA, it also copies the record's in/out difference onto the data object,
	 * and the returned item stays as the base conversion produced it.
	 */
	public ExpWayBillCheckItem convertDataForSQLPackage(ExpBaseAux data){
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		if(item == null)
			return item;
		//因四种建包，使用时实例不同，DB4O中的四种建包继承了下面这个，SQLserver中的建包没有这个字段，所以需要判断是否走了PDA
		if(data instanceof ExpContainerBaseItem){
			ExpContainerBaseItem packageData = (ExpContainerBaseItem)data;
			if(isComeFormPDA(packageData)){
				AbstractExpOpRecord record = data.getExpOpRecord();
				if(record instanceof ExpOpRecordContainer ){
					ExpOpRecordContainer record1 = (ExpOpRecordContainer)record;
					//PDA，需要拿record中的差额数
					packageData.setItemInOutDiff(record1.getItemInOutDiff());
				}
			}
		}
		return item;
	}
	
	protected void convertDataFromSQLServer(ExpWayBillCheckItem item,
			ExpBaseAux data){
		
		// If data or item is null, or data has no op record, nothing is changed.
		if(data==null || item==null)
			return;
		AbstractExpOpRecord record = data.getExpOpRecord();
		if(record==null)
			return;
		
		record.setId(item.getId());
		record.setWaybillNo(item.getWaybillno());
		record.setExpType(item.getExpType());
		record.setOpCode(item.getOpCode());
		record.setCreateTime(item.getCreateTime());
		record.setModifyTime(item.getModifyTime());
		record.setAuxOpCode(item.getAuxOpCode());
		record.setCreateOrgCode(item.getCreateOrgCode());
		record.setCreateTerminal(item.getCreateTerminal());
		record.setCreateUserCode(item.getCreateUserCode());
		record.setCreateUserName(item.getCreateUserName());
		record.setDeviceType(item.getDeviceType());
		record.setFeeFlag(item.getFeeFlag());
		record.setFrequencyNo(item.getFrequencyNo());
		record.setModifyOrgCode(item.getModifyOrgCode());
		record.setModifyUserCode(item.getModifyUserCode());
		record.setModifyUserName(item.getModifyUserName());
		record.setModifyTerminal(item.getModifyTerminal());
		record.setOrgCode(item.getOrgCode());
		record.setRemark(item.getRemark());
	}
	
	/**
	 * Returns null at this level; subclasses can override it.
	 */
	protected ExpTakingItem convertDataToTaking(ExpBaseAux data){
		return null;
	}
	
	protected ExpPackageItem convertDataToPackage(ExpBaseAux data){
		return null;
	}
	
	public void deleteContainer(ExpBaseAux data,boolean fromService) throws ExpException {
		// The record is marked with auxiliary op code DELETE before it is sent or removed.
		if((data.getExpOpRecord())!=null)(data.getExpOpRecord()).setAuxOpCode("DELETE");
		
		//删除服务器上的对应流转信息, 流转产生的包,删除相应的包
		Class<? extends ExpBaseAux> dataPac = ExpPackageItem.class;
		if(fromService){
			// The remote path looks up the package record stored locally under the same key and
			// sends it with the delete action.
			ExpBaseAux expbaseaux = getOneByKeyDB4O(dataPac, this.getDB4OContainerKey(), data.getKey());
			connectRemote(expbaseaux, DELETE_DATA_ACTION);
		}else
			deleteDB4O(dataPac, this.getDB4OContainerKey(), data.getKey());
		
		//本地删除时，查询SQLServer上对应的容器记录
		//若容器件数为0，则删除SQLServer上的记录
		if(!fromService){
			// The local path re-reads the container row by key and op code. The row is deleted
			// only when its piece count is zero, after the row id is copied onto the record so
			// that deleteSQLServer targets it.
			ExpWayBillCheckItem item = selectSQLServer(data.getKey(),(data.getExpOpRecord()).getOpCode().intValue());
			if(item.getPkgQty().intValue()==0){
				logger.debug("容器件数为0,删除SQLserver容器数据！");
				(data.getExpOpRecord()).setId(item.getId());
				deleteSQLServer(data);
			}
		}
	}
	
	/**
	 * Returns true when the taking time's hour and minute fall before any configured cutoff for
	 * this organisation, destination and effective code. Returns false when no entries exist or
	 * none fits, and true when the lookup throws ExpException.
	 */
	public boolean justifyEffective(String destOrgCode,Date takingTime,String effectiveCode){
		ITimeEffectiveItemDao itemDao = BeanHolder
				.getBean(ITimeEffectiveItemDao.class);
		try{
			List<TimeEffectiveItem> providedList = itemDao.selectByDestOrgAndEffective(CommonConfig.getInstance().getOpOrgCode(), destOrgCode, effectiveCode);
			if(providedList==null || providedList.size() <= 0)
				return false;
			for(TimeEffectiveItem item : providedList){
				//给出的时效时间与当前时间进行比较，若没有超过，则为合法
				if(compareTime(takingTime,item.getTakingTime())){
				   return true;
				}
			}
		}catch(ExpException e){
			logger.debug("根据目的网点:"+destOrgCode+"， 时效编码:"+effectiveCode+"获取时效数据异常");
			e.printStackTrace();
			return true;
		} 
		return false;
	}
	
	/**
	 * Compares hours and minutes only, because formatting to HH:mm and parsing again drops the
	 * date. For example, 09:30 on any day against "10:00" gives true, while 10:00 against "10:00"
	 * gives false, since before is strict.
	 */
	private boolean compareTime(Date date1,String compareTime){
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		//只比较时分，先格式化再解析以去掉日期部分
		Date time1 = null,time2=null;
		try{
			time1 = sdf.parse(sdf.format(date1.getTime()));
		    time2 = sdf.parse(compareTime);
		}catch (ParseException e) {
		    // If the effective time cannot be parsed, the taking is treated as valid.
		    logger.debug("当前时间为:"+time1.toString()+", 时效时间为:"+compareTime+"，格式转换异常");
			e.printStackTrace();
			return true;
		}
		if(time1.before(time2)){
			return true;
		}
		return false;
	}
}
