/*
 * Base class for query classes. It holds a global flag that selects local or remote query views,
 * and it gives subclasses one waybill check-item query DAO through getWayBillCheckItemQueryDao.
 */
package com.talnelin.coresystem.module.expquery.client;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;

/***
 * 非滚动查询共享bean(命名规则：class+“Dao”)
 */
public class BaseQueryExp extends BaseExp{
	
	/**
	 * 正离线重号量核平台查询标识
	 */
	public static boolean queryLocal = true;
	
	private IExpWayBillCheckItemQueryDao waybillCheckItemQueryDao = null; // 托运单查询工作类
	/**
	 * 托运单查询工作类
	 */
	protected IExpWayBillCheckItemQueryDao getWayBillCheckItemQueryDao() {
		// The DAO is fetched from BeanHolder on the first call and kept per instance. A null
		// result is not kept, so the next call looks it up again.
		if(waybillCheckItemQueryDao == null) {
			waybillCheckItemQueryDao = BeanHolder.getBean(IExpWayBillCheckItemQueryDao.class);
		}
		return waybillCheckItemQueryDao;
	}
}
