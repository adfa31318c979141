package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgContactInfoDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgForOrdDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgFunctionDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgLayerDto;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgSimpleInfoDto;

import com.ibm.gbs.ai.portal.framework.server.domain.IUser;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 机构简要信息dao
 *
 */
public interface IOrgSimpleInfoDao {

	/**
	 * 获取机构名称
	 * 
	 * @param orgCode
	 * @return
	 */
	String getOrgName(final String orgCode);

	/**
	 * Looks up one organization by code, narrowed to the given status, unlike loadOrgSimpleInfo,
	 * which takes no status.
	 */
	OrgSimpleInfo getOrgSimpleInfo(String orgCode, String statusCode);

	/**
	 * 加载机构简要信息
	 * 
	 * @param orgCode
	 * @return
	 */
	OrgSimpleInfo loadOrgSimpleInfo(String orgCode);

	/**
	 * 查询机构信息
	 * 
	 * @param queryPage
	 * @return
	 */
	IPage<OrgSimpleInfo> findOrgInfoByPage(QueryPage queryPage);

	/**
	 * 查询子部门机构
	 * 
	 * @param orgCode
	 * @param orgType
	 * @return
	 */
	List<OrgSimpleInfo> listSubOrg(String orgCode, String orgType, String statusCode);

	/**
	 * 查询机构信息
	 * 
	 * @param orgCode
	 * @param orgName
	 * @param orgType
	 * @param orgFunction
	 * @param statusCode
	 * @return
	 */
	List<OrgSimpleInfo> findOrg(String orgCode, String orgName, String orgType, String orgFunction,
			String statusCode);

	/**
	 * 查询机构信息
	 * 
	 * @param orgTypes
	 * @param orgCode
	 * @param orgName
	 * @param statusCode
	 * @return
	 */
	List<OrgSimpleInfo> findOrgByType(List<String> orgTypes, String orgCode, String orgName, String statusCode);

	/**
	 * Counterpart of findOrgByType that filters on a list of organization functions instead of
	 * types; orgStatus plays the role statusCode plays there.
	 */
	List<OrgSimpleInfo> findOrgByFunction(List<String> orgFunctions, String orgCode, String orgName,
			String orgStatus);

	/**
	 * 按省市区镇查询机构
	 * 
	 * @param districts
	 * @return
	 */
	List<OrgSimpleInfo> findOrgByDistrict(List<District> districts);

	/**
	 * 根据机构名称查询机构
	 * 
	 * @param orgName
	 * @return
	 */
	OrgSimpleInfo getOrgSimpleInfoByName(String orgName);

	/**
	 * 查询下级机构
	 * 
	 * @param orgCode
	 * @param orgStatus 机构状态
	 * @param orgFunction 机构职能
	 * @return
	 */
	List<OrgSimpleInfo> findSubOrgByFunction(String orgCode, String orgFunction, String orgStatus);
	/**
	 * 查询下级机构
	 * 
	 * @param orgCode
	 * @param orgStatus 机构状态
	 * @param orgFunction 机构职能
	 * @param orgType 机构类型
	 * @return
	 */
	List<OrgSimpleInfo> findSubOrgByFunction(String orgCode, String orgFunction, String orgStatus,
			String orgType);

	/**
	 * 根据机构编号获取机构名称
	 * 
	 * @param pairValue
	 * @return
	 */
	List<OrgSimpleInfo> findOrgByCodeOrName(String pairValue);

