/*
 * Card-swing record service that hands each operation to an IExpCardSwingDao and, after logging,
 * turns DAO failures into return values (0, -1, null or a 2xxx code) instead of throwing. The DAO
 * lives in one field. Both getters fill it lazily from BeanHolder, and the setter can also replace
 * it. getList, updateDetailsItemState, updateError and createTable go through getExpCardSwingDao.
 * insert, getOrgCodeList, getUploadCount, getStatusList and getMemoInfo read the field directly,
 * so a getter or the setter must have filled it first.
 */
package com.talnelin.coresystem.module.expcardswing.client.biz.impl;

import com.google.inject.Inject;
import com.talnelin.coresystem.module.expcardswing.client.biz.IExpCardSwingBiz;
import com.talnelin.coresystem.module.expcardswing.client.dao.IExpCardSwingDao;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpCardSwingBizImpl extends ExpCardSwingBaseBizImpl implements IExpCardSwingBiz{
	/**
	 * getClass() names the logger after the runtime class, so a subclass logs under its own name.
	 */
	protected final Log logger = LogFactory.getLog(getClass());
	private IExpCardSwingDao cardSwingDao;

	
	/**
	 * Shares the cardSwingDao field with getExpCardSwingDao, so whichever getter runs first does
	 * the BeanHolder lookup.
	 */
	@Inject
	public IExpCardSwingDao getCardSwingDao() {
		if(cardSwingDao == null){
			this.cardSwingDao = BeanHolder.getBean(IExpCardSwingDao.class);
		}
		return cardSwingDao;
	}

	protected void itemValidate(ExpBaseAux item)  throws ExpException {
		
	}

	public void updateItemWeightAndContentType(ExpBaseAux item, Double weight) throws ExpException {
		
		
	}




	public List<ExpCardSwingItem> getList(Map map) {
		if(map == null || "".equals(map)){
			return null;
		}else{
			List<ExpCardSwingItem> list = null;
			// Writes status "0" into the caller's own map, which replaces any status the caller
			// set and changes the map in place.
			map.put("status", "0");
			try {
				 list =getExpCardSwingDao().getList(map);
			} catch (ExpException e) {
				logger.error("查询刷卡明细数据发生异常："+e.getErrorCode(),e);
				e.printStackTrace();
			}	
		// Still null here if the DAO threw, so callers get null both for a null map and for a
		// failed query.
		return list;
			
		}
	}
	
	public int updateDetailsItemState(String id) {
		int updateCount = 0;
		try {
			updateCount = getExpCardSwingDao().updateDetailsItemState(id);
		} catch (ExpException e) {
			logger.error("更新刷卡明细数据发生异常："+e.getErrorCode(),e);
			e.printStackTrace();
		}

		// Stays 0 when the DAO throws, which callers cannot tell apart from no rows updated.
		return updateCount;
	}

	public int updateError(String id) {
		int insertCount = 0;
		try {
			insertCount = getExpCardSwingDao().updateError(id);
		} catch (ExpException e) {
			logger.error("批量错误数据到本地数据库异常："+e.getErrorCode(),e);
			e.printStackTrace();
		}
		// 0 on ExpException, the same as an update that touched nothing.
		return insertCount;
	}
	
	/**
	 * Status codes: 2001 for a null map, 2004 when the print database is missing, 2002 when the
	 * existence check throws, 2003 when creation throws, and 1000 for success, including when the
	 * table already exists.
	 */
	public int createTable(Map<String, Object> param) {
		if(param == null || "".equals(param)){
			// 参数为空
			return 2001;
		}
		else{
			// The table name goes into the map before both DAO calls so that the existence check
			// and the create read the same name.
			param.put("tableName", "T_EXP_RECORD_CARD");
			//验证印刷库数据库是否存在
			if(!getExpCardSwingDao().isPrintDBExist()){
				return 2004;
			}
			int tabextis = 0;
			try {
				//验证T_EXP_RECORD_CARD表是否存在 刷卡服务表
				tabextis = getExpCardSwingDao().tableExist(param);
			} catch (ExpException e) {
				logger.error("验证T_EXP_RECORD_CARD表是否存在发生异常："+e.getMessage(),e);
				e.printStackTrace();
				return 2002;
			}
			// Only a 0 from tableExist triggers creation. For example, a result of 1 skips this
			// block and returns 1000.
			if(tabextis == 0){
				try {
					getExpCardSwingDao().createTable(param);
				} catch (ExpException e) {
					logger.error("创建T_EXP_RECORD_CARD表发生异常："+e.getErrorCode(),e);
					e.printStackTrace();
					return 2003;
				}
			}
			// 成功
			return 1000;
		}
		
	}


	public int insert(ExpCardSwingItem item) {
		if(item == null || item.equals("")){
			logger.error(item+"车辆发到车刷卡数据为空！");
			// -1 marks null input, as distinct from 0, which means the DAO threw or inserted
			// nothing.
			return -1;
		}else{
			int insertCount = 0;
			try {
				insertCount = cardSwingDao.insert(item);
			} catch (Exception e) {
				logger.error("车辆发到车刷卡数据到数据库数据异常："+e);
				e.printStackTrace();
			}
			return insertCount;
		}
	}
	
	public List<ExpCardSwingItem> getOrgCodeList(String orgCode) {
		List<ExpCardSwingItem> list = null;
		try {
			list = cardSwingDao.getOrgCodeList(orgCode);
			// An empty result becomes null, so callers only need a null check; exceptions also
			// give null.
			if(list == null || list.size() <= 0){
				return null;
			}
		}catch (Exception e) {
			logger.error(e);
			return null;
		}
	return list;
	}
	
	public int getUploadCount(int status) {
		int count = 0;
		try {
			count= cardSwingDao.getUploadCount(status);
		} catch (Exception e) {
			logger.error("查询刷卡数据发生异常："+e.getMessage(),e);
		}
		
		// 0 both on failure and when no records have this status.
		return count;
	}

	public IExpCardSwingDao getExpCardSwingDao() {
		if(cardSwingDao == null){
			cardSwingDao = BeanHolder.getBean(IExpCardSwingDao.class);
		}
		return cardSwingDao;
	}

	/**
	 * Replaces any DAO loaded lazily, and both getters then return this instance.
	 */
	public void setExpCardSwingDao(IExpCardSwingDao expCardSwingDao) {
		this.cardSwingDao = expCardSwingDao;
	}
	
	public List<ExpCardSwingItem> getStatusList(String id) throws ExpException {
		List<ExpCardSwingItem> list = null;
		try {
			list = cardSwingDao.getStatusList(id);
			// Same empty-to-null rule as getOrgCodeList; every exception is caught, so the
			// declared ExpException never reaches the caller.
			if(list == null || list.size() <= 0){
				return null;
			}
		}catch (Exception e) {
			logger.error(e);
			return null;
		}
	return list;
	}

	/**
	 * Passes the item to the DAO's getMemoInfo and returns its count; -1 for a null item, 0 if the
	 * DAO throws.
	 */
	public int getMemoInfo(ExpCardSwingItem item) throws ExpException {
		if(item == null || item.equals("")){
			logger.error(item+"修改警告信息为空！");
			return -1;
		}else{
			int updateCount = 0;
			try {
				updateCount = cardSwingDao.getMemoInfo(item);
			} catch (Exception e) {
				e.printStackTrace();
				logger.error("修改警告信息异常："+e);
			}
			return updateCount;
		}
	}

}
