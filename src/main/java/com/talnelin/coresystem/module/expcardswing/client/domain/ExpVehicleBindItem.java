/*
 * Bean for one row of the vehicle card-binding table, holding only String properties with plain
 * getters and setters and no logic.
 */
package com.talnelin.coresystem.module.expcardswing.client.domain;

import java.io.Serializable;

/**
 * 车辆门禁卡绑定表格的一行(由服务器返回的车辆信息VehicleDto转换).
 */
public class ExpVehicleBindItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 车辆ID */
	private String id;
	/** 门禁卡号 */
	private String cardNo;
	/** 车辆编号 */
	private String cpNo;
	/** 网点编码 */
	private String orgCode;
	/** 网点名称 */
	private String orgName;
	/** 车牌号 */
	private String truckNo;
	/** 线路性质 */
	private String lineNo;
	/** 负责人 */
	private String truckOwner;
	/** 购买时间(yyyy-MM-dd HH:mm:ss) */
	private String bugTime;
	/** 车辆品牌 */
	private String carType;
	/** 状态 */
	private String status;
	/** 负责人电话 */
	private String phoneNum;

	/**
	 * Because every property is a String, BeanUtils copies a number-typed source property of the
	 * same name here as its toString text, e.g. a Long 42 becomes "42".
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCpNo() {
		return cpNo;
	}

	public void setCpNo(String cpNo) {
		this.cpNo = cpNo;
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

	public String getTruckNo() {
		return truckNo;
	}

	public void setTruckNo(String truckNo) {
		this.truckNo = truckNo;
	}

	public String getLineNo() {
		return lineNo;
	}

	public void setLineNo(String lineNo) {
		this.lineNo = lineNo;
	}

	public String getTruckOwner() {
		return truckOwner;
	}

	public void setTruckOwner(String truckOwner) {
		this.truckOwner = truckOwner;
	}

	/**
	 * The purchase time stays as text; DateUtils.convert(String) can turn it back into a Date,
	 * since its 19-character length matches the "yyyy-MM-dd HH:mm:ss" pattern, and gives null for
	 * text it cannot parse.
	 */
	public String getBugTime() {
		return bugTime;
	}

	public void setBugTime(String bugTime) {
		this.bugTime = bugTime;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

}
