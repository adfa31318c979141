/*
 * Supplies the shared fields of the master-data classes: code, names, description, a status
 * string, a Long version number, and create/modify time, user and org codes. Being abstract, it is
 * used only through subclasses such as OrgBank, OrgGroup and DataDict, which add their own fields
 * and inherit these accessors unchanged. Because it implements ISynchronize, every subclass is an
 * ISynchronize as well.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * Base of the master-data entities: code, names, status, the synchronization version and the
 * create/modify audit fields.
 */
public abstract class MdmBaseEntity extends BaseEntity implements ISynchronize {

	/**
	 * Explicit stream version. Subclasses declare their own serialVersionUID, but their serialized
	 * form also includes these fields, so changing a field's type here breaks reading instances
	 * serialized before the change.
	 */
	private static final long serialVersionUID = -5120328771436625517L;

	/** 编码 */
	private String code;

	/** 名称 */
	private String name;

	/** 英文名称 */
	private String englishName;

	/** 描述 */
	private String description;

	/** 状态 VALID/INVALID */
	private String status;

	/** 版本号 */
	private Long versionNo;

	/** 创建时间 */
	private Date createTime;

	/** 创建人 */
	private String createUserCode;

	/** 创建机构 */
	private String createOrgCode;

	/** 修改时间 */
	private Date modifyTime;

	/** 修改人 */
	private String modifyUserCode;

	/** 修改机构 */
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

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * status is a plain String; the VALID/INVALID values named in its comment are not enforced, so
	 * any text or null can be stored.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * versionNo is a Long, not a long, so an entity that was never versioned reads as null, and
	 * callers comparing versions must handle that case.
	 */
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
