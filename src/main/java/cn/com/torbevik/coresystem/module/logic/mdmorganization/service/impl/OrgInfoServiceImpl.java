/*
 * Serves organization lookups for the rest of the system, usually by reading a framework cache
 * region first and querying the DAOs when the region, its map or the entry is absent. The layer
 * region holds one map under "ORG_LAYER_KEY" from org code to OrgLayerDto, "_org_cache_region"
 * holds OrgInfo objects keyed by code, and separate regions serve the export and function lookups.
 * On top of these lookups it builds display trees from flat org lists, resolves the settlement org
 * of a branch, and climbs parent links to the nearest org of a recognized type. It also builds
 * whole-table maps for local caching. The only state is the DAO references that the setters
 * inject.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service.impl;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.exception.QueryFailedException;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.ICustomerInfoDiaryDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgAddInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgCityMapDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgFunctionDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgInfoDiaryDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgSimpleInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CustomerInfoDiary;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgInfoDiary;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgBasicInfoDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgForOrdDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgFunctionDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgInfoDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgLayerDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgSimpleInfoDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.service.IOrgInfoService;

import com.ibm.gbs.ai.portal.framework.server.cache.CacheManager;
import com.ibm.gbs.ai.portal.framework.server.cache.ICache;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.Tree;
import com.ibm.gbs.ai.portal.framework.server.service.BaseService;
import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Many public methods only delegate to a DAO, either passing the status and used filters through
 * or fixing them to "VALID" and "Y".
 */
