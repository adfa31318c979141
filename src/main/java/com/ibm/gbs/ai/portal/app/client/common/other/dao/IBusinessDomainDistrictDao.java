package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomainDistrict;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.BusinessDomainDistrictDaoImpl;

import java.util.List;

/**
 * 适用业务板块区域
 */
@ImplementedBy(BusinessDomainDistrictDaoImpl.class)
public interface IBusinessDomainDistrictDao {
	
	/**
	 * @param businessDomainDistrict
	 */
	public Integer save(BusinessDomainDistrict businessDomainDistrict);

	/**
	 * @param businessDomainDistrict
	 */
	public void saveOrUpdate(BusinessDomainDistrict businessDomainDistrict);

	/**
	 * @param id
	 */
	public BusinessDomainDistrict load(String id);

	/**
	 * 
	 * @param id
	 */
	public void delete(String id);

	/**
	 * @param businessDomainCode
	 * @param provinceCode
	 * @param cityCode
	 * @return
	 */
	public List<BusinessDomainDistrict> list(String businessDomainCode, String provinceCode, String cityCode);

}
