/*
 * Holds one sanction area as a mutable bean on MdmBaseEntity, with a department code and name plus
 * an "Adt" code and name. The Adt pair falls back to the primary pair when it is empty, and
 * getStatusName turns the inherited status into a display label.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

import com.ibm.gbs.ai.portal.framework.util.StringUtils;

public class SanctionArea extends MdmBaseEntity {

	private static final long serialVersionUID = 6406146437397677964L;

	private String sanctionAreaDept;
	
	private String sanctionAreaDeptName;
	
	private String sanctionAreaAdtDept;
	
	private String sanctionAreaAdtDeptName;
	
	private String createUserName;
	
	private String createOrgName;
	
	private String refId;
	
	private String modifyUserName;

	private String modifyOrgName;

	public String getSanctionAreaDept() {
		return sanctionAreaDept;
	}

	public void setSanctionAreaDept(String sanctionAreaDept) {
		this.sanctionAreaDept = sanctionAreaDept;
	}

	public String getSanctionAreaDeptName() {
		return sanctionAreaDeptName;
	}

	public void setSanctionAreaDeptName(String sanctionAreaDeptName) {
		this.sanctionAreaDeptName = sanctionAreaDeptName;
	}

	/**
	 * Fills the field on first read: if StringUtils.isEmpty reports it empty, the current
	 * sanctionAreaDept is copied in and kept. After a non-empty copy, later changes to
	 * sanctionAreaDept no longer show here.
	 */
	public String getSanctionAreaAdtDept() {
		if(StringUtils.isEmpty(sanctionAreaAdtDept)){
			sanctionAreaAdtDept=getSanctionAreaDept();
		}
		return sanctionAreaAdtDept;
	}

	/**
	 * Order matters. An empty argument copies whatever sanctionAreaDept holds at call time, so
	 * calling this before setSanctionAreaDept can store null. The getter then retries, but an
	 * earlier non-empty department value sticks.
	 */
	public void setSanctionAreaAdtDept(String sanctionAreaAdtDeptParam) {
		if(StringUtils.isEmpty(sanctionAreaAdtDeptParam)){
			sanctionAreaAdtDept=getSanctionAreaDept();
		}else{
			sanctionAreaAdtDept = sanctionAreaAdtDeptParam;
		}
	}

	/**
	 * Uses the same lazy fallback as getSanctionAreaAdtDept, copying sanctionAreaDeptName on the
	 * first read that finds the field empty.
	 */
	public String getSanctionAreaAdtDeptName() {
		if(StringUtils.isEmpty(sanctionAreaAdtDeptName)){
			sanctionAreaAdtDeptName=getSanctionAreaDeptName();
		}
		return sanctionAreaAdtDeptName;
	}

	/**
	 * Uses the same order rule as setSanctionAreaAdtDept: an empty argument takes
	 * sanctionAreaDeptName as it stands at call time.
	 */
	public void setSanctionAreaAdtDeptName(String sanctionAreaAdtDeptNameParam) {
		if(StringUtils.isEmpty(sanctionAreaAdtDeptNameParam)){
			sanctionAreaAdtDeptName = getSanctionAreaDeptName();	
		}else {
			sanctionAreaAdtDeptName = sanctionAreaAdtDeptNameParam;
		}
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateOrgName() {
		return createOrgName;
	}

	public void setCreateOrgName(String createOrgName) {
		this.createOrgName = createOrgName;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getModifyOrgName() {
		return modifyOrgName;
	}

	public void setModifyOrgName(String modifyOrgName) {
		this.modifyOrgName = modifyOrgName;
	}
	public void setModifyUserName(String modifyUserName) {
		 this.modifyUserName=modifyUserName;
	}

	public String getModifyUserName() {
		return modifyUserName;
	}

	/**
	 * Maps the inherited status "INVALID" to 禁用 (disabled) and "VALID" to 启用 (enabled). The
	 * comparison is case-sensitive; null or any other value gives an empty string.
	 */
	public String getStatusName(){
		String statusName="";
		if(this.getStatus()==null){
			 statusName="";
		} else if(this.getStatus().equals("INVALID")){
    		statusName="禁用";
    	} else if(this.getStatus().equals("VALID")){
    		statusName="启用";
    	}
    	return statusName;
	}
}
