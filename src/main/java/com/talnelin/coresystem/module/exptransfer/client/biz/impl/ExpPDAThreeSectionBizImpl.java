/*
 * Reads three-section code lists and ensures the T_C5_INPUT_SEGMENT table exists, using a DAO
 * fetched lazily from BeanHolder. Both table paths check for the table first and create it only
 * when the check returns 0. createTable answers with status codes, while TableExist returns the
 * check result or an error code. DAO failures are logged rather than rethrown.
 */
package com.talnelin.coresystem.module.exptransfer.client.biz.impl;

import com.google.inject.Inject;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpThreeSectionItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptransfer.client.biz.IExpPDAThreeSectionBIz;
import com.talnelin.coresystem.module.exptransfer.client.dao.IExpThreePDAScetionDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpPDAThreeSectionBizImpl implements IExpPDAThreeSectionBIz{

	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Filled on the first call to either getter below; both getters share this field, so the bean
	 * is fetched only once.
	 */
	private IExpThreePDAScetionDao threeSectionDao;
	
	@Inject
	public IExpThreePDAScetionDao getthreeSectionDao() {
		if (threeSectionDao == null){
			threeSectionDao =  BeanHolder.getBean(IExpThreePDAScetionDao.class);
		}
		return threeSectionDao;
	}
	
	@Override
	public List<ExpThreeSectionItem> getList(Map param) {
		List<ExpThreeSectionItem> list = null;
		// On ExpException the stack trace is printed and null is returned, so callers must handle
		// a null list.
		try {
			list = getExpThreePDAScetionDao().getList(param);
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns 2001 for a null map, 2004 when the print database is unreachable, 2002 when the
	 * existence check fails and 2003 when creation fails. It returns 1000 when the table existed
	 * or was created. The tableName entry in the caller's map is overwritten.
	 */
	public int createTable(Map<String , Object> param){
		int re = 0;
		if(param == null ||"".equals(param)){
			return 2001;
		}
		
		//参数默认为T_C5_INPUT_SEGMENT,并查询打印数据库是否连接成功
		param.put("tableName","T_C5_INPUT_SEGMENT");
		// Checked first, so no table query runs against an unreachable print database.
		if(!getExpThreePDAScetionDao().isPrintDBExist()){
			return 2004;
		}
		
		//验证T_C5_INPUT_SEGMENT表是否存在
		int tabextis = 0;
		try {
			tabextis = getExpThreePDAScetionDao().tableExist(param);
		} catch (ExpException e) {
			logger.error("验证T_C5_INPUT_SEGMENT表是否存在发生异常："+e.getMessage(), e);
			e.printStackTrace();
			return 2002;
		}
		
		//如果不存在，那么创建表T_C5_INPUT_SEGMENT
		if(tabextis == 0){
			try {
				getExpThreePDAScetionDao().createTable(param);
			} catch (ExpException e) {
				logger.error("创建T_C5_INPUT_SEGMENT表发生异常："+e.getErrorCode(), e);
				e.printStackTrace();
				return 2003;
			}
		}
		
		re = 1000;
		return re;
	}
	
	@Inject
	public IExpThreePDAScetionDao getExpThreePDAScetionDao() {
		if (threeSectionDao == null){
			threeSectionDao =  BeanHolder.getBean(IExpThreePDAScetionDao.class);
		}
		return threeSectionDao;
	}

	public int TableExist() {
		Map<String , Object> param = new HashMap<String, Object>();
		param.put("tableName","T_C5_INPUT_SEGMENT");
		//验证T_C5_INPUT_SEGMENT表是否存在
		int tabextis = 0;
		try {
			tabextis = getExpThreePDAScetionDao().tableExist(param);
		} catch (ExpException e) {
			logger.error("验证T_C5_INPUT_SEGMENT表是否存在发生异常："+e.getMessage(), e);
			e.printStackTrace();
			return 0;
		}
		//如果不存在，那么创建表T_C5_INPUT_SEGMENT
		if(tabextis == 0){
			try {
				getExpThreePDAScetionDao().createTable(param);
			} catch (ExpException e) {
				logger.error("创建T_C5_INPUT_SEGMENT表发生异常："+e.getErrorCode(), e);
				e.printStackTrace();
				return 2003;
			}
		}
		// When the table was missing and then created, this still returns the 0 from the check.
		return tabextis;
	}
}
