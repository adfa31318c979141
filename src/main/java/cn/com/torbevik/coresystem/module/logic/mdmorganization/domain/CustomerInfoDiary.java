/*
 * Holds one organization record for the customer-info log: its place in a tree of records through
 * parentOrg and childOrg, its sets of functions, postcodes and bank accounts, a four-level
 * district breakdown, and many code fields paired with name fields. Most members are plain
 * accessors that store or return a field with no checks or syncing, so related ids, codes, names
 * and objects must each be set by the caller. A few getters derive values: both postcode getters
 * join non-INVALID entries of orgPostCodes, pinyin is lower-cased, the short name falls back to
 * the inherited name, and supportFee always ends up as N.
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

/**
 * 客户信息日志
 * 
 */
public class CustomerInfoDiary extends MdmBaseEntity
{
    
    /**
     * Fixed serialization id; keeping it unchanged lets instances serialized earlier still be read
     * after the class is edited.
     */
    private static final long serialVersionUID = 1487473713181956211L;
    
    /**
     * 机构简称
     */
    private String shortName;
    /**
     * 上机构
     */
    private CustomerInfoDiary parentOrg;
    /**
     * 下机构
     */
    private Set<CustomerInfoDiary> childOrg = new HashSet<CustomerInfoDiary>(0);
    /**
     * 地址
     */
    private OrgAddInfo orgAddInfo;
    /**
     * 机构功能
     */
    private Set<OrgFunction> orgFunctions = new HashSet<OrgFunction>(0);
    /**
     * 机构功能
     */
    private String functionNames;
    /**
     * 邮政编码数据
     */
    private Set<OrgPostCode> orgPostCodes = new HashSet<OrgPostCode>(0);
    /**
     * orgPostCodes临时字段，显示简单编码
     */
    private String allPostCodes;
    
    // 区分国内与国外
    private boolean isForeignArea;
    
    /**
     * 银行开户信息
     */
    private Set<OrgBank> orgBanks = new HashSet<OrgBank>(0);
    /**
     * 拼音
     */
    private String pinYin;
    
    /**
     * 行政地级区
     */
    private District district;
    /**
     * Stored apart from the district object above; setDistrict does not fill it and setDistrictId
     * does not change district.
     */
    private String districtId;
    /**
     * 国家
     */
    private String districtNation;
    /**
     * Each district level (nation, province, city, county) keeps a name, an id and a code in three
     * independent fields, and no setter copies one into another.
     */
    private String districtNationId;
    private String districtNationCode;
    /**
     * 省份
     */
    private String districtProvince;
    private String districtProvinceId;
    private String districtProvinceCode;
    /**
     * 城市
     */
    private String districtCity;
    private String districtCityId;
    private String districtCityCode;
    /**
     * 县
     */
    private String districtCountry;
    private String districtCountryId;
    private String districtCountryCode;
    /**
     * 国内运单号替换单号
     */
    private String changeWaybillNo;
    /**
     * This code/name pair, like operateType, regularChain, dispathDomain, supportFee,
     * isUpperCounty and orgDistrictLevel, is set field by field, so changing a code leaves its
     * name as it was.
     */
    private String changeWaybillNoName;
    /**
     * 运营类型
     */
    private String operateType;
    private String operateTypeName;
    /**
     * 是否直营链路
     */
    private String regularChain;
    private String regularChainName;
    /**
     * 扫描码
     */
    private String scanCode;
    /**
     * 系统报停日期
     */
    private Date systemEndDate;
    /**
     * 调度域
     */
    private String dispathDomain;
    private String dispathDomainName;
    /**
     * 面单使用
     */
    private String supportFee;
    private String supportFeeName;
    /**
     * Parent id kept apart from the parentOrg object; setParentOrg does not update it, and setting
     * it does not load a parent.
     */
    private String parentOrgId;
    /**
     * 机构重构关联拆解后的父机构
     */
    private String toParentOrgId;
    /**
     * 显示排序号
     */
    private Integer displayOrder;
    
