/*
 * Looks up organizations, the functions assigned to them and city mappings in the system cache,
 * using db4o queries. Queries either constrain stored fields by name or use a Predicate that is
 * tested against each cached object. Each query method gets a cache manager from Toolkit, runs its
 * query and releases the manager in a finally block, and every failure is rethrown as a
 * RuntimeException that carries only the message. Single-result lookups return the first match or
 * null, and most list lookups return the query's list directly. findOrgByType and
 * findOrgByFunction choose a branch from which of their inputs are empty, and may delegate to the
 * private findOrg, which opens and releases a second manager of its own.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;

import com.db4o.query.Predicate;
import com.db4o.query.Query;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.IOrgInfoDao;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Organization and city-map lookups against the system cache. Most queries keep only active orgs,
 * meaning used is 'Y'.
 */
public class OrgInfoDaoImpl implements IOrgInfoDao {
	
	@Override
	public String getOrgName(String parm) {
		// getOrgInfo returns null both for a null code and when no VALID org with used 'Y' has
		// that code, so both cases give null here.
		OrgInfo org = getOrgInfo(parm);
		if(org != null)
			return org.getName();
		return null;

	}

	@Override
	public List<OrgInfo> findOrg(String type, String orgCode, String orgName,
			String status) {
		// Each non-null argument adds an equality constraint on its field, and null leaves that
		// field unfiltered, while used 'Y' is always required. Example: findOrg(null, "SH01",
		// null, null) returns orgs with code SH01 and used 'Y', whatever their type or status.
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query qr = cacheMgr.getQuery();
			qr.constrain(OrgInfo.class);
			if (orgName != null) {
				qr.descend("name").constrain(orgName);
			}
			if (orgCode != null) {
				qr.descend("code").constrain(orgCode);
			}
			if (type != null) {
				qr.descend("type").constrain(type);
			}
			if (status != null) {
				qr.descend("status").constrain(status);
			}
			qr.descend("used").constrain('Y');
			List<OrgInfo> localData = qr.execute();
			return localData;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public OrgInfo getOrgInfo(String parm) {
		// This is an exact match on code plus status VALID and used 'Y'. If several orgs share a
		// code, the first one in query order is returned.
		ICacheManager cacheMgr = null;
		// Returning early skips the try block, so the finally never runs release on a null
		// manager.
		if (parm == null) {
			return null;
		}
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OrgInfo.class);
			query.descend("code").constrain(parm).equal();
			query.descend("status").constrain("VALID").equal();
			query.descend("used").constrain('Y').equal();
			List<OrgInfo> localData = query.execute();
			// No match gives null rather than an empty list, so callers must check for null.
			if (localData == null || localData.size() <= 0) {
				return null;
			}
			OrgInfo o = localData.get(0);
			return o;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public List<OrgInfo> listSubOrg(String id) {
		// The orgs returned are those whose parentOrgId equals the given id, limited to VALID and
		// used 'Y'. One query on parentOrgId means only direct children come back, not deeper
		// levels.
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OrgInfo.class);
			query.descend("parentOrgId").constrain(id);
			query.descend("status").constrain("VALID");
			query.descend("used").constrain('Y');
			return query.execute();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public List<OrgInfo> findOrgByType(final List<String> types,final String codeOrName) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			List resultList = null;
			// With no text and no types, every cached OrgInfo is returned with no status or used
			// filter, unlike the other branches.
			if (codeOrName == null && (types == null || types.size() < 1)) {
				query.constrain(OrgInfo.class);
				resultList = query.execute();
			} else if (codeOrName != null && (types == null || types.size() < 1)) {
				// With only search text, this delegates to the private findOrg, which matches code
				// or name by substring.
				resultList = findOrg(cacheMgr, codeOrName);
			} else if (codeOrName != null && types != null) {
				// The type list here is always non-empty, because the empty case with text was
				// taken by the branch above.
				final List<String> codeTypes = types;
				// contains is case-sensitive, while the type comparison ignores case.
				final String codeOrNameparm = codeOrName;
				resultList = cacheMgr.query(new Predicate<OrgInfo>() {
					private static final long serialVersionUID = -395274283485385129L;

					public boolean match(OrgInfo o) {
						// The loop walks the types until one equals the org's type, ignoring case.
						// If none does, codeType is left at the last entry and the check below
						// fails. Example: types [A, B] with org type "b" stops at B and passes.
						Iterator itr = codeTypes.iterator();
						if (itr.hasNext()) {
							String codeType = (String) itr.next();
							while (!o.getType().equalsIgnoreCase(codeType) && itr.hasNext())
								codeType = (String) itr.next();
							// A null type, code or name on any cached org throws
							// NullPointerException, which fails the whole query.
							if (o.getType().equalsIgnoreCase(codeType))
								if (o.getCode().contains(codeOrNameparm)
										|| o.getName().contains(codeOrNameparm))
									if("VALID".equalsIgnoreCase(o.getStatus())){
										if ('Y' == o.getUsed())
											return true;
										else
											return false;
									}else{
										return false;
									}
								else
									return false;
							else
								return false;

						}
						return false;
					}
				});
			}else{
				// Reached only when codeOrName is null and types is non-empty. It applies the same
				// type test as above, without any text match.
				final List<String> codeTypes = types;
				resultList = cacheMgr.query(new Predicate<OrgInfo>() {
					private static final long serialVersionUID = 7495610607819296690L;

					public boolean match(OrgInfo o) {
						Iterator itr = codeTypes.iterator();
						if (itr.hasNext()) {
							String codeType = (String) itr.next();
							while (!o.getType().equalsIgnoreCase(codeType) && itr.hasNext())
								codeType = (String) itr.next();
							if (o.getType().equalsIgnoreCase(codeType))
									if("VALID".equalsIgnoreCase(o.getStatus())){
										if ('Y' == o.getUsed())
											return true;
										else
											return false;
									}else{
										return false;
									}
								
							else
								return false;

						}
						return false;
					}
				});
			}
			return resultList;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}
	
