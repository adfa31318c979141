/*
 * Holds a command line record: a name, first- and second-level organisation names and codes, an
 * information-sharing target and a free-text description, all behind plain getters and setters
 * with no checks or derived values.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class CommandLine extends BaseEntity{

	private static final long serialVersionUID = 1755189691014961892L;
	
	private String name;
	
	/**
	 * Each organisation level is stored as a separate name and code, and no setter updates the
	 * other, so callers must set both together.
	 */
	private String firstOrgName;
	
	private String firstOrgCode;
	
	private String secondOrgName;
	
	private String secondOrgCode;
	
	/**
	 * 信息分享对象（1-网点，2-大区/中心）
	 */
	private Short shareType;
	
	/**
	 * 描述
	 */
	private String description;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstOrgName() {
		return firstOrgName;
	}

	public void setFirstOrgName(String firstOrgName) {
		this.firstOrgName = firstOrgName;
	}

	public String getFirstOrgCode() {
		return firstOrgCode;
	}

	public void setFirstOrgCode(String firstOrgCode) {
		this.firstOrgCode = firstOrgCode;
	}

	public String getSecondOrgName() {
		return secondOrgName;
	}

	public void setSecondOrgName(String secondOrgName) {
		this.secondOrgName = secondOrgName;
	}

	public String getSecondOrgCode() {
		return secondOrgCode;
	}

	public void setSecondOrgCode(String secondOrgCode) {
		this.secondOrgCode = secondOrgCode;
	}

	/**
	 * Returned as a boxed Short, so an unset share type reads as null rather than 0; compare it to
	 * 1 or 2 only after a null check.
	 */
	public Short getShareType() {
		return shareType;
	}

	public void setShareType(Short shareType) {
		this.shareType = shareType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
