/*
 * Bean for one vehicle card-swing record: plain fields with getters and setters, plus two view
 * helpers that turn the status code into display text and an SWT background colour.
 */
package com.talnelin.coresystem.module.expcardswing.client.domain;

import java.io.Serializable;
import java.util.Date;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * 车辆刷卡记录(表T_EXP_RECORD_CARD): 到车/发车刷卡, 上传状态 status "0" 未上传, "1" 已上传, "2" 上传失败.
 */
public class ExpCardSwingItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键(32位UUID) */
	private String id;
	/** 门禁卡号 */
	private String cardId;
	/** 网点编码 */
	private String orgCode;
	/** 网点名称 */
	private String orgName;
	/** 车辆编号 */
	private String vehicleNumber;
	/** 员工编号 */
	private String empCode;
	/** 员工姓名 */
	private String empName;
	/** 刷卡时间 */
	private Date createTime;
	/** 操作类型: "0" 到车刷卡, "1" 发车刷卡 */
	private String opType;
	/** 操作编码: 600 到车, 601 发车 */
	private int opCode;
	/** 上传状态 */
	private String status;
	/** 版本号(毫秒时间) */
	private long versionNo;
	/** 备注(上传结果) */
	private String memo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	/**
	 * opCode is a primitive int, so a record never given one reads 0, which matches neither
	 * documented code.
	 */
	public int getOpCode() {
		return opCode;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * versionNo is a primitive long, so it is never null and starts at 0; BeanUtils.copyProperties
	 * leaves it unchanged when the source value is null, and copies it as text into a String
	 * versionNo on another bean.
	 */
	public long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * 上传状态文字: "0" 未上传, "1" 已上传, "2" 上传失败, 其它为空.
	 */
	public String getStatusString() {
		// Comparing with "0".equals(status) lets a null status fall through to the empty string
		// instead of throwing.
		if ("0".equals(status)) {
			return "未上传";
		} else if ("1".equals(status)) {
			return "已上传";
		} else if ("2".equals(status)) {
			return "上传失败";
		} else {
			return "";
		}
	}

	/**
	 * 状态底色: "1" 绿色, "2" 红色, 其它白色.
	 */
	public Color getStatusColor() {
		// These are Display system colours, which SWT owns and the caller must not dispose;
		// Display calls like this one belong on the UI thread.
		if ("1".equals(status)) {
			return Display.getDefault().getSystemColor(SWT.COLOR_GREEN);
		} else if ("2".equals(status)) {
			return Display.getDefault().getSystemColor(SWT.COLOR_RED);
		} else {
			return Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
		}
	}
}
