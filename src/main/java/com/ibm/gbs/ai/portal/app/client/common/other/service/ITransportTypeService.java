/*
 * Declares lookups of TransportType records by code and name, returning a single record, lists,
 * option pairs or a name. Guice binds it to TransportTypeServiceImpl unless a module overrides
 * that binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.TransportType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.TransportTypeServiceImpl;
import com.ibm.gbs.ai.portal.framework.server.metadata.OptionObjectPair;

import java.util.List;

/**
 * 运输方式Service
 */
@ImplementedBy(TransportTypeServiceImpl.class)
public interface ITransportTypeService {

	public TransportType load(String code);
	
	public List<TransportType> list(String code, String transportTypeName);
	
	public List<TransportType> getTransportTypeList(String code, String transportTypeName);
	
	public List<OptionObjectPair> getTransportTypeListOption(String code, String transportTypeName);
	
	/**
	 * This overload takes three strings instead of two, so Java chooses it by argument count.
	 * Passing two strings selects the code-and-name version above.
	 */
	public List<OptionObjectPair> getTransportTypeListOption(String requestType, String requestTypeName, String transportType);
	
	public String getNameByCode(String code);
}
