/*
 * Carries one organization row and its codes on each layer as a serializable bean. Each setter
 * stores its argument unchanged and each getter returns it, with no validation, defaults or
 * derived values. Every field is null until its setter is called, and nothing ties the layer
 * fields to code, parentCode or levels.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * An org with the codes of its ancestors on each layer (hq, region, management area, sub department, transport center, branch, level 6/7).
 */
public class OrgLayerDto implements Serializable {

	/**
	 * Fixed at 1L. Java serialization compares it when reading a stream, so changing it makes
	 * instances written earlier fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String code;

	private String name;

	private String type;

	/**
	 * Boxed Integer, so null means not set. Unboxing a null value, for example comparing it with
	 * an int literal, throws NullPointerException.
	 */
	private Integer levels;

	private String parentCode;

	private String districtId;

	/**
	 * First of the eight layer fields, hq through level7. Each one has its own setter, so a row
	 * can carry any mix of filled and null layers.
	 */
	private String hq;

	private String regionManage;

	private String managementArea;

	private String subDepartment;

	private String transportCenter;

	private String branch;

	private String level6;

	private String level7;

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

	public Integer getLevels() {
		return levels;
	}

	public void setLevels(Integer levels) {
		this.levels = levels;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getHq() {
		return hq;
	}

	public void setHq(String hq) {
		this.hq = hq;
	}

	public String getRegionManage() {
		return regionManage;
	}

	public void setRegionManage(String regionManage) {
		this.regionManage = regionManage;
	}

	public String getManagementArea() {
		return managementArea;
	}

	public void setManagementArea(String managementArea) {
		this.managementArea = managementArea;
	}

	public String getSubDepartment() {
		return subDepartment;
	}

	public void setSubDepartment(String subDepartment) {
		this.subDepartment = subDepartment;
	}

	public String getTransportCenter() {
		return transportCenter;
	}

	public void setTransportCenter(String transportCenter) {
		this.transportCenter = transportCenter;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getLevel6() {
		return level6;
	}

	public void setLevel6(String level6) {
		this.level6 = level6;
	}

	public String getLevel7() {
		return level7;
	}

	public void setLevel7(String level7) {
		this.level7 = level7;
	}

}
