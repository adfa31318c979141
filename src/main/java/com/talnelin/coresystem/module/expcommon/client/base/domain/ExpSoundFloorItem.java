/*
 * Serializable bean for one configuration row. It links an organisation code to a destination
 * organisation code and carries a row sequence number, a status code and a version number. It
 * stores values only, with no validation of the required fields.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

public class ExpSoundFloorItem implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * PKID系统生产，无含义 （无需界面显示）
	 */
	private String id; 
	/**
	 *目的机构代码  界面必填，指目的转运中心及以下目的机构
	 */
	private String des_org_code; 
	/**
	 *机构代码      界面必填 指转运中心及以下机构
	 */
	private String org_code; 
	/**
	 *行序号  界面必填
	 */
	private Integer lay_number; 
	/**
	 *状态   前台录入时默认为启用
	 */
	private String status_code; 
	/**
	 *版本号 (数据库维护)
	 */
	private Long version_no;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDes_org_code() {
		return des_org_code;
	}
	public void setDes_org_code(String desOrgCode) {
		des_org_code = desOrgCode;
	}
	public Integer getLay_number() {
		return lay_number;
	}
	public void setLay_number(Integer layNumber) {
		lay_number = layNumber;
	}
	public String getStatus_code() {
		return status_code;
	}
	public void setStatus_code(String statusCode) {
		status_code = statusCode;
	}
	public Long getVersion_no() {
		return version_no;
	}
	public void setVersion_no(Long versionNo) {
		version_no = versionNo;
	}
	public String getOrg_code() {
		return org_code;
	}
	/**
	 * Here the parameter has the same name as the field, so this. is needed. The other setters
	 * take camelCase names and assign directly.
	 */
	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}
	
}
