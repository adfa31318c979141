/*
 * Records one audit of a track as a BaseEntity subclass: the track id, an audit status code, who
 * audited and when, and a remark, with accessors that only read or assign.
 */
package cn.com.torbevik.coresystem.module.logic.motmonitoring.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import java.util.Date;

/**
 * Audit of a track (到发车记录审核).
 */
public class TrackAudit extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The track is referenced by its id string alone, not by an object.
	 */
	private String trackId;
	private Short auditStatus;
	private String auditUserCode;
	private String auditUserName;
	/**
	 * The setter keeps the given Date reference, so later changes to that object show through
	 * here.
	 */
	private Date auditTime;
	private String remark;

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public Short getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Short auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getAuditUserCode() {
		return auditUserCode;
	}

	public void setAuditUserCode(String auditUserCode) {
		this.auditUserCode = auditUserCode;
	}

	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	public Date getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
