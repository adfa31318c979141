/*
 * Carries a full org record as flat, Serializable properties: identity and names, type and level,
 * parent, whole-org and district links, operating and display settings, flags, status, version, an
 * end date and create/modify audit fields. Every accessor stores or returns its field unchanged,
 * so the object holds exactly what was set into it, and nothing is derived or checked here.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Flat org info read by native SQL.
 */
public class OrgInfoDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and code are both Strings set independently; nothing here checks that either one is
	 * present.
	 */
	private String id;

	private String code;

	private String name;

	private String shortName;

	private String englishName;

	private String type;

	/**
	 * level and displayOrder are Integers, null until set. Sorting by displayOrder with
	 * Comparator.comparing throws NullPointerException on a null key unless the key comparator
	 * handles nulls, for example Comparator.nullsLast.
	 */
	private Integer level;

	private String parentOrgId;

	/**
	 * wholeOrgId and wholeOrgName are separate fields; setting one does not update the other.
	 */
	private String wholeOrgId;

	private String wholeOrgName;

	private String districtId;

	private String regularChain;

	private String operateType;

	private String dispathDomain;

	/**
	 * supportFee and scanCode are Strings, not numbers or booleans, and nothing here restricts
	 * their values.
	 */
	private String supportFee;

	private String scanCode;

	private String pinYin;

	/**
	 * display is a String held apart from displayOrder, and nothing here ties the two together.
	 */
	private String display;

	private Integer displayOrder;

	private String description;

	private String changeWaybillNo;

	/**
	 * used is a Character and may be null; comparing it with == against a char unboxes it and
	 * throws NullPointerException when it is unset.
	 */
	private Character used;

	private String status;

	/**
	 * versionNo is a Long, null until set, and nothing in this class changes it.
	 */
	private Long versionNo;

	/**
	 * systemEndDate and the audit Dates are mutable objects returned as stored, so changing one
	 * through a getter changes this DTO too.
	 */
	private Date systemEndDate;

	/**
	 * The create and modify fields are filled only by their setters; nothing here stamps a time or
	 * a user code.
	 */
	private Date createTime;

	private String createUserCode;

	private String createOrgCode;

	private Date modifyTime;

	private String modifyUserCode;

	private String modifyOrgCode;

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

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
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

	public String getWholeOrgId() {
		return wholeOrgId;
	}

	public void setWholeOrgId(String wholeOrgId) {
		this.wholeOrgId = wholeOrgId;
	}

	public String getWholeOrgName() {
		return wholeOrgName;
	}

	public void setWholeOrgName(String wholeOrgName) {
		this.wholeOrgName = wholeOrgName;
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

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getDispathDomain() {
		return dispathDomain;
	}

	public void setDispathDomain(String dispathDomain) {
		this.dispathDomain = dispathDomain;
	}

	public String getSupportFee() {
		return supportFee;
	}

	public void setSupportFee(String supportFee) {
		this.supportFee = supportFee;
	}

	public String getScanCode() {
		return scanCode;
	}

	public void setScanCode(String scanCode) {
		this.scanCode = scanCode;
	}

	public String getPinYin() {
		return pinYin;
	}

	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getChangeWaybillNo() {
		return changeWaybillNo;
	}

	public void setChangeWaybillNo(String changeWaybillNo) {
		this.changeWaybillNo = changeWaybillNo;
	}

	public Character getUsed() {
		return used;
	}

	public void setUsed(Character used) {
		this.used = used;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Date getSystemEndDate() {
		return systemEndDate;
	}

	public void setSystemEndDate(Date systemEndDate) {
		this.systemEndDate = systemEndDate;
	}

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

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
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

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}

}
