/*
 * Holds one sub-organization row as a serializable bean whose accessors store and return values
 * unchanged, without checks or conversions. Unlike OrgLayerDto, it names its parent by parentOrgId
 * rather than by a parent code. It also adds creation and modification audit fields.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Sub org row of the regular chain query.
 */
public class SubOrgSimpleInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String code;

	private String name;

	private String type;

	/**
	 * Boxed Integer, null when unset. The property is named level here, while OrgLayerDto uses
	 * levels, so a by-name property copy between the two skips this value.
	 */
	private Integer level;

	private String parentOrgId;

	private String districtId;

	/**
	 * Kept as a String rather than a Boolean, so any text is accepted. Nothing here treats a value
	 * as true or false.
	 */
	private String isUpperCounty;

	private String regularChain;

	private String status;

	private Date createTime;

	private String createUserCode;

	private Date modifyTime;

	private String modifyUserCode;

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

	public String getIsUpperCounty() {
		return isUpperCounty;
	}

	public void setIsUpperCounty(String isUpperCounty) {
		this.isUpperCounty = isUpperCounty;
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

	/**
	 * Returns the stored Date object itself, so calling setTime on the result changes this row.
	 * The same holds for modifyTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUserCode() {
		return modifyUserCode;
	}

	public void setModifyUserCode(String modifyUserCode) {
		this.modifyUserCode = modifyUserCode;
	}

}
