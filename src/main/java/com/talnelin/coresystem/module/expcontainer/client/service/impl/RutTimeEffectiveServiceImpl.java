/*
 * Answers route time-effectiveness queries by creating a new DAO on each call and returning its
 * selectByRutEffective list unchanged. A separate main method prints a string comparison of two
 * clock times.
 */
package com.talnelin.coresystem.module.expcontainer.client.service.impl;

import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expcontainer.client.service.IRutTimeEffectiveService;

import java.util.List;

/**
 * 路由时效查询服务实现
 */
public class RutTimeEffectiveServiceImpl implements IRutTimeEffectiveService
{

	public List<TimeEffectiveItem> getRutTimeEffective(String currOrgCode,String DestOrgCode,String takingTime)
			throws ExpException
	{
		ITimeEffectiveItemDao timeEffectiveItemDao = new TimeEffectiveItemDaoImpl();
		// The third DAO argument is always null, so the takingTime parameter has no effect on this
		// query.
		List<TimeEffectiveItem> lst = timeEffectiveItemDao.selectByRutEffective(currOrgCode, DestOrgCode ,null );
		
		  return lst;
	}


	 
	/**
	 * Compares the clock times as plain strings: for "18:00" and "18:59" the first differing
	 * characters are '0' and '5', so compareTo prints -5.
	 */
	public static void main(String[] args) 
	{
		String time1 = "18:00";
		String time2 = "18:59";
		System.out.println(time1.compareTo(time2));
		 

	}

}
