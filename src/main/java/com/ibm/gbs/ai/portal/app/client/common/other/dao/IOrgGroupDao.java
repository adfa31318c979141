package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.OrgGroup;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.OrgGroupDaoImpl;

import java.util.List;

/**
 * 组别归属
 */
@ImplementedBy(OrgGroupDaoImpl.class)
public interface IOrgGroupDao {
	/**
	 * @param orgGroup
	 */
	public Integer save(OrgGroup orgGroup);

	/**
	 * @param orgGroup
	 */
	public void saveOrUpdate(OrgGroup orgGroup);

	/**
	 * @param id
	 */
	public OrgGroup load(String id);

	/**
	 * @param orgGroup
	 */
	public void delete(OrgGroup orgGroup);

	/**
	 * @param groupName
	 * @param groupStatus
	 * @param assignBusinessDomain
	 * @param assignBusinessType
	 * @return
	 */
	public List<OrgGroup> list(String groupName, String groupStatus, String assignBusinessDomain,
			String assignBusinessType);

}
