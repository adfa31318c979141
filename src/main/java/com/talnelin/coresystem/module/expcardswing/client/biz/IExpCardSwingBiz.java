/*
 * Card-swing record service contract, bound by Guice to ExpCardSwingBizImpl so injection without
 * an explicit binding gets that class. It covers creating the record table, inserting and listing
 * swipe items, and marking items processed or in error. The implementation reports failures
 * through return values rather than exceptions.
 */
package com.talnelin.coresystem.module.expcardswing.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcardswing.client.biz.impl.ExpCardSwingBizImpl;
import com.talnelin.coresystem.module.expcardswing.client.domain.ExpCardSwingItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;
import java.util.Map;

/**
 *刷卡数据接口
 */
@ImplementedBy(ExpCardSwingBizImpl.class)
public interface IExpCardSwingBiz extends IExpCardSwingBaseBiz {
   
	/**
	 * Returns a status code rather than a row count: 1000 on success, 2001 to 2004 on the failure
	 * cases.
	 */
	int createTable(Map<String, Object> param);

	int insert(ExpCardSwingItem item);
	
	List<ExpCardSwingItem> getList(Map map);
	
	int updateDetailsItemState(String itemNo);
	
	int updateError(String itemNo);
	
	List<ExpCardSwingItem> getOrgCodeList(String nextOrgCode);
	
	int getUploadCount(int status);
	
	List<ExpCardSwingItem> getStatusList(String id) throws ExpException;
	
	int getMemoInfo(ExpCardSwingItem item) throws ExpException;
}
