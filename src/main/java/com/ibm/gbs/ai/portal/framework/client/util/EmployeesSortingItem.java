/*
 * A plain serializable bean of nine String properties with matching getters and setters and no
 * logic of its own. Every value, including flags such as inService, status and used, is kept as
 * whatever text the caller stores, with no conversion, defaulting or validation, so each property
 * stays null until it is set.
 */
package com.ibm.gbs.ai.portal.framework.client.util;

import java.io.Serializable;

/**
 * Row of the local sorting table T_MDM_EMPLOYEES_SORTING (employee copy for the sorting system).
 */
public class EmployeesSortingItem implements Serializable {

	/**
	 * Fixed at 1, so Java serialization accepts older stored or sent instances only while field
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String code;

	private String name;

	/**
	 * Stored on its own: setting code or name does not update this value.
	 */
	private String codeAndName;

	private String mobile;

	private String inService;

	private String sex;

	private String status;

	private String used;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCodeAndName() {
		return codeAndName;
	}

	public void setCodeAndName(String codeAndName) {
		this.codeAndName = codeAndName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getInService() {
		return inService;
	}

	public void setInService(String inService) {
		this.inService = inService;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}
}
