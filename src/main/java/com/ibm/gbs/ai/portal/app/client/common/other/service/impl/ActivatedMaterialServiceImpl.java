/*
 * Looks up activated-material records for a waybill number through an injected DAO, which setDao
 * must set before any lookup. The single-record methods pass a boolean flag to the DAO, false in
 * most and true in one. The org-code methods return null when the DAO finds no record.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IActivedMaterialDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IActivatedMaterialService;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service层实现类,负责对ActivatedMaterial数据的服务处理.
 */
@Singleton
public class ActivatedMaterialServiceImpl implements IActivatedMaterialService {
 

	private static final Log logger = LogFactory.getLog(ActivatedMaterialServiceImpl.class);

	/**
	 * Package-private and null until Guice calls setDao; every lookup dereferences it.
	 */
	IActivedMaterialDao dao = null;
	
	@Inject
	public void setDao(IActivedMaterialDao dao) {
		this.dao = dao;
	}

	@Override
	public String getActivatedMaterialOrg(String waybillNo) {
        ActivedMaterial actMat = dao.getActivedMaterialByWaybillNo(waybillNo, false);
        // A missing record gives a null result, not an exception.
        if (actMat != null)
           return actMat.getOrgCode();
		return null;
	}

	@Override
	public String getActivatedMaterialEmployee(String waybillNo) {
        // Passes true as the flag where the other single-record lookups pass false.
        ActivedMaterial actMat = dao.getActivedMaterialByWaybillNo(waybillNo, true);
        if (actMat != null)
           return actMat.getOrgCode(); 
		return null;
	}

	/*
	 *	一个运单可对应多个物料激活记录，这个服务取得全部对应记录。 
	 * 
	 */
	@Override
	public List<ActivedMaterial> getActivedMaterials(String waybillNo){
		// The list comes straight from the DAO; nothing here replaces a null with an empty list.
		List<ActivedMaterial> ams = dao.getActivedMaterialsByWaybillNo(waybillNo); 
		return ams;
	}

	@Override
	public ActivedMaterial getActivatedMaterial(String waybillNo) {
        ActivedMaterial actMat = dao.getActivedMaterialByWaybillNo(waybillNo, false);
        return actMat;
	}
}
