package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Base of the work-queue entries (t_exp_wk_biz_*): a waybill operation that is waiting for, or
 * failed in, background processing. Subclasses set the fields directly in their constructors.
 */
public abstract class AbstractExpWork extends BaseEntity {

	/**
	 * Fixed so serialized entries stay readable across builds while the fields match.
	 */
	private static final long serialVersionUID = -3049911528437125604L;

	/** 运单号 */
	protected String waybillNo;

	/** 快件类别 */
	protected String expType;

	/** 状态 */
	protected String status;

	/** 系统处理标识 */
	protected String processFlag;

	/** 处理任务号 */
	protected String jobId;

	/** 节点时间 */
	protected Date createTime;

	/** 上传时间 */
	protected Date uploadTime;

	public String getWaybillNo() {
		return waybillNo;
	}

	/**
	 * Subclass constructors assign the protected fields directly, so any check added to these
	 * setters would not apply to values set that way.
	 */
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getExpType() {
		return expType;
	}

	public void setExpType(String expType) {
		this.expType = expType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getProcessFlag() {
		return processFlag;
	}

	public void setProcessFlag(String processFlag) {
		this.processFlag = processFlag;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}
}
