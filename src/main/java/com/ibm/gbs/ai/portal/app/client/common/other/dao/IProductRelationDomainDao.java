package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ProductRelationDomain;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ProductRelationDomainDaoImpl;

import java.util.List;

/**
 * 适用产品板块
 */
@ImplementedBy(ProductRelationDomainDaoImpl.class)
public interface IProductRelationDomainDao {
	/**
	 * @param productRelationDomain
	 */
	public Integer save(ProductRelationDomain productRelationDomain);

	/**
	 * @param productRelationDomain
	 */
	public void saveOrUpdate(ProductRelationDomain productRelationDomain);

	/**
	 * @param id
	 * @return
	 */
	public ProductRelationDomain load(String id);

	/**
	 * @param productRelationDomain
	 */
	public void delete(ProductRelationDomain productRelationDomain);

	/**
	 * @param domainCode
	 * @param productCode
	 * @param releteDomainName
	 * @param releteProductName
	 * @param domainType
	 * @param productType
	 * @return
	 */
	public List<ProductRelationDomain> list(String domainCode, String productCode, String releteDomainName,
			String releteProductName, String domainType, String productType);

}
