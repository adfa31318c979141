/*
 * Looks up product data. list and load pass filters and ids to the product DAO. getExpressInfo
 * resolves two organisation codes to ids, reads the product relation and business domain district
 * rows between them, and gathers distinct business domains and transport types into a map keyed by
 * class name. Every collaborator arrives through Guice setter injection, so the instance must be
 * fully injected before any query.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomain;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomainDistrict;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.EffectiveType;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Product;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.ProductRelationDomain;
import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.TransportType;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IBusinessDomainDistrictDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IEffectiveTypeDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IProductDao;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IProductRelationDomainDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IProductService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Singleton
public class ProductServiceImpl implements IProductService {
    private IProductDao productDao;
    private IProductRelationDomainDao productRelationDomainDao; 
    private IBusinessDomainDistrictDao businessDomainDistrictDao;
    private IEffectiveTypeDao effectiveTypeDao;
    
    private IOrgInfoService orgInfoService;
    
	@Override
	public List<Product> list(String code, String name, String effectiveTypeId, String businessDomainId) {
		return productDao.list(code, name, effectiveTypeId, businessDomainId);
	}

	@Override
	public Product load(String id) {
		return productDao.load(id);
	}
	
	/**
	 * Returns a map with three entries, keyed by the fully qualified names of BusinessDomain,
	 * EffectiveType and TransportType, so callers look each list up by Class.getName().
	 */
	@Override
	public HashMap<String, List<?>> getExpressInfo(String businessTypeCode,
			String fromOrgCode, String toOrgCode) {
		
		// getId is called on each result without a check, so both codes must resolve to an
		// OrgInfo.
		OrgInfo fromOrg = orgInfoService.getOrgInfo(fromOrgCode);
		OrgInfo toOrg = orgInfoService.getOrgInfo(toOrgCode);
		
		String fromOrgInfoId = fromOrg.getId(); 
		String toOrgInfoId = toOrg.getId(); 
		
		// Both queries are filtered only by the origin and destination org ids; every other
		// argument is passed as null.
		List<ProductRelationDomain> productRelationDomainList = 
				productRelationDomainDao.list(null, null, null,null, fromOrgInfoId, toOrgInfoId);
		List<BusinessDomainDistrict> businessDomainDistrictList =
				businessDomainDistrictDao.list(null, fromOrgInfoId, toOrgInfoId);
		
		List<BusinessDomain> businessDomainList = new ArrayList<BusinessDomain>();
		List<EffectiveType> effectiveTypeList = new ArrayList<EffectiveType>();
		List<TransportType> transportTypeList =  new ArrayList<TransportType>();
		
		// Keeps relations whose product's business type code equals businessTypeCode. Because
		// equals is tried first and String.equals(null) is false, a null businessTypeCode falls
		// through to the null check and keeps every relation.
		for(ProductRelationDomain productRelationDomain : productRelationDomainList){
			if(productRelationDomain.getProduct().getBusinessType().getCode().equals(businessTypeCode)||businessTypeCode == null){
				// contains relies on the domain types' equals, so duplicates are dropped in
				// first-seen order; for example, relations with transport types A, B, A give [A,
				// B].
				if (!transportTypeList.contains(productRelationDomain.getTransportType()))				
					transportTypeList.add(productRelationDomain.getTransportType());				
				if (!effectiveTypeList.contains(productRelationDomain.getProduct().getEffectiveType()))
					effectiveTypeList.add(productRelationDomain.getProduct().getEffectiveType());
			}
		}
		
		// Every district contributes its business domain regardless of businessTypeCode,
		// deduplicated the same way.
		for(BusinessDomainDistrict businessDomainDistrict : businessDomainDistrictList){
			if(!businessDomainList.contains(businessDomainDistrict.getBusinessDomain())){
				businessDomainList.add(businessDomainDistrict.getBusinessDomain());
			}
		}
		HashMap<String,List<?>> retMap = new HashMap<String,List<?>>();
		effectiveTypeList = effectiveTypeDao.list(null, null, null, null);

		retMap.put(BusinessDomain.class.getName(), businessDomainList);
		retMap.put(EffectiveType.class.getName(), effectiveTypeList);
		retMap.put(TransportType.class.getName(), transportTypeList);
		return retMap;
	}
	@Inject
	public void setProductDao(IProductDao productDao) {
		this.productDao = productDao;
	}

	@Inject
	public void setOrgInfoService(IOrgInfoService orgInfoService) {
		this.orgInfoService = orgInfoService;
	}
	
	@Inject
	public void setBusinessDomainDistrictDao(
			IBusinessDomainDistrictDao businessDomainDistrictDao) {
		this.businessDomainDistrictDao = businessDomainDistrictDao;
	}

	@Inject
	public void setProductRelationDomainDao(
			IProductRelationDomainDao productRelationDomainDao) {
		this.productRelationDomainDao = productRelationDomainDao;
	}

	@Inject
	public void setEffectiveTypeDao(IEffectiveTypeDao effectiveTypeDao) {
		this.effectiveTypeDao = effectiveTypeDao;
	}

}
