/*
 * Declares loading a single scan rule by id and listing the valid scan rules; Guice binds
 * ScanRuleDaoImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRule;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ScanRuleDaoImpl;

import java.util.List;

@ImplementedBy(ScanRuleDaoImpl.class)
public interface IScanRuleDao {

	public ScanRule load(String id);

	public List<ScanRule> listValidRule();

}
