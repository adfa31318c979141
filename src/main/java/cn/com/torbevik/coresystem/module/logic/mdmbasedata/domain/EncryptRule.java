/*
 * Holds one encryption rule as a mutable bean on MdmBaseEntity: a system code, key, length, type,
 * remark and the show-prefixed text fields. Every accessor here stores or returns its field as
 * given, with no validation, trimming or conversion.
 */
package cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class EncryptRule extends MdmBaseEntity {
    private static final long serialVersionUID = 1L;
    private String syscode;
    private String showSystem;
    private String showStatus;
    /**
     * An Integer, so it is null when unset; nothing here ties it to the length of encryptKey.
     */
    private Integer length;
    /**
     * Kept and returned as the plain string passed to the setter.
     */
    private String encryptKey;
    private String remark;
    private String type;
    private String showEncryptType;
    
    public String getSyscode() {
		return syscode;
	}
	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}
	public String getShowStatus() {
		return showStatus;
	}
	public void setShowStatus(String showStatus) {
		this.showStatus = showStatus;
	}
	public Integer getLength() {
		return length;
	}
	public void setLength(Integer length) {
		this.length = length;
	}
	public String getEncryptKey() {
		return encryptKey;
	}
	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getShowEncryptType() {
		return showEncryptType;
	}
	public void setShowEncryptType(String showEncryptType) {
		this.showEncryptType = showEncryptType;
	}
	public String getShowSystem() {
		return showSystem;
	}
	public void setShowSystem(String showSystem) {
		this.showSystem = showSystem;
	}
}
