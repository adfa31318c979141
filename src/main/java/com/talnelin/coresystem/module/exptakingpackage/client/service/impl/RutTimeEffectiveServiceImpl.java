/*
 * Returns route time-effectiveness items for an origin and destination organization code by
 * creating a time-effective DAO on each call and returning its query result unchanged. The class
 * also has a main method that prints a string comparison of two time values.
 */
package com.talnelin.coresystem.module.exptakingpackage.client.service.impl;

import com.talnelin.coresystem.module.expcommon.client.base.dao.ITimeEffectiveItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.TimeEffectiveItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.TimeEffectiveItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptakingpackage.client.service.IRutTimeEffectiveService;

import java.util.List;

/**
 * 排线信息
 */
public class RutTimeEffectiveServiceImpl implements IRutTimeEffectiveService {

	@Override
	public List<TimeEffectiveItem> getRutTimeEffective(String currOrgCode,
			String DestOrgCode, String takingTime) throws ExpException {
		// A new DAO is built on every call, so no state is kept between calls.
		ITimeEffectiveItemDao timeEffectiveItemDao = new TimeEffectiveItemDaoImpl();
		// The third query argument is passed as null instead of takingTime, so the result depends
		// only on the two organization codes.
		List<TimeEffectiveItem> lst = timeEffectiveItemDao
				.selectByRutEffective(currOrgCode, DestOrgCode, null);
		return lst;
	}
	
	
	/**
	 * Compares the strings character by character: "18:00" and "18:59" first differ at index 3, so
	 * this prints '0' - '5' = -5.
	 */
	public static void main(String[] args) {
		String time1 = "18:00";
		String time2 = "18:59";
		System.out.println(time1.compareTo(time2));
	}

}
