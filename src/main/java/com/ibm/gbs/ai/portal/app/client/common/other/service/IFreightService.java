/*
 * Declares a single-record load by code and two searches over Freight records that share a set of
 * filters. Guice binds the interface to FreightServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Freight;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.FreightServiceImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@ImplementedBy(FreightServiceImpl.class)
public interface IFreightService {

	Freight load(String code);

	List<Freight> list(String code, String name, String scope, String type, 
			String stopFlag, Date effectiveDate, BigDecimal weight, String orgCode, 
			String productCode, String customerCode);

	/**
	 * Takes the same parameters, in the same order, as list except for the BigDecimal weight.
	 */
	List<Freight> listFreights(String code, String name, String scope, String type, 
			String stopFlag, Date effectiveDate, String orgCode, 
			String productCode, String customerCode);

}
