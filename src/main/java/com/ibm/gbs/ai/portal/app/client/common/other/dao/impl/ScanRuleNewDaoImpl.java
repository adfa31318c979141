/*
 * Supplies the cached rule sets used for scanning from the system cache. These are third-party
 * scan rules that are VALID and in use, material scan rules and encrypt rules that are VALID, and
 * a single third-party rule loaded by id. All four methods get a system cache manager, run one
 * query or fetch, and release the manager in finally. Any failure is rethrown as a
 * RuntimeException with the original message only, so the cause is lost.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.EncryptRule;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.MaterialScanRule;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRuleThird;

import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IScanRuleNewDao;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.BaseIbatisDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.List;

public class ScanRuleNewDaoImpl extends BaseIbatisDao implements IScanRuleNewDao{
	
	@Override
	public List<ScanRuleThird> listValidRule() {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(ScanRuleThird.class);
	
			//状态
			query.descend("status").constrain("VALID");
			//是否启用
			query.descend("used").constrain("Y");
			 // Both constraints must hold: status must equal VALID and used must equal the string
			 // Y.
			 List<ScanRuleThird> localData	= query.execute();
			 return localData;
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
			} finally {
				cacheMgr.release();
			}
	}

	@Override
	public List<MaterialScanRule> listValidMatRule() {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(MaterialScanRule.class);
	
			//状态
			query.descend("status").constrain("VALID");
			 // Unlike listValidRule, this query checks only status and applies no used flag.
			 List<MaterialScanRule> localData	= query.execute();
			 return localData;
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
			} finally {
				cacheMgr.release();
			}
	}

	@Override
	public List<EncryptRule> listValidEncryptRule() {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 Query query = cacheMgr.getQuery();
			 query.constrain(EncryptRule.class);
	
			//状态
			query.descend("status").constrain("VALID");
			 // The same status-only filter applies to encrypt rules, with no ordering.
			 List<EncryptRule> localData	= query.execute();
			 return localData;
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
			} finally {
				cacheMgr.release();
			}
	}
		
	
	
	
	
	
	@Override
	public ScanRuleThird load(String id) {
		ICacheManager cacheMgr = null;
		 try {
			 cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			 // The object the cache holds for this id under ScanRuleThird is cast without a type
			 // check.
			 return (ScanRuleThird) cacheMgr.getById(ScanRuleThird.class,id);
		 } catch (Exception e) {
				throw new RuntimeException(e.getMessage());
				
			} finally {
				cacheMgr.release();
			}
	}

	
	
	
	
	
	
}
