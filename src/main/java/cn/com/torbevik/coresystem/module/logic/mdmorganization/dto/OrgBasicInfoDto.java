/*
 * Carries an org's id, code, names, type, level, parent and district ids, chain and status as
 * plain Serializable properties, without the audit fields that OrgInfoDto holds.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * Basic (simple-typed) properties of an org.
 */
public class OrgBasicInfoDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String code;

	private String name;

	private String shortName;

	private String type;

	/**
	 * level is an Integer, so it may be null; assigning it to an int unboxes it and throws
	 * NullPointerException when it is unset.
	 */
	private Integer level;

	/**
	 * parentOrgId and districtId are Strings; nothing here resolves them or checks that
	 * parentOrgId differs from id.
	 */
	private String parentOrgId;

	private String districtId;

	private String regularChain;

	private String status;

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

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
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

	public String getRegularChain() {
		return regularChain;
	}

	public void setRegularChain(String regularChain) {
		this.regularChain = regularChain;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
