/*
 * Serves scan rules from the system cache: one query returns rules that are VALID and have used
 * set to Y, and another method loads a rule by id. Each method takes its own cache manager and
 * releases it in finally. Failures are rethrown as RuntimeException carrying only the original
 * message, so the cause and stack trace are dropped.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRule;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IScanRuleDao;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class ScanRuleDaoImpl extends BaseIbatisDao implements IScanRuleDao{
	@Override
	public List<ScanRule> listValidRule() {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(ScanRule.class);
	
			//状态
			query.descend("status").constrain("VALID");
			//是否启用
			query.descend("used").constrain('Y');
			 // No ordering is applied, so rules come back in whatever order the cache yields them.
			 List<ScanRule> localData	= query.execute();
			 return localData;
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
			} finally {
				cacheMgr.release();
			}
	}

	@Override
	public ScanRule load(String id) {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 // The object the cache holds for this class and id is cast straight to ScanRule, with
			 // no check here.
			 return (ScanRule) cacheMgr.getById(ScanRule.class,id);
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
			} finally {
				cacheMgr.release();
			}
	}

	
}