    /**
     * 机构是否显示，Y|N
     */
    private String display = "Y";
    /**
     * 机构级别
     */
    private Integer level;
    /**
     * 组织架构id
     */
    private String wholeOrgId;
    /**
     * 组织架构名称
     */
    private String wholeOrgName;
    /**
     * 机构类型id
     */
    private String type;
    /**
     * 机构类型名称
     */
    private String typeName;
    /**
     * 拆解后的机构类型id
     */
    private String totype;
    /**
     * 拆解后的机构类型名称
     */
    private String totypeName;
    /**
     * 是否停用
     */
    private char used;
    /**
     * 停用名称
     */
    private String usedName;
    
    /**
     * 是否是上级县
     */
    private String isUpperCounty;
    private String isUpperCountyName;
    
    /**
     * 行政级别
     */
    private String orgDistrictLevel;
    private String orgDistrictLevelName;
    
    /**
     * A primitive char, so it holds the zero char until set and is never null.
     */
    public char getUsed()
    {
        return used;
    }
    
    public void setUsed(char used)
    {
        this.used = used;
    }
    
    public Integer getLevel()
    {
        return level;
    }
    
    public void setLevel(Integer level)
    {
        this.level = level;
    }
    
    public Integer getDisplayOrder()
    {
        return displayOrder;
    }
    
    public void setDisplayOrder(Integer displayOrder)
    {
        this.displayOrder = displayOrder;
    }
    
    /**
     * Builds the text by string concatenation, so a level of 3 gives "3" and a null level gives
     * the text "null" rather than throwing.
     */
    public String getLevleStr()
    {
        return level + "";
    }
    
    public String getParentOrgId()
    {
        return parentOrgId;
    }
    
    public void setParentOrgId(String parentOrgId)
    {
        this.parentOrgId = parentOrgId;
    }
    
    public District getDistrict()
    {
        return district;
    }
    
    public void setDistrict(District district)
    {
        this.district = district;
    }
    
    public String getScanCode()
    {
        return scanCode;
    }
    
    public void setScanCode(String scanCode)
    {
        this.scanCode = scanCode;
    }
    
    public Date getSystemEndDate()
    {
        return systemEndDate;
    }
    
    public void setSystemEndDate(Date systemEndDate)
    {
        this.systemEndDate = systemEndDate;
    }
    
    public String getDispathDomain()
    {
        return dispathDomain;
    }
    
    public void setDispathDomain(String dispathDomain)
    {
        this.dispathDomain = dispathDomain;
    }
    
    public OrgAddInfo getOrgAddInfo()
    {
        return orgAddInfo;
    }
    
    public void setOrgAddInfo(OrgAddInfo orgAddInfo)
    {
        this.orgAddInfo = orgAddInfo;
    }
    
    public Set<OrgFunction> getOrgFunctions()
    {
        return orgFunctions;
    }
    
    public void setOrgFunctions(Set<OrgFunction> orgFunctions)
    {
        this.orgFunctions = orgFunctions;
    }
    
    public Set<OrgPostCode> getOrgPostCodes()
    {
        return orgPostCodes;
    }
    
    public void setOrgPostCodes(Set<OrgPostCode> orgPostCodes)
    {
        this.orgPostCodes = orgPostCodes;
    }
    
    public Set<OrgBank> getOrgBanks()
    {
        return orgBanks;
    }
    
    public void setOrgBanks(Set<OrgBank> orgBanks)
    {
        this.orgBanks = orgBanks;
    }
    
    public CustomerInfoDiary getParentOrg()
    {
        return parentOrg;
    }
    
    public void setParentOrg(CustomerInfoDiary parentOrg)
    {
        this.parentOrg = parentOrg;
    }
    
    /**
     * Returns the live set, not a copy, so adding or removing through it changes this record; it
     * starts as an empty set and is null only after setChildOrg(null).
     */
    public Set<CustomerInfoDiary> getChildOrg()
    {
        return childOrg;
    }
    
