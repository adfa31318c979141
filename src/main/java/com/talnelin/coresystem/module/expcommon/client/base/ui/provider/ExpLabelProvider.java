/*
 * Turns business codes into display names for label providers. Each two-argument method first
 * returns a name the caller already holds, returns null when there is no code to look up, and
 * otherwise asks a lookup service reached through the inherited getters such as getDatadict,
 * getEfftype, getExpcon, getDistrictSvc, getEmp, getDriver and getLineSvc. The FromCache methods
 * skip the known-name step, reject blank codes with isBlank and trim the code before the cache
 * lookup. The older methods only reject null or "", so an untrimmed code such as " A1" is passed
 * to the service as it is.
 */
package com.talnelin.coresystem.module.expcommon.client.base.ui.provider;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;

import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 基本业务LabelProvider基本类
 */
public class ExpLabelProvider extends BaseExp {
	/**
	 * 获得机构名称
	 * 
	 * @param orgId
	 *            机构代码
	 * @param orgName
	 *            机构名称
	 * @return 机构名称
	 */
	public String getOrgName(String orgId, String orgName) {
		// isNotEmpty rejects only null and "", so a name made only of spaces is returned as it is
		// and no lookup is made.
		if (StringUtils.isNotEmpty(orgName)) {
			return orgName;
		}
		// Only null and "" stop the lookup here; a code of spaces still goes on to the
		// one-argument overload untrimmed.
		if (orgId == null || "".equals(orgId)) {
			return null;
		}
		// Delegates to the one-argument overload, which takes only the code.
		return getOrgName(orgId);
	}

	/**
	 * 获得员工姓名
	 * 
	 * @param employessId
	 *            员工代码
	 * @param employessName
	 *            员工姓名
	 * @return 员工姓名
	 */
	public String getEmployeeName(String employessId, String employessName) {
		if (StringUtils.isNotEmpty(employessName)) {
			return employessName;
		}
		if (employessId == null || "".equals(employessId)) {
			return null;
		}
		// The same order applies as in getOrgName: a known name wins, an empty id gives null, and
		// only then is the service called.
		return getEmployeeName(employessId);
	}

	/**
	 * 获得客户姓名
	 * 
	 * @param customerId
	 *            客户代码
	 * @param customerName
	 *            客户姓名
	 * @return 客户姓名
	 */
	public String getCustomerName(String customerId, String customerName) {
		if (StringUtils.isNotEmpty(customerName)) {
			return customerName;
		}
		if (customerId == null || "".equals(customerId)) {
			return null;
		}
		return getCustomerName(customerId);
	}

	/**
	 * 获得线路名称
	 * 
	 * @param lineId
	 *            线路代码
	 * @param lineName
	 *            线路名称
	 * @return 线路名称
	 */
	public String getLineName(String lineId, String lineName) {
		if (StringUtils.isNotEmpty(lineName)) {
			return lineName;
		}
		if (lineId == null || "".equals(lineId)) {
			return null;
		}
		return getLineName(lineId);

	}

	/**
	 * 获得班次名
	 * 
	 * @param type
	 *            --fcClassesType
	 * @param frequencyNo
	 *            --frequencyNo
	 * @param FrequencyName
	 *            --FrequencyName
	 * @return 班次名
	 */
	public String getFrequencyName(String type, String frequencyNo,
			String FrequencyName) {
		// The frequencyNo, not type, decides whether a lookup happens; type is only passed along
		// to the two-argument lookup.
		if (StringUtils.isNotEmpty(FrequencyName)) {
			return FrequencyName;
		}
		if (frequencyNo == null || "".equals(frequencyNo)) {
			return null;
		}
		return getFrequencyName(type, frequencyNo);
	}

	/**
	 * 获得代码名称
	 * 
	 * @param type
	 * @param code
	 * @param FrequencyName
	 * @return
	 */
	@Override
	public String getCodeName(String type, String code, String FrequencyName) {
		// FrequencyName here is simply the already-resolved name of any dictionary code; when it
		// is non-empty the dictionary is not consulted.
		if (StringUtils.isNotEmpty(FrequencyName)) {
			return FrequencyName;
		}
		if (code == null || "".equals(code)) {
			return null;
		}
		return super.getDatadict().getCodeName(type, code);
	}

