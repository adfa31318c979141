/*
 * Declares reads of ScanRuleThird records by id or as a list of valid rules, plus lists of valid
 * material scan rules and encrypt rules; Guice's @ImplementedBy makes ScanRuleNewDaoImpl the
 * default binding.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.EncryptRule;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.MaterialScanRule;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRuleThird;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.ScanRuleNewDaoImpl;

import java.util.List;

@ImplementedBy(ScanRuleNewDaoImpl.class)
public interface IScanRuleNewDao {

	public ScanRuleThird load(String id);

	public List<ScanRuleThird> listValidRule();

	public List<MaterialScanRule> listValidMatRule();

	public List<EncryptRule> listValidEncryptRule();

}
