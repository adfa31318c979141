/*
 * Shared base for the compare query classes. It holds a process-wide switch between the local and
 * the remote database, and it gives each subclass a waybill check item query DAO. The DAO is
 * looked up from BeanHolder on first use and then reused.
 */
package com.talnelin.coresystem.module.expcompare.client;

import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.dao.IExpWayBillCheckItemQueryDao;

public class BaseQueryExp extends BaseExp
{
	/**是否选择本地数据库--如果false则使用公司服务器的数据库**/
	public static boolean queryLocal = true;
	private IExpWayBillCheckItemQueryDao waybillCheckItemQueryDao = null;

	protected IExpWayBillCheckItemQueryDao getWayBillCheckItemQueryDao()
	{
		// The lookup runs only while the field is still null, so each instance normally asks
		// BeanHolder once and reuses the result afterwards.
		if (waybillCheckItemQueryDao == null)
		{
			waybillCheckItemQueryDao = BeanHolder.getBean(IExpWayBillCheckItemQueryDao.class);
		}
		return waybillCheckItemQueryDao;
	}
}
