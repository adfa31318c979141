/*
 * Defines organization type codes with Chinese display labels. getOrgTypeChineseName maps a code
 * back to its label.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.constants;

public class OrgTypeConst {

	public static final String TYPE_HEADQUARTER = "HEAD";
	public static final String TYPE_HEADQUARTER_VALUE = "总部";
	public static final String TYPE_DEPARTMENT = "DEPARTMENT";
	public static final String TYPE_DEPARTMENT_VALUE = "部门";
	public static final String TYPE_MANAGE_AREA = "MANAGE_AREA";
	public static final String TYPE_MANAGE_AREA_VALUE = "管理区";
	public static final String TYPE_TRANSFER_CENTER = "TRANSFER_CENTER";
	public static final String TYPE_TRANSFER_CENTER_VALUE = "转运中心";
	/**
	 * The sub-branch type is stored as "BRANCH", not "SUB_BRANCH".
	 */
	public static final String TYPE_SUB_BRANCH = "BRANCH";
	public static final String TYPE_SUB_BRANCH_VALUE = "分公司";
	public static final String TYPE_SUB_DEPARTMENT = "SUB_DEPARTMENT";
	public static final String TYPE_SUB_DEPARTMENT_VALUE = "分部";
	public static final String TYPE_VIRTUAL_ORG = "VIRTUAL_ORG";
	public static final String TYPE_VIRTUAL_ORG_VALUE = "虚拟组织";
	public static final String TYPE_FOREIGN_AREA = "FOREIGN_AREA";
	public static final String TYPE_FOREIGN_AREA_VALUE = "国外地区";
	public static final String TYPE_REGION_MANAGE = "REGION_MANAGE";
	public static final String TYPE_REGION_MANAGE_VALUE = "区域管理机构";

	/**
	 * Compares the input case-insensitively against each type code in turn and returns the first
	 * matching label, so "head" or "HEAD" gives "总部". A null or unknown code fails every check,
	 * because equalsIgnoreCase(null) is false, and the method returns null, which callers must
	 * handle. The returned labels are literal copies of the _VALUE constants, so a changed label
	 * must be edited in both places.
	 */
	public static String getOrgTypeChineseName(String orgType) {

		if (TYPE_HEADQUARTER.equalsIgnoreCase(orgType)) {
			return "总部";
		}

		if (TYPE_DEPARTMENT.equalsIgnoreCase(orgType)) {
			return "部门";
		}

		if (TYPE_TRANSFER_CENTER.equalsIgnoreCase(orgType)) {
			return "转运中心";
		}

		if (TYPE_MANAGE_AREA.equalsIgnoreCase(orgType)) {
			return "管理区";
		}

		if (TYPE_SUB_BRANCH.equalsIgnoreCase(orgType)) {
			return "分公司";
		}

		if (TYPE_SUB_DEPARTMENT.equalsIgnoreCase(orgType)) {
			return "分部";
		}

		if (TYPE_VIRTUAL_ORG.equalsIgnoreCase(orgType)) {
			return "虚拟组织";
		}

		if (TYPE_REGION_MANAGE.equalsIgnoreCase(orgType)) {
			return "区域管理机构";
		}

		if (TYPE_FOREIGN_AREA.equalsIgnoreCase(orgType)) {
			return "国外地区";
		}
		return null;
	}
}
