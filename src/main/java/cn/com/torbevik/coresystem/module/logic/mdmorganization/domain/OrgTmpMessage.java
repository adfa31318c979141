/*
 * Carries one org change message as plain properties: the org's code, name, type code, parent code
 * and chain, an operation type and description, flags, a version, and the creation time in two
 * forms. It implements ISynchronize, and no accessor transforms its value.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * Org change message (T_MDM_ORG_MESSAGE) queued for the subscribers; createTimestamp is createTime formatted yyyy-MM-dd HH:mm:ss.
 */
public class OrgTmpMessage extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	private String code;

	private String name;

	private String typeCode;

	/**
	 * parentCode refers to the parent org by code only; nothing here resolves it or checks that it
	 * differs from code.
	 */
	private String parentCode;

	private String type;

	private String operateType;

	private String description;

	private String regularChain;

	/**
	 * used is a String here, whereas OrgInfoDto and the customer entity hold their used flags as a
	 * Character.
	 */
	private String used;

	private String status;

	private Long versionNo;

	private Date createTime;

	/**
	 * createTimestamp and createTime are set separately, and changing one does not update the
	 * other, so they agree only when both are set from the same instant.
	 */
	private String createTimestamp;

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

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRegularChain() {
		return regularChain;
	}

	public void setRegularChain(String regularChain) {
		this.regularChain = regularChain;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateTimestamp() {
		return createTimestamp;
	}

	public void setCreateTimestamp(String createTimestamp) {
		this.createTimestamp = createTimestamp;
	}

}
