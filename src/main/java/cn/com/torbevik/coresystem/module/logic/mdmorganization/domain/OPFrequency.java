/*
 * Stores an operating frequency record: its own code and name, the org it belongs to by both id
 * and code, a type with an optional value, a daily time window held as two Strings, and status,
 * version and audit fields. It implements ISynchronize, and every accessor simply stores or
 * returns its field.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * 营业网点频次: an operating frequency (code/name) of an org, of a type (and optional value), valid between startTime and endTime (HH:mm:ss).
 */
public class OPFrequency extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	/**
	 * orgId and orgCode are independent fields; nothing here keeps them pointing at the same org.
	 */
	private String orgId;

	private String orgCode;

	private String type;

	private String value;

	/**
	 * startTime and endTime are plain Strings with no format check. When both are zero-padded
	 * HH:mm:ss, compareTo orders them by time, putting "08:30:00" before "17:00:00"; an unpadded
	 * "8:30:00" would sort after "17:00:00", because '8' is greater than '1'.
	 */
	private String startTime;

	private String endTime;

	private String status;

	/**
	 * versionNo is a Long, null until set; nothing in this class changes it.
	 */
	private Long versionNo;

	/**
	 * The audit fields are filled only through their setters, and the Date getters return the
	 * stored mutable objects, so changing one through a getter changes this entity.
	 */
	private Date createTime;

	private String createUserCode;

	private String createOrgCode;

	private Date modifyTime;

	private String modifyUserCode;

	private String modifyOrgCode;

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

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