	/**
	 * 获得代码名称
	 * 
	 * @param type
	 * @param code
	 * @param statusName
	 * @return
	 */
	public String getSealStatusName(String type, String code, String statusName) {
		if (StringUtils.isNotEmpty(statusName)) {
			return statusName;
		}
		if (code == null || "".equals(code)) {
			return null;
		}
		// The same dictionary lookup as getCodeName; only the parameter holding the known name
		// differs.
		return super.getDatadict().getCodeName(type, code);
	}

	
	/**
	 * 获取快递类型
	 * @param typeCode 快递类型ID
	 * @param typeName 快递类型名称
	 * @return　快递类型名称
	 */
	public String getEffectiveTypeName(String typeCode,String typeName){
		if (StringUtils.isNotEmpty(typeName)) {
			return typeName;
		}
		if (typeCode == null || "".equals(typeCode)) {
			return null;
		}
		// Resolved through the effective-type service, not the data dictionary.
		return super.getEfftype().getEffectiveTypeName(typeCode);
	}
	
	/**
	 * 获取商品名称
	 * @param exprressContentCode 商品ID
	 * @param exprressContentName 商品名称
	 * @return　商品名称
	 */
	public String getExpressContentNameByCode(String exprressContentCode,String exprressContentName){
		if (StringUtils.isNotEmpty(exprressContentName)) {
			return exprressContentName;
		}
		if (exprressContentCode == null || "".equals(exprressContentCode)) {
			return null;
		}
		return super.getExpcon().getExpressContentNameByCode(exprressContentCode);
	}
		
	/**
	 * 获取省/市/县
	 * @param districtCode　编码
	 * @param districtName　名称
	 * @return
	 */
	public String getDistrictName(String districtCode,String districtName){
		if (StringUtils.isNotEmpty(districtName)) {
			return districtName;
		}
		if (districtCode == null || "".equals(districtCode)) {
			return null;
		}
		// The last two filters are passed as null, so the district is matched by code alone.
		List<District> list = super.getDistrictSvc().getDistrictList(districtCode, null, null);
		// The first match's name is used. When nothing matches, the method returns "" rather than
		// null, so callers see an empty label, not a missing one.
		if(null != list && list.size() > 0)
			return list.get(0).getName();
		else
			return "";

	}

	public String getDictName(String dictCode) {
		if (StringUtils.isBlank(dictCode))
			return null;
		// Blank codes such as "  " give null. Other codes are trimmed, so " X " is looked up as
		// "X".
		return super.getDatadict().getDictName(dictCode.trim());
	}
	
	public String getEffectiveTypeNameFromCache(String typeCode) {
		if (StringUtils.isBlank(typeCode))
			return null;
		return super.getEfftype().getEffectiveTypeNameFromCache(typeCode.trim());
	}

	public String getExpressContentNameFromCache(String contentCode) {
		if (StringUtils.isBlank(contentCode))
			return null;
		return super.getExpcon().getExpressContentNameFromCache(contentCode.trim());
	}
	
	/**
	 * Unlike getFrequencyName, this cached lookup uses the operation-frequency service and takes
	 * no type.
	 */
	public String getFrequencyNameFromCache(String frequencyNo)
	{
		if(StringUtils.isBlank(frequencyNo))
		{
			return null;
		}
		return super.getOpFreqSvc().getOPFrequencyNameFromCache(frequencyNo.trim());
	}
	
	/**
	 * 获取员工姓名
	 * @param employessId
	 * @param employessName
	 * @return
	 */
	public String getEmployeeNameFromCache(String employessId,String employessName)
	{
		// A known name is kept even if it is only spaces, but the id is tested with isBlank, so an
		// id of "  " gives null instead of a lookup.
		if (StringUtils.isNotEmpty(employessName)) {
			return employessName;
		}
		if (StringUtils.isBlank(employessId)) {
			return null;
		}
		return this.getEmp().getEmployeeNameFromCache(employessId.trim());
	}

	/**
	 * 获取司机名称
	 * @param driverNo
	 * @return
	 */
	public String getDriverNameFromCache(String driverNo)
	{
		if(StringUtils.isBlank(driverNo))
		{
			return null;
		}
		return this.getDriver().getDriverNameFromCache(driverNo.trim());
	}
	
	/**
	 * 获取线路名称
	 * @param lineNo
	 * @return
	 */
	public String getLineNameFromCache(String lineNo)
	{
		if(StringUtils.isBlank(lineNo))
		{
			return null;
		}
		return this.getLineSvc().getLineNameFromCache(lineNo.trim());
	}
	
	/**
	 * 获取线路班次名称
	 * @param lineFrequencyNo
	 * @return
	 */
	public String getLineFrequencyNameFromCache(String lineFrequencyNo)
	{
		if(StringUtils.isBlank(lineFrequencyNo))
		{
			return null;
		}
		// Uses the same line service as getLineNameFromCache but resolves a line-frequency number.
		return this.getLineSvc().getLineFrequencyNameFromCache(lineFrequencyNo.trim());
	}

}
