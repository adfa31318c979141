/*
 * An organization entity on BaseEntity holding name, code, type, short name, parent as both object
 * and id, full id/name paths, level, display order, status, and sets of users and functions. It
 * also declares the constants for org type keys and labels, the ORGTYPE_ codes and the org-type
 * lists used for document links. Only getOrgShortName and the id constructor do more than store or
 * return a field. The two collections start as empty HashSets and are handed out by reference.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.HashSet;
import java.util.Set;

public class Org extends BaseEntity {
	/**
	 * 组织路径分隔符
	 */
	public static final String WHOLE_ORG_SPLIT = "|";

	/**
	 * 组织类型：实体组织 key值
	 */
	public static final String TYPE_DEFAULT_KEY = "";

	/**
	 * 组织类型：实体组织 显示值
	 **/
	public static final String TYPE_DEFAULT_VALUE = "实体组织";

	/**
	 * 组织类型：虚拟组织 key值
	 */
	public static final String TYPE_VIRTUAL_KEY = "VIRTUAL";

	/**
	 * 组织类型：虚拟组织 显示值
	 **/
	public static final String TYPE_VIRTUAL_VALUE = "虚拟组织";

	/**
	 * 组织类型：合作伙伴 key值
	 */
	public static final String TYPE_PARTNER_KEY = "PARTNER";

	/**
	 * 组织类型：合作伙伴 显示值
	 **/
	public static final String TYPE_PARTNER_VALUE = "合作伙伴组织";

	/**
	 * 组织类型：客户组织 key值
	 */
	public static final String TYPE_CLIENT_KEY = "CLIENT";

	/**
	 * 组织类型：客户组织 显示值
	 **/
	public static final String TYPE_CLIENT_VALUE = "客户组织";

	/**
	 * 集团
	 */
	public static final String ORGTYPE_GROUP = "DEFAULT";

	/**
	 * 总部企管
	 */
	public static final String ORGTYPE_HEADQUARTER = "HQ";

	/**
	 * 总部业务
	 */
	public static final String ORGTYPE_HEADQUARTER_DEPT = "HQD";

	/**
	 * 分公司企管
	 */
	public static final String ORGTYPE_FILIALE = "DC";

	/**
	 * 分公司业务
	 */
	public static final String ORGTYPE_FILIALE_DEPT = "DCD";

	/**
	 * 省属营业部
	 */
	public static final String ORGTYPE_FIELD_OFFICE = "DD";

	/**
	 * 片区
	 */
	public static final String ORGTYPE_DISTRICT = "DQ";

	/**
	 * 网点
	 */
	public static final String ORGTYPE_CENTER = "ZX";

	/**
	 * A single comma-separated string, so testing membership needs splitting on ",". Its names are
	 * not the ORGTYPE_ codes above, and EXECUTE_ORG_TYPE below lists a subset of them.
	 */
	public static final String BELONG_TO_ORG_TYPE = "HEAD,MANAGE_AREA,REGION_MANAGE,TRANSFER_CENTER,BRANCH,SUB_DEPARTMENT";

	/**
	 * 业务单据关联网点类型：属于、执行
	 */
	public static final String EXECUTE_ORG_TYPE = "HEAD,TRANSFER_CENTER,BRANCH";

	private static final long serialVersionUID = 2802091913198838893L;

	/**
	 * 名字
	 */
	private String orgName;

	/**
	 * 机构代码
	 */
	private String orgCode;

	/**
	 * 类型
	 */
	private String type;

	/**
	 * 简称
	 */
	private String orgShortName;

	/**
	 * 描述
	 */
	private String description;

	/**
	 * 上级机构
	 */
	private Org parentOrg;

	/**
	 * Stored separately from parentOrg; setting either one leaves the other unchanged.
	 */
	private String parentOrgId;

	/** 所属区域 */
	private String districtId;

	/**
	 * 组织级别
	 */
	private Integer orgLevel;

	/**
	 * 展示顺序
	 */
	private Integer displayOrder;

	/**
	 * 所有组织Id
	 */
	private String wholeOrgId;

	/**
	 * 所有组织名称
	 */
	private String wholeOrgName;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 组织里面包含的用户
	 */
	private Set<User> includedUsers = new HashSet<User>(0);

	/**
	 * 正规链为1 非正规链为2
	 */
	private String regularChain;

	public String getRegularChain() {
		return regularChain;
	}

	public void setRegularChain(String regularChain) {
		this.regularChain = regularChain;
	}

	/**
	 * 组织里面包含的功能
	 */
	private Set<OrgFunctionSc> orgFunctions = new HashSet<OrgFunctionSc>(0);

	/**
	 * Returns the live set, so adding or removing through it changes this Org; after
	 * setOrgFunctions(null) it returns null instead of an empty set.
	 */
	public Set<OrgFunctionSc> getOrgFunctions() {
		return orgFunctions;
	}

	public void setOrgFunctions(Set<OrgFunctionSc> orgFunctions) {
		this.orgFunctions = orgFunctions;
	}

	/** 下级机构数 */
	private transient Integer subOrgCount;

	/**
	 * Same as getOrgFunctions: the live set comes back, and null only if null was set.
	 */
	public Set<User> getIncludedUsers() {
		return includedUsers;
	}

	public void setIncludedUsers(Set<User> includedUsers) {
		this.includedUsers = includedUsers;
	}

	public Org() {
		super();
	}

	/**
	 * Assigns the inherited id field directly and sets nothing else, giving an Org whose other
	 * fields are null and whose two sets are empty.
	 */
	public Org(String id) {
		super();
		this.id = id;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/** 简称为空时返回名字 */
	public String getOrgShortName() {
		// Blankness is tested on a trimmed copy, but a non-blank short name is returned untrimmed.
		// For example, " Abc " gives " Abc ", while "  " or null gives orgName, which may itself
		// be null.
		if (null == this.orgShortName || (this.orgShortName.trim().length() < 1)) {
			return this.orgName;
		}
		return orgShortName;
	}

	public void setOrgShortName(String orgShortName) {
		this.orgShortName = orgShortName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Org getParentOrg() {
		return parentOrg;
	}

	public void setParentOrg(Org parentOrg) {
		this.parentOrg = parentOrg;
	}

	public Integer getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(Integer orgLevel) {
		this.orgLevel = orgLevel;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	/**
	 * If this path is split on WHOLE_ORG_SPLIT with String.split, the "|" must be quoted
	 * (Pattern.quote or "\\|"). Unescaped, it is a regex matching the empty string and splits the
	 * value into single characters.
	 */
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

	/**
	 * subOrgCount is transient, so Java serialization skips it and a deserialized Org reads null
	 * here.
	 */
	public Integer getSubOrgCount() {
		return subOrgCount;
	}

	public void setSubOrgCount(Integer subOrgCount) {
		this.subOrgCount = subOrgCount;
	}

	public String getParentOrgId() {
		return parentOrgId;
	}

	public void setParentOrgId(String parentOrgId) {
		this.parentOrgId = parentOrgId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
