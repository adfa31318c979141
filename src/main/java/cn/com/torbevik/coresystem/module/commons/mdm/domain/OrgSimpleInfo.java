package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import java.util.HashSet;
import java.util.Set;

/**
 * @ClassName: OrgSimpleInfo 
 */
public class OrgSimpleInfo extends MdmBaseEntity
{

    /**
     * Lighter organization node, used to build parent/child trees. Children can be set as a whole
     * set or added one at a time with addChild. It repeats the district and function fields of
     * OrgInfo but has no post-code, bank or fee data.
     */
    private static final long serialVersionUID = -6909860671985934874L;
    
    // 所属机构ID
    private String parentOrgId;
    
    // 上级机构
    private OrgSimpleInfo parentOrg;
    
    /**
     * Starts as an empty set. setChildOrgs may replace it with null, and addChild recovers from
     * that case.
     */
    private Set<OrgSimpleInfo> childOrgs = new HashSet<OrgSimpleInfo>(0);
    
    // 显示排序
    private Integer displayOrder;
    
    //显示标志
    private String display ="Y";

    /**
     * Level is a primitive int here, so an unset level reads 0 instead of null. This differs from
     * OrgInfo's Integer level.
     */
    private int   level;

	private String wholeOrgId;

	private String wholeOrgName;
    
    // 机构类型
    private String type;
    
    // 机构类型名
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
    
    // 机构功能设置
    private Set<OrgFunction> orgFunctions = new HashSet<OrgFunction>(0);
    
    // 机构功能
    private String functionNames;
    //用
    private char used;
    /**
     * This field is independent of the used char. Setting one does not change the other.
     */
    private String usedName;
    
    //拼音
    private String pinYin;
    
    
    // 异常推送
    private String regularChain;
    
    /**
     * Kept as a separate field from regularChain. Neither setter updates the other.
     */
    private String regularChaindisp;
    
    /**
     * These Date instances are stored and returned as-is, not copied.
     */
    private java.util.Date startDate;
    private java.util.Date endDate;
    
    
    private String orgGroupOrgId;
    private String isSelected;
    private String settlementCcenter;
    private String function;
    /**
     * This is a boxed Integer, so it is null until set. Callers doing arithmetic must handle null
     * themselves.
     */
    private Integer subOrgCount;
    
    /**
     * Additional info is named addinfo here but orgAddInfo in OrgInfo. Code mapping between the
     * two classes has to account for the different property names.
     */
    private OrgAddInfo addinfo;
    
    //是否是县/县改区
    private String isUpperCounty;
    //是否是县/县改区
    private String isUpperCountyName;
    //区划属性
    private String orgDistrictLevel;

    
    

    /** @return orgGroupOrgId orgGroupOrgId */
    public String getOrgGroupOrgId()
    {
        return orgGroupOrgId;
    }

    /** @param orgGroupOrgId orgGroupOrgId */
    public void setOrgGroupOrgId(String orgGroupOrgId)
    {
        this.orgGroupOrgId = orgGroupOrgId;
    }

    /** @return isSelected isSelected */
    public String getIsSelected()
    {
        // The getter returns a display form, not the stored value. "Y" or "是" gives "是", any other
        // non-null value (including "N" or "") gives "否", and null stays null. A round trip
        // through setIsSelected(getIsSelected()) turns "Y" into "是", which still reads back as
        // "是".
        if (isSelected != null){
            if (isSelected.equals("Y") || isSelected.equals("是")){
                return "是";
            } else {
                return "否";
            }
        }
        
        return isSelected;
    }

    /** @param isSelected isSelected */
    public void setIsSelected(String isSelected)
    {
        this.isSelected = isSelected;
    }

    /** @return startDate startDate */
    public java.util.Date getStartDate()
    {
        return startDate;
    }

    /** @param startDate startDate */
    public void setStartDate(java.util.Date startDate)
    {
        this.startDate = startDate;
    }

    /** @return endDate endDate */
    public java.util.Date getEndDate()
    {
        return endDate;
    }

    /** @param endDate endDate */
    public void setEndDate(java.util.Date endDate)
    {
        this.endDate = endDate;
    }

    /**
     * @return regularChaindisp
     */
    public String getRegularChaindisp()
    {
        return regularChaindisp;
    }

