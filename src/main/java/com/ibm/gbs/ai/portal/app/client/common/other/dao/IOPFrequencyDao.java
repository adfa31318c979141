/*
 * OPFrequency lookups by operation code and type, overloaded to return every match or, given a
 * role code as well, a single entry; OPFrequencyDaoImpl is the Guice default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.OPFrequencyDaoImpl;

import java.util.List;

@ImplementedBy(OPFrequencyDaoImpl.class)
public interface IOPFrequencyDao {

	public List<OPFrequency> getOPFrequency(String opCode, String opType);
	
	public OPFrequency getOPFrequency(String opCode, String opType, String roleCode);
}
