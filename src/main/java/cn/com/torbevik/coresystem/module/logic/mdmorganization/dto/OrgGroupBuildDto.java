package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

/**
 * Carries the source and target organization-group builds and the page context used when building
 * a new organization.
 */
public class OrgGroupBuildDto {


	private String id;
	private String fromOrgGroupName;
	private String fromOrgGroupBuildId; 
	private String toOrgGroupName;
	private String toOrgGroupBuildId;
	private String openPageOrg;   //组建新组织，从什么页面打开的
	private String buildPageName; //从哪个组织类型页面
	/**
	 * Short page type code from the dictionary. Later pages use it to decide which organization
	 * type they are building.
	 */
	private String buildPageType; //字典中对于页面简短类型，和组建新组织后面页面判断组织类型
	

	private String code;
	private String name;
	
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the fromOrgGroupName
	 */
	public String getFromOrgGroupName() {
		return fromOrgGroupName;
	}
	/**
	 * @param fromOrgGroupName the fromOrgGroupName to set
	 */
	public void setFromOrgGroupName(String fromOrgGroupName) {
		this.fromOrgGroupName = fromOrgGroupName;
	}
	/**
	 * @return the fromOrgGroupBuildId
	 */
	public String getFromOrgGroupBuildId() {
		return fromOrgGroupBuildId;
	}
	/**
	 * @param fromOrgGroupBuildId the fromOrgGroupBuildId to set
	 */
	public void setFromOrgGroupBuildId(String fromOrgGroupBuildId) {
		this.fromOrgGroupBuildId = fromOrgGroupBuildId;
	}
	/**
	 * @return the toOrgGroupName
	 */
	public String getToOrgGroupName() {
		return toOrgGroupName;
	}
	/**
	 * @param toOrgGroupName the toOrgGroupName to set
	 */
	public void setToOrgGroupName(String toOrgGroupName) {
		this.toOrgGroupName = toOrgGroupName;
	}
	
	
	
	/**
	 * @return the toOrgGroupBuildId
	 */
	public String getToOrgGroupBuildId() {
		return toOrgGroupBuildId;
	}
	/**
	 * @param toOrgGroupBuildId the toOrgGroupBuildId to set
	 */
	public void setToOrgGroupBuildId(String toOrgGroupBuildId) {
		this.toOrgGroupBuildId = toOrgGroupBuildId;
	}
	/**
	 * @return the openPageOrg
	 */
	public String getOpenPageOrg() {
		return openPageOrg;
	}
	/**
	 * @param openPageOrg the openPageOrg to set
	 */
	public void setOpenPageOrg(String openPageOrg) {
		this.openPageOrg = openPageOrg;
	}
	/**
	 * @return the buildPageName
	 */
	public String getBuildPageName() {
		return buildPageName;
	}
	/**
	 * @param buildPageName the buildPageName to set
	 */
	public void setBuildPageName(String buildPageName) {
		this.buildPageName = buildPageName;
	}
	/**
	 * @return the buildPageType
	 */
	public String getBuildPageType() {
		return buildPageType;
	}
	/**
	 * @param buildPageType the buildPageType to set
	 */
	public void setBuildPageType(String buildPageType) {
		this.buildPageType = buildPageType;
	}
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	
	
}
