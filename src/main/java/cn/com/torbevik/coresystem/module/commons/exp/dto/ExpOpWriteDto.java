/*
 * Carries one operation record on a waybill: the employee code and name, the shift number, the
 * operation code, and when it happened. It implements Serializable directly instead of extending
 * BaseEntity, which is why it declares its own id.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * A waybill of an employee's taking/handon/signature records, used to compare write and write-off
 * lists.
 */
public class ExpOpWriteDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	/** 运单号 */
	private String waybillNo;

	/** 员工编码 */
	private String empCode;

	private String empName;

	/** 班次 */
	private String frequencyNo;

	/** 操作码 */
	private Integer opCode;

	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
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

	public String getFrequencyNo() {
		return frequencyNo;
	}

	public void setFrequencyNo(String frequencyNo) {
		this.frequencyNo = frequencyNo;
	}

	/**
	 * opCode is an Integer and can be null. Comparing two Integer values with == is only reliable
	 * inside the small cached range, so use equals, or unbox after a null check.
	 */
	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
