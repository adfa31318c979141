/*
 * Fetches the valid business rules of one type for one organisation from the system cache with a
 * db4o query.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgBusinessRuleDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class OrgBusinessRuleDaoImpl implements IOrgBusinessRuleDao {
	@Override
	public List<OrgBusinessRule> findRulesByType(String type,String orgCode) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query qr = cacheMgr.getQuery();
			// The extent queried is OrgBusinessRule, so the elements in the returned
			// list are OrgBusinessRule objects.
			qr.constrain(OrgBusinessRule.class);
			// The three field constraints combine, so a rule must match type, orgCode and the
			// VALID status to be returned.
			qr.descend("type").constrain(type);
			qr.descend("orgCode").constrain(orgCode);
			qr.descend("status").constrain("VALID");
			List localData = qr.execute();
			return localData;
		} catch (Exception e) {
			// Any failure yields null rather than an exception, so callers must tell null apart
			// from an empty list.
			return null;
		} finally {
			cacheMgr.release();
		}
	}

}
