/*
 * Read-only LateReason data: the full list, or the name for a single code, with LateReasonDaoImpl
 * as the Guice default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.LateReason;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.LateReasonDaoImpl;

import java.util.List;

@ImplementedBy(LateReasonDaoImpl.class)
public interface ILateReasonDao {

	public List<LateReason> list();

	public String getCodeName(String code);


}
