/*
 * Looks up active store sides by waybill number through the DAO on every call. The reload method
 * stores the DAO's full store-side list in a static field shared by all instances, doing nothing
 * when no DAO is injected.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.TMatMaterialCompress;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IScanStoreSideDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanStoreSideService;

import java.util.List;

@Singleton
public class ScanStoreSideServiceImpl implements IScanStoreSideService {

	IScanStoreSideDao dao = null;
	@Inject
	public void setDao(IScanStoreSideDao dao) {
		this.dao = dao;
	}

	private static List<TMatMaterialCompress> tMatMaterialCompress = null;
	
	@Override
	public List<TMatMaterialCompress> getActivedStoreSide(String waybillNo) {
		// The result is passed on as the DAO returns it, without caching.
		List<TMatMaterialCompress> ams = dao.getActivedStoreSideByWaybillNo(waybillNo);
		return ams;
	}

	@Override
	public synchronized void reloadAllStoreSide() {
		if( dao != null ){
			tMatMaterialCompress = dao.listAllStoreSide();
		}
		
	}



}
