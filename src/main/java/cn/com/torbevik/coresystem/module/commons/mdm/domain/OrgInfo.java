package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * @ClassName: OrgInfo 
 */

public class OrgInfo extends MdmBaseEntity
{

    /**
     * Organization record in the master data model. It carries a parent link, child and setting
     * collections, and district fields at four levels. The collection fields start as empty sets
     * rather than null, but their setters accept whatever is passed, including null.
     */
    private static final long serialVersionUID = 1487473713181956211L;
    
    /** 机构名称 */
	private String orgName;
	
	/** @return 机构名称 */
	public String getOrgName() {
		return orgName;
	}
	
    /** @param orgName 机构名称 */
    public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
    
    // 上级机构
    private OrgInfo parentOrg;
    
    // 下级机构
    private Set<OrgInfo> childOrg = new HashSet<OrgInfo>(0);
    
    // 机构额外信息
    private OrgAddInfo orgAddInfo;
    
    // 机构功能设置
    private Set<OrgFunction> orgFunctions = new HashSet<OrgFunction>(0);
    
    // 机构功能
    private String functionNames;
    
    // 机构邮编设置
    private Set<OrgPostCode> orgPostCodes = new HashSet<OrgPostCode>(0); 
    
    // 机构所有邮编
    private String allPostCodes;
    
    /**
     * This is a primitive boolean, so it reads false until set. Its accessor pair is
     * isForeignArea/setForeignArea, following the JavaBean boolean pattern.
     */
    private boolean isForeignArea;
    private String isStopSend;
    
    // 机构银行设置
    private Set<OrgBank> orgBanks = new HashSet<OrgBank>(0);
    
    // 拼音缩写
    private String pinYin;
    
    //区域树
    private District district;
    
    /**
     * Each district level (nation, province, city, country) has three fields: a display name, an
     * id and a code. Nothing here keeps them consistent with each other or with the district
     * object.
     */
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
    
    // 固定运单号
    private String changeWaybillNo;
    
    // 固定运单号名称
    private String changeWaybillNoName;
    
    // 操作权限
    private String operateType;
    
    // 操作权限名
    private String operateTypeName;
    
    // 异常推送
    private String regularChain;
    
    // 异常推送名称
    private String regularChainName;
    
    // 量入口
    private String scanCode;
    
    /**
     * This is a mutable Date. The getter and setter hand out and store the same instance.
     */
    private Date   systemEndDate;
    
    // 派送区域
    private String dispathDomain;
    private String dispathDomainName;
    
    // 是否在费用报表中显示
    private String supportFee;
    
    // 是否在费用报表中显示
    private String supportFeeName;
    
    // 所属机构ID
    private String parentOrgId;
    
    // 上级机构ID
    private String toParentOrgId;
    
    // 显示排序
    private Integer displayOrder;
    
    //显示标志
    private String display ="Y";

    /**
     * Level is a boxed Integer here and can be null. OrgSimpleInfo uses a primitive int for the
     * same concept.
     */
    private Integer   level;

	private String wholeOrgId;

	private String wholeOrgName;
    
    // 机构类型
    private String type;
    
    // 机构类型名
    private String typeName;
    
    // 到达机构类型
    private String totype;
    
    // 到达机构类型名
    private String totypeName;
    
    private char used;//用
    private String usedName;//用
    
    //是否是县/县改区
    private String isUpperCounty;
    //是否是县/县改区
    private String isUpperCountyName;
    //区划属性
    private String orgDistrictLevel;

	private String orgDistrictLevelName;

    /** @return used 用 */
    public char getUsed() 
    {
        return used;
    }
    
    /** @param used 用 */
    public void setUsed(char used) 
    {
        this.used = used;
    }

    /**
     * @Title: getLevel
     * @Description: 
     * @return
     * @return Integer 
     */
    public Integer getLevel()
    {
        return level;
    }

    /**
     * @Title: setLevel
     * @Description: 
     * @param level
     * @return void 
     */
    public void setLevel(Integer level)
    {
        this.level = level;
    }

    /**
     * @Title: getDisplayOrder
     * @Description: 
     * @return
     * @return Integer 
     */
    public Integer getDisplayOrder()
    {
        return displayOrder;
    }

    /**
     * @Title: setDisplayOrder
     * @Description: 
     * @param displayOrder
     * @return void 
     */
    public void setDisplayOrder(Integer displayOrder)
    {
        this.displayOrder = displayOrder;
    }

    /**
     * The result is built by string concatenation. Level 3 gives "3", and a null level gives the
     * four-letter text "null", not an empty string.
     */
    public String getLevleStr(){
    	return level+"";
    }
    
