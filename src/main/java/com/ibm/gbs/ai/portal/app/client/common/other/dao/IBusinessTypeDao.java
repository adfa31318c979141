package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.BusinessTypeDaoImpl;

import java.util.List;

/**
 * 产品类型
 */
@ImplementedBy(BusinessTypeDaoImpl.class)
public interface IBusinessTypeDao {
	/**
	 * @param businessType
	 */
	public Integer save(BusinessType businessType);

	/**
	 * @param businessType
	 */
	public void saveOrUpdate(BusinessType businessType);

	/**
	 * @param id
	 */
	public BusinessType load(String id);

	/**
	 * @param businessType
	 */
	public void delete(BusinessType businessType);

	/**
	 * @param businessTypeCode
	 * @param businessTypeName
	 * @return
	 */
	public List<BusinessType> list(String businessTypeCode, String businessTypeName);

}
