/*
 * Holds one device record as a mutable bean on BaseEntity: device and SIM numbers, organization
 * data, type and role, usage and deletion flags, remark, and creator and updater audit fields.
 * Most accessors only store and return. The two export getters turn the creation and update Date
 * fields into yyyy-MM-dd strings and cache each result in its own string field, so those strings
 * follow the dates whenever the dates are set. Both export getters share one static formatter and
 * lock it before formatting.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Devices extends BaseEntity {
	/**
	 * Every instance shares this formatter, and SimpleDateFormat keeps mutable state while
	 * formatting, so every use below runs inside synchronized (df); drop the lock and concurrent
	 * exports can produce garbled text. The pattern gives a four-digit year, then a zero-padded
	 * two-digit month and day, joined by hyphens.
	 */
	static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	private static final long serialVersionUID = 5634114314299939632L;

	private String id;
	private String pdaDeviceNo;
	/**
	 * 机构IDS
	 */
	private String orgId;
	/**
	 * 机构名
	 */
	private String orgName;

	private String organizationCode;

	private String isUsed;

	private String simNo;

	private String pdaDeviceType;

	private String pdaRole;

	private String createUserId;

	private Date createUserTime;

	private Date lastUpdateTime;
	
	/**
	 * Filled from lastUpdateTime by getExportUpdateTime when that date is non-null. Otherwise it
	 * holds only what setExportUpdateTime stored, or null.
	 */
	private String exportUpdateTime;
	
	/**
	 * Filled from createUserTime by getExportCreateTime when that date is non-null. Otherwise it
	 * holds only what setExportCreateTime stored, or null.
	 */
	private String exportCreateTime;

	private String lastUpdateId;

	private String isDeleted;

	private String remark;

	private String deletereason;

	private String createUserName;

	private String updateUserName;

	/**
	 * A Boolean wrapper, so it starts as null rather than false until setIsSuccess is called.
	 */
	private Boolean isSuccess;
	private String useOrgCode;

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getUpdateUserName() {
		return updateUserName;
	}

	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	
	/**
	 * A getter with a side effect: when createUserTime is non-null, it reformats that date and
	 * overwrites exportCreateTime, so a string set earlier through the setter is lost. When the
	 * date is null, it returns the stored string unchanged, which may be null.
	 */
	public String getExportCreateTime() {
		if(createUserTime!=null){
			synchronized (df) {
				exportCreateTime=df.format(createUserTime);
			}
		}	
		return exportCreateTime;
	}

	/**
	 * The stored string survives only while createUserTime stays null; the next
	 * getExportCreateTime call replaces it otherwise.
	 */
	public void setExportCreateTime(String exportCreateTime) {
		this.exportCreateTime = exportCreateTime;
	}

	
	/**
	 * Works like getExportCreateTime but reads lastUpdateTime. A non-null update date always wins
	 * over any string passed to setExportUpdateTime.
	 */
	public String getExportUpdateTime() {
		if(lastUpdateTime!=null){
			synchronized (df) {
				exportUpdateTime=df.format(lastUpdateTime);
			}
		}
		return exportUpdateTime;
	}

	public void setExportUpdateTime(String exportUpdateTime) {
		this.exportUpdateTime = exportUpdateTime;
	}
	

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUseOrgCode() {
		return useOrgCode;
	}

	public void setUseOrgCode(String useOrgCode) {
		this.useOrgCode = useOrgCode;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	public Devices() {
	}

	
	/**
	 * Sets the id and the creation data only. The update, deletion, remark and organizationCode
	 * fields stay null.
	 */
	public Devices(String id, String pdaDeviceNo, String orgId, String orgName, String isUsed, String simNo,
			String pdaDeviceType, String pdaRole, String createUserId, Date createUserTime) {
		this.id = id;
		this.pdaDeviceNo = pdaDeviceNo;
		this.orgId = orgId;
		this.orgName = orgName;
		this.isUsed = isUsed;
		this.simNo = simNo;
		this.pdaDeviceType = pdaDeviceType;
		this.pdaRole = pdaRole;
		this.createUserId = createUserId;
		this.createUserTime = createUserTime;
	}

	/**
	 * Unlike the other field-filling constructor, this one sets no id, so id stays null until
	 * setId is called; organizationCode, remark and the user-name fields also stay null.
	 */
	public Devices(String pdaDeviceNo, String orgId, String orgName, String isUsed, String simNo, String pdaDeviceType,
			String pdaRole, String createUserId, Date createUserTime, Date lastUpdateTime, String lastUpdateId,
			String isDeleted,String deletereason) {
		this.pdaDeviceNo = pdaDeviceNo;
		this.orgId = orgId;
		this.isUsed = isUsed;
		this.simNo = simNo;
		this.pdaDeviceType = pdaDeviceType;
		this.pdaRole = pdaRole;
		this.createUserId = createUserId;
		this.createUserTime = createUserTime;
		this.lastUpdateTime = lastUpdateTime;
		this.lastUpdateId = lastUpdateId;
		this.isDeleted = isDeleted;
		this.orgName = orgName;
		this.deletereason = deletereason;
	}

	public String getDeletereason() {
		return deletereason;
	}

	public void setDeletereason(String deletereason) {
		this.deletereason = deletereason;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getPdaDeviceNo() {
		return pdaDeviceNo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPdaDeviceNo(String pdaDeviceNo) {
		this.pdaDeviceNo = pdaDeviceNo;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}

	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public String getPdaDeviceType() {
		return pdaDeviceType;
	}

	public void setPdaDeviceType(String pdaDeviceType) {
		this.pdaDeviceType = pdaDeviceType;
	}

	public String getPdaRole() {
		return pdaRole;
	}

	public void setPdaRole(String pdaRole) {
		this.pdaRole = pdaRole;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public Date getCreateUserTime() {
		return createUserTime;
	}

	public void setCreateUserTime(Date createUserTime) {
		this.createUserTime = createUserTime;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getLastUpdateId() {
		return lastUpdateId;
	}

	public void setLastUpdateId(String lastUpdateId) {
		this.lastUpdateId = lastUpdateId;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
}
