/*
 * Declares a load of one OrgGroup by code and a search by name, stop flag, code and organization
 * code. Guice binds the interface to OrgGroupServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.OrgGroup;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.OrgGroupServiceImpl;

import java.util.List;

@ImplementedBy(OrgGroupServiceImpl.class)
public interface IOrgGroupService {

	OrgGroup load(String code);

	List<OrgGroup> list(String name, String stopFlag, String code, String orgCode);

}
