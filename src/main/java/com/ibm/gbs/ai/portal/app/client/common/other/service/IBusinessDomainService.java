/*
 * Declares business-domain lookups: one domain by code, two lists filtered by code and name (one
 * also by status and owner), and two listExpressInfoOption overloads returning OptionObjectPair
 * entries that differ only by a status argument; @ImplementedBy makes BusinessDomainServiceImpl
 * Guice's default binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.BusinessDomain;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.BusinessDomainServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

@ImplementedBy(BusinessDomainServiceImpl.class)
public interface IBusinessDomainService {

	public BusinessDomain load(String code);

	public List<BusinessDomain> list(String code, String name, String status, String owner);

	List<OptionObjectPair> listExpressInfoOption(String code, String name);

	List<OptionObjectPair> listExpressInfoOption(String code, String name, String status);

	public List<BusinessDomain> getBusinessDomainList(String code, String name);
}