public class OrgInfoServiceImpl extends BaseService implements
		IOrgInfoService {

	/**
	 * The DAO fields are filled only by the setters below and are used without null checks, so
	 * each must be set before a method that reads it runs.
	 */
	private IOrgInfoDao orgInfoDao;

	private IOrgSimpleInfoDao orgSimpleInfoDao;

	private IOrgInfoDiaryDao orgInfoDiaryDao;

	private ICustomerInfoDiaryDao customerInfoDiaryDao;

	private IOrgAddInfoDao orgAddInfoDao;

	private IOrgCityMapDao orgCityMapDao;

	private IOrgFunctionDao orgFunctionDao;

	public IOrgFunctionDao getOrgFunctionDao() {
		return orgFunctionDao;
	}

	public void setOrgFunctionDao(IOrgFunctionDao orgFunctionDao) {
		this.orgFunctionDao = orgFunctionDao;
	}

	public IOrgCityMapDao getOrgCityMapDao() {
		return orgCityMapDao;
	}

	public void setOrgCityMapDao(IOrgCityMapDao orgCityMapDao) {
		this.orgCityMapDao = orgCityMapDao;
	}

	public ICustomerInfoDiaryDao getCustomerInfoDiaryDao() {
		return customerInfoDiaryDao;
	}

	public void setCustomerInfoDiaryDao(
			ICustomerInfoDiaryDao customerInfoDiaryDao) {
		this.customerInfoDiaryDao = customerInfoDiaryDao;
	}

	/**
	 * Returns a list holding just one root, the node that buildSubTree stores under the key
	 * topOrgCode, or null for a null or empty input. Nodes are first indexed by org id, then each
	 * one is attached to its parent, with placeholder parents created as needed.
	 */
	public List<Tree> buildOrgTree(List<OrgSimpleInfo> orgs, String topOrgCode) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: buildOrgTree() ");
		}
		if (null == orgs || orgs.isEmpty()) {
			return null;
		}
		List<Tree> tree = new ArrayList<Tree>(1);
		// Keyed by org id, and after linking also by topOrgCode for the root; buildSubTree adds
		// placeholder parents here as well.
		Map<String, Tree> tmpTree = new HashMap<String, Tree>();
		for (OrgSimpleInfo org : orgs) {
			Tree node = new Tree();
			node.setId(org.getId());
			node.setExtendId(org.getCode());
			node.setName(org.getName());
			// Real nodes carry their code as the extra value, which sets them apart from the
			// "canNotSelect" placeholders that buildSubTree creates for ancestors missing from the
			// list.
			node.setExtraValue(org.getCode());
			node.setDisplayOrder(org.getDisplayOrder());
			node.setSubCount(org.getSubOrgCount());

			tmpTree.put(node.getId(), node);
		}

		buildSubTree(orgs, tmpTree, topOrgCode);

		// The root is fetched by the topOrgCode key that buildSubTree writes, not by an org id.
		tree.add(tmpTree.get(topOrgCode));

		Collections.sort(tree);

		// Only the root's children and grandchildren are sorted by Tree's own ordering; deeper
		// levels keep the order in which buildSubTree attached them.
		for (Tree t1 : tree) {
			if (t1.hasSubTree()) {
				Collections.sort(t1.getSubTree());

				for (Tree t2 : t1.getSubTree()) {

					if (t2.hasSubTree()) {
						Collections.sort(t2.getSubTree());
					}
				}
			}
		}

		return tree;

	}

	/**
	 * One map of already linked child-parent pairs is shared across all orgs, because each call
	 * climbs to the top and would otherwise attach the same child to the same parent again
	 * whenever a later org passes through it.
	 */
	private void buildSubTree(List<OrgSimpleInfo> orgs,
			Map<String, Tree> tmpTree, String topOrgCode) {
		Map<String, String> haveaddChildMap = new HashMap<String, String>();
		for (OrgSimpleInfo org : orgs) {
			buildSubTree(org, tmpTree, topOrgCode, haveaddChildMap);
		}
	}

	/**
	 * 递归算法
	 * 
	 * @param org
	 * @param tmpTree
	 */
	private void buildSubTree(OrgSimpleInfo org, Map<String, Tree> tmpTree,
			String topOrgCode, Map<String, String> haveaddChildMap) {
		// Climbs from org towards the top through getParentOrg, linking one child-parent edge per
		// level.
		if (null == org)
			return;
		String parentorgId = org.getParentOrgId();
		OrgSimpleInfo parentOrg = org.getParentOrg();
		// A chain ends at an org with no parent id, no parent object, or a code equal to
		// topOrgCode ignoring case. That org's node is then stored under the topOrgCode key, so
		// whichever chain end is reached last becomes the root that buildOrgTree returns.
		if (StringUtils.isEmpty(parentorgId) || parentOrg == null
				|| topOrgCode.equalsIgnoreCase(org.getCode())) {
			tmpTree.put(topOrgCode, tmpTree.get(org.getId()));
			return;
		}
		// Example: with A as top, B under A and C under B, processing C adds C to B, records C's
		// pair and recurses on B. B's pair is already recorded if B came earlier in the list, so B
		// is not added to A twice, and the climb ends at A.
		Tree parentTree = tmpTree.get(parentorgId);
		// The parent is not in the input list, so a placeholder is built from the parent object
		// and marked "canNotSelect". Recursing on parentOrg later attaches this placeholder to its
		// own parent, since tmpTree now returns it for that id.
		if (parentTree == null) {
			parentTree = new Tree();
			parentTree.setId(parentOrg.getId());
			parentTree.setExtendId(parentOrg.getCode());
			parentTree.setName(parentOrg.getName());
			parentTree.setExtraValue("canNotSelect");
			parentTree.setDisplayOrder(parentOrg.getDisplayOrder());
			parentTree.setSubCount(parentOrg.getSubOrgCount());
			// 当前节点与父节点未处理过
			if (haveaddChildMap.get(org + "|" + parentorgId) == null) {
				Tree current = tmpTree.get(org.getId());
				parentTree.addSubTree(current);
			}
			// Registering the placeholder under its id lets later children of the same parent
			// reuse it instead of creating a second one.
			tmpTree.put(parentTree.getId(), parentTree);
		} else {
			// 当前节点与父节点未处理过
			if (haveaddChildMap.get(org + "|" + parentorgId) == null) {
				Tree current = tmpTree.get(org.getId());
				parentTree.addSubTree(current);
			}
		}

		// 记录已处理的节点与父节点
		haveaddChildMap.put(org + "|" + parentorgId, org + "|" + parentorgId);
		// The recursion runs even for pairs already recorded, so every org climbs the full chain;
		// only the linking is skipped.
		buildSubTree(parentOrg, tmpTree, topOrgCode, haveaddChildMap);
	}

	/**
	 * Fixes the used filter to "Y" and passes status as given. Any failure is rethrown as a
	 * RuntimeException that carries only the original message.
	 */
	public List<OrgSimpleInfo> findOrg(String type, String code, String name,
			String status) {
		try {
			if (logger.isTraceEnabled()) {
				logger.trace("enter" + this.getClass().getSimpleName()
						+ "-->method: findOrg() ");
			}
			List<OrgSimpleInfo> alist = orgSimpleInfoDao.findOrg(type, code,
					name, status, "Y");
			return alist;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Same as the four-argument version, but the caller supplies the used filter.
	 */
	public List<OrgSimpleInfo> findOrg(String type, String code, String name,
			String status,String used) {
		try {
			if (logger.isTraceEnabled()) {
				logger.trace("enter" + this.getClass().getSimpleName()
						+ "-->method: findOrg() ");
			}
			List<OrgSimpleInfo> alist = orgSimpleInfoDao.findOrg(type, code,
					name, status, used);
			return alist;
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * When the region itself is missing the result is null and no database query runs. A missing
	 * entry falls back to the DAO with null status and used.
	 */
	public OrgInfo getCacheOrgByCode(String code) {

		ICache orgCache = CacheManager.getInstance().getCache(
				"_org_cache_region");
		if (orgCache == null) {
			logger.debug("org are  not find in orgCache");
			return null;
		}

		Object obj = orgCache.getData(code);

		if (null == obj) {
			return orgInfoDao.getOrgBaseInfo(code, null, null);
		} else {
			OrgInfo orgInfo = (OrgInfo) obj;
			return orgInfo;
		}

	}

	@SuppressWarnings("unchecked")
	public String getOrgName(String parm) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgName() ");
		}
		if (StringUtils.isEmpty(parm)) {
			return null;
		}

		// The layer map is tried first; a miss there, whatever its cause, queries the DAO with the
		// same value.
		OrgLayerDto object = getOrgFromCache(parm);
		if (object != null) {
			return object.getName();
		} else {

			logger.debug("无法获得OrgLayerCache");
			return orgSimpleInfoDao.getOrgName(parm);
		}
	}

	/**
	 * Returns names in the same positions as the codes. A null array gives null, and an empty
	 * array is returned as is. When the layer map exists, a code with no entry keeps the code
	 * itself as its name: ["A","Q"] with only A cached gives [name of A, "Q"]. Without the map,
	 * every name comes from the DAO instead.
	 */
	@SuppressWarnings("rawtypes")
	public String[] getOrgNameByBatch(String[] orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgNameByBatch() ");
		}
		if (orgCode == null) {
			if (logger.isTraceEnabled()) {
				logger.trace("leave" + this.getClass().getSimpleName()
						+ "-->method: getOrgNameByBatch()"
						+ "--orgCode is null ");
			}
			return null;
		}

		if (orgCode.length < 1) {
			if (logger.isTraceEnabled()) {
				logger.trace("leave" + this.getClass().getSimpleName()
						+ "-->method: getOrgNameByBatch()"
						+ "--orgCode.length is 0 ");
			}
			return orgCode;
		}

		ICache orgCache = getOrgCache();
		if (orgCache == null) {
			return getOrgNameByCode(orgCode);
		}

		Map orgmap = (Map) orgCache.getData("ORG_LAYER_KEY");
		if (orgmap != null) {
			String returnNames[] = new String[orgCode.length];
			for (int i = 0; i < orgCode.length; i++) {
				OrgLayerDto orgvo = (OrgLayerDto) orgmap.get(orgCode[i]);
				if (orgvo != null) {
					returnNames[i] = orgvo.getName();
				} else {
					returnNames[i] = orgCode[i];
				}
			}
			if (logger.isTraceEnabled()) {
				logger.trace("leave" + this.getClass().getSimpleName()
						+ "-->method: getOrgNameByBatch()  ");
			}
			return returnNames;
		} else {
			return getOrgNameByCode(orgCode);
		}
	}

	/**
	 * Issues one DAO query per code. Unlike the cached path, a code the DAO cannot resolve gets
	 * whatever the DAO returns, not the code itself.
	 */
	private String[] getOrgNameByCode(String[] orgCode) {
		if (orgCode == null) {
			if (logger.isTraceEnabled()) {
				logger.trace("leave" + this.getClass().getSimpleName()
						+ "-->method: getOrgNameByBatch()"
						+ "--orgCode is null ");
			}
			return null;
		}

		if (orgCode.length < 1) {
			if (logger.isTraceEnabled()) {
				logger.trace("leave" + this.getClass().getSimpleName()
						+ "-->method: getOrgNameByBatch()"
						+ "--orgCode.length is 0 ");
			}
			return orgCode;
		}

		String returnNames[] = new String[orgCode.length];
		for (int i = 0; i < orgCode.length; i++) {
			returnNames[i] = orgSimpleInfoDao.getOrgName(orgCode[i]);
		}

		return returnNames;
	}

	/**
	 * Cache first, then findOrgLayer; getOrgParent relies on this method to find parent codes.
	 */
	public OrgLayerDto getOrgLayerObject(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgLayerObject() ");
		}
		OrgLayerDto layVo = getOrgFromCache(orgCode);

		if (null == layVo) {
			OrgLayerDto orgfind = orgSimpleInfoDao.findOrgLayer(orgCode);
			return orgfind;
		} else {
			return layVo;
		}

	}

	/**
	 * Always uses the DAO's order-specific layer query; no cache region is read.
	 */
	public OrgLayerDto getOrgLayerObjectForOrd(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgLayerObject() ");
		}
		OrgLayerDto orgfind = orgSimpleInfoDao.findOrgLayerForOrd(orgCode);
		return orgfind;

	}

	/**
	 * Defaults status to "VALID" and used to "Y"; the three-argument overload below lets the
	 * caller choose both.
	 */
	@Override
	public List<OrgSimpleInfo> listSubOrg(String parm) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: listSubOrg() ");
		}
		List<OrgSimpleInfo> alist = orgSimpleInfoDao.listSubOrg(parm, "VALID",
				"Y");
		return alist;
	}

	@Override
	public IPage<OrgSimpleInfo> findOrgInfoByPage(QueryPage queryPage) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgInfoByPage() ");
		}

		return orgSimpleInfoDao.findOrgInfoByPage(queryPage);
	}

	@Override
	public List<OrgSimpleInfo> listSubOrg(String parm, String status,
			String used) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: listSubOrg() ");
		}
		List<OrgSimpleInfo> alist = orgSimpleInfoDao.listSubOrg(parm, status,
				used);
		return alist;
	}

	@Override
	public OrgSimpleInfo getOrgSimpleInfo(String parm) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgSimpleInfo() ");
		}

		// On a cache hit, a new OrgSimpleInfo is filled with id, name, type, code, level and
		// district only. Other fields, such as parent data, are not copied from the layer entry.
		OrgLayerDto object = getOrgFromCache(parm);
		if (object != null) {
			OrgSimpleInfo org = new OrgSimpleInfo();
			org.setId(object.getId());
			org.setName(object.getName());
			org.setType(object.getType());
			org.setCode(object.getCode());
			org.setLevel(object.getLevels());
			org.setDistrictId(object.getDistrictId());

			return org;
		} else {

			// A miss goes to the DAO with null status and used.
			OrgSimpleInfo orgfind = orgSimpleInfoDao.getOrgSimpleInfo(parm,
					null, null);
			return orgfind;
		}

	}

	/**
	 * Uses the same fixed "VALID" and "Y" filters as listSubOrg; the four-argument overload below
	 * takes them from the caller.
	 */
	@Override
	public List<OrgSimpleInfo> findOrgByType(List<String> types,
			String codeOrName) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByType() ");
		}
		List<OrgSimpleInfo> alist = orgSimpleInfoDao.findOrgByType(types,
				codeOrName, "VALID", "Y");
		return alist;
	}

	public List<OrgSimpleInfo> findOrgByType(List<String> types,
			String codeOrName, String status, String used) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByType() ");
		}
		List<OrgSimpleInfo> alist = orgSimpleInfoDao.findOrgByType(types,
				codeOrName, status, used);
		return alist;
	}

	public IOrgSimpleInfoDao getOrgSimpleInfoDao() {
		return orgSimpleInfoDao;
	}

	public void setOrgSimpleInfoDao(IOrgSimpleInfoDao orgSimpleInfoDao) {
		this.orgSimpleInfoDao = orgSimpleInfoDao;
	}

	public IOrgInfoDao getOrgInfoDao() {
		return orgInfoDao;
	}

	public void setOrgInfoDao(IOrgInfoDao orgInfoDao) {
		this.orgInfoDao = orgInfoDao;
	}

	public IOrgAddInfoDao getOrgAddInfoDao() {
		return orgAddInfoDao;
	}

	public void setOrgAddInfoDao(IOrgAddInfoDao orgAddInfoDao) {
		this.orgAddInfoDao = orgAddInfoDao;
	}

	/**
	 * Uses the same fixed "VALID" and "Y" filters; the four-argument overload further down passes
	 * the caller's values.
	 */
	public List<OrgSimpleInfo> findOrgByFunction(List<String> functions,
			String codeOrName) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByFunction() ");
		}
		List<OrgSimpleInfo> alist = orgSimpleInfoDao.findOrgByFunction(
				functions, codeOrName, "VALID", "Y");
		return alist;
	}
	@Override
	public OrgSimpleInfo getOrgSimpleInfoByName(String name) {

		return orgSimpleInfoDao.getOrgSimpleInfoByName(name);
	}
	public List<OrgSimpleInfo> findOrgByPostalCode(String postalCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByPostalCode() ");
		}
		return orgSimpleInfoDao.findOrgByPostalCode(postalCode);
	}
 
	public List<OrgSimpleInfo> findOrgByDistrict(String districtCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByDistrict() ");
		}
		return orgSimpleInfoDao.findOrgByDistrict(districtCode);
	}

	public List<Tree> loadOrgtree(String topOrgCode, String functions,
			String types) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: loadOrgtree() ");
		}
		// The DAO supplies the flat list of orgs under topOrgCode, filtered by function and type.
		// buildOrgTree then links them and returns the root it stores under topOrgCode.
		List<OrgSimpleInfo> alist = orgSimpleInfoDao.findSubOrgByFunction(
				topOrgCode, functions, types);
		return buildOrgTree(alist, topOrgCode);
	}

	/**
	 * Passes status "VALID" and a trailing null to the DAO's eight-argument overload. The version
	 * below uses the ten-argument overload, with status and used supplied by the caller.
	 */
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String type,
			List<String> functions, String code, String name, int pageSize,
			int pageIndex) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByTypeAndFunction() ");
		}
		return orgSimpleInfoDao.findOrgByTypeAndFunction(type, functions, code,
				name, "VALID", pageSize, pageIndex, null);
	}

	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String type,
			List<String> functions, String code, String name, int pageSize,
			int pageIndex, String status, String used) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByTypeAndFunction() ");
		}
		return orgSimpleInfoDao.findOrgByTypeAndFunction(type, functions, code,
				name, status, used, null, pageSize, pageIndex, null);
	}

	/**
	 * Builds a flat, sorted list with one node per org and no linking. Unlike buildOrgTree, the
	 * extra value holds the org type rather than the code. Returns null for a null or empty list.
	 */
	public List<Tree> buildOneLevelOrgTree(List<OrgSimpleInfo> orgs) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: buildOneLevelOrgTree() ");
		}
		if (null == orgs || orgs.isEmpty()) {
			return null;
		}
		List<Tree> tree = new ArrayList<Tree>(1);
		for (OrgSimpleInfo org : orgs) {
			Tree node = new Tree();
			node.setId(org.getId());
			node.setExtendId(org.getCode());
			node.setName(org.getName());
			node.setExtraValue(org.getType());
			node.setDisplayOrder(org.getDisplayOrder());
			node.setSubCount(org.getSubOrgCount());
			tree.add(node);
		}

		Collections.sort(tree);
		for (Tree t1 : tree) {
			if (t1.hasSubTree()) {
				Collections.sort(t1.getSubTree());
				for (Tree t2 : t1.getSubTree()) {
					if (t2.hasSubTree()) {
						Collections.sort(t2.getSubTree());
					}
				}
			}
		}
		return tree;
	}

	/**
	 * Groups settlement orgs under their centers. The first pass indexes every org by id. The
	 * second pass attaches each org whose function is SETTLEMENTORG, in any case, as a child of
	 * the org whose id equals its settlement center, and returns all other orgs. Example: a center
	 * C and an org S naming C's id give [C] with S as C's child. A settlement org whose center is
	 * not in the list appears nowhere in the result.
	 */
	public List<OrgSimpleInfo> findSettlementCenters() {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findSettlementCenters() ");
		}

		List<OrgSimpleInfo> orglist = orgSimpleInfoDao.findSettlementCenters();

		Map<String, OrgSimpleInfo> map = new HashMap<String, OrgSimpleInfo>();

		List<OrgSimpleInfo> settlementCenterList = new ArrayList<OrgSimpleInfo>();

		if (orglist != null && orglist.size() > 0) {
			for (int i = 0; i < orglist.size(); i++) {
				OrgSimpleInfo object = orglist.get(i);
				map.put(object.getId(), object);

			}
		}

		if (orglist != null && orglist.size() > 0) {
			for (int j = 0; j < orglist.size(); j++) {
				OrgSimpleInfo o = orglist.get(j);
				if (o.getFunction().equalsIgnoreCase("SETTLEMENTORG")) {
					String settlementCenter = o.getSettlementCcenter();
					OrgSimpleInfo settlementCenterOrg = map
							.get(settlementCenter);
					if (settlementCenterOrg != null) {

						// addChild changes the DAO's own OrgSimpleInfo objects, and these are the
						// same objects placed in the returned list.
						settlementCenterOrg.addChild(o);
					}

				} else {

					settlementCenterList.add(o);
				}
			}
		}

		return settlementCenterList;

	}

	@Override
	public List<OrgSimpleInfo> findOrgByTypeAndFunction(String type,
			List<String> functions, String codeOrname, String status,
			String used) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgByTypeAndFunction() ");
		}

		List<OrgSimpleInfo> alist = orgSimpleInfoDao.findOrgByTypeAndFunction(
				type, functions, codeOrname, status, used);
		return alist;
	}

	@Override
	public List<OrgSimpleInfo> findSubDepartement(String code, String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findSubDepartement() ");
		}
		return orgSimpleInfoDao.findSubDepartement(code, codeOrName);
	}

	@Override
	public OrgSimpleInfo getSettlementCenter(String code) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getSettlementCenter() ");
		}
		return orgSimpleInfoDao.getSettlementCenter(code);
	}

	@Override
	public OrgSimpleInfo getSettlementOrg(String code) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getSettlementOrg() ");
		}

		// Goes through getSettlementOrgByBranchCode, which reads the cache and can return the org
		// itself when no settlement org is found.
		return getSettlementOrgByBranchCode(code);
	}

	@Override
	public List<OrgSimpleInfo> findSettlementOrgBySettlementCode(String code,
			String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findSettlementOrgBySettlementCode() ");
		}
		return orgSimpleInfoDao
				.findSettlementOrgBySettlementCode(code, codeOrName);
	}

	@Override
	public List<OrgSimpleInfo> findSettlementOrgByTransferCenterCode(
			String code, String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findSettlementOrgByTransferCenterCode() ");
		}
		return orgSimpleInfoDao.findSettlementOrgByTransferCenterCode(code,
				codeOrName);
	}

	/**
	 * 根据网点编码，查询该网点所属的结算中心
	 * 
	 * @param code
	 * @return OrgSimpleInfo
	 */
	private OrgSimpleInfo getSettlementOrgByBranchCode(String code) {

		// Returns the settlement org of the given code, or null. A missing "_org_cache_region"
		// gives null without trying the database. A cache miss combines the DAO's settlement query
		// with the org's layer data, while a cache hit reads only the settlement org configured in
		// the org's additional info. Any exception is logged and rethrown as BaseRuntimeException
		// with its message.
		logger.debug("code is:" + code);

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getSettlementOrgByBranchCode() ");
		}
		if (StringUtils.isEmpty(code)) {
			logger.debug("code is null");
			return null;
		}
		// Both the cache key and the DAO queries below use the trimmed code.
		code = code.trim();

		try {
			ICache orgCache = CacheManager.getInstance().getCache(
					"_org_cache_region");
			if (null == orgCache) {
				logger.error("无法获取Cache[_org_cache_region]");
				return null;
			}
			logger.debug("org Cache is not null");

			OrgSimpleInfo org = new OrgSimpleInfo();

			Object obj = orgCache.getData(code);

			if (null == obj) {
				logger.debug("org are  not find in org Cache");
				// Both lookups run before the type is known; the settlement query result is used
				// only when layer data exists.
				OrgSimpleInfo orgtemp = orgSimpleInfoDao.getSettlementOrg(code);
				OrgLayerDto orgCacheObject = getOrgLayerObject(code);
				// Without layer data, the org's own simple info is returned, not a settlement org.
				if (orgCacheObject == null) {
					logger.debug("orgCacheObject  is null");
					return orgSimpleInfoDao.getOrgSimpleInfo(code, null, null);
				}
				// A sub-department returns the DAO's settlement org as is, even when that is null.
				// Any other type falls back to a minimal copy of the org itself (id, code, name,
				// type) when the DAO finds none.
				if ("SUB_DEPARTMENT".equalsIgnoreCase(orgCacheObject
						.getType())) {
					logger.debug("org is     SUB_DEPARTMENT");
					return orgtemp;
				} else {

					logger.debug("org is  not SUB_DEPARTMENT");
					if (orgtemp == null) {

						logger.debug("orgtemp is  null");

						OrgSimpleInfo org1 = new OrgSimpleInfo();

						org1.setId(orgCacheObject.getId());
						org1.setCode(orgCacheObject.getCode());
						org1.setName(orgCacheObject.getName());
						org1.setType(orgCacheObject.getType());

						return org1;
					} else {

						logger.debug("orgtemp is not null");

						return orgtemp;
					}
				}
			} else {

				// On a cache hit both type branches behave the same. They return null when no
				// settlement org is configured in OrgAddInfo, and otherwise a new OrgSimpleInfo
				// with its id, code, name and type. Unlike the miss path, the org never stands in
				// for itself here.
				OrgInfo orgInfo = (OrgInfo) obj;

				String orgType = orgInfo.getType();

				if ("SUB_DEPARTMENT".equalsIgnoreCase(orgType)) {

					OrgAddInfo addInfo = orgInfo.getOrgAddInfo();
					logger.debug("org type is TYPE_SUB_DEPARTMENT");

					if (null == addInfo || null == addInfo.getSettlementOrg()) {
						logger.debug("settlement org is not config");
						return null;
					} else {
						OrgInfo settlementOrg = addInfo.getSettlementOrg();

						org.setId(settlementOrg.getId());
						org.setCode(settlementOrg.getCode());
						org.setName(settlementOrg.getName());
						org.setType(settlementOrg.getType());

						return org;
					}
				} else {
					logger.debug("org type is not TYPE_SUB_DEPARTMENT");

					OrgAddInfo addInfo = orgInfo.getOrgAddInfo();

					if (null == addInfo || null == addInfo.getSettlementOrg()) {
						logger.debug("settlement org is not config");
						return null;
					} else {
						logger.debug("settlement org is  config");
						OrgInfo settlementOrg = addInfo.getSettlementOrg();

						org.setId(settlementOrg.getId());
						org.setCode(settlementOrg.getCode());
						org.setName(settlementOrg.getName());
						org.setType(settlementOrg.getType());

						return org;
					}

				}

			}
		} catch (Exception ee) {
			logger.error(ee.getMessage());
			throw new BaseRuntimeException(ee.getMessage());
		}

	}

	@Override
	public List<OrgSimpleInfo> listSettleOrgs(String centerOrgCode,
			String codeOrName) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: listSettleOrgs() ");
		}

		return orgSimpleInfoDao.listSettleOrgs(centerOrgCode, codeOrName);
	}

	@Override
	public OrgSimpleInfo[] findSettlementAndSettlementOrg(String code) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findSettlementAndSettlementOrg() ");
		}

		return orgSimpleInfoDao.findSettlementAndSettlementOrg(code);

	}

	@Override
	public OrgSimpleInfo getOrgSimpleInfoByCode(String code) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgSimpleInfoByCode() ");
		}

		// Same as getOrgSimpleInfo(code): the layer cache first, then the DAO.
		return getOrgSimpleInfo(code);
	}

	public OrgSimpleInfo getCenter(String branchCode) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getCenter() ");
		}

		return orgSimpleInfoDao.getCenter(branchCode);
	}

	public OrgSimpleInfo getSettleCenter(String centerCode) {

		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getSettleCenter() ");
		}

		return orgSimpleInfoDao.getSettleCenter(centerCode);
	}

	/*******************************
	 * 通过原始数据信息，计算所属部门编码
	 * 
	 * @param oriOrgCode
	 * @return String
	 */
	public String calcBelongToOrgCode(String oriOrgCode) {
		// Walks up from the given org until it meets an org whose type is one of the six listed in
		// checkOrgType, and returns that org's code. If the chain ends first, the code of the last
		// org examined is returned. For example, an org of an unlisted type whose parent is a
		// BRANCH yields the parent's code, while an org that is itself a BRANCH yields its own
		// code without climbing.
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: calcBelongToOrgCode() ");
		}

		if (null == oriOrgCode || "".equals(oriOrgCode)) {
			return null;
		}
		OrgSimpleInfo org = getOrgSimpleInfoByCode(oriOrgCode);

		OrgSimpleInfo tempOrg = org;

		// Parents are resolved through getOrgParent: layer data gives the parent code, then
		// getOrgSimpleInfoByCode gives the parent itself.
		OrgSimpleInfo parentorg = getOrgParent(oriOrgCode);

		String belongOrgType = checkOrgType(tempOrg.getType());

		String belongOrgCode = tempOrg.getCode();

		// 向上查找，直到找到可识别类型的组织
		while ((null == belongOrgType || "".equals(belongOrgType))
				&& null != parentorg) {
			String parentCode = parentorg.getCode();
			// An empty parent code ends the climb and keeps the last examined org's code.
			if (parentCode == null || parentCode.equalsIgnoreCase("")) {
				break;
			}
			tempOrg = getOrgSimpleInfo(parentCode);
			if (null != belongOrgType && !"".equals(belongOrgType)) {
				continue;
			} else {
				// 需要判断节点
				belongOrgType = checkOrgType(tempOrg.getType());
				belongOrgCode = tempOrg.getCode();
				parentorg = getOrgParent(tempOrg.getCode());
			}
		}

		return belongOrgCode;
	}

	/*******************************
	 * 通过原始数据信息，计算所属部门
	 * 
	 * @param oriOrgId
	 * @return String
	 */
	public String calcBelongToOrgId(String oriOrgId) {
		// Same climb as calcBelongToOrgCode, but returns ids. The start value goes to
		// getOrgSimpleInfo, the lookup used with codes elsewhere. Each parent is then fetched by
		// its id, while the next parent is still found through the current org's code.
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: calcBelongToOrgId() ");
		}
		if (null == oriOrgId || "".equals(oriOrgId)) {
			return null;
		}

		OrgSimpleInfo org = getOrgSimpleInfo(oriOrgId);

		OrgSimpleInfo parentorg = getOrgParent(org.getCode());

		OrgSimpleInfo tempOrg = org;

		String belongOrgType = checkOrgType(tempOrg.getType());

		String belongOrgId = tempOrg.getId();

		// 向上查找，直到找到可识别类型的组织
		while ((null == belongOrgType || "".equals(belongOrgType))
				&& null != parentorg) {
			String parentId = parentorg.getId();
			if (parentId == null || parentId.equalsIgnoreCase("")) {
				break;
			}
			tempOrg = getOrgSimpleInfo(parentId);
			if (null != belongOrgType && !"".equals(belongOrgType)) {
				continue;
			} else {
				// 需要判断节点
				belongOrgType = checkOrgType(tempOrg.getType());
				belongOrgId = tempOrg.getId();
				parentorg = getOrgParent(tempOrg.getCode());
			}
		}

		return belongOrgId;
	}

	/**
	 * Returns the canonical upper-case entry when the type matches one of the six org types
	 * ignoring case, and null otherwise. For example, "branch" gives "BRANCH" and "OTHER" gives
	 * null. The climbing methods treat null as unrecognized and keep going up.
	 */
	private String checkOrgType(String orgType) {

		String[] ORG_TYPE_FOR_CHECK = { "HEAD", /* 总公司 */
		"MANAGE_AREA", /* 管理区 */
		"TRANSFER_CENTER", /* 分拨中心 */
		"BRANCH", /* 网点/分公司 */
		"SUB_DEPARTMENT", /* 部门 */
		"REGION_MANAGE" /* 区域管理部 */
		};

		return checkOrgType(orgType, ORG_TYPE_FOR_CHECK);

	}

	/**
	 * A null or empty type or list gives null. The first case-insensitive match wins, and the
	 * list's own spelling is returned.
	 */
	private String checkOrgType(String orgType, String[] checkList) {

		if (null == orgType || "".equals(orgType)) {
			return null;
		}
		if (null == checkList || checkList.length <= 0) {
			return null;
		}
		for (int i = 0; i < checkList.length; i++) {
			if (checkList[i].equalsIgnoreCase(orgType)) {
				return checkList[i];
			}
		}
		return null;

	}

	/*******************************
	 * 获取组织层级信息的Cache对象
	 * 
	 * @return ICache
	 */
	public ICache getOrgCache() {
		// Returns the layer region, whose data holds one map under "ORG_LAYER_KEY" from org code
		// to OrgLayerDto. Callers treat a null region as a cache miss.
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgCache() ");
		}

		return CacheManager.getInstance().getCache("_org_layer_vo_cache_region");
	}

	/**
	 * Returns null for a missing region, a missing map and an absent code alike, so callers cannot
	 * tell these cases apart and fall back to the DAO in all three.
	 */
	private OrgLayerDto getOrgFromCache(String orgCdoe) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgFromCache() ");
		}

		ICache orgCache = getOrgCache();
		Map orgmap;
		if (null != orgCache) {
			orgmap = (Map) orgCache.getData("ORG_LAYER_KEY");
			if (orgmap != null) {
				return (OrgLayerDto) orgmap.get(orgCdoe);
			}
			return null;
		} else {
			return null;
		}
	}

	public ICache getOrgForExpCache() {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgForExpCache() ");
		}
		return CacheManager.getInstance().getCache(
				"_org_layer_exp_vo_cache_region");
	}

	/**
	 * Same lookup as getOrgFromCache, but over the export region; findOrgLayerForExp is its
	 * caller.
	 */
	private OrgLayerDto getOrgForExpFromCache(String orgCdoe) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgFromCache() ");
		}

		ICache orgCache = getOrgForExpCache();
		Map orgmap;
		if (null != orgCache) {
			orgmap = (Map) orgCache.getData("ORG_LAYER_KEY");
			if (orgmap != null) {
				return (OrgLayerDto) orgmap.get(orgCdoe);
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Takes two steps, each cache first: the org's layer data supplies the parent code, and
	 * getOrgSimpleInfoByCode turns that code into the parent. Returns null when no layer data
	 * exists for the code.
	 */
	public OrgSimpleInfo getOrgParent(String code) {

		OrgLayerDto object = getOrgLayerObject(code);
		if (object != null) {
			String parentCode = object.getParentCode();
			return getOrgSimpleInfoByCode(parentCode);
		} else {
			return null;
		}
	}

	public OrgSimpleInfo getOrgParentForOrd(String code) {

		// Like getOrgParent, except that the layer data always comes from the DAO's order-specific
		// query; the parent itself is still resolved through the layer cache.
		OrgLayerDto object = getOrgLayerObjectForOrd(code);
		if (object != null) {
			String parentCode = object.getParentCode();
			return getOrgSimpleInfoByCode(parentCode);
		} else {
			return null;
		}
	}
/**
 * 获取指定所属结算组织的信息描述
 * @param orgCode
 * @return
 */
	public OrgBasicInfoDto findSettleOrgCode(String orgCode) {
		// Copies the settlement org's basic-type properties into a new OrgBasicInfoDto. Returns
		// null when no settlement org is found or when the copy throws InvocationTargetException,
		// which is printed rather than logged.
		OrgSimpleInfo org = getSettlementOrg(orgCode);
		if (org != null) {
			OrgBasicInfoDto returnObject = new OrgBasicInfoDto();
			try {
				BeanUtils.copyBasicTypeProperties(returnObject, org);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				return null;
			}
			return returnObject;
		}
		return null;

	}

	/**
	 * Reads the flag from the cached OrgInfo, or from the database when the cache has no entry.
	 * The result is true only for the exact value "Y"; any other value, including lowercase,
	 * or a missing org gives false.
	 */
	public boolean isUpperCounty(String orgCode){
		ICache orgCache = CacheManager.getInstance().getCache(
				"_org_cache_region");
		// A missing region and a missing entry both lead to the database query below.
		OrgInfo orgInfo = orgCache == null ? null : (OrgInfo) orgCache.getData(orgCode);
		if (orgInfo == null) {
			orgInfo = orgInfoDao.getOrgBaseInfo(orgCode, null, null);
		}
		if(orgInfo != null && "Y".equals(orgInfo.getIsUpperCounty())){
			return true;
		}
		else {
			return false;
		}
	}
	

	public List<OrgInfoDto> getOrgInfoByVersionNo(Long versionNo) {
		logger.trace("entering Server...");
		return orgInfoDao.getOrgInfoByVersionNo(versionNo);
	}

	public Integer getCountByMaxVersionNo(ClientUpdateDataPack object) {
		return orgInfoDao.getCountByMaxVersionNo(object);
	}

	public OrgInfoDto getOrgTypeByUserId(String userId) {
		return orgInfoDao.getOrgTypeByUserId(userId);
	}

	public OrgLayerDto findOrgLayerForExp(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgLayerForExp() ");
		}
		// The export layer region is tried first, then the DAO's export query.
		OrgLayerDto layVo = getOrgForExpFromCache(orgCode);

		if (null == layVo) {
			OrgLayerDto orgfind = orgSimpleInfoDao.findOrgLayerForExp(orgCode);
			return orgfind;
		} else {
			return layVo;
		}
	}

	@Override
	public OrgFunctionDto findOrgFunctionByOrgCode(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: findOrgFunctionByOrgCode() ");
		}

		// 缓存没有的话，使用去数据库
		OrgFunctionDto ofunDto = getOrgFunctionByOrgCodeCache(orgCode);
		return ofunDto;

	}

	/**
	 * A missing region gives null without a database query. Otherwise the region's data for
	 * orgCode is itself a map, which is looked up again by orgCode. A miss at either level goes to
	 * findOrgFunLayerForStl.
	 */
	private OrgFunctionDto getOrgFunctionByOrgCodeCache(String orgCode) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgFunctionByOrgCodeCache() ");
		}
		
		ICache orgCache = getOrgFunctionByCodeForStlCache();
		if (null == orgCache) {
			logger.error("无法获取Cache[_org_fun_layer_vo_cache_region]");
			return null;
		}
		logger.debug("org Cache is not null");

		Map map = (Map) orgCache.getData(orgCode);
		if (null == map) {
			OrgFunctionDto ofunFind = orgSimpleInfoDao
					.findOrgFunLayerForStl(orgCode);
			return ofunFind;
		} else {
			OrgFunctionDto dto = (OrgFunctionDto) map.get(orgCode);
			OrgFunctionDto ofunFind = null;
			if (dto == null) {
				ofunFind = orgSimpleInfoDao.findOrgFunLayerForStl(orgCode);
				return ofunFind;
			}
			return dto;
		}

	}

	public ICache getOrgFunctionByCodeForStlCache() {
		if (logger.isTraceEnabled()) {
			logger.trace("enter" + this.getClass().getSimpleName()
					+ "-->method: getOrgForExpCache() ");
		}
		return CacheManager.getInstance().getCache(
				"_org_fun_layer_vo_cache_region");
	}

	@Override
	public List<OrgInfoDto> getSubDepartmentByorgId(String orgId) {
		return orgInfoDao.getSubDepartmentByorgId(orgId);
	}

	public IOrgInfoDiaryDao getOrgInfoDiaryDao() {
		return orgInfoDiaryDao;
	}

	public void setOrgInfoDiaryDao(IOrgInfoDiaryDao orgInfoDiaryDao) {
		this.orgInfoDiaryDao = orgInfoDiaryDao;
	}

	@Override
	public void addOrgInfoDiary(OrgInfoDiary orInfoDiary) {
		orgInfoDiaryDao.saveBaseOrgInfo(orInfoDiary);

	}

	@Override
	public IPage<OrgInfoDiary> findOrgInfoDiaryByPage(QueryPage queryPage) {
		return orgInfoDiaryDao.findOrgInfoDiaryByPage(queryPage);
	}

	@Override
	public void saveCustomerInfoDiary(CustomerInfoDiary customerInfoDiary) {
		customerInfoDiaryDao.saveBaseOrgInfo(customerInfoDiary);

	}

	@Override
	public IPage<CustomerInfoDiary> findCustomerInfoDiaryByPage(
			QueryPage queryPage) {
		return customerInfoDiaryDao.findOrgInfoDiaryByPage(queryPage);
	}

	public List<OrgFunctionDto> findOrgFunctionForOrd(Set<OrgForOrdDto> orgForOrdDto) {
		return orgSimpleInfoDao.findOrgFunctionForOrd(orgForOrdDto);
	}

	@Override
	public OrgInfo getOrgBaseInfo(String parm, String orgStatus, String used) {
		return orgInfoDao.getOrgBaseInfo(parm, orgStatus, used);
	}

	@Override
	public OrgSimpleInfo getOrgSimpleInfo(String orgCode, String orgStatus,
			String used) {
		return orgSimpleInfoDao.getOrgSimpleInfo(orgCode, orgStatus, used);
	}

	@Override
	public List<OrgSimpleInfo> findUniversalOrg(String parentOrgCode,
			String[] orgTypes, String[] functions, String orgCodeOrNameOrPinYin,
			String districtIds, Integer recordsSize, String status, String used,
			boolean subOrg ,String isUpperCounty) {
		return orgSimpleInfoDao.findUniversalOrg(parentOrgCode, orgTypes, functions, orgCodeOrNameOrPinYin, districtIds, recordsSize, status, used,subOrg,isUpperCounty);
	}

	@Override
	public List<OrgSimpleInfo> findOrgByFunction(List<String> functions,
			String codeOrName, String orgStatus, String used) {
		return orgSimpleInfoDao.findOrgByFunction(functions, codeOrName, orgStatus, used);
	}

	@Override
	public List<OrgSimpleInfo> findOrgByCodeOrName(String codeOrName) {
		return orgSimpleInfoDao.findOrgByCodeOrName(codeOrName);
	}

	/**
	 * Any failure is logged with its stack trace and rethrown as QueryFailedException carrying the
	 * message; the city-map and org-name methods below follow the same pattern.
	 */
	@Override
	public List<OrgInfo> listAll(ClientUpdateDataPack object) {
		try {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: listAll() ");
			return orgInfoDao.listAll(object);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new QueryFailedException(e.getMessage());
		}
	}

	@Override
	public List<OrgCityMap> listForSynchronization(ClientUpdateDataPack object) {
		try {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: listAll() ");
			return orgCityMapDao.listForSynchronization(object);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new QueryFailedException(e.getMessage());
		}
	}

	/**
	 * Identical to listForSynchronization: both call the same DAO method with the same argument.
	 */
	@Override
	public List<OrgCityMap> listAllOrgCityMap(ClientUpdateDataPack object) {
		try {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: listAll() ");
			return orgCityMapDao.listForSynchronization(object);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new QueryFailedException(e.getMessage());
		}
	}

	@Override
	public OrgSimpleInfo loadOrgSimpleInfo(String id) {
		return orgSimpleInfoDao.loadOrgSimpleInfo(id);
	}

	@Override
	public String[] findorgNamesByGroupId(String groupId) {
		try {
			logger.trace("enter" + this.getClass().getSimpleName() + "-->method: findorgNamesByGroupId() groupId: " + groupId);
			return orgSimpleInfoDao.findorgNamesByGroupId(groupId);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new QueryFailedException(e.getMessage());
		}
	}

	@Override
	public String findorgNames(String ids) {
		try {
			logger.trace("enter" + this.getClass().getSimpleName()	+ "-->method: findorgNames() ");
			return orgSimpleInfoDao.findorgNames(ids);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new QueryFailedException(e.getMessage());
		}
	}

	@Override
	public IPage<OrgSimpleInfoDto> findOrgByTypeAndFunctionToRegularChainDto(
			String topOrgId, String parentId, String type,
			List<String> functions, String code, String name,
			String status, String used, String districtIds,
			String sqlParm, String sqlForNotExist, int pageSize,
			int pageIndex, Map<String, String> map, String searchSqlForExist,
			String isUpperCounty, String regularChain) {
		return orgSimpleInfoDao.findOrgByTypeAndFunctionToRegularChainDto(
				topOrgId, parentId, type, functions, code, name,
				status, used, districtIds, sqlParm,
				sqlForNotExist, pageSize, pageIndex, map, searchSqlForExist,
				isUpperCounty, regularChain);
	}

	@Override
	public List<OrgFunction> listOrgFunctions(String orgId) {
		return orgFunctionDao.listOrgFunctions(orgId);
	}

	@Override
	public String[] findOrgByTypeAndFunction(String topOrgId, String type, List<String> functionlist, String code,
			String name, String searchStatus, String searchUsed, String districtIds, String searchSqlParm,
			String sqlForNotExist, Map<String, String> map, String searchSqlForExist, String searchIsUpperCounty) {

		return orgSimpleInfoDao.findOrgByTypeAndFunction(topOrgId, type, functionlist, code, name, searchStatus,
				searchUsed, districtIds, searchSqlParm, sqlForNotExist, map, searchSqlForExist, searchIsUpperCounty);
	}

	/**
	 * Builds a map from code to OrgInfo over every row listAll returns; a later row with a
	 * repeated code replaces the earlier one. The cast requires the DAO to return an ArrayList.
	 */
	@Override
	public HashMap<String,OrgInfo> getOrgInfoLocalkey() {
		HashMap<String,OrgInfo> obj=new HashMap<String,OrgInfo>();
		ArrayList<OrgInfo> list=(ArrayList<OrgInfo>) orgInfoDao.listAll();
		OrgInfo orgInfo=null;
		for (int i = 0; i < list.size(); i++) {
			orgInfo=list.get(i);
			obj.put(orgInfo.getCode(), orgInfo);
		}
		return obj;
	}

	@Override
	public Map<String, HashMap<String, OrgFunction>> getMapOrgFunctionLocalkey() {
		// Maps each org id to that org's functions keyed by function id. The first query only
		// supplies the org ids of valid functions. Each distinct org id then costs one more query
		// through getMapOrgFunctionById, so n orgs mean n + 1 queries.
		Map<String, HashMap<String, OrgFunction>> hashMap = new HashMap<String, HashMap<String, OrgFunction>>();
		List<OrgFunction> list = orgSimpleInfoDao.findAllList("VALID");
		OrgFunction obj = null;
		for (int i = 0; i < list.size(); i++) {
			obj = list.get(i);
			if (!hashMap.containsKey(obj.getOrgId())) {
				hashMap.put(obj.getOrgId(), getMapOrgFunctionById(obj.getOrgId()));
			}
		}
		return hashMap;
	}

	@Override
	public HashMap<String, OrgFunction> getMapOrgFunctionById(String orgId) {
		// Keys are OrgFunction ids, so a repeated id keeps the last row.
		List<OrgFunction> list = orgSimpleInfoDao.findAllList("VALID", orgId);
		HashMap<String, OrgFunction> hashMap = new HashMap<String, OrgFunction>();
		OrgFunction obj = null;
		for (int i = 0; i < list.size(); i++) {
			obj = list.get(i);
			hashMap.put(obj.getId(), obj);
		}
		return hashMap;
	}

	@Override
	public HashMap<String, OrgLayerDto> getMapOrgLayerLocalkey() {
		// The cast requires the DAO's map to be a HashMap; the export variant below has the same
		// requirement.
		return (HashMap<String, OrgLayerDto>) orgSimpleInfoDao.listAllOrgLayer();
	}

	@Override
	public HashMap<String, OrgLayerDto> getMapOrgLayerForExpLocalkey() {
		return (HashMap<String, OrgLayerDto>) orgSimpleInfoDao.listAllOrgLayerForExp();
	}

	@Override
	public OrgInfo getDataDictLocalkey(String orgcode) {
		// Runs the same base-info query, with no status or used filter, that getCacheOrgByCode
		// uses on a cache miss.
		return orgInfoDao.getOrgBaseInfo(orgcode, null,null);
	}
}
