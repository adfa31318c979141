/*
 * Carries the data of one organization record used in a split operation: identity, parent links,
 * district names and IDs, type, dispatch, fee and display attributes, plus sets of function and
 * post-code records. Almost every member is a plain getter or setter over its own field, so
 * callers can fill the bean in any order and read it back. Two getters derive text from the
 * post-code set: getPostCodes builds a short list capped at six codes, and getAllPostCodes lists
 * every code. Both skip entries whose status is INVALID. The pinyin value is kept lower-case both
 * when stored and when read.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.District;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class OrgSplitInfo extends MdmBaseEntity {
    /**
     * Fixed serialization version; changing it makes instances serialized with the current value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1487473713181956211L;
    private String splitOrgId;
    /**
     * Starts as an empty set rather than null, so callers can add to it without calling a setter
     * first.
     */
    private Set<OrgFunctionSplit> orgFunctions = new HashSet<OrgFunctionSplit>(0);
    private String functionNames;
    /**
     * Also starts empty, so both post-code getters return an empty string for a new object; both
     * getters read it through getOrgPostCodes rather than the field directly.
     */
    private Set<OrgPostCodeSplit> orgPostCodes = new HashSet<OrgPostCodeSplit>(0);
    private String allPostCodes;
    /**
     * The District object, districtId and the named district fields below are each set on their
     * own; setting one does not update the others.
     */
    private District district;
    private String districtId;
    private String districtNation;
    private String districtNationId;
    private String districtProvince;
    private String districtProvinceId;
    private String districtCity;
    private String districtCityId;
    private String districtCountry;
    private String districtCountryId;
    private String operateType;
    private String operateTypeName;
    private String regularChain;
    private String regularChainName;
    private String scanCode;
    private String pinYin;
    private Date systemEndDate;
    private String dispathDomain;
    private String dispathDomainName;
    private String supportFee;
    private String supportFeeName;
    private String parentOrgId;
    private String parentOrgName;
    private String toParentOrgId; //拆分新增关联组织的父节点
    private Integer displayOrder;
    /**
     * Defaults to "Y", so a new record is shown unless setDisplay changes it.
     */
    private String display = "Y";
    private Integer level;
    private String wholeOrgId;   /* 大区ID */
	private String wholeOrgName; /* 大区名称 */
    private String type;         /* 组织类型 */
    private String typeName;     /* 组织类型名称 */
    /**
     * A primitive char, so an unset value is the zero character rather than null.
     */
    private char used;           /* 使用状况 */
    private String usedName;
    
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

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * String concatenation turns the Integer into text, so level 3 gives "3" and an unset level
	 * gives the four-letter text "null".
	 */
	public String getLevleStr() {
        return level+"";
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

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public Date getSystemEndDate() {
        return systemEndDate;
    }

    public void setSystemEndDate(Date systemEndDate) {
        this.systemEndDate = systemEndDate;
    }

    public String getDispathDomain() {
        return dispathDomain;
    }

    public void setDispathDomain(String dispathDomain) {
        this.dispathDomain = dispathDomain;
    }

    
    /* 大区ID */
	public String getWholeOrgId() {
		return wholeOrgId;
	}

	public void setWholeOrgId(String wholeOrgId) {
		this.wholeOrgId = wholeOrgId;
	}

	/* 大区名称 */
	public String getWholeOrgName() {
		return wholeOrgName;
	}

	public void setWholeOrgName(String wholeOrgName) {
		this.wholeOrgName = wholeOrgName;
	}

	
    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
    
    /* 组织类型 */
    public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/* 组织类型名称 */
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

	public String getFunctionNames() {
        return functionNames;
    }

    public void setFunctionNames(String functionNames) {
        this.functionNames = functionNames;
    }

    /**
     * Builds a preview of at most six active post codes joined by commas, in the set's iteration
     * order. When a seventh active code exists, "..." is appended with no comma and the loop
     * stops. Example: active codes A through H give "A,B,C,D,E,F...". An empty or null set gives
     * "".
     */
    public String getPostCodes() {
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCodeSplit> postcodes =getOrgPostCodes();
        if(postcodes!=null){
            Iterator<OrgPostCodeSplit> it = postcodes.iterator();
            // Counts only codes that pass the status check, so INVALID entries do not use up any
            // of the six slots.
            int i = 0;
            while(it.hasNext()){
                OrgPostCodeSplit o = it.next();
                // The status comparison ignores case, so "invalid" and "Invalid" are skipped as
                // well.
                if(o.getStatus().equalsIgnoreCase("INVALID"))
                    continue;
                // The pre-increment makes i the 1-based position of this active code; the seventh
                // triggers the ellipsis before its code would be written.
                if(++i>6){
                    sf.append("...");
                    break;
                }
                // An empty buffer means no code has been written yet, so the first code gets no
                // leading comma.
                if(sf.length()==0){
                    sf.append(o.getPostCode());
                }else{
                    sf.append(",").append(o.getPostCode());
                }
            }
        }
        return sf.toString();
    }
    /**
     * Applies the same filtering as getPostCodes but with no cap, so every active code is joined
     * with commas. The text is rebuilt from the post-code set on every call.
     */
    public String getAllPostCodes() {
        StringBuffer sf = new StringBuffer();
        Set<OrgPostCodeSplit> postcodes =getOrgPostCodes();
        if(postcodes!=null){
            Iterator<OrgPostCodeSplit> it = postcodes.iterator();
            while(it.hasNext()){
                OrgPostCodeSplit o = it.next();
                if(o.getStatus().equalsIgnoreCase("INVALID"))
                    continue;

                if(sf.length()==0){
                    sf.append(o.getPostCode());
                }else{
                    sf.append(",").append(o.getPostCode());
                }
            }
        }
        return sf.toString();
    }

    public String getDistrictNation() {
        return districtNation;
    }

    public void setDistrictNation(String districtNation) {
        this.districtNation = districtNation;
    }

    public String getDistrictProvince() {
        return districtProvince;
    }

    public void setDistrictProvince(String districtProvince) {
        this.districtProvince = districtProvince;
    }

    public String getDistrictCity() {
        return districtCity;
    }

    public void setDistrictCity(String districtCity) {
        this.districtCity = districtCity;
    }

    public String getDistrictCountry() {
        return districtCountry;
    }

    public void setDistrictCountry(String districtCountry) {
        this.districtCountry = districtCountry;
    }

    public String getDistrictNationId() {
        return districtNationId;
    }

    public void setDistrictNationId(String districtNationId) {
        this.districtNationId = districtNationId;
    }

    public String getDistrictProvinceId() {
        return districtProvinceId;
    }

    public void setDistrictProvinceId(String districtProvinceId) {
        this.districtProvinceId = districtProvinceId;
    }

    public String getDistrictCityId() {
        return districtCityId;
    }

    public void setDistrictCityId(String districtCityId) {
        this.districtCityId = districtCityId;
    }

    public String getDistrictCountryId() {
        return districtCountryId;
    }

    public void setDistrictCountryId(String districtCountryId) {
        this.districtCountryId = districtCountryId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setAllPostCodes(String allPostCodes) {
        this.allPostCodes = allPostCodes;
    }

    public String getRegularChain() {
        return regularChain;
    }

    public void setRegularChain(String regularChain) {
        this.regularChain = regularChain;
    }

    public String getSupportFee() {
        return supportFee;
    }

    public void setSupportFee(String supportFee) {
        this.supportFee = supportFee;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getToParentOrgId() {
        return toParentOrgId;
    }

    public void setToParentOrgId(String toParentOrgId) {
        this.toParentOrgId = toParentOrgId;
    }

    public String getUsedName() {
        return usedName;
    }

    public void setUsedName(String usedName) {
        this.usedName = usedName;
    }

    public String getSupportFeeName() {
        return supportFeeName;
    }

    public void setSupportFeeName(String supportFeeName) {
        this.supportFeeName = supportFeeName;
    }

    public String getRegularChainName() {
        return regularChainName;
    }

    public void setRegularChainName(String regularChainName) {
        this.regularChainName = regularChainName;
    }

    public String getSplitOrgId() {
        return splitOrgId;
    }

    public void setSplitOrgId(String splitOrgId) {
        this.splitOrgId = splitOrgId;
    }

    public Set<OrgFunctionSplit> getOrgFunctions() {
        return orgFunctions;
    }

    /**
     * Replaces the set reference rather than copying its entries, so later changes made through
     * the caller's set are visible here.
     */
    public void setOrgFunctions(Set<OrgFunctionSplit> orgFunctions) {
        this.orgFunctions = orgFunctions;
    }

    public Set<OrgPostCodeSplit> getOrgPostCodes() {
        return orgPostCodes;
    }

    /**
     * Stores the reference as given; with null, both post-code getters skip their loops and return
     * "".
     */
    public void setOrgPostCodes(Set<OrgPostCodeSplit> orgPostCodes) {
        this.orgPostCodes = orgPostCodes;
    }

    public String getParentOrgName() {
        return parentOrgName;
    }

    public void setParentOrgName(String parentOrgName) {
        this.parentOrgName = parentOrgName;
    }

    /**
     * Lower-cases again on read, so the result is lower-case whatever was stored; null stays null.
     */
    public String getPinYin() {
        if(pinYin!=null)
            return pinYin.toLowerCase();
        else 
            return null;
    }

    /**
     * Normalizes to lower case on write, so "BeiJing" is stored as "beijing"; null clears the
     * field.
     */
    public void setPinYin(String pinYin) {
        if(pinYin!=null)
            this.pinYin = pinYin.toLowerCase();
        else
            this.pinYin=null;
    }
}
