/*
 * Declares read access to sanction reasons, either all of them or filtered by name; Guice injects
 * SanctionReasonDaoImpl unless another binding overrides it.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.SanctionReason;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.SanctionReasonDaoImpl;

import java.util.List;

@ImplementedBy(SanctionReasonDaoImpl.class)
public interface ISanctionReasonDao {

	public List<SanctionReason> listAll();

	public List<SanctionReason> list(String name);

}
