/*
 * Fetches the real-name bill record for a code by delegating to an injected DAO. The getter and
 * Guice-injected setter expose that DAO, and unlike its siblings the class carries no @Singleton
 * annotation.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;

import com.google.inject.Inject;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IRealNameInfoDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IRealNameInfoService;

public class RealNameInfoServiceImpl implements IRealNameInfoService {
	private IRealNameInfoDao iRealNameInfoDao;

	public IRealNameInfoDao getiRealNameInfoDao() {
		return iRealNameInfoDao;
	}
	@Inject
	public void setiRealNameInfoDao(IRealNameInfoDao iRealNameInfoDao) {
		this.iRealNameInfoDao = iRealNameInfoDao;
	}

	@Override
	public ExpRealNamedBillRecord getRealNameInfo(String code) {
		// The DAO result is returned as is, with no check or mapping.
		ExpRealNamedBillRecord expRealNamedBillRecord = iRealNameInfoDao.getRealNameInfo(code);
		return expRealNamedBillRecord;
	}

}