	/**
	 * 
	 * @param parentCode
	 * @param orgTypes
	 * @param orgName
	 * @param statusCode
	 * @return
	 */
	IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String parentCode, List<String> orgTypes,
			String orgName, String orgFunction, String statusCode, int pageNo,
			int pageSize, Map<String, String> sortMap);

	/**
	 * 按省市区镇查询机构
	 * 
	 * @param orgAddInfoList
	 * @return
	 */
	List<OrgSimpleInfo> findOrgByDistrict(String orgAddInfoList);

	/**
	 * 根据邮编查询机构
	 * 
	 * @param postCd
	 * @return
	 */
	List<OrgSimpleInfo> findOrgByPostalCode(String postCd);

	/**
	 * 根据父部门编号查询所有子部门(排除所有孙)
	 * 
	 * @param parentOrgCode
	 * @return
	 */
	List<OrgSimpleInfo> listSubOrgBySql(String parentOrgCode);

	/**
	 * 查询机构信息
	 * 
	 * @param code
	 * @param orgStatus
	 * @return
	 */
	OrgSimpleInfo getOrgSimpleInfoByCode(String code, String orgStatus);

	/**
	 * 查询本级是中心的上级
	 * @param parentCode
	 * @param orgTypes
	 * @param orgName
	 * @param statusCode
	 * @return
	 */
	List<OrgSimpleInfo> findOrgByTypeAndFunction(String parentCode, List<String> orgTypes,
			String orgName, String orgFunction, String statusCode);

	/**
	 * 查询合并机构
	 * 
	 * @param orgCode
	 * @param orgType
	 * @return
	 */
	List<OrgSimpleInfo> queryMergeeOrg(String orgCode, String orgType);

	/**
	 * 获取结算 中心列表
	 * 
	 * @return
	 */
	List<OrgSimpleInfo> findSettlementCenters();

	/**
	 * 查询子部门
	 * 
	 * @param orgCode
	 * @param orgType
	 * @return
	 */
	List<OrgSimpleInfo> findSubDepartement(String orgCode, String orgType);

	/**
	 * Returns the settlement center for the given organization code as a single record.
	 */
	OrgSimpleInfo getSettlementCenter(String orgCode);

	/**
	 * Returns the settlement organization for the given organization code as a single record,
	 * separate from the settlement center returned by getSettlementCenter.
	 */
	OrgSimpleInfo getSettlementOrg(String orgCode);

	/**
	 * Lists settlement organizations under a settlement code, also matched on settlement name.
	 */
	List<OrgSimpleInfo> findSettlementOrgBySettlementCode(String settlementCode, String settlementName);

	/**
	 * Lists settlement organizations found through a transfer center code, also matched on name.
	 */
	List<OrgSimpleInfo> findSettlementOrgByTransferCenterCode(String orgCode, String name);

	/**
	 * Lists settlement organizations matched on organization code and name.
	 */
	List<OrgSimpleInfo> listSettleOrgs(String orgCode, String orgName);

	/**
	 * 查询结算中心代码和结算网点代码
	 * 
	 * @param orgCode
	 * @return
	 */
	OrgSimpleInfo[] findSettlementAndSettlementOrg(String orgCode);

	/**
	 * 定点查询
	 * 
	 * @param orgCode
	 * @return
	 */
	OrgSimpleInfo getCenter(String orgCode);

	/**
	 * 结算中心代码和网点代码
	 * 
	 * @param orgCode
	 * @return
	 */
	OrgSimpleInfo getSettleCenter(String orgCode);

	/**
	 * Paged overload that adds province and city filters to the type and function search. With the
	 * other overloads of this name, the parameter list decides the result type and which filters
	 * apply.
	 */
	IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String parentCode, List<String> orgTypes,
			String orgName, String orgFunction, String statusCode, String province, String city, int pageNo,
			int pageSize, Map<String, String> sortMap);

	/**
	 * 转换并集code和name字段
	 * @param orgCodeAndNames
	 * @return
	 */
	String findorgNames(String orgCodeAndNames);

	/**
	 * 转换并集code和name字段
	 * @param codeOrName
	 * @return
	 */
	List<OrgSimpleInfo> findOrgByCodeNamePinYin(String codeOrName, Integer limit);

	/**
	 * 查询业务机构汇总
	 * @param pairValue
	 * @return
	 */
	List<OrgSimpleInfo> findUniversalOrg(String pairValue, String[] orgTypes, String[] orgFunctions, String orgName, String orgStatus, Integer limit);


	/**
	 * This overload returns a String array, not a page of records, and takes pageNo and pageSize
	 * as Strings. It also takes a single orgType while orgFunctions is a list, so callers must not
	 * mix it up with the paged overloads.
	 */
	String[] findOrgByTypeAndFunction(String parentCode, String orgType, List<String> orgFunctions, String orgName,
								String orgStatus, String province, String city, String district, String street , String townId, Map<String, String> sortMap, String pageNo, String pageSize);
	
	/**
	 * 机构组机构查询转换并集code和name字段
	 * @param groupId
	 * @return
	 */
	String[] findorgNamesByGroupId(String groupId);
	
	/**
	 * 查询非机构组内机构
	 * @param parentOrgCode 上级机构
	 * @param orgName 机构名称
	 * @param orgType 机构类型
	 * @param orgFunction 机构职能
	 * @param orgStatus 机构状态
	 * @param province 地址
	 * @param city 地址
	 * @param pageNo
	 * @param pageSize
	 * @param sortMap
	 * @return
	 */
	IPage<OrgSimpleInfo> findNotInGroupOrg(String parentOrgCode, String orgName,
			String orgType, String orgFunction, String orgStatus, String province,
			String city, int pageNo, int pageSize, Map<String, String> sortMap, IUser user);
	
	/**
	 * Variant of findNotInGroupOrg that adds district and street filters; it also takes the user,
	 * like the first variant.
	 */
	IPage<OrgSimpleInfo> findNotInGroupOrg2(String parentOrgCode, String orgName,
			String orgType, String orgFunction, String orgStatus, String province,
			String city, String district, String street, int pageNo, int pageSize, Map<String, String> sortMap, IUser user);
	
	/**
	 * Variant of the not-in-group search that filters on province only, not city.
	 */
	IPage<OrgSimpleInfo> findNotInGroupBuildOrg(String parentOrgCode, String orgName,
			String orgType, String orgFunction, String orgStatus, String province, int pageNo,
			int pageSize, Map<String, String> sortMap, IUser user);
	
	/**
	 * 已有机构组查询组内机构
	 * @param parentOrgCode 上级部门
	 * @param orgName 机构名称
	 * @param orgType 机构类型
	 * @param orgFunction 机构职能
	 * @param orgStatus 机构状态
	 * @param pageNo
	 * @param pageSize
	 * @param sortMap
	 * @return
	 */
	IPage<OrgSimpleInfo> findOrgInGroup2(String parentOrgCode, String orgName,
			String orgType, String orgFunction, String orgStatus, int pageNo,
			int pageSize, Map<String, String> sortMap);
	
	/**
	 * Paged search for organizations in a group, with the same parameters as findOrgInGroup2 and
	 * findInGroup. Only the name tells these three apart.
	 */
	IPage<OrgSimpleInfo> findOrgInGroup(String parentOrgCode, String orgName,
			String orgType, String orgFunction, String orgStatus, int pageNo,
			int pageSize, Map<String, String> sortMap);
	
	/**
	 * Paged in-group search with the same parameters as findOrgInGroup.
	 */
	IPage<OrgSimpleInfo> findOrgInGroupBuild(String parentOrgCode, String orgName,
			String orgType, String orgFunction, String orgStatus, int pageNo,
			int pageSize, Map<String, String> sortMap);
	
	/**
	 * Paged search with full address filters: province, city, township, street, townId and
	 * orgAreaInfo. Here orgName comes before orgType, the reverse of the other overloads of this
	 * name.
	 */
	IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String parentCode, String orgName,
			String orgType, List<String> orgFunction, String orgStatus, String province, String city, String township, String street, String townId, String orgAreaInfo,
			int pageNo, int pageSize, Map<String, String> sortMap);
	
	/**
	 * Same as the overload above, with an extra customer filter.
	 */
	IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String parentCode, String orgName,
			String orgType, List<String> orgFunction, String orgStatus, String province, String city, String township, String street, String townId, String orgAreaInfo,
			int pageNo, int pageSize, Map<String, String> sortMap, String customer);
	
	/**
	 * Same as the overload above, with a second customer filter.
	 */
	IPage<OrgSimpleInfo> findOrgByTypeAndFunction(String parentCode, String orgName,
			String orgType, List<String> orgFunction, String orgStatus, String province, String city, String township, String street, String townId, String orgAreaInfo,
			int pageNo, int pageSize, Map<String, String> sortMap, String customer, String customer2);
	
	/**
	 * Same filters as findOrgByTypeAndFunctionToRegularChain below, but each row is mapped to
	 * OrgSimpleInfoDto rather than OrgSimpleInfo.
	 */
	IPage<OrgSimpleInfoDto> findOrgByTypeAndFunctionToRegularChainDto(String parentCode, String orgName,
			String orgType, List<String> orgFunction, String orgStatus, String province, String city, String township, String street, String townId, String orgAreaInfo,
			int pageNo, int pageSize, Map<String, String> sortMap, String customer, String customer2, String customer3);

	/**
	 * Regular-chain search with three customer filters, returning OrgSimpleInfo entities.
	 */
	IPage<OrgSimpleInfo> findOrgByTypeAndFunctionToRegularChain(String parentCode, String orgName,
																String orgType, List<String> orgFunction, String orgStatus, String province, String city, String township, String street, String townId, String orgAreaInfo,
																int pageNo, int pageSize, Map<String, String> sortMap, String customer, String customer2, String customer3);
	
	/**
	 * Reloads organization layer data; the name is used as it stands.
	 */
	public void refreshOrgLayaer();
	/**
	 * 查询机构联系信息
	 * @param param
	 * @return
	 */
	List<OrgContactInfoDto> findOrgContactInfo(String[] param);
	
	/**
	 * 查询所有机构层级
	 */
	Map<String, OrgLayerDto> listAllOrgLayer();
	
	/**
	 * 查询所有机构层级（对外）
	 */
	Map<String, OrgLayerDto> listAllOrgLayerForExp();
	
	/**
	 * 查询机构层级
	 */
	OrgLayerDto findOrgLayer(String org_code);
	
	/**
	 * 查询机构层级（对内）
	 */
	OrgLayerDto findOrgLayerForOrd(String org_code);
	
	/**
	 * 查询机构层级
	 * @param pairValue
	 * @param orgTypes
	 * @param orgFunctions
	 * @param orgName
	 * @param orgStatus
	 * @param limit
	 * @param province
	 * @param city
	 * @return
	 */
	List<OrgSimpleInfo> findUniversalOrg(String pairValue, String[] orgTypes, String[] orgFunctions, String orgName, String orgStatus, Integer limit,
			String province, String city);
	
	/**
	 * 根据编码、类型和状态查询机构
	 */
	OrgSimpleInfo getOrgSimpleInfo(String code, String orgType, String orgStatus);

	/**
	 * 查询机构层级
	 */
	OrgLayerDto findOrgLayerForExp(String org_code);
	
	/**
	 * Extends findUniversalOrg with isThis and upOrgCode alongside province and city.
	 */
	List<OrgSimpleInfo> findUniversalOrg(String pairValue, String[] orgTypes, String[] orgFunctions, String orgName, String orgStatus, Integer limit,
			String province, String city, boolean isThis, String upOrgCode);
	
	/**
	 * 查询机构层级表数据
	 */
	OrgFunctionDto findOrgFunLayerForStl(String org_function_code);
	/**
	 * 查询机构层级和、lineCode信息
	 */
	Map<String, OrgFunctionDto> listAllOrgFunLayerForStl();

	/**
	 * Takes a Set, so duplicate OrgForOrdDto entries count once if the DTO defines equality.
	 */
	List<OrgFunctionDto> findOrgFunctionForOrd(Set<OrgForOrdDto> orgForOrdDtoList);
	
	/**
	 * 机构组机构查询组内机构
	 * @param parentOrgCode
	 * @param orgName
	 * @param orgType
	 * @param orgFunction
	 * @param orgStatus
	 * @param pageNo
	 * @param pageSize
	 * @param sortMap
	 * @return
	 */
	IPage<OrgSimpleInfo> findInGroup(String parentOrgCode, String orgName, String orgType, String orgFunction, String orgStatus, int pageNo, int pageSize,
			Map<String, String> sortMap);
	
	IPage<OrgSimpleInfo> findGroupOrg(String parentOrgCode, String orgName, String orgType, String orgFunction,
			String orgStatus, String province, String city, int pageNo, int pageSize, Map<String, String> sortMap, IUser user);

	/**
	 * Returns organization layers as a list, not keyed by code as in listAllOrgLayer.
	 */
	List<OrgLayerDto> findOrgLayerList();

	/**
	 * Lists organization functions for a group id.
	 */
	List<OrgFunction> findAllList(String groupId);

	/**
	 * Lists organization functions by parent code and type; same name as the group-id overload, so
	 * argument count picks the query.
	 */
	List<OrgFunction> findAllList(String parentOrgCode, String orgType);

	/**
	 * Like the widest findUniversalOrg overload, plus an orgArea filter, limited to regular
	 * organizations.
	 */
	public List<OrgSimpleInfo> findUniversalRegularOrg(String pairValue, String[] orgTypes, String[] orgFunctions, String orgName, String orgStatus, Integer limit,
												String province, String city, boolean isThis, String upOrgCode,String orgArea);

	List<OrgSimpleInfo> findUniversalOrg(String parentOrgCode, String[] orgTypes, String[] functions,
			String orgCodeOrNameOrPinYin, String districtIds, Integer recordsSize, String status, String used, boolean subOrg);
}
