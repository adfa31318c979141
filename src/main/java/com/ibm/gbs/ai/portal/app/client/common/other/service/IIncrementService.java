/*
 * Declares a load of one Increment by code and a search by code and name. Guice binds the
 * interface to IncrementServiceImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.Increment;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.IncrementServiceImpl;

import java.util.List;

@ImplementedBy(IncrementServiceImpl.class)
public interface IIncrementService {

	public Increment load(String code);

	public List<Increment> list(String code, String name);

}
