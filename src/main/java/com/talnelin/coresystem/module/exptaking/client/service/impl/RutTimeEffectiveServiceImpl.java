/*
 * Answers the express taking-time-limit query: each call creates a TimeEffectiveItemDaoImpl and
 * returns its selectByRutEffective list for the current and destination org codes unchanged.
 */
package com.talnelin.coresystem.module.exptaking.client.service.impl;

import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptaking.client.service.IRutTimeEffectiveService;

import java.util.List;

/**
 * description:通过资费表判断快递收件时限的实现层
 * 
 *
 */
public class RutTimeEffectiveServiceImpl implements IRutTimeEffectiveService {

	@Override
	public List<TimeEffectiveItem> getRutTimeEffective(String currOrgCode,String DestOrgCode,String takingTime)
			throws ExpException {
		ITimeEffectiveItemDao timeEffectiveItemDao = new TimeEffectiveItemDaoImpl();
		List<TimeEffectiveItem> lst = timeEffectiveItemDao.selectByRutEffective(currOrgCode, DestOrgCode,null);
		
		return lst;
	}
	
	/**
	 * Prints the String.compareTo result for two clock times; the first differing characters are
	 * '0' and '5' at index 3, so it prints -5.
	 */
	public static void main(String args[]){
		String time1 = "18:00";
		String time2 = "18:59";
		System.out.println(time1.compareTo(time2));
	}
}