	@Override
	public List<OrgInfo> findOrgByFunction(final List<String> functions,final String codeOrName) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			List resultList = null;
			// With no text and no functions, every cached OrgInfo is returned unfiltered, as in
			// findOrgByType.
			if (codeOrName == null && (functions == null || functions.size() < 1)) {
				query.constrain(OrgInfo.class);
				resultList = query.execute();
			} else if (codeOrName != null && (functions == null || functions.size() < 1)) {
				resultList = findOrg(cacheMgr, codeOrName);
			} else if (functions != null) {
				// Reached with a non-empty function list. codeOrName is not used in this branch
				// even when it is given, and the predicate runs over OrgFunction records rather
				// than OrgInfo.
				final List<String> functionTypes = functions;
				List<OrgFunction> list= cacheMgr.query(new Predicate<OrgFunction>() {
					private static final long serialVersionUID = -4473464774130008931L;

					public boolean match(OrgFunction o) {
						Iterator itr = functionTypes.iterator();
						// A null getOrg() throws.
						if (itr.hasNext()) {
							String functionType = (String) itr.next();
							// A record passes when its function matches one entry ignoring case,
							// its own status is VALID, and its org is VALID with used 'Y'.
							while (!o.getFunction().equalsIgnoreCase(functionType) && itr.hasNext())
								functionType = (String) itr.next();
							if (o.getFunction().equalsIgnoreCase(functionType))
								if (o.getStatus().equalsIgnoreCase("VALID"))
									if("VALID".equalsIgnoreCase(o.getOrg().getStatus()))
										if ('Y' == o.getOrg().getUsed())
											return true;
										else
											return false;
									else
										return false;
								else
									return false;
							else
								return false;
						}
						return false;
					}
				});
				// A null query result is passed through as null, not as an empty list.
				if(list==null)return null;
				resultList=new ArrayList<OrgInfo>();
				// keep each organization only once
				Map m=new HashMap();
				Iterator<OrgFunction> itr=list.iterator();
				while(itr.hasNext()){
					OrgFunction object=itr.next();
					OrgInfo org=object.getOrg();
					// An org linked by several matching function records appears once, at the
					// position of its first record, because ids already in the map are skipped.
					// Example: functions F1 and F2 both on org 7 give one entry for org 7.
					if(m.get(org.getId())==null){
						resultList.add(org);
						m.put(org.getId(), org);
					}
				}			
				
			} else {
				final List<String> codeTypes = functions;
				resultList = cacheMgr.query(new Predicate<OrgInfo>() {
					private static final long serialVersionUID = 5924446369479302940L;

					public boolean match(OrgInfo o) {
						Iterator itr = codeTypes.iterator();
						if (itr.hasNext()) {
							String codeType = (String) itr.next();
							if (o.getType().equalsIgnoreCase(codeType))
								if("VALID".equalsIgnoreCase(o.getStatus())){
									if ('Y' == o.getUsed())
										return true;
									else
										return false;
								}else{
									return false;
								}							
							else
								return false;

						}
						return false;
					}
				});
			}
			return resultList;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}
	
	/**
	 * The passed-in manager is replaced by a new one, which is released here; the caller's
	 * finally releases only its own instance.
	 */
	private List<OrgInfo> findOrg(ICacheManager cacheMgr,final String codeOrName) {
		// ownMgr is set only after getCacheManager succeeds, so the finally block releases nothing
		// if obtaining the manager throws.
		ICacheManager ownMgr = null;
		try {
		cacheMgr = Toolkit.getCacheManager( Toolkit.CacheType.system );		
		ownMgr = cacheMgr;
		List<OrgInfo> localData = cacheMgr.query(new Predicate<OrgInfo>() {
	            public boolean match(OrgInfo o) {
	            	// Case-sensitive substring match on code or name, for example "SH" matches
	            	// code "SH01". The org must also be VALID and have used set to 'Y'.
	            	if ((o.getCode().contains(codeOrName) || o.getName().contains(codeOrName)) && "VALID".equalsIgnoreCase(o.getStatus())) {	            		
	            		if ('Y' == o.getUsed())
	            			return true;
	            		else
	            			return false;
	            	}else{
 						return false;
 					}
	            }
	        });
		return localData;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			if (ownMgr != null)
				ownMgr.release();
		}
	}

	@Override
	public OrgCityMap findOrgByCityCode(String code) {
		ICacheManager cacheMgr = null;
		// A null code returns before any manager is obtained.
		if (code == null) {
			return null;
		}
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OrgCityMap.class);
			// The match is on cityCode, with the isDeleted field equal to the string VALID. The
			// first match is returned, or null if there is none.
			query.descend("cityCode").constrain(code).equal();
			query.descend("isDeleted").constrain("VALID").equal();
			List<OrgCityMap> localData = query.execute();
			if (localData == null || localData.size() <= 0) {
				return null;
			}
			OrgCityMap o = localData.get(0);
			return o;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public List<OrgCityMap> findOrgCityMap(String orgCode, String orgName,
			String status) {
		// orgName filters cityName, orgCode filters cityCode and status filters isDeleted. No
		// default constraint is added, so with all three null every OrgCityMap is returned.
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query qr = cacheMgr.getQuery();
			qr.constrain(OrgCityMap.class);
			if (orgName != null) {
				qr.descend("cityName").constrain(orgName);
			}
			if (orgCode != null) {
				qr.descend("cityCode").constrain(orgCode);
			}
			if (status != null) {
				qr.descend("isDeleted").constrain(status);
			}
			List<OrgCityMap> localData = qr.execute();
			return localData;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}

	}

	@Override
	public List<OrgInfo> findOrgByProvId(String id) {
		ICacheManager cacheMgr = null;
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OrgInfo.class);
			// The id is matched against districtId, together with VALID status and used 'Y'.
			query.descend("districtId").constrain(id);
			query.descend("status").constrain("VALID");
			query.descend("used").constrain('Y');
			return query.execute();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

	@Override
	public OrgInfo findOrgByCode(String orgCode) {
		ICacheManager cacheMgr = null;
		if (orgCode == null) {
			return null;
		}
		try {
			cacheMgr = Toolkit.getCacheManager(Toolkit.CacheType.system);
			Query query = cacheMgr.getQuery();
			query.constrain(OrgInfo.class);
			query.descend("code").constrain(orgCode).equal();
			// Unlike getOrgInfo, no used constraint is applied, so a VALID org whose used is not
			// 'Y' can still be returned.
			query.descend("status").constrain("VALID");
			List<OrgInfo> localData = query.execute();
			if (localData == null || localData.size() <= 0) {
				return null;
			}
			OrgInfo o = localData.get(0);
			return o;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		} finally {
			cacheMgr.release();
		}
	}

}