    public String getWholeOrgId()
    {
        return wholeOrgId;
    }
    
    public void setWholeOrgId(String wholeOrgId)
    {
        this.wholeOrgId = wholeOrgId;
    }
    
    public String getWholeOrgName()
    {
        return wholeOrgName;
    }
    
    public void setWholeOrgName(String wholeOrgName)
    {
        this.wholeOrgName = wholeOrgName;
    }
    
    /**
     * Replaces the whole set reference and uses the given set directly; the children's parentOrg
     * is not set to this record.
     */
    public void setChildOrg(Set<CustomerInfoDiary> childOrg)
    {
        this.childOrg = childOrg;
    }
    
    public String getOperateType()
    {
        return operateType;
    }
    
    public void setOperateType(String operateType)
    {
        this.operateType = operateType;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getTypeName()
    {
        return typeName;
    }
    
    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }
    
    public String getOperateTypeName()
    {
        return operateTypeName;
    }
    
    public void setOperateTypeName(String operateTypeName)
    {
        this.operateTypeName = operateTypeName;
    }
    
    public String getDispathDomainName()
    {
        return dispathDomainName;
    }
    
    public void setDispathDomainName(String dispathDomainName)
    {
        this.dispathDomainName = dispathDomainName;
    }
    
    public String getFunctionNames()
    {
        return functionNames;
    }
    
    public void setFunctionNames(String functionNames)
    {
        this.functionNames = functionNames;
    }
    
    /**
     * Joins, comma-separated and in the set's iteration order, the codes of up to six entries
     * whose status is not INVALID, and appends ... when a seventh such entry exists. Eight valid
     * codes A to H give "A,B,C,D,E,F..."; exactly six give "A,B,C,D,E,F"; a null or empty set, or
     * only INVALID entries, give the empty string.
     */
    public String getPostCodes()
    {
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCode> postcodes = getOrgPostCodes();
        if (postcodes != null)
        {
            Iterator<OrgPostCode> it = postcodes.iterator();
            OrgPostCode o = null;
            int i = 0;
            while (it.hasNext())
            {
                o = it.next();
                // getStatus() is called on every element, so each entry and its status must be
                // non-null; INVALID entries (any letter case) are skipped before counting and
                // never use one of the six slots.
                if (o.getStatus().equalsIgnoreCase("INVALID"))
                {
                    continue;
                }
                i++;
                // i counts the valid entries seen so far, this one included; on the seventh the
                // marker is appended with no leading comma and the loop stops.
                if (i > 6)
                {
                    sf.append("...");
                    break;
                }
                // An empty buffer means nothing has been appended yet, so the first code goes in
                // without a comma.
                if (sf.length() == 0)
                {
                    sf.append(o.getPostCode());
                }
                else
                {
                    sf.append(",").append(o.getPostCode());
                }
            }
        }
        return sf.toString();
    }
    
    /**
     * Same filtering and joining as getPostCodes but with no limit on the count, rebuilt from
     * orgPostCodes on each call; a null set or no valid entries give the empty string.
     */
    public String getAllPostCodes()
    {
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCode> postcodes = getOrgPostCodes();
        if (postcodes != null)
        {
            Iterator<OrgPostCode> it = postcodes.iterator();
            OrgPostCode o = null;
            while (it.hasNext())
            {
                o = it.next();
                if (o.getStatus().equalsIgnoreCase("INVALID"))
                {
                    continue;
                }
                if (sf.length() == 0)
                {
                    sf.append(o.getPostCode());
                }
                else
                {
                    sf.append(",").append(o.getPostCode());
                }
            }
        }
        return sf.toString();
    }
    
    public String getDistrictNation()
    {
        return districtNation;
    }
    
    public void setDistrictNation(String districtNation)
    {
        this.districtNation = districtNation;
    }
    
    public String getDistrictProvince()
    {
        return districtProvince;
    }
    
