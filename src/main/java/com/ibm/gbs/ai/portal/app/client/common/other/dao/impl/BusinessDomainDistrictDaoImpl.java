/*
 * Implements the business domain district DAO as a Guice singleton in which every method touches
 * no data: delete and saveOrUpdate do nothing, and list, load and save return null for any input.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomainDistrict;

import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IBusinessDomainDistrictDao;

import java.util.List;

@Singleton
public class BusinessDomainDistrictDaoImpl implements IBusinessDomainDistrictDao {

	public void delete(String id) {
	}

	public List<BusinessDomainDistrict> list(String businessDomainId, String fromOrgInfoId, String toOrgInfoId) {
		return null;
	}

	public BusinessDomainDistrict load(String id) {
		return null;
	}

	public Integer save(BusinessDomainDistrict businessDomainDistrict) {
		return null;
	}

	public void saveOrUpdate(BusinessDomainDistrict businessDomainDistrict) {
	}

}
