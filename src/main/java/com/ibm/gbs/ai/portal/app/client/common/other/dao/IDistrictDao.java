/*
 * District queries: filtered lists, all provinces, entries under a parent code, and one district
 * resolved from an area string, with DistrictDaoImpl as the Guice default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.DistrictDaoImpl;

import java.util.List;

@ImplementedBy(DistrictDaoImpl.class)
public interface IDistrictDao {

	public List<District> getDistrictList(String districtStatus, String districtGrade, String sContinentName);
	
	public List<District> getAllProvince();

	/**
	 * Takes only a parent code, so callers can step down level by level from getAllProvince.
	 */
	public List<District> list(String parentCode);

	/**
	 * 获取全国地址信息_县/区
	 * 
	 * @param area
	 * @return
	 */
	public District getDistrictInfo(String area);

}