    /**
     * @Title: getParentOrgId
     * @Description: 
     * @return
     * @return String 
     */
    public String getParentOrgId()
    {
        return parentOrgId;
    }

    /**
     * @Title: setParentOrgId
     * @Description: 
     * @param parentOrgId
     * @return void 
     */
    public void setParentOrgId(String parentOrgId)
    {
        this.parentOrgId = parentOrgId;
    }

    /**
     * @return district
     */
    public District getDistrict() 
    {
        return district;
    }

    /**
     * @param district district
     */
    public void setDistrict(District district) 
    {
        this.district = district;
    }

    /**
     * @Title: getScanCode
     * @Description: 
     * @return
     * @return String 
     */
    public String getScanCode()
    {
        return scanCode;
    }

    /**
     * @Title: setScanCode
     * @Description: 
     * @param scanCode
     * @return void 
     */
    public void setScanCode(String scanCode)
    {
        this.scanCode = scanCode;
    }

    /**
     * @Title: getSystemEndDate
     * @Description: 
     * @return
     * @return Date 
     */
    public Date getSystemEndDate()
    {
        return systemEndDate;
    }

    /**
     * @Title: setSystemEndDate
     * @Description: 
     * @param systemEndDate
     * @return void 
     */
    public void setSystemEndDate(Date systemEndDate)
    {
        this.systemEndDate = systemEndDate;
    }

    /**
     * @Title: getDispathDomain
     * @Description: 
     * @return
     * @return String 
     */
    public String getDispathDomain()
    {
        return dispathDomain;
    }

    /**
     * @Title: setDispathDomain
     * @Description: 
     * @param dispathDomain
     * @return void 
     */
    public void setDispathDomain(String dispathDomain)
    {
        this.dispathDomain = dispathDomain;
    }

    /**
     * @return orgAddInfo
     */
    public OrgAddInfo getOrgAddInfo()
    {
        return orgAddInfo;
    }

    /**
     * @param orgAddInfo orgAddInfo
     */
    public void setOrgAddInfo(OrgAddInfo orgAddInfo)
    {
        this.orgAddInfo = orgAddInfo;
    }

    /**
     * @Title: getOrgFunctions
     * @Description: 
     * @return
     * @return Set<OrgFunction> 
     */
    public Set<OrgFunction> getOrgFunctions()
    {
        return orgFunctions;
    }

    /**
     * @Title: setOrgFunctions
     * @Description: 
     * @param orgFunctions
     * @return void 
     */
    public void setOrgFunctions(Set<OrgFunction> orgFunctions)
    {
        this.orgFunctions = orgFunctions;
    }

    /**
     * @Title: getOrgPostCodes
     * @Description: 
     * @return
     * @return Set<OrgPostCode> 
     */
    public Set<OrgPostCode> getOrgPostCodes()
    {
        return orgPostCodes;
    }

    /**
     * @Title: setOrgPostCodes
     * @Description: 
     * @param orgPostCodes
     * @return void 
     */
    public void setOrgPostCodes(Set<OrgPostCode> orgPostCodes)
    {
        this.orgPostCodes = orgPostCodes;
    }

    /**
     * @Title: getOrgBanks
     * @Description: 
     * @return
     * @return Set<OrgBank> 
     */
    public Set<OrgBank> getOrgBanks()
    {
        return orgBanks;
    }

    /**
     * @Title: setOrgBanks
     * @Description: 
     * @param orgBanks
     * @return void 
     */
    public void setOrgBanks(Set<OrgBank> orgBanks)
    {
        this.orgBanks = orgBanks;
    }

    /** @return parentOrg 上级节点 */
    public OrgInfo getParentOrg()
    {
        return parentOrg;
    }

    /** @param parentOrg 上级节点 */
    public void setParentOrg(OrgInfo parentOrg)
    {
        this.parentOrg = parentOrg;
    }

    /** @return childOrg 从属节点 */
    public Set<OrgInfo> getChildOrg()
    {
        return childOrg;
    }

    /**
     * @return wholeOrgId
     */
    public String getWholeOrgId()
    {
        return wholeOrgId;
    }

    /**
     * @param wholeOrgId wholeOrgId
     */
    public void setWholeOrgId(String wholeOrgId)
    {
        this.wholeOrgId = wholeOrgId;
    }

    /**
     * @return wholeOrgName
     */
    public String getWholeOrgName()
    {
        return wholeOrgName;
    }

    /**
     * @param wholeOrgName wholeOrgName
     */
    public void setWholeOrgName(String wholeOrgName)
    {
        this.wholeOrgName = wholeOrgName;
    }

