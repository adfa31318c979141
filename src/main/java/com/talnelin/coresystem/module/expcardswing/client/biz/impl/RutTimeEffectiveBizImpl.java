/*
 * Looks up route time-effectiveness entries between the current and a destination organisation
 * through a TimeEffectiveItemDaoImpl built on each call, with no shared state.
 */
package com.talnelin.coresystem.module.expcardswing.client.biz.impl;

import com.talnelin.coresystem.module.expcardswing.client.biz.IRutTimeEffectiveBiz;
import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

public class RutTimeEffectiveBizImpl implements IRutTimeEffectiveBiz {

	
	public List<TimeEffectiveItem> getRutTimeEffective(String currOrgCode,String DestOrgCode, String takingTime) throws ExpException {
		ITimeEffectiveItemDao timeEffectiveItemDao = new TimeEffectiveItemDaoImpl();

         
		// The third DAO argument is passed as null.
		List<TimeEffectiveItem> lst = timeEffectiveItemDao.selectByRutEffective(currOrgCode, DestOrgCode,null);
		return lst;
	}
	
	/**
	 * Prints the String comparison of two "HH:mm" times. They first differ at the fourth
	 * character, '0' against '5', so it prints -5.
	 */
	public static void main(String[] args) {
		String time1 ="18:00";
		String time2 ="18:59";
		
		System.out.println(time1.compareTo(time2));
	}

}