    public void setDistrictProvince(String districtProvince)
    {
        this.districtProvince = districtProvince;
    }
    
    public String getDistrictCity()
    {
        return districtCity;
    }
    
    public void setDistrictCity(String districtCity)
    {
        this.districtCity = districtCity;
    }
    
    public String getDistrictCountry()
    {
        return districtCountry;
    }
    
    public void setDistrictCountry(String districtCountry)
    {
        this.districtCountry = districtCountry;
    }
    
    public String getDistrictNationId()
    {
        return districtNationId;
    }
    
    public void setDistrictNationId(String districtNationId)
    {
        this.districtNationId = districtNationId;
    }
    
    public String getDistrictProvinceId()
    {
        return districtProvinceId;
    }
    
    public void setDistrictProvinceId(String districtProvinceId)
    {
        this.districtProvinceId = districtProvinceId;
    }
    
    public String getDistrictCityId()
    {
        return districtCityId;
    }
    
    public void setDistrictCityId(String districtCityId)
    {
        this.districtCityId = districtCityId;
    }
    
    public String getDistrictCountryId()
    {
        return districtCountryId;
    }
    
    public void setDistrictCountryId(String districtCountryId)
    {
        this.districtCountryId = districtCountryId;
    }
    
    public String getDistrictId()
    {
        return districtId;
    }
    
    public void setDistrictId(String districtId)
    {
        this.districtId = districtId;
    }
    
    public void setAllPostCodes(String allPostCodes)
    {
        this.allPostCodes = allPostCodes;
    }
    
    public String getRegularChain()
    {
        return regularChain;
    }
    
    public void setRegularChain(String regularChain)
    {
        this.regularChain = regularChain;
    }
    
    /**
     * Assigns N to the field before returning it, so the result is N whatever an earlier setter
     * call passed.
     */
    public String getSupportFee()
    {
        supportFee = "N";
        return supportFee;
    }
    
    /**
     * The argument is replaced by N before it is stored, so every call leaves supportFee as N.
     */
    public void setSupportFee(String supportFeeparm)
    {
        supportFeeparm = "N";
        supportFee = supportFeeparm;
    }
    
    public String getDisplay()
    {
        return display;
    }
    
    public void setDisplay(String display)
    {
        this.display = display;
    }
    
    public String getTotype()
    {
        return totype;
    }
    
    public void setTotype(String totype)
    {
        this.totype = totype;
    }
    
    public String getTotypeName()
    {
        return totypeName;
    }
    
    public void setTotypeName(String totypeName)
    {
        this.totypeName = totypeName;
    }
    
    public String getToParentOrgId()
    {
        return toParentOrgId;
    }
    
    public void setToParentOrgId(String toParentOrgId)
    {
        this.toParentOrgId = toParentOrgId;
    }
    
    public String getUsedName()
    {
        return usedName;
    }
    
    public void setUsedName(String usedName)
    {
        this.usedName = usedName;
    }
    
    public String getSupportFeeName()
    {
        return supportFeeName;
    }
    
    public void setSupportFeeName(String supportFeeName)
    {
        this.supportFeeName = supportFeeName;
    }
    
    public String getRegularChainName()
    {
        return regularChainName;
    }
    
    public void setRegularChainName(String regularChainName)
    {
        this.regularChainName = regularChainName;
    }
    
    /**
     * Returns the stored value lower-cased with the default locale; the setter has already
     * lower-cased it, and null stays null.
     */
    public String getPinYin()
    {
        if (pinYin != null)
        {
            return pinYin.toLowerCase();
        }
        return null;
    }
    
    /**
     * Lower-cases on the way in, so getPinYin and getPinYinShort see the same case; null is stored
     * as null.
     */
    public void setPinYin(String pinYin)
    {
        if (pinYin != null)
        {
            this.pinYin = pinYin.toLowerCase();
        }
        else
        {
            this.pinYin = null;
        }
        
    }
    
