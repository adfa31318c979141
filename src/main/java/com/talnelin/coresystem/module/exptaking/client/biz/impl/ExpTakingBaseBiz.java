/*
 * Maps taking items to and from the way-bill check record used for SQL Server storage, and decides
 * whether a taking time falls inside a destination's time-effective window. Each conversion first
 * calls the BaseExpRecordBiz version. It then copies the time type, the delivery type and the
 * record's source and destination org codes in its own direction. The outbound conversion also
 * fills the package count and weight. initBiz must run first, since it sets the data class and the
 * checkbox manager that subclasses share. justifyEffective reads rows through a DAO taken from
 * BeanHolder and tests each row's cut-off with compareTime.
 */
package com.talnelin.coresystem.module.exptaking.client.biz.impl;

import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingBaseItem;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingItem;
import com.talnelin.coresystem.module.exptaking.client.ui.manager.ExpTakingCheckBoxManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* 业务说明：基础业务
*/
@SuppressWarnings("unchecked")
public abstract class ExpTakingBaseBiz extends BaseExpRecordBiz {
	/**
	 * Built from getClass(), so log lines from a subclass carry the subclass's name rather than
	 * this base class.
	 */
	protected final Log logger = LogFactory.getLog(this.getClass());
	
	protected ExpTakingCheckBoxManager checkBoxMgr;
	
	/**
	 * Must be called before any conversion, because the superclass works from dataClszz to know
	 * which item class it handles.
	 */
	public void initBiz(Class<? extends ExpBaseAux> dataClszz, ExpTakingCheckBoxManager checkBoxMgr) {
		this.dataClszz = dataClszz;
		this.checkBoxMgr = checkBoxMgr;
	}
	
	public ExpWayBillCheckItem convertDataForSQLServer(ExpBaseAux data) {
		ExpWayBillCheckItem item = super.convertDataForSQLServer(data);
		
		// A null from the superclass means there is nothing to map, so it is passed straight back
		// to the caller.
		if (item == null) {
			return item;
		}

		// The cast assumes every item reaching this biz is an ExpTakingBaseItem; any other
		// ExpBaseAux subtype throws ClassCastException.
		ExpTakingBaseItem takingItem = (ExpTakingBaseItem) data;
		item.setEffectiveTypeCode(takingItem.getItemTimeTypeCode());
		item.setExpressContentCode(takingItem.getItemDeliveryTypeCode());
		// The count is held as text: "3" becomes 3, while a blank or non-numeric count throws
		// NumberFormatException out of the conversion.
		item.setPkgQty(Integer.parseInt(takingItem.getItemCount()));
		item.setWeight(takingItem.getItemMaxWeight());
		
		//源网点  目的网点
		item.setSourceOrgCode(takingItem.getRecord().getSourceOrgCode());
		item.setDesOrgCode(takingItem.getRecord().getDesOrgCode());
		
		return item;
	}
	
	public void convertdownloadDataSQLServer(ExpTakingDownloadInfo downloadInfo, ExpBaseAux base){
		super.convertdownloadDataSQLServer(downloadInfo, base);
		// The null check runs only after the superclass call, so the superclass sees null input
		// first.
		if (downloadInfo == null || base == null) {
			return;
		}
		
		ExpTakingItem item = (ExpTakingItem) base;
	}
	
	/**
	 * Delegates to the superclass download conversion only; after the null check no
	 * taking-specific field is set.
	 */
	public void getloadDataSQLServer(ExpTakingDownloadInfo downloadInfo, ExpBaseAux item){
		super.convertdownloadDataSQLServer(downloadInfo, item);
		if (downloadInfo == null || item == null) {
			return;
		}

	}
	
	public void convertDataFromSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem) {
		super.convertDataFromSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) {
			return;
		}

		// Reverses the time type, delivery type and org code mapping of convertDataForSQLServer;
		// package count and weight are not copied back here.
		ExpTakingBaseItem takingItem = (ExpTakingBaseItem) toItem;
		takingItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
		takingItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
		//目的网点 源网点
		takingItem.getRecord().setSourceOrgCode(fromItem.getSourceOrgCode());	
		takingItem.getRecord().setDesOrgCode(fromItem.getDesOrgCode());	
	}
	
	/**
	 * 方法： 判断揽货时间是否在时效范围内
	 * 参数：目的网点，揽货时间 ，时效代码 
	 * @param destOrgCode:目的网点
	 * @param takingTime:揽货时间
	 * @param effectiveCode:时效代码
	 * @return
	 */
	public boolean justifyEffective(String destOrgCode,Date takingTime ,String effectiveCode){
		/**
		 * 从timeEffectiveItem查数据，如果有查到记录，而且揽货时间早于时效时间，就返回true
		 * 如果没有记录，返回false；查询异常时返回true
		 */
		ITimeEffectiveItemDao timeEffectiveItemDao = BeanHolder.getBean(ITimeEffectiveItemDao.class);
		try {
			// The taking time is valid when it fits any matching time-effective row.
			List<TimeEffectiveItem> list = timeEffectiveItemDao.selectByDestOrgAndEffective(CommonConfig.getInstance().getOpOrgCode(), destOrgCode, effectiveCode);
			if(list != null && list.size() >0){
				for(TimeEffectiveItem timeEffectiveItem : list){
					// The first row whose cut-off is later than the taking time decides the
					// result; the remaining rows are not examined.
					if(compareTime(takingTime ,timeEffectiveItem.getTakingTime()))
						return true;
				}
			}else{
				return false;//没有记录，返回false
			}
		} catch (ExpException e) {
			this.logger.debug("根据目的网点:"+destOrgCode + "， 时效编码:"+effectiveCode+"获取时效数据异常");
			e.printStackTrace();
			return true;
		}
		// Reached when rows exist but none of them has a cut-off later than the taking time.
		return false;
	}
	
	/**
	 * Compares only hour and minute: it returns true when time is strictly earlier than the
	 * "HH:mm" text effectiveTime, and also when that text cannot be parsed.
	 */
	private boolean compareTime(Date time,String effectiveTime){ 
		SimpleDateFormat format = new  SimpleDateFormat("HH:mm");
		Date atime = null;
		Date bef=null;
		try {
			// Formatting to "HH:mm" and parsing back drops the date, so both values fall on the
			// same base day; for example 14:30 against "15:00" gives true.
			atime=format.parse(format.format(time.getTime()));
			bef = format.parse(effectiveTime);
		} catch (ParseException e) {
			logger.debug("当前时间为:"+atime.toString()+ ", 时效时间为:"+effectiveTime + "，格式转换异常");
			e.printStackTrace();
			return true;
		}
		// The test is strict, so a taking time of 15:00 against a cut-off of "15:00" gives false.
		if (atime.before(bef)){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Applies the same field mapping as convertDataFromSQLServer, but after the superclass
	 * getloadDataSQLServer instead of its convertDataFromSQLServer.
	 */
	public void getloadDataSQLServer(ExpWayBillCheckItem fromItem, ExpBaseAux toItem){
		super.getloadDataSQLServer(fromItem, toItem);
		if (toItem == null || fromItem == null) {
			return;
		}

		ExpTakingBaseItem takingItem = (ExpTakingBaseItem) toItem;
		takingItem.setItemTimeTypeCode(fromItem.getEffectiveTypeCode());
		takingItem.setItemDeliveryTypeCode(fromItem.getExpressContentCode());
		
		//目的网点　源网点
		takingItem.getRecord().setSourceOrgCode(fromItem.getSourceOrgCode());	
		takingItem.getRecord().setDesOrgCode(fromItem.getDesOrgCode());	
	}
	
}
