package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildDetail;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildOrg;

import java.util.List;

/**
 * Pairs the organizations of a source and a target group build with the build records and one
 * detail entry.
 */
public class OrgGroupDto {

	/**
	 * Holds the source side's organizations, mirroring the "to" list.
	 */
	List<OrgGroupBuildOrg> form ;
	List<OrgGroupBuildOrg> to  ;
	
	/**
	 * Holds a whole OrgGroupBuild despite the "Id" in the name, and likewise for toOrgId.
	 */
	OrgGroupBuild fromOrgId;
	OrgGroupBuild toOrgId;
	
	OrgGroupBuildDetail orgGroupBuildDetail;
	
	
	/**
	 * @return the form
	 */
	public List<OrgGroupBuildOrg> getForm() {
		return form;
	}
	/**
	 * @param form the form to set
	 */
	public void setForm(List<OrgGroupBuildOrg> form) {
		this.form = form;
	}
	/**
	 * @return the to
	 */
	public List<OrgGroupBuildOrg> getTo() {
		return to;
	}
	/**
	 * @param to the to to set
	 */
	public void setTo(List<OrgGroupBuildOrg> to) {
		this.to = to;
	}
	/**
	 * @return the fromOrgId
	 */
	public OrgGroupBuild getFromOrgId() {
		return fromOrgId;
	}
	/**
	 * @param fromOrgId the fromOrgId to set
	 */
	public void setFromOrgId(OrgGroupBuild fromOrgId) {
		this.fromOrgId = fromOrgId;
	}
	/**
	 * @return the toOrgId
	 */
	public OrgGroupBuild getToOrgId() {
		return toOrgId;
	}
	/**
	 * @param toOrgId the toOrgId to set
	 */
	public void setToOrgId(OrgGroupBuild toOrgId) {
		this.toOrgId = toOrgId;
	}
	/**
	 * @return the orgGroupBuildDetail
	 */
	public OrgGroupBuildDetail getOrgGroupBuildDetail() {
		return orgGroupBuildDetail;
	}
	/**
	 * @param orgGroupBuildDetail the orgGroupBuildDetail to set
	 */
	public void setOrgGroupBuildDetail(OrgGroupBuildDetail orgGroupBuildDetail) {
		this.orgGroupBuildDetail = orgGroupBuildDetail;
	}
	
	
	
	
}