    /** @param childOrg 从属节点 */
    public void setChildOrg(Set<OrgInfo> childOrg)
    {
        this.childOrg = childOrg;
    }

    /**
     * @Title: getOperateType
     * @Description: 
     * @return
     * @return String 
     */
    public String getOperateType()
    {
        return operateType;
    }

    /**
     * @Title: setOperateType
     * @Description: 
     * @param operateType
     * @return void 
     */
    public void setOperateType(String operateType)
    {
        this.operateType = operateType;
    }

    /**
     * 
     * @Title: getType
     * @Description: 
     * @return
     * @return String 
     */
    public String getType()
    {
        return type;
    }

    /**
     * 
     * @Title: setType
     * @Description: 
     * @param type
     * @return void 
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * 
     * @Title: getTypeName
     * @Description: 
     * @return
     * @return String 
     */
    public String getTypeName()
    {
        return typeName;
    }

    /**
     * 
     * @Title: setTypeName
     * @Description: 
     * @param typeName
     * @return void 
     */
    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    /**
     * @Title: getOperateTypeName
     * @Description: 
     * @return
     * @return String 
     */
    public String getOperateTypeName()
    {
        return operateTypeName;
    }

    /**
     * @Title: setOperateTypeName
     * @Description: 
     * @param operateTypeName
     * @return void 
     */
    public void setOperateTypeName(String operateTypeName)
    {
        this.operateTypeName = operateTypeName;
    }

    /**
     * @Title: getDispathDomainName
     * @Description: 
     * @return
     * @return String 
     */
    public String getDispathDomainName()
    {
        return dispathDomainName;
    }

    /**
     * @Title: setDispathDomainName
     * @Description: 
     * @param dispathDomainName
     * @return void 
     */
    public void setDispathDomainName(String dispathDomainName)
    {
        this.dispathDomainName = dispathDomainName;
    }

    /**
     * @Title: getFunctionNames
     * @Description: 
     * @return
     * @return String 
     */
    public String getFunctionNames()
    {
        return functionNames;
    }

    /**
     * @Title: setFunctionNames
     * @Description: 
     * @param functionNames
     * @return void 
     */
    public void setFunctionNames(String functionNames)
    {
        this.functionNames = functionNames;
    }