    /**
     * @param regularChaindisp regularChaindisp
     */
    public void setRegularChaindisp(String regularChaindisp)
    {
        this.regularChaindisp = regularChaindisp;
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

    /** @return subOrgCount subOrgCount */
    public Integer getSubOrgCount()
    {
        return subOrgCount;
    }

    /** @param subOrgCount subOrgCount */
    public void setSubOrgCount(Integer subOrgCount)
    {
        this.subOrgCount = subOrgCount;
    }
    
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
     * @return int 
     */
    public int getLevel()
    {
        return level;
    }

    /**
     * @Title: setLevel
     * @Description: 
     * @param level
     * @return void 
     */
    public void setLevel(int level)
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
     * Concatenation of a primitive int, so it never yields "null". An unset level gives "0".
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

    /** @return type 机构类型 */
    public String getType()
    {
        return type;
    }

    /** @param type 机构类型 */
    public void setType(String type)
    {
        this.type = type;
    }

    /** @return typeName typeName */
    public String getTypeName()
    {
        return typeName;
    }

    /** @param typeName typeName */
    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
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
     * @Title: getParentOrg
     * @Description: 
     * @return
     * @return OrgSimpleInfo 
     */
    public OrgSimpleInfo getParentOrg()
    {
        return parentOrg;
    }

    /**
     * @Title: setParentOrg
     * @Description: 
     * @param parentOrg
     * @return void 
     */
    public void setParentOrg(OrgSimpleInfo parentOrg)
    {
        this.parentOrg = parentOrg;
    }

    /**
     * @Title: getChildOrgs
     * @Description: 
     * @return
     * @return Set<OrgSimpleInfo> 
     */
    public Set<OrgSimpleInfo> getChildOrgs()
    {
        return childOrgs;
    }

    /**
     * @Title: setChildOrgs
     * @Description: 
     * @param childOrgs
     * @return void 
     */
    public void setChildOrgs(Set<OrgSimpleInfo> childOrgs)
    {
        this.childOrgs = childOrgs;
    }

    /**
     * @Title: addChild
     * @Description: 
     * @param newSettlementOrg
     * @return void 
     */
    public void addChild(OrgSimpleInfo newSettlementOrg)
    {
        // This guard handles a null set left by setChildOrgs(null). Without it, the add would
        // throw a NullPointerException.
        if(childOrgs==null){
            childOrgs=new HashSet<OrgSimpleInfo>();
        }
        // Set semantics apply. Adding a child that equals one already present leaves the set
        // unchanged, and the parentOrg of the added child is not set by this method.
        childOrgs.add(newSettlementOrg);
    }

    /**
     * @return districtId
     */
    public String getDistrictId()
    {
        return districtId;
    }

    /**
     * @param districtId districtId
     */
    public void setDistrictId(String districtId)
    {
        this.districtId = districtId;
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

    /** @return settlementCcenter settlementCcenter */
    public String getSettlementCcenter()
    {
        return settlementCcenter;
    }

    /** @param settlementCcenter settlementCcenter */
    public void setSettlementCcenter(String settlementCcenter)
    {
        this.settlementCcenter = settlementCcenter;
    }

    /** @return function function */
    public String getFunction()
    {
        return function;
    }

    /** @param function function */
    public void setFunction(String function)
    {
        this.function = function;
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
    
    /**
     * @return pinYin
     */
    public String getPinYin() 
    {
        // Returns lower case, or null when nothing is stored. This mirrors OrgInfo.getPinYin.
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
        // The value is lower-cased on entry. Null clears the field.
        if(pinYin!=null) 
        {
            this.pinYin = pinYin.toLowerCase();
        }
        else
        {
            this.pinYin = null;
        }
    }

    /**
     * @return addinfo
     */
    public OrgAddInfo getAddinfo()
    {
        return addinfo;
    }

    /**
     * @param addinfo addinfo
     */
    public void setAddinfo(OrgAddInfo addinfo)
    {
        this.addinfo = addinfo;
    }

    /**
     * @return districtNation
     */
    public String getDistrictNation() {
        return districtNation;
    }

    /**
     * @param districtNation districtNation
     */
    public void setDistrictNation(String districtNation) {
        this.districtNation = districtNation;
    }

    /**
     * @return districtNationId
     */
    public String getDistrictNationId() {
        return districtNationId;
    }

    /**
     * @param districtNationId districtNationId
     */
    public void setDistrictNationId(String districtNationId) {
        this.districtNationId = districtNationId;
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
     * @return districtProvince
     */
    public String getDistrictProvince() {
        return districtProvince;
    }

    /**
     * @param districtProvince districtProvince
     */
    public void setDistrictProvince(String districtProvince) {
        this.districtProvince = districtProvince;
    }

    /**
     * @return districtProvinceId
     */
    public String getDistrictProvinceId() {
        return districtProvinceId;
    }

    /**
     * @param districtProvinceId districtProvinceId
     */
    public void setDistrictProvinceId(String districtProvinceId) {
        this.districtProvinceId = districtProvinceId;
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
     * @return districtCity
     */
    public String getDistrictCity() {
        return districtCity;
    }

    /**
     * @param districtCity districtCity
     */
    public void setDistrictCity(String districtCity) {
        this.districtCity = districtCity;
    }

    /**
     * @return districtCityId
     */
    public String getDistrictCityId() {
        return districtCityId;
    }

    /**
     * @param districtCityId districtCityId
     */
    public void setDistrictCityId(String districtCityId) {
        this.districtCityId = districtCityId;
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
     * @return districtCountry
     */
    public String getDistrictCountry() {
        return districtCountry;
    }

    /**
     * @param districtCountry districtCountry
     */
    public void setDistrictCountry(String districtCountry) {
        this.districtCountry = districtCountry;
    }

    /**
     * @return districtCountryId
     */
    public String getDistrictCountryId() {
        return districtCountryId;
    }

    /**
     * @param districtCountryId districtCountryId
     */
    public void setDistrictCountryId(String districtCountryId) {
        this.districtCountryId = districtCountryId;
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

    /**
     * @return isUpperCounty
     */
    public String getIsUpperCounty() {
        return isUpperCounty;
    }

    /**
     * @param isUpperCounty isUpperCounty
     */
    public void setIsUpperCounty(String isUpperCounty) {
        this.isUpperCounty = isUpperCounty;
    }

    /**
     * @return isUpperCountyName
     */
    public String getIsUpperCountyName() {
        return isUpperCountyName;
    }

    /**
     * @param isUpperCountyName isUpperCountyName
     */
    public void setIsUpperCountyName(String isUpperCountyName) {
        this.isUpperCountyName = isUpperCountyName;
    }

    /**
     * @return orgDistrictLevel
     */
    public String getOrgDistrictLevel() {
        return orgDistrictLevel;
    }

    /**
     * @param orgDistrictLevel orgDistrictLevel
     */
    public void setOrgDistrictLevel(String orgDistrictLevel) {
        this.orgDistrictLevel = orgDistrictLevel;
    }
    
}
