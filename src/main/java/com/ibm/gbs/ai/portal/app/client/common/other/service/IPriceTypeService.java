/*
 * Declares a load of one PriceType by code and a search by code and stop flag. Guice binds the
 * interface to PriceTypeServiceImpl when no other binding exists.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.PriceTypeServiceImpl;

import java.util.List;

@ImplementedBy(PriceTypeServiceImpl.class)
public interface IPriceTypeService {

	PriceType load(String code);

	public List<PriceType> list(String code, String stopFlag);

}