    /**
     * @Title: getPostCodes
     * @Description: 
     * @return
     * @return String 
     */
    public String getPostCodes()
    {
        // Builds a short comma-separated list of post codes for display. Entries whose status
        // equals "INVALID" in any letter case are skipped. At most six valid codes are listed, and
        // "..." is added when a seventh valid one exists. For example, eight valid codes A to H
        // give "A,B,C,D,E,F...", with no comma before the dots. A null or empty set yields "". The
        // order follows the set's iteration order, which a HashSet does not fix.
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCode> postcodes = getOrgPostCodes();
        if(postcodes!=null)
        {
            Iterator<OrgPostCode> it = postcodes.iterator();
            int i=0;
            OrgPostCode o =null;
            while(it.hasNext()){
                o = it.next();
                if(o.getStatus().equalsIgnoreCase("INVALID"))
                {
                    continue;
                }
                // Only entries that passed the status check are counted. Skipped invalid ones do
                // not use up any of the six places.
                i++;
                // The seventh valid code is not appended. The method appends only the marker and
                // then stops scanning.
                if(i>6)
                {
                    sf.append("...");
                    break;
                }
                // An empty buffer means this is the first code, so it is written without a leading
                // comma.
                if(sf.length()==0)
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
     * @Title: getAllPostCodes
     * @Description: 
     * @return
     * @return String 
     */
    public String getAllPostCodes()
    {
        // Same filtering as getPostCodes, but with no limit. Every code whose status is not
        // "INVALID" (ignoring case) is joined with commas. A null or empty set returns "". This
        // getter builds its result from orgPostCodes and never reads the allPostCodes field that
        // setAllPostCodes writes.
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCode> postcodes = getOrgPostCodes();
        if(postcodes!=null)
        {
            Iterator it = postcodes.iterator();
            OrgPostCode o =null;
            while(it.hasNext()){
                o = (OrgPostCode)it.next();
                if(o.getStatus().equalsIgnoreCase("INVALID"))
                {
                    continue;
                }
                if(sf.length()==0)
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
    
    /** @return districtNation 国家 */
    public String getDistrictNation() 
    {
        return districtNation;
    }
    
    /** @param districtNation 国家 */
    public void setDistrictNation(String districtNation) 
    {
        this.districtNation = districtNation;
    }

    /** @return districtProvince 省 */
    public String getDistrictProvince() 
    {
        return districtProvince;
    }
    
    /** @param districtProvince 省 */
    public void setDistrictProvince(String districtProvince) 
    {
        this.districtProvince = districtProvince;
    }

    /** @return districtCity 市 */
    public String getDistrictCity() 
    {
        return districtCity;
    }
    
    /** @param districtCity 市 */
    public void setDistrictCity(String districtCity) 
    {
        this.districtCity = districtCity;
    }

    /** @return districtCountry 区 */
    public String getDistrictCountry() 
    {
        return districtCountry;
    }
    
    /** @param districtCountry 区 */
    public void setDistrictCountry(String districtCountry) 
    {
        this.districtCountry = districtCountry;
    }

    /** @return districtNationId 国家代码 */
    public String getDistrictNationId() 
    {
        return districtNationId;
    }
    
    /** @param districtNationId 国家代码 */
    public void setDistrictNationId(String districtNationId) 
    {
        this.districtNationId = districtNationId;
    }

    /** @return districtProvinceId 省份代码 */
    public String getDistrictProvinceId() 
    {
        return districtProvinceId;
    }
    
    /** @param districtProvinceId 省份代码 */
    public void setDistrictProvinceId(String districtProvinceId) 
    {
        this.districtProvinceId = districtProvinceId;
    }

    /** @return districtCityId 城市代码 */
    public String getDistrictCityId() 
    {
        return districtCityId;
    }
    
    /** @param districtCityId 城市代码 */
    public void setDistrictCityId(String districtCityId) 
    {
        this.districtCityId = districtCityId;
    }

    /** @return districtCountryId 区域代码 */
    public String getDistrictCountryId() 
    {
        return districtCountryId;
    }
    
    /** @param districtCountryId 区域代码 */
    public void setDistrictCountryId(String districtCountryId) 
    {
        this.districtCountryId = districtCountryId;
    }

    /** @return districtId 区域代码 */
    public String getDistrictId() 
    {
        return districtId;
    }

    /** @param districtId 区域代码 */
    public void setDistrictId(String districtId) 
    {
        this.districtId = districtId;
    }

    /** @param allPostCodes allPostCodes */
    public void setAllPostCodes(String allPostCodes)
    {
        this.allPostCodes = allPostCodes;
    }

    /** @return regularChain regularChain */
    public String getRegularChain()
    {
        return regularChain;
    }

    /** @param regularChain regularChain */
    public void setRegularChain(String regularChain)
    {
        this.regularChain = regularChain;
    }

    /** @return supportFee supportFee */
    public String getSupportFee()
    {
         supportFee="N";
        return supportFee;
    }

    /** @param supportFeeparm supportFeeparm */
    public void setSupportFee(String supportFeeparm)
    {
          supportFeeparm="N";
        this.supportFee = supportFeeparm;
    }

    /**
     * @return display
     */
    public String getDisplay()
    {
        return display;
    }

    /**
     * @param display display
     */
    public void setDisplay(String display)
    {
        this.display = display;
    }

    /** @return totype totype */
    public String getTotype()
    {
        return totype;
    }

    /** @param totype totype */
    public void setTotype(String totype)
    {
        this.totype = totype;
    }

    /** @return totypeName totypeName */
    public String getTotypeName()
    {
        return totypeName;
    }

    /** @param totypeName totypeName */
    public void setTotypeName(String totypeName)
    {
        this.totypeName = totypeName;
    }

    /**
     * @return toParentOrgId
     */
    public String getToParentOrgId()
    {
        return toParentOrgId;
    }

    /**
     * @param toParentOrgId toParentOrgId
     */
    public void setToParentOrgId(String toParentOrgId)
    {
        this.toParentOrgId = toParentOrgId;
    }
    
    /** @return usedName 用 */
    public String getUsedName()
    {
        return usedName;
    }
    
    /** @param usedName 用 */
    public void setUsedName(String usedName) 
    {
        this.usedName = usedName;
    }

    /** @return supportFeeName supportFeeName */
    public String getSupportFeeName()
    {
        return supportFeeName;
    }

    /** @param supportFeeName supportFeeName */
    public void setSupportFeeName(String supportFeeName)
    {
        this.supportFeeName = supportFeeName;
    }

    /** @return regularChainName regularChainName */
    public String getRegularChainName()
    {
        return regularChainName;
    }

    /** @param regularChainName regularChainName */
    public void setRegularChainName(String regularChainName)
    {
        this.regularChainName = regularChainName;
    }
    
    /**
     * @return pinYin
     */
    public String getPinYin() 
    {
        // Always returns lower case, or null when no value is stored. Any casing that reached the
        // field without going through the setter is still lowered on the way out.
        if(pinYin!=null) 
        {
            return pinYin.toLowerCase();
        }
        return null;
    }

    /**
     * @param pinYin pinYin
     */
    public void setPinYin(String pinYin) 
    {
        // Stores the value lower-cased, so later comparisons and getPinYinShort see lower-case
        // text. Null is kept as null.
        if(pinYin!=null) 
        {
            this.pinYin = pinYin.toLowerCase();
        }
        else
        {
            this.pinYin = null;
        }
    }

    /** @return pinYinShort pinYinShort */
    public String getPinYinShort()
    {
        // Returns "" when pinYin is null. Values shorter than 20 characters come back whole.
        // Longer values are cut to their first 20 characters plus "...". For example, a
        // 25-character value gives 23 characters, and a value of exactly 20 characters also gives
        // 23 characters, because the check is < 20.
        String pinYinShort = "";
        if(pinYin != null)
        {
            // This reads the field directly, not getPinYin, so it relies on the setter having
            // already lowered the case.
            if(pinYin.length() < 20)
            {
                pinYinShort = pinYin;
            }
            else
            {
                pinYinShort = pinYin.substring(0,20)+ "...";
            }
        }
        return pinYinShort;
        
    }

    /**
     * @return shortName
     */
    public String getShortName() 
    {
        // When shortName is null or empty, the getter falls back to getName() and writes that
        // value into the field. After the first such call, later changes to the name are not
        // reflected here.
        if(StringUtils.isEmpty(shortName))
        {
            shortName = getName();
        }
        return shortName;
    }

    /**
     * @param shortNameparm shortName
     */
    public void setShortName(String shortNameparm)
    {
        // An empty or null argument stores the name current at call time, not a live link to it.
        // If the name is set afterwards, call order matters. A later empty shortName is still
        // filled in again by the getter.
        if(com.ibm.gbs.ai.portal.framework.util.StringUtils.isEmpty(shortNameparm))
        {
            shortName=this.getName();
        }
        else
        {
            shortName=shortNameparm;
        }
    }
    
    /**
     * This field is declared after its accessors. Only the two methods above read or write it.
     */
    private String shortName;

    /** @param changeWaybillNo changeWaybillNo*/
    public void setChangeWaybillNo(String changeWaybillNo){
        this.changeWaybillNo = changeWaybillNo;
    }

    /**
     * @return changeWaybillNo
     */
    public String getChangeWaybillNo() {
        return changeWaybillNo;
    }

    /** @param changeWaybillNoName changeWaybillNoName */
    public void setChangeWaybillNoName(String changeWaybillNoName){
        this.changeWaybillNoName = changeWaybillNoName;
    }

    /**
     * @return changeWaybillNoName
     */
    public String getChangeWaybillNoName() {
        return changeWaybillNoName;
    }

    /**
     * @return isForeignArea
     */
    public boolean isForeignArea() {
        return isForeignArea;
    }
    /**
     * @param isForeignArea isForeignArea
     */
    public void setForeignArea(boolean isForeignArea) {
        this.isForeignArea = isForeignArea;
    }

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

	/**
     * @return districtNationCode
     */
    public String getDistrictNationCode() {
        return districtNationCode;
    }

    /**
     * @param districtNationCode districtNationCode
     */
    public void setDistrictNationCode(String districtNationCode) {
        this.districtNationCode = districtNationCode;
    }

    /**
     * @return districtProvinceCode
     */
    public String getDistrictProvinceCode() {
        return districtProvinceCode;
    }

    /**
     * @param districtProvinceCode districtProvinceCode
     */
    public void setDistrictProvinceCode(String districtProvinceCode) {
        this.districtProvinceCode = districtProvinceCode;
    }

    /**
     * @return districtCityCode
     */
    public String getDistrictCityCode() {
        return districtCityCode;
    }

    /**
     * @param districtCityCode districtCityCode
     */
    public void setDistrictCityCode(String districtCityCode) {
        this.districtCityCode = districtCityCode;
    }

    /**
     * @return districtCountryCode
     */
    public String getDistrictCountryCode() {
        return districtCountryCode;
    }

    /**
     * @param districtCountryCode districtCountryCode
     */
    public void setDistrictCountryCode(String districtCountryCode) {
        this.districtCountryCode = districtCountryCode;
    }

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
	
	public String getIsStopSend() {
		return isStopSend;
	}

	public void setIsStopSend(String isStopSend) {
		this.isStopSend = isStopSend;
	}
}
