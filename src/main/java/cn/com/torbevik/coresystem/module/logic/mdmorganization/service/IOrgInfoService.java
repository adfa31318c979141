/*
 * Declares the organization lookups used across the module. They cover names and records by id,
 * code or name; sub-organization and filtered queries; paged searches; tree building; settlement
 * and center resolution; change diaries; function lookups; data-pack listings; and several local
 * key maps. Many queries come as overloads where the longer form adds filters such as status,
 * checkstore, district or paging, so choosing an overload decides which filters apply. Results
 * come as OrgSimpleInfo, OrgInfo or DTO types, returned in lists, arrays, IPage pages or Tree
 * nodes.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.service;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CustomerInfoDiary;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgInfoDiary;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgBasicInfoDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgForOrdDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgFunctionDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgInfoDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgLayerDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgSimpleInfoDto;

import com.ibm.gbs.ai.portal.framework.server.cache.ICache;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.Tree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IOrgInfoService
{
	/** 根据OrgId获取机构名称 */
	public String getOrgName(String orgId);
	/**
	 * Takes and returns String arrays rather than a single id and name.
	 */
	public String[] getOrgNameByBatch(String[] orgIds);

	public OrgInfo getCacheOrgByCode(String orgCode);
	
	public OrgSimpleInfo getOrgSimpleInfo(String orgCode);
	public OrgSimpleInfo getOrgSimpleInfoByName(String orgName);
	

	/**
	 * The final on the list parameter binds no implementation, since parameter modifiers are not
	 * part of an interface method's signature.
	 */
	public List<Tree> buildOrgTree(final List<OrgSimpleInfo> orgs, String rootId);
	/** 通过分页的方式来查找OrgInfo  */
	public IPage<OrgSimpleInfo> findOrgInfoByPage(QueryPage page);

	/** 查询某一部门的直属子机构  */
	public List<OrgSimpleInfo> listSubOrg(String orgId);
	
	/**
	 * Overload of listSubOrg that also takes type and function strings.
	 */
	public List<OrgSimpleInfo> listSubOrg(String orgId, String type, String function);

	/** 通过orgId,orgName,type来查找,支持模糊查询  */
	public List<OrgSimpleInfo> findOrg(String orgId, String orgName, String type, String function);
	
	/**
	 * Same as the four-argument findOrg, with an added status argument.
	 */
	public List<OrgSimpleInfo> findOrg(String orgId, String orgName, String type, String function, String status);

	/** 通过 type 进行查询  */
	public List<OrgSimpleInfo> findOrgByType(List<String> type, String condition);
	/**
	 * Adds status and checkstore to the two-argument findOrgByType; types come in as a list.
	 */
	public List<OrgSimpleInfo> findOrgByType(List<String> type, String condition, String status,
			String checkstore);

	/**
	 * Same shape as findOrgByType, but takes a list of functions instead of types.
	 */
	public List<OrgSimpleInfo> findOrgByFunction(List<String> functions, String condition);

	/** 根据邮编查询，范围包括省、市、区级别的机构 */
	public List<OrgSimpleInfo> findOrgByPostalCode(String postalCode);
	
	/**
	 * Looks up by a single districtId string.
	 */
	public List<OrgSimpleInfo> findOrgByDistrict(String districtId);

	/**
	 * 获得机构树，用作前端调用
	 **/
	public List<Tree> loadOrgtree(String orgId, String condition, String status);

	/**
	 * One of four findOrgByTypeAndFunction overloads. This one returns a page built from pageNo
	 * and pageSize and takes the sort column and direction as the orderBy and order strings.
	 */
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String orgId, List<String> types, String function,
			String status, int pageNo, int pageSize, String orderBy, String order);

	/**
	 * Paged overload keyed by a single type and a posiCode list, with no status or sort arguments.
	 */
	public IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String type, List<String> posiCode,
			String ord, String condition, int pageNo, int pageSize);

	public List<Tree> buildOneLevelOrgTree(List<OrgSimpleInfo> orgs);

	/** 查询中心*/
	public List<OrgSimpleInfo> findSettlementCenters();

	/** 通过orgCode 查询所属部门 */
	public OrgSimpleInfo getSettlementOrg(String orgCode);

	/** 获取所属中心的对象  */
	public OrgSimpleInfo getSettlementCenter(String orgCode);

	/** 获取所有的部门信息，根据中心的  */
	public List<OrgSimpleInfo> findSubDepartement(String centerCode, String status);

	/** 根据进行结算的网点、获取对应的部门
	 * @param settlemetTransfer
	 * @param status
	 * @return  */
	public List<OrgSimpleInfo> findSettlementOrgBySettlementCode(String settlemetTransfer,
			String status);

	/** 根据中转中心 ID查找中心覆盖的结算网点
	 * @param status  */
	public List<OrgSimpleInfo> findSettlementOrgByTransferCenterCode(String tranCode, String status);
	
	/**
	 * Takes type and status strings and returns a list.
	 */
	public List<OrgSimpleInfo> listSettleOrgs(String type, String status);

	/** 根据 OrgCode ，整理出当前中转中心，处理中心，
	 * @param orgCode  */
	public OrgSimpleInfo[] findSettlementAndSettlementOrg(String orgCode);

	/** 获取机构的中转中心
	 * @return  */
	public OrgSimpleInfo getCenter(String orgCode);
	
	/** 获取机构的分拣中心  */
	public OrgSimpleInfo getSettleCenter(String orgCode);

	/** 根据code 获取所属的中心、部门、网点，快递员等上级信息 */
	public OrgSimpleInfo getOrgSimpleInfoByCode(String orgCode);
	
	/**
	 * 计算一个机构的归属机构，一般是对于网点和快递员，找到其所属的中心
	 */
	public String calcBelongToOrgId(String orgId);
	
	/**
	 * 一个机构的归属机构，一般是对于网点和快递员，找到其所属的中心
	 */
	public String calcBelongToOrgCode(String orgId);
	
	/**
	 * 判断指定机构,其父机构的名字
	 * @param orgCode
	 * @return
	 */
	public OrgLayerDto getOrgLayerObject(String orgCode);
	
	/**
	 * 根据orgCode 获取上级：部门
	 * @param orgCode
	 * @return
	 */
	public OrgSimpleInfo getOrgParent(String orgCode);
	
	/**
	 *  根据orgCode 获取上级：部门orgCode,name
	 * @param orgCode
	 * @return
	 */
	public OrgSimpleInfo getOrgParentForOrd(String orgCode);
	
	/** 根据网点获取进行结算的机构，及其相关的中转中心 
	 * @param orgCode  */
	public OrgBasicInfoDto findSettleOrgCode(String orgCode);
	
	/**
	 * Returns an OrgInfoDto keyed by a user id rather than an org code.
	 */
	public OrgInfoDto getOrgTypeByUserId(String userId);
	
	/**
	 * 系统自动获取此网点是否为县级网点
	 * 
	 * */
	public boolean isUpperCounty(String orgCode);
	
	/**
	 * Takes a boxed Long, so a null versionNo can be passed.
	 */
	public List<OrgInfoDto> getOrgInfoByVersionNo(Long versionNo);
	
	/**
	 * 通过当前网点Code找到分拣到乡镇、分拣到街道的orgCode,name
	 */
	public OrgLayerDto findOrgLayerForExp(String orgCode);
	
	/**
	 * 通过中转中心找到下级的网点
	 * @param orgId
	 * @return
	 */
	public List<OrgInfoDto> getSubDepartmentByorgId(String orgId);
	
	/**
	 * Returns a boxed Integer count for the given data pack.
	 */
	public Integer getCountByMaxVersionNo(ClientUpdateDataPack dataPack);
	
	/**
	 * 记录机构信息日志
	 * @param orgInfoDiary
	 */
	public void addOrgInfoDiary(OrgInfoDiary orgInfoDiary);
	
	/**
	 * 查询 机构信息日志
	 * @param page
	 */
	public IPage<OrgInfoDiary> findOrgInfoDiaryByPage(QueryPage page);
	
	/**
	 * 记录客户信息日志
	 */
	public void saveCustomerInfoDiary(CustomerInfoDiary customerInfoDiary);
	
	/**
	 * 查询 客户信息日志
	 * @param page
	 */
	public IPage<CustomerInfoDiary> findCustomerInfoDiaryByPage(QueryPage page);
	
	/**
	 * 通过orgCode 获取机构的快递等业务功能，用于分拣资费功能
	 * @param orgCode
	 * @return
	 */
	public OrgFunctionDto findOrgFunctionByOrgCode(String orgCode);
	
	/**
	 * Takes a set of OrgForOrdDto and returns a list of OrgFunctionDto.
	 */
	public List<OrgFunctionDto> findOrgFunctionForOrd(Set<OrgForOrdDto> orgFuncForOrd);
	
	/**
	 * Exposes the ICache object itself to callers.
	 */
	public ICache getOrgCache();
	
	public OrgInfo getOrgBaseInfo(String urId, String type, String function);
	
	/**
	 * Shares its name with the one-argument getOrgSimpleInfo, whose argument is an orgCode; here
	 * the first argument is named orgId.
	 */
	public OrgSimpleInfo getOrgSimpleInfo(String orgId, String type, String function);
	
	/**
	 * Takes type and function as arrays and orgIds as one string. Level is boxed and can be null,
	 * while isTransferUp is a primitive boolean that must always be given.
	 */
	public List<OrgSimpleInfo> findUniversalOrg(String orgCode, String[] type, String[] function,
			String orgIds, String source, Integer level, String isEnabled, String isUsed, boolean isTransferUp, String isTransforNew);
	
	/**
	 * Adds status and checkstore to the two-argument findOrgByFunction, as the longer
	 * findOrgByType does for types.
	 */
	public List<OrgSimpleInfo> findOrgByFunction(List<String> functions, String condition, String status,
			String checkstore);

	public List<OrgSimpleInfo> findOrgByCodeOrName(String orgCode);
	
	/**
	 * Returns full OrgInfo records for the given data pack.
	 */
	public List<OrgInfo> listAll(ClientUpdateDataPack dataPack);
	
	/**
	 * Both this method and listAllOrgCityMap take a data pack and return OrgCityMap lists; their
	 * signatures alone do not tell them apart.
	 */
	public List<OrgCityMap> listForSynchronization(ClientUpdateDataPack dataPack);
	
	public List<OrgCityMap> listAllOrgCityMap(ClientUpdateDataPack dataPack);

	public OrgSimpleInfo loadOrgSimpleInfo(String orgId);
	
	/**
	 * Unpaged overload of findOrgByTypeAndFunction that returns a list and adds a districtId
	 * filter.
	 */
	public List<OrgSimpleInfo> findOrgByTypeAndFunction(String type, List<String> posiCode,
			String ord, String condition, String districtId);
	/**
	 * 根据groupId查询机构的名称
	 * @param groupId
	 * @return
	 */
	public String[] findorgNamesByGroupId(String groupId);
	/**
	 * 获取所有网点名称
	 * @return
	 */
	public String findorgNames(String type);
	
	/**
	 * Returns a page of OrgSimpleInfoDto rather than OrgSimpleInfo. A String map sits among the
	 * district, settlement center, display and regularChain filters, and pageNo and pageSize come
	 * after sortField.
	 */
	public IPage<OrgSimpleInfoDto> findOrgByTypeAndFunctionToRegularChainDto(String orgId,String orderBy,String order,List<String> types,String function,String status,String districtCity,String districtProvince,String districtNation,String districtCountry,String sortField,int pageNo,int pageSize,Map<String, String> map,String settlementCenter,String display,String regularChain);

	public List<OrgFunction> listOrgFunctions(String orgCode);

	/**
	 * 快递100排产
	 * @param type
	 * @param orgCode
	 * @param posiCodes
	 * @param ord
	 * @param condition
	 * @param districtId
	 * @param districtCity
	 * @param districtProvince
	 * @param districtNation
	 * @param districtCountry
	 * @param orgTypeFunction
	 * @param settlementCcenter
	 * @param display
	 */

	public String[] findOrgByTypeAndFunction(String type, String orgCode, List<String> posiCodes, String ord, String condition,
			String districtId, String districtCity, String districtProvince, String districtNation,
			String districtCountry, Map<String, String> orgTypeFunction,
			String settlementCcenter, String display);


	/**
	 * Returns the concrete HashMap type rather than Map.
	 */
	public HashMap<String, OrgInfo> getOrgInfoLocalkey();

	public Map<String, HashMap<String, OrgFunction>> getMapOrgFunctionLocalkey();

	/**
	 * Takes one orgId and returns a HashMap of OrgFunction values keyed by String.
	 */
	public HashMap<String, OrgFunction> getMapOrgFunctionById(String orgId);

	public HashMap<String, OrgLayerDto> getMapOrgLayerLocalkey();

	public HashMap<String, OrgLayerDto> getMapOrgLayerForExpLocalkey();

	/**
	 * Takes an orgcode and returns an OrgInfo.
	 */
	public OrgInfo getDataDictLocalkey(String orgcode);
}
