/*
 * Lookup contract for ActivedMaterial records by waybill number, with Guice injecting
 * ActivedMaterialDaoImpl wherever this interface is requested.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ActivedMaterialDaoImpl;

import java.util.List;

@ImplementedBy(ActivedMaterialDaoImpl.class)
public interface IActivedMaterialDao {

	/**
	 * Single-record variant; what the server flag changes is decided by the implementation.
	 */
	public ActivedMaterial getActivedMaterialByWaybillNo(String waybillNo, boolean server);

	public List<ActivedMaterial> getActivedMaterialsByWaybillNo(String waybillNo);

}
