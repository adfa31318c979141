/*
 * Adds code-and-name text, a mobile number, sex, service state and a used flag to the inherited
 * master data, through plain accessors.
 */
package cn.com.torbevik.coresystem.module.logic.mdmemployee.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 员工 (employee) master data; code, name and status come from MdmBaseEntity.
 */
public class Employee extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here derives codeAndName from the code or the name, so it changes only through its
	 * own setter.
	 */
	private String codeAndName;
	private String mobile;
	private String sex;
	private String inService;
	/**
	 * used is a primitive char, so it is never null: it reads as the char value 0 until set,
	 * unlike the Character used flags on Customer and OrgInfoDto.
	 */
	private char used;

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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getInService() {
		return inService;
	}

	public void setInService(String inService) {
		this.inService = inService;
	}

	public char getUsed() {
		return used;
	}

	public void setUsed(char used) {
		this.used = used;
	}

}
