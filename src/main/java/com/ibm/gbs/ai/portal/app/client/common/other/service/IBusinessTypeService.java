/*
 * Declares business-type lookups: one by code, a list filtered by business domain code and name,
 * and two listOption overloads returning OptionObjectPair entries, the second filtering by domain,
 * discount and type; @ImplementedBy names BusinessTypeServiceImpl as Guice's default binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.BusinessTypeServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(BusinessTypeServiceImpl.class)
public interface IBusinessTypeService {

	public BusinessType load(String code);

	List<BusinessType> list(String businessDomainCode, String name);

	List<OptionObjectPair> listOption(String businessDomainCode, String name);

	List<OptionObjectPair> listOption(String businessDomainCode, String discount, String type);
}
