/*
 * Holds one order waybill with its logistics number, assignment item, print data, status, version
 * and creation time, marked with the framework's ISynchronize interface; the class has only
 * accessors.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

/**
 * A personalised (Alipay) order waybill with its print data, downloaded from the server into
 * T_EXP_PERSONALITY_WAYBILL.
 */
public class ExpAlipayOrder extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 物流单号 */
	private String logisticsNo;

	/** 分配明细号 */
	private String assignItemId;

	/** 打印数据 */
	private String printData;

	/** 状态 */
	private String status;

	/** 版本号 */
	private Long versionNo;

	/** 创建时间 */
	private Date createTime;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getLogisticsNo() {
		return logisticsNo;
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public String getAssignItemId() {
		return assignItemId;
	}

	public void setAssignItemId(String assignItemId) {
		this.assignItemId = assignItemId;
	}

	public String getPrintData() {
		return printData;
	}

	/**
	 * printData is a single string stored as given; this class neither builds nor parses it.
	 */
	public void setPrintData(String printData) {
		this.printData = printData;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * status is free text with no values defined in this class.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	/**
	 * versionNo is a nullable Long; nothing here increments or compares it.
	 */
	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
