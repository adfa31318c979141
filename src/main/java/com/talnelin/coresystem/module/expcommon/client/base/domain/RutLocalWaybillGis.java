package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.sql.Timestamp;

public class RutLocalWaybillGis implements Serializable{
	/**
	 * Fixed at 1. Changing it stops Java serialization from reading instances written with the
	 * current value.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id字段
	 */
	private String id;
	/**
	 * 运单号
	 */
	private String waybill;
	/**
	 * node 编码
	 */
	private String arrvCode;
	/**
	 * 到件降级标识，I-到件 D-降级
	 */
	private String flag;
	/**
	 * 收集原因
	 */
	private String reasonDesc;
	/**
	 * 收集时间
	 */
	private Timestamp createtime;
	/**
	 * 外场编码
	 */
	private String destinationNo;
	/**
	 * 日期
	 */
	private String DateString;
	//200 派件，201 到件
	private int opCode;
	
	/*******   物流网络地址解析，返回到设备端字段 *************/
	/*配送员工号*/
	private String desEmpCode;
	/*原始地址*/
	private String address;
	/*当前配送员的工号*/
	private String currentEmpCode;
	/*当前配送员的名字*/
	private String currentEmpName;
	
	
	public String getCurrentEmpName() {
		return currentEmpName;
	}

	public void setCurrentEmpName(String currentEmpName) {
		this.currentEmpName = currentEmpName;
	}

	public String getCurrentEmpCode() {
		return currentEmpCode;
	}

	public void setCurrentEmpCode(String currentEmpCode) {
		this.currentEmpCode = currentEmpCode;
	}

	public String getDesEmpCode() {
		return desEmpCode;
	}

	public void setDesEmpCode(String desEmpCode) {
		this.desEmpCode = desEmpCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybill() {
		return waybill;
	}

	public void setWaybill(String waybill) {
		this.waybill = waybill;
	}

	public String getArrvCode() {
		return arrvCode;
	}

	public void setArrvCode(String arrvCode) {
		this.arrvCode = arrvCode;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getReasonDesc() {
		return reasonDesc;
	}

	public void setReasonDesc(String reasonDesc) {
		this.reasonDesc = reasonDesc;
	}

	public Timestamp getCreatetime() {
		// Returns the stored Timestamp itself, not a copy, so changes made through the returned
		// object alter this record.
		return createtime;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public String getDestinationNo() {
		return destinationNo;
	}

	public void setDestinationNo(String destinationNo) {
		this.destinationNo = destinationNo;
	}

	public String getDateString() {
		return DateString;
	}

	public void setDateString(String dateString) {
		// The assignment works without "this." because the field is DateString with a capital D
		// and the parameter is dateString. Renaming the parameter to DateString would make this a
		// self-assignment that leaves the field unchanged.
		DateString = dateString;
	}

	public int getOpCode() {
		// Reads 0 when setOpCode was never called, which is neither of the two codes listed on the
		// field.
		return opCode;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}

}
