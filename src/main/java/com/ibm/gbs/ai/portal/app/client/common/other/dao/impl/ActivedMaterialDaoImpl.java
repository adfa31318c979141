/*
 * Finds activated material number ranges in the system db4o cache that contain a waybill number.
 * Both methods borrow a cache manager from Toolkit, query ActivedMaterial rows with startNo at or
 * below the waybill and endNo at or above it, sort by versionNo descending, keep only rows whose
 * startNo has the waybill's length, and release the manager in finally. The single-record lookup
 * also filters by orgType and reduces several matches to one record or null.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;

import com.db4o.query.Query;
import com.google.inject.Singleton;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IActivedMaterialDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit.CacheType;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class ActivedMaterialDaoImpl implements IActivedMaterialDao {

	/**
	 * Returns the newest same-length range, or null when none remain; employee lookups always take
	 * the first, and other lookups do too unless exactly two remain and the two-way check below
	 * rejects them.
	 */
	@Override
	public ActivedMaterial getActivedMaterialByWaybillNo(String wayBillNo,boolean isEmployee) {
		// If not found cache data,must be close the connection
		ICacheManager cacheMgr = null;
		List<ActivedMaterial> lst = new ArrayList<ActivedMaterial>();
		List<ActivedMaterial> result = null;
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			Query query = null;
			query = cacheMgr.getQuery();
			query.constrain(ActivedMaterial.class);
			query.descend("startNo").constrain(wayBillNo).smaller().equal();
			query.descend("endNo").constrain(wayBillNo).greater().equal();
			// Employee lookups require orgType EMPLOYEE; otherwise both EMPLOYEE and CLIENT are
			// excluded, so any other org type passes.
			if(isEmployee){
				query.descend("orgType").constrain("EMPLOYEE").equal();
			}else{				
				query.descend("orgType").constrain("EMPLOYEE").not();
				query.descend("orgType").constrain("CLIENT").not();
			}
			// Descending versionNo puts the latest version at index 0, which every return branch
			// below relies on.
			query.descend("versionNo").orderDescending();
			result = query.execute();
			
			if (result != null && !result.isEmpty()) {
				for(int i=0; i < result.size(); i++) {
					// A range whose startNo is '1200' is dropped for waybill '12345' because their
					// lengths, 4 and 5, differ.
					if (result.get(i).getStartNo().length() == wayBillNo.length()) {
						lst.add(result.get(i));
					}
				}
			}
			if (lst == null || lst.isEmpty()) {
				return null;
			} else if(isEmployee){
				return lst.get(0);
			} else if (1 == lst.size()) {
				return lst.get(0);
			} else if(2 == lst.size()){
				// Example: org A with steps 1 against org B with steps 2 returns null; a shared
				// org, equal steps, or a null org code or steps on the first record returns the
				// first.
				ActivedMaterial amstep1 = lst.get(0);
				ActivedMaterial amstep2 = lst.get(1);
				// two materials that differ in both org and steps are ambiguous
				if (amstep1.getOrgCode() == null || amstep1.getOrgCode().equals(amstep2.getOrgCode()) || amstep1 == null || amstep2 == null || amstep1.getSteps() == null
						|| amstep1.getSteps().equals(amstep2.getSteps())) {
					return lst.get(0);
				} else {
					return null;
				}
			} else {
				// Three or more matches skip the check and return the newest.
				return lst.get(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	/**
	 * Returns all same-length covering ranges across every orgType, newest version first; the list
	 * is empty rather than null when nothing matches.
	 */
	@Override
	public List<ActivedMaterial> getActivedMaterialsByWaybillNo(String wayBillNo) {
		// If not found cache data,must be close the connection
		ICacheManager cacheMgr = null;
		List<ActivedMaterial> lst = null;
		List<ActivedMaterial> result = new ArrayList<ActivedMaterial>();
		try {
			cacheMgr = Toolkit.getCacheManager(CacheType.system);
			Query query = null;
			query = cacheMgr.getQuery();
			query.constrain(ActivedMaterial.class);
			query.descend("startNo").constrain(wayBillNo).smaller().equal();
			query.descend("endNo").constrain(wayBillNo).greater().equal();
			query.descend("versionNo").orderDescending();
			lst = query.execute();

			if (lst == null || lst.isEmpty()) {
			} else {
				for (ActivedMaterial activeMaterial : lst) {
					if (activeMaterial.getStartNo().length() == wayBillNo.length()) {
						result.add(activeMaterial);
					}
				}
			}

		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
		return result;
	}

}