    /**
     * 截取到前20位，用于列表显示
     */
    public String getPinYinShort()
    {
        if (pinYin != null)
        {
            // Values shorter than 20 come back whole; a value of exactly 20 takes the else branch
            // and gets ... appended with nothing cut, and a 25-character value returns its first
            // 20 characters plus ...
            if (pinYin.length() < 20)
            {
                return pinYin;
            }
            else
            {
                return pinYin.substring(0, 20) + "...";
            }
            
        }
        // A missing pinyin gives the empty string here, while getPinYin returns null.
        return "";
    }
    
    /**
     * When StringUtils.isEmpty reports the argument empty, the inherited getName() is stored
     * instead; if no name is set yet, whatever getName() returns at that moment is stored.
     */
    public void setShortName(String shortNameparm)
    {
        if (StringUtils.isEmpty(shortNameparm))
        {
            this.shortName = getName();
        }
        else
        {
            this.shortName = shortNameparm;
        }
    }
    
    /**
     * Repeats the fallback on read: while shortName is still empty it is replaced by getName() and
     * kept, so once filled, later name changes no longer affect it.
     */
    public String getShortName()
    {
        if (StringUtils.isEmpty(shortName))
        {
            shortName = getName();
        }
        return shortName;
    }
    
    public void setChangeWaybillNo(String changeWaybillNo)
    {
        this.changeWaybillNo = changeWaybillNo;
    }
    
    public String getChangeWaybillNo()
    {
        return changeWaybillNo;
    }
    
    public void setChangeWaybillNoName(String changeWaybillNoName)
    {
        this.changeWaybillNoName = changeWaybillNoName;
    }
    
    public String getChangeWaybillNoName()
    {
        return changeWaybillNoName;
    }
    
    /**
     * Primitive flag, false until setForeignArea(true); the pair follows the is/set bean naming
     * for booleans.
     */
    public boolean isForeignArea()
    {
        return isForeignArea;
    }
    
    public void setForeignArea(boolean isForeignArea)
    {
        this.isForeignArea = isForeignArea;
    }
    
    public void setIsUpperCounty(String isUpperCounty)
    {
        this.isUpperCounty = isUpperCounty;
    }
    
    public String getIsUpperCounty()
    {
        return isUpperCounty;
    }
    
    public void setIsUpperCountyName(String isUpperCountyName)
    {
        this.isUpperCountyName = isUpperCountyName;
    }
    
    public String getIsUpperCountyName()
    {
        return isUpperCountyName;
    }
    
    /**
     * The code fields of each district level are only stored and returned; none is checked against
     * the district object or the matching id.
     */
    public String getDistrictNationCode()
    {
        return districtNationCode;
    }
    
    public void setDistrictNationCode(String districtNationCode)
    {
        this.districtNationCode = districtNationCode;
    }
    
    public String getDistrictProvinceCode()
    {
        return districtProvinceCode;
    }
    
    public void setDistrictProvinceCode(String districtProvinceCode)
    {
        this.districtProvinceCode = districtProvinceCode;
    }
    
    public String getDistrictCityCode()
    {
        return districtCityCode;
    }
    
    public void setDistrictCityCode(String districtCityCode)
    {
        this.districtCityCode = districtCityCode;
    }
    
    public String getDistrictCountryCode()
    {
        return districtCountryCode;
    }
    
    public void setDistrictCountryCode(String districtCountryCode)
    {
        this.districtCountryCode = districtCountryCode;
    }
    
    public String getOrgDistrictLevel()
    {
        return orgDistrictLevel;
    }
    
    public void setOrgDistrictLevel(String orgDistrictLevel)
    {
        this.orgDistrictLevel = orgDistrictLevel;
    }
    
    public String getOrgDistrictLevelName()
    {
        return orgDistrictLevelName;
    }
    
    public void setOrgDistrictLevelName(String orgDistrictLevelName)
    {
        this.orgDistrictLevelName = orgDistrictLevelName;
    }
    
}
