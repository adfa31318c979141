/*
 * Lists and loads org groups by passing each query straight to a DAO that Guice injects through
 * setOrgGroupDao; nothing is cached or filtered here, so results and null handling come from the
 * DAO.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service.impl;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.OrgGroup;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgGroupDao;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgGroupService;

import java.util.List;

@Singleton
public class OrgGroupServiceImpl implements IOrgGroupService {
	private IOrgGroupDao orgGroupDao;

	public List<OrgGroup> list(String code, String name, String leafOrgCode,
			String leafOrgName) {
		return orgGroupDao.list(code, name, leafOrgCode, leafOrgName);
	}

	public OrgGroup load(String id) {
		return orgGroupDao.load(id);
	}

	@Inject
	public void setOrgGroupDao(IOrgGroupDao orgGroupDao) {
		this.orgGroupDao = orgGroupDao;
	}

}
