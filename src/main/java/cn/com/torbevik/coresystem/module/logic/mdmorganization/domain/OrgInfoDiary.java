/*
 * Holds one organization record with its parent and child organizations, attached sets of
 * functions, post codes and banks, and an administrative district given as name, id and code per
 * level. It also keeps many flag or type codes, each paired with display text. Nearly all members
 * are plain accessors. The ones that compute or change values are these: the two post code
 * builders, which join valid OrgPostCode entries into comma-separated text; getLevleStr; the
 * pinYin accessors, which lowercase and shorten; the shortName accessors, which fall back to the
 * inherited name; and the supportFee accessors, which pin the value to "N".
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgAddInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgBank;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgFunction;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgPostCode;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class OrgInfoDiary extends MdmBaseEntity {

    /**
     * Fixed serialization id; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 1487473713181956211L;
    private String shortName;
    // 主管部门
    private OrgInfoDiary parentOrg;
    /**
     * Starts as an empty set, so getChildOrg returns a non-null set until setChildOrg replaces it.
     */
    private Set<OrgInfoDiary> childOrg = new HashSet<OrgInfoDiary>(0);
    // 组织机构附加信息
    private OrgAddInfo orgAddInfo;
    /**
     * Like childOrg, this set and the post code and bank sets below start empty, so by default the
     * post code builders see an empty set rather than null and return an empty string.
     */
    private Set<OrgFunction> orgFunctions = new HashSet<OrgFunction>(0);
    private String functionNames;
    private Set<OrgPostCode> orgPostCodes = new HashSet<OrgPostCode>(0);
    private String allPostCodes;
    /**
     * Exposed as the bean property foreignArea through isForeignArea and setForeignArea, and false
     * until set.
     */
    private boolean isForeignArea;
    private Set<OrgBank> orgBanks = new HashSet<OrgBank>(0);
    private String pinYin;
    private District district;
    // 行政地区行政国
    private String districtId;
    /**
     * Each district level below keeps a display name, an id and a code in three separate fields;
     * nothing here derives one from another or from the district object.
     */
    private String districtNation;
    private String districtNationId;
    private String districtNationCode;
    // 行政地区省
    private String districtProvince;
    private String districtProvinceId;
    private String districtProvinceCode;
    // 行政地区市
    private String districtCity;
    private String districtCityId;
    private String districtCityCode;
    // 行政地区县/区
    private String districtCountry;
    private String districtCountryId;
    private String districtCountryCode;

    // 是否改单(Y/N)
    private String changeWaybillNo;
    /**
     * Each flag in this and the following groups has a separate ...Name field for display text;
     * the two are set independently and never derived from each other.
     */
    private String changeWaybillNoName;

    // 操作场地类型
    private String operateType;
    private String operateTypeName;

    // 是否定位场地
    private String regularChain;
    private String regularChainName;

    // 扫描点
    private String scanCode;

    // 线路停用日期
    private Date systemEndDate;

    // 流向域
    private String dispathDomain;
    private String dispathDomainName;

    // 是否补贴
    private String supportFee;
    private String supportFeeName;

    // 转区域用
    private String parentOrgId;
    /**
     * Like parentOrgId, a plain id string kept apart from the parentOrg object, so changing it
     * does not touch parentOrg.
     */
    private String toParentOrgId;
    private Integer displayOrder;
    /**
     * A new instance reports "Y" until setDisplay stores something else, which may be any string
     * or null.
     */
    private String display = "Y";
    private Integer level;
    private String wholeOrgId;  /*全ID*/
    private String wholeOrgName;  /*全名*/
    private String type;
    private String typeName;
    // 转场地用
    private String totype;
    private String totypeName;

    private char used; // 是否有效
    private String usedName;
    // 是否被上级市管辖
    private String isUpperCounty;
    private String isUpperCountyName;
    
    private String orgDistrictLevel;
    private String orgDistrictLevelName;

    public char getUsed() {
        return used;
    }

    public void setUsed(char used) {
        this.used = used;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * @return the displayOrder
     */
    public Integer getDisplayOrder() {
        return displayOrder;
    }

    /**
     * @param displayOrder the displayOrder to set
     */
    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    /**
     * @return the levleStr
     */
    public String getLevleStr() {
        // String concatenation turns level into text, so level 3 gives "3" and an unset level
        // gives the text "null" rather than an empty string or an exception.
        return level + "";
    }


    public String getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    /**
     * @return the scanCode
     */
    public String getScanCode() {
        return scanCode;
    }

    /**
     * @param scanCode the scanCode to set
     */
    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    /**
     * @return the systemEndDate
     */
    public Date getSystemEndDate() {
        return systemEndDate;
    }

    /**
     * @param systemEndDate the systemEndDate to set
     */
    public void setSystemEndDate(Date systemEndDate) {
        this.systemEndDate = systemEndDate;
    }

    /**
     * @return the dispathDomain
     */
    public String getDispathDomain() {
        return dispathDomain;
    }

    /**
     * @param dispathDomain the dispathDomain to set
     */
    public void setDispathDomain(String dispathDomain) {
        this.dispathDomain = dispathDomain;
    }

    public OrgAddInfo getOrgAddInfo() {
        return orgAddInfo;
    }

    public void setOrgAddInfo(OrgAddInfo orgAddInfo) {
        this.orgAddInfo = orgAddInfo;
    }

    public Set<OrgFunction> getOrgFunctions() {
        return orgFunctions;
    }

    public void setOrgFunctions(Set<OrgFunction> orgFunctions) {
        this.orgFunctions = orgFunctions;
    }

    public Set<OrgPostCode> getOrgPostCodes() {
        return orgPostCodes;
    }

    /**
     * Passing null here makes both post code builders return an empty string.
     */
    public void setOrgPostCodes(Set<OrgPostCode> orgPostCodes) {
        this.orgPostCodes = orgPostCodes;
    }

    public Set<OrgBank> getOrgBanks() {
        return orgBanks;
    }

    public void setOrgBanks(Set<OrgBank> orgBanks) {
        this.orgBanks = orgBanks;
    }

    public OrgInfoDiary getParentOrg() {
        return parentOrg;
    }

    /**
     * Sets only this side of the link; the parent's childOrg set and this object's parentOrgId are
     * left as they were.
     */
    public void setParentOrg(OrgInfoDiary parentOrg) {
        this.parentOrg = parentOrg;
    }

    public Set<OrgInfoDiary> getChildOrg() {
        return childOrg;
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

    /**
     * Stores the given set object itself, so later changes the caller makes to it show up here;
     * passing null makes getChildOrg return null.
     */
    public void setChildOrg(Set<OrgInfoDiary> childOrg) {
        this.childOrg = childOrg;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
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

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }

    public String getDispathDomainName() {
        return dispathDomainName;
    }

    public void setDispathDomainName(String dispathDomainName) {
        this.dispathDomainName = dispathDomainName;
    }

    /**
     * @return the functionNames
     */
    public String getFunctionNames() {
        // Stored text only; unlike the post code getters, it is not built from the orgFunctions
        // set.
        return functionNames;
    }

    /**
     * @param functionNames the functionNames to set
     */
    public void setFunctionNames(String functionNames) {
        this.functionNames = functionNames;
    }

    /**
     * Joins the codes of entries whose status is not INVALID (any letter case), in the set's
     * iteration order, separated by commas; a null set yields an empty string. Each entry's status
     * must be non-null, since equalsIgnoreCase is called on it directly.
     */
    public String getPostCodes() {
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCode> postcodes = this.getOrgPostCodes();
        if (postcodes != null) {
            Iterator<OrgPostCode> it = postcodes.iterator();
            // i counts only entries that passed the status check and is raised before the limit
            // test, so six codes are written and the seventh valid one adds the dots instead.
            // Eight valid codes A to H give "A,B,C,D,E,F..." with no comma before the dots, while
            // exactly six give "A,B,C,D,E,F".
            for (int i = 0; it.hasNext(); ) {
                OrgPostCode o = it.next();
                if (o.getStatus().equalsIgnoreCase("INVALID"))
                    continue;
                if (++i > 6) {
                    sf.append("...");
                    break;
                }
                // The first code is written bare and later ones get a leading comma, so the text
                // never starts or ends with a comma.
                if (sf.length() == 0)
                    sf.append(o.getPostCode());
                else
                    sf.append(",").append(o.getPostCode());
            }
        }
        return sf.toString();
    }

    /**
     * Uses the same filter and joining as getPostCodes but with no limit, rebuilt from
     * orgPostCodes on every call; entries iterated as A, B (INVALID), C give "A,C".
     */
    public String getAllPostCodes() {
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCode> postcodes = this.getOrgPostCodes();
        if (postcodes != null) {
            Iterator<OrgPostCode> it = postcodes.iterator();
            while (it.hasNext()) {
                OrgPostCode o = it.next();
                if (o.getStatus().equalsIgnoreCase("INVALID"))
                    continue;
                if (sf.length() == 0)
                    sf.append(o.getPostCode());
                else
                    sf.append(",").append(o.getPostCode());
            }
        }
        return sf.toString();
    }

    /**
     * @return the districtNation
     */
    public String getDistrictNation() {
        return districtNation;
    }

    /**
     * @param districtNation the districtNation to set
     */
    public void setDistrictNation(String districtNation) {
        this.districtNation = districtNation;
    }

    /**
     * @return the districtProvince
     */
    public String getDistrictProvince() {
        return districtProvince;
    }

    /**
     * @param districtProvince the districtProvince to set
     */
    public void setDistrictProvince(String districtProvince) {
        this.districtProvince = districtProvince;
    }

    /**
     * @return the districtCity
     */
    public String getDistrictCity() {
        return districtCity;
    }

    /**
     * @param districtCity the districtCity to set
     */
    public void setDistrictCity(String districtCity) {
        this.districtCity = districtCity;
    }

    /**
     * @return the districtCountry
     */
    public String getDistrictCountry() {
        return districtCountry;
    }

    /**
     * @param districtCountry the districtCountry to set
     */
    public void setDistrictCountry(String districtCountry) {
        this.districtCountry = districtCountry;
    }

    /**
     * @return the districtNationId
     */
    public String getDistrictNationId() {
        return districtNationId;
    }

    /**
     * @param districtNationId the districtNationId to set
     */
    public void setDistrictNationId(String districtNationId) {
        this.districtNationId = districtNationId;
    }

    /**
     * @return the districtProvinceId
     */
    public String getDistrictProvinceId() {
        return districtProvinceId;
    }

    /**
     * @param districtProvinceId the districtProvinceId to set
     */
    public void setDistrictProvinceId(String districtProvinceId) {
        this.districtProvinceId = districtProvinceId;
    }

    /**
     * @return the districtCityId
     */
    public String getDistrictCityId() {
        return districtCityId;
    }

    /**
     * @param districtCityId the districtCityId to set
     */
    public void setDistrictCityId(String districtCityId) {
        this.districtCityId = districtCityId;
    }

    /**
     * @return the districtCountryId
     */
    public String getDistrictCountryId() {
        return districtCountryId;
    }

    /**
     * @param districtCountryId the districtCountryId to set
     */
    public void setDistrictCountryId(String districtCountryId) {
        this.districtCountryId = districtCountryId;
    }

    /**
     * @return the districtId
     */
    public String getDistrictId() {
        return districtId;
    }

    /**
     * @param districtId the districtId to set
     */
    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * @param allPostCodes the allPostCodes to set
     */
    public void setAllPostCodes(String allPostCodes) {
        this.allPostCodes = allPostCodes;
    }


    /**
     * @return the regularChain
     */
    public String getRegularChain() {
        return regularChain;
    }

    /**
     * @param regularChain the regularChain to set
     */
    public void setRegularChain(String regularChain) {
        this.regularChain = regularChain;
    }

    /**
     * @return always "N"
     */
    public String getSupportFee() {
        // supportFeeName is set separately and is not made to match this fixed value.
        this.supportFee = "N";
        return supportFee;
    }

    /**
     * @param supportFeeparm ignored; the supportFee is always set to "N"
     */
    public void setSupportFee(String supportFeeparm) {
        supportFeeparm = "N";
        this.supportFee = supportFeeparm;
    }

    /**
     * @return the display
     */
    public String getDisplay() {
        return display;
    }

    /**
     * @param display the display to set
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * @return the totype
     */
    public String getTotype() {
        return totype;
    }

    /**
     * @param totype the totype to set
     */
    public void setTotype(String totype) {
        this.totype = totype;
    }

    /**
     * @return the totypeName
     */
    public String getTotypeName() {
        return totypeName;
    }

    /**
     * @param totypeName the totypeName to set
     */
    public void setTotypeName(String totypeName) {
        this.totypeName = totypeName;
    }

    /**
     * @return the toParentOrgId
     */
    public String getToParentOrgId() {
        return toParentOrgId;
    }

    /**
     * @param toParentOrgId the toParentOrgId to set
     */
    public void setToParentOrgId(String toParentOrgId) {
        this.toParentOrgId = toParentOrgId;
    }

    /**
     * @return the usedName
     */
    public String getUsedName() {
        return usedName;
    }

    /**
     * @param usedName the usedName to set
     */
    public void setUsedName(String usedName) {
        this.usedName = usedName;
    }

    /**
     * @return the supportFeeName
     */
    public String getSupportFeeName() {
        return supportFeeName;
    }

    /**
     * @param supportFeeName the supportFeeName to set
     */
    public void setSupportFeeName(String supportFeeName) {
        this.supportFeeName = supportFeeName;
    }

    /**
     * @return the regularChainName
     */
    public String getRegularChainName() {
        return regularChainName;
    }

    /**
     * @param regularChainName the regularChainName to set
     */
    public void setRegularChainName(String regularChainName) {
        this.regularChainName = regularChainName;
    }

    /**
     * @return the pinYin
     */
    public String getPinYin() {
        if (pinYin != null)
            return pinYin.toLowerCase();
        else
            return null;
    }

    /**
     * @param pinYin the pinYin to set
     */
    public void setPinYin(String pinYin) {
        // Stores the lowercase form, so getPinYinShort, which reads the field directly, also sees
        // lowercase text.
        if (pinYin != null)
            this.pinYin = pinYin.toLowerCase();
        else
            this.pinYin = null;
    }

    /**
     * @return the pinYin, cut to 20 characters
     */
    public String getPinYinShort() {
        // Works on the stored field. Null gives an empty string, and fewer than 20 characters are
        // returned whole. Twenty or more are cut to the first 20 plus "...", so a 25-character
        // value becomes 23 characters, and one of exactly 20 also gains the dots though nothing
        // was removed.
        if (pinYin != null) {
            if (pinYin.length() < 20) {
                return pinYin;
            } else {
                return pinYin.substring(0, 20) + "...";
            }

        }
        return "";
    }

    /**
     * @param shortNameparm the shortName to set
     */
    public void setShortName(String shortNameparm) {
        // When StringUtils.isEmpty reports the argument as empty, the inherited getName() value at
        // this moment is copied in; a later change of name does not carry over.
        if (StringUtils.isEmpty(shortNameparm)) {
            this.shortName = this.getName();
        } else
            this.shortName = shortNameparm;

    }

    /**
     * @return the shortName
     */
    public String getShortName() {

        // Reading has a side effect: an empty stored shortName is replaced by the current
        // getName() and kept, so once filled it no longer tracks the name. If getName() is also
        // empty, the field stays empty and the check repeats on the next call.
        if (StringUtils.isEmpty(shortName)) {
            this.shortName = this.getName();
        }
        return shortName;
    }

    /**
     * @param changeWaybillNo the changeWaybillNo to set
     */
    public void setChangeWaybillNo(String changeWaybillNo) {
        // Takes any string; no Y/N check is made here, and changeWaybillNoName is set on its own.
        this.changeWaybillNo = changeWaybillNo;
    }

    /**
     * @return the changeWaybillNo
     */
    public String getChangeWaybillNo() {
        return changeWaybillNo;
    }

    /**
     * @param changeWaybillNoName the changeWaybillNoName to set
     */
    public void setChangeWaybillNoName(String changeWaybillNoName) {
        this.changeWaybillNoName = changeWaybillNoName;
    }

    /**
     * @return the changeWaybillNoName
     */
    public String getChangeWaybillNoName() {
        return changeWaybillNoName;
    }

    /**
     * @return the isForeignArea
     */
    public boolean isForeignArea() {
        return isForeignArea;
    }

    /**
     * @param isForeignArea the isForeignArea to set
     */
    public void setForeignArea(boolean isForeignArea) {
        this.isForeignArea = isForeignArea;
    }

    /**
     * Stored as given without a Y/N check; the matching display text lives in isUpperCountyName
     * and is not derived from this value.
     */
    public void setIsUpperCounty(String isUpperCounty) {
        this.isUpperCounty = isUpperCounty;
    }

    public String getIsUpperCounty() {
        return isUpperCounty;
    }

    public void setIsUpperCountyName(String isUpperCountyName) {
        this.isUpperCountyName = isUpperCountyName;
    }

    public String getIsUpperCountyName() {
        return isUpperCountyName;
    }

    public String getDistrictNationCode() {
        return districtNationCode;
    }

    public void setDistrictNationCode(String districtNationCode) {
        this.districtNationCode = districtNationCode;
    }

    public String getDistrictProvinceCode() {
        return districtProvinceCode;
    }

    public void setDistrictProvinceCode(String districtProvinceCode) {
        this.districtProvinceCode = districtProvinceCode;
    }

    public String getDistrictCityCode() {
        return districtCityCode;
    }

    public void setDistrictCityCode(String districtCityCode) {
        this.districtCityCode = districtCityCode;
    }

    public String getDistrictCountryCode() {
        return districtCountryCode;
    }

    public void setDistrictCountryCode(String districtCountryCode) {
        this.districtCountryCode = districtCountryCode;
    }

	/**
	 * orgDistrictLevel and orgDistrictLevelName are stored separately; the name is not looked up
	 * from the level value.
	 */
	public String getOrgDistrictLevel() {
		return orgDistrictLevel;
	}

	public void setOrgDistrictLevel(String orgDistrictLevel) {
		this.orgDistrictLevel = orgDistrictLevel;
	}

	public String getOrgDistrictLevelName() {
		return orgDistrictLevelName;
	}

	public void setOrgDistrictLevelName(String orgDistrictLevelName) {
		this.orgDistrictLevelName = orgDistrictLevelName;
	}
}
