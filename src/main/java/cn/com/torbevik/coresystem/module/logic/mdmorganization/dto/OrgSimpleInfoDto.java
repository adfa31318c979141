/*
 * Holds one organization's display and lookup data on top of MdmBaseEntity. It carries a parent
 * link, a set of children, level and display settings, and a four-tier district breakdown (nation,
 * province, city, country), each tier given as name, id and code, plus various flags and names.
 * Callers build the parent and child tree by hand: neither addChild nor setParentOrg updates the
 * other side, and parentOrgId is kept separately from parentOrg. Setters store values as given,
 * except that pin-yin text is lower-cased on the way in and on the way out.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;

import java.util.HashSet;
import java.util.Set;

public class OrgSimpleInfoDto extends MdmBaseEntity {

	/**
	 * Fixed stream id, so adding or removing fields does not by itself stop Java serialization
	 * from reading instances written earlier.
	 */
	private static final long serialVersionUID = -7885994671778316979L;
	/**
	 * Plain id of the parent, not derived from parentOrg; the two can disagree if only one of them
	 * is set.
	 */
	private String parentOrgId;
    /**
     * Object link to the parent; setting it does not put this object into the parent's childOrgs.
     */
    private OrgSimpleInfoDto parentOrg;
    /**
     * Starts as an empty HashSet, so a new instance returns a non-null child set; membership
     * relies on equals and hashCode, which this class does not override itself.
     */
    private Set<OrgSimpleInfoDto> childOrgs = new HashSet<OrgSimpleInfoDto>(0);
    private Integer displayOrder;
    /**
     * Defaults to "Y" until setDisplay replaces it.
     */
    private String display = "Y";
    /**
     * Primitive, so it reads 0 until set and getLevleStr never yields null.
     */
    private int level;
    private String wholeOrgId;
    private String wholeOrgName;
    private String type;

    private String typeName;
    private String districtId;
    private String districtNation;
    private String districtNationId;
    private String districtNationCode;
    private String districtProvince;
    private String districtProvinceId;
    private String districtProvinceCode;
    private String districtCity;
    private String districtCityId;
    private String districtCityCode;
    private String districtCountry;
    private String districtCountryId;
    private String districtCountryCode;
    private String functionNames; //用','隔开的字符串
    private char used;
    private String usedName;
    /**
     * Stored lower-cased by setPinYin; null is kept as null.
     */
    private String pinYin;
    private String regularChain;
    private String regularChaindisp;  // 规则链包含条件显示
    private String settlementCcenter;
    private String function;
    
    /**
     * Boxed, so null means not set, unlike level, which falls back to 0.
     */
    private Integer subOrgCount;
    /**
     * Held by reference; this class neither copies it nor reads from it.
     */
    private OrgAddInfo addinfo;
    private String isUpperCounty; // 是否上浮件
    private String isUpperCountyName;
    
    public String getRegularChaindisp() {
		return regularChaindisp;
	}


	public void setRegularChaindisp(String regularChaindisp) {
		this.regularChaindisp = regularChaindisp;
	}


	public String getRegularChain() {
		return regularChain;
	}


	public void setRegularChain(String regularChain) {
		this.regularChain = regularChain;
	}


	public Integer getSubOrgCount() {
		return subOrgCount;
	}


	public void setSubOrgCount(Integer subOrgCount) {
		this.subOrgCount = subOrgCount;
	}


	public char getUsed() {
		return used;
	}


	public void setUsed(char used) {
		this.used = used;
	}


	public int getLevel() {
		return level;
	}


	public void setLevel(int level) {
		this.level = level;
	}


	public Integer getDisplayOrder() {
		return displayOrder;
	}


	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}


	/**
	 * Builds the text by string concatenation: level 3 gives "3" and an unset level gives "0".
	 * Being get-prefixed, it also shows up as a read-only levleStr property to bean-based tools.
	 */
	public String getLevleStr() {
		return level + "";
	}


	public String getParentOrgId() {
		return parentOrgId;
	}


	public void setParentOrgId(String parentOrgId) {
		this.parentOrgId = parentOrgId;
	}


	
	public String getWholeOrgId() {
		return wholeOrgId;
	}


	public void setWholeOrgId(String wholeOrgId) {
		this.wholeOrgId = wholeOrgId;
	}


	public String getWholeOrgName() {
		return wholeOrgName;
	}


	public void setWholeOrgName(String wholeOrgName) {
		this.wholeOrgName = wholeOrgName;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public String getTypeName() {
		return typeName;
	}


	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}


	public String getDistrictId() {
		return districtId;
	}


	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}



	public String getDisplay() {
		return display;
	}


	public void setDisplay(String display) {
		this.display = display;
	}


	public String getFunctionNames() {
		return functionNames;
	}


	public void setFunctionNames(String functionNames) {
		this.functionNames = functionNames;
	}


	/**
	 * Recreates the set when setChildOrgs(null) has cleared it, then adds the child. A child
	 * already present by equals is not added twice, and the child's parentOrg and parentOrgId are
	 * left untouched.
	 */
	public void addChild(OrgSimpleInfoDto newSettlementOrg) {
		if (this.childOrgs == null) {
			this.childOrgs = new HashSet<OrgSimpleInfoDto>();
		}
		this.childOrgs.add(newSettlementOrg);
	}


	public OrgSimpleInfoDto getParentOrg() {
		return parentOrg;
	}


	public void setParentOrg(OrgSimpleInfoDto parentOrg) {
		this.parentOrg = parentOrg;
	}


	/**
	 * Returns the live set rather than a copy, so changes a caller makes alter this object's
	 * children.
	 */
	public Set<OrgSimpleInfoDto> getChildOrgs() {
		return childOrgs;
	}


	/**
	 * Stores the caller's set by reference, null included; addChild copes with null, but
	 * getChildOrgs then returns null.
	 */
	public void setChildOrgs(Set<OrgSimpleInfoDto> childOrgs) {
		this.childOrgs = childOrgs;
	}


	public String getSettlementCcenter() {
		return settlementCcenter;
	}


	public void setSettlementCcenter(String settlementCcenter) {
		this.settlementCcenter = settlementCcenter;
	}


	public String getFunction() {
		return function;
	}


	public void setFunction(String function) {
		this.function = function;
	}



	public String getUsedName() {
		return usedName;
	}


	public void setUsedName(String usedName) {
		this.usedName = usedName;
	}


	/**
	 * Lower-cases again on read with the default locale; the only writer is setPinYin, which
	 * already did so, so the result matches the stored text.
	 */
	public String getPinYin() {
		if (this.pinYin != null)
			return pinYin.toLowerCase();
		else
			return null;
	}


	/**
	 * Lower-cases with the JVM default locale, so "BeiJing" is stored as "beijing"; null passes
	 * through as null.
	 */
	public void setPinYin(String pinYin) {
		if (pinYin != null) {
			this.pinYin = pinYin.toLowerCase();
		} else {
			this.pinYin = null;
		}
	}


	public OrgAddInfo getAddinfo() {
		return addinfo;
	}


	public void setAddinfo(OrgAddInfo addinfo) {
		this.addinfo = addinfo;
	}


	public String getDistrictNation() {
		return districtNation;
	}


	public void setDistrictNation(String districtNation) {
		this.districtNation = districtNation;
	}


	public String getDistrictNationId() {
		return districtNationId;
	}


	public void setDistrictNationId(String districtNationId) {
		this.districtNationId = districtNationId;
	}


	public String getDistrictNationCode() {
		return districtNationCode;
	}


	public void setDistrictNationCode(String districtNationCode) {
		this.districtNationCode = districtNationCode;
	}


	public String getDistrictProvince() {
		return districtProvince;
	}


	public void setDistrictProvince(String districtProvince) {
		this.districtProvince = districtProvince;
	}


	public String getDistrictProvinceId() {
		return districtProvinceId;
	}


	public void setDistrictProvinceId(String districtProvinceId) {
		this.districtProvinceId = districtProvinceId;
	}


	public String getDistrictProvinceCode() {
		return districtProvinceCode;
	}


	public void setDistrictProvinceCode(String districtProvinceCode) {
		this.districtProvinceCode = districtProvinceCode;
	}


	public String getDistrictCity() {
		return districtCity;
	}


	public void setDistrictCity(String districtCity) {
		this.districtCity = districtCity;
	}


	public String getDistrictCityId() {
		return districtCityId;
	}


	public void setDistrictCityId(String districtCityId) {
		this.districtCityId = districtCityId;
	}


	public String getDistrictCityCode() {
		return districtCityCode;
	}


	public void setDistrictCityCode(String districtCityCode) {
		this.districtCityCode = districtCityCode;
	}


	public String getDistrictCountry() {
		return districtCountry;
	}


	public void setDistrictCountry(String districtCountry) {
		this.districtCountry = districtCountry;
	}


	public String getDistrictCountryId() {
		return districtCountryId;
	}


	public void setDistrictCountryId(String districtCountryId) {
		this.districtCountryId = districtCountryId;
	}


	public String getDistrictCountryCode() {
		return districtCountryCode;
	}


	public void setDistrictCountryCode(String districtCountryCode) {
		this.districtCountryCode = districtCountryCode;
	}


	public String getIsUpperCounty() {
		return isUpperCounty;
	}


	public void setIsUpperCounty(String isUpperCounty) {
		this.isUpperCounty = isUpperCounty;
	}


	public String getIsUpperCountyName() {
		return isUpperCountyName;
	}


	public void setIsUpperCountyName(String isUpperCountyName) {
		this.isUpperCountyName = isUpperCountyName;
	}


	
}
