/*
 * Holds one imported waybill row as plain text fields, with a getter and a setter per field and no
 * logic of its own. Every field starts null. Setters store the given string as it is, with no
 * trimming, parsing or checks, so numbers, dates and flags keep exactly the cell text. Any
 * conversion or validation happens in the code that reads the row.
 */
package com.talnelin.coresystem.module.expwaybill.client.batch;

import java.io.Serializable;

/**
 * One row of the waybill batch import (see WaybillParseExcel's columns), kept as the cell texts;
 * result is the processing outcome written to the output workbooks.
 */
public class WaybillImport implements Serializable {

	/**
	 * The explicit serial version keeps the stream identity fixed while compatible members change;
	 * changing the value makes rows serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/** 运单号码 */
	private String waybillNo;
	/** 收件员编码 */
	private String takingEmpCode;
	/** 目的网点 */
	private String desOrgCode;
	/** 快件类型 */
	private String expressContentCode;
	/** 寄件日期 (yyyy-MM-dd) */
	private String sendTime;
	/** 时效 */
	private String effectiveTypeCode;
	/** 寄件人客户编码 */
	private String senderCustomerCode;
	/** 寄件人姓名 */
	private String senderName;
	/** 寄件人手机 */
	private String senderMobilePhone;
	/** 寄件人固话 */
	private String senderTel;
	/** 寄件地址省 */
	private String senderProv;
	/** 寄件地址市县 */
	private String senderCity;
	/** 寄件地址区镇 */
	private String senderTown;
	/** 寄件地址 */
	private String senderApp;
	/** 收件人客户编码 */
	private String receiverCustomerCode;
	/** 收件人姓名 */
	private String receiverName;
	/** 收件人手机 */
	private String receiverMobilePhone;
	/** 收件人固话 */
	private String receiverTel;
	/** 收件地址省 */
	private String receiverProv;
	/** 收件地址市县 */
	private String receiverCity;
	/** 收件地址区镇 */
	private String receiverTown;
	/** 收件地址 */
	private String receiverApp;
	/** 长 */
	private String pkgLength;
	/** 宽 */
	private String pkgWidth;
	/** 高 */
	private String pkgHeight;
	/** 重量 */
	private String inputWeight;
	/** 托寄物内容 */
	private String goods;
	/** 托寄物数量 */
	private String goodsNumber;
	/** 备注 */
	private String remark;
	/** 是否要求回复 */
	private String smsFlag;
	/** 是否到付 */
	private String isArrivePay;
	/** 是否代收 */
	private String isAengtPay;
	/** 是否民航到付 */
	private String isAirWaybillPostPay;
	/** 结算方式 */
	private String payType;
	/** 运费 */
	private String transAmt;
	/** 到付费 */
	private String arrivedPayServiceAmt;
	/** 保价金额 */
	private String protectServiceAmt;
	/** 代收金额 */
	private String agencyPaymentAmt;
	/** 处理结果 */
	private String result;

	/**
	 * Returns null until setWaybillNo is called, because no default is filled in, so callers must
	 * handle a missing number.
	 */
	public String getWaybillNo() {
		return waybillNo;
	}

	/**
	 * The reference is stored untrimmed, so spaces around the number in the cell stay part of it.
	 */
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getTakingEmpCode() {
		return takingEmpCode;
	}

	public void setTakingEmpCode(String takingEmpCode) {
		this.takingEmpCode = takingEmpCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	/**
	 * The text is returned as it was set; nothing here enforces the yyyy-MM-dd form, so a cell in
	 * another format reaches callers unchanged.
	 */
	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getSenderCustomerCode() {
		return senderCustomerCode;
	}

	public void setSenderCustomerCode(String senderCustomerCode) {
		this.senderCustomerCode = senderCustomerCode;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderMobilePhone() {
		return senderMobilePhone;
	}

	public void setSenderMobilePhone(String senderMobilePhone) {
		this.senderMobilePhone = senderMobilePhone;
	}

	public String getSenderTel() {
		return senderTel;
	}

	public void setSenderTel(String senderTel) {
		this.senderTel = senderTel;
	}

	public String getSenderProv() {
		return senderProv;
	}

	public void setSenderProv(String senderProv) {
		this.senderProv = senderProv;
	}

	public String getSenderCity() {
		return senderCity;
	}

	public void setSenderCity(String senderCity) {
		this.senderCity = senderCity;
	}

	public String getSenderTown() {
		return senderTown;
	}

	public void setSenderTown(String senderTown) {
		this.senderTown = senderTown;
	}

	public String getSenderApp() {
		return senderApp;
	}

	public void setSenderApp(String senderApp) {
		this.senderApp = senderApp;
	}

	public String getReceiverCustomerCode() {
		return receiverCustomerCode;
	}

	public void setReceiverCustomerCode(String receiverCustomerCode) {
		this.receiverCustomerCode = receiverCustomerCode;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverMobilePhone() {
		return receiverMobilePhone;
	}

	public void setReceiverMobilePhone(String receiverMobilePhone) {
		this.receiverMobilePhone = receiverMobilePhone;
	}

	public String getReceiverTel() {
		return receiverTel;
	}

	public void setReceiverTel(String receiverTel) {
		this.receiverTel = receiverTel;
	}

	public String getReceiverProv() {
		return receiverProv;
	}

	public void setReceiverProv(String receiverProv) {
		this.receiverProv = receiverProv;
	}

	public String getReceiverCity() {
		return receiverCity;
	}

	public void setReceiverCity(String receiverCity) {
		this.receiverCity = receiverCity;
	}

	public String getReceiverTown() {
		return receiverTown;
	}

	public void setReceiverTown(String receiverTown) {
		this.receiverTown = receiverTown;
	}

	public String getReceiverApp() {
		return receiverApp;
	}

	public void setReceiverApp(String receiverApp) {
		this.receiverApp = receiverApp;
	}

	/**
	 * Dimensions are text, so "" and "12.5" alike are stored and returned unchanged, and turning
	 * them into numbers is left to the caller.
	 */
	public String getPkgLength() {
		return pkgLength;
	}

	public void setPkgLength(String pkgLength) {
		this.pkgLength = pkgLength;
	}

	public String getPkgWidth() {
		return pkgWidth;
	}

	public void setPkgWidth(String pkgWidth) {
		this.pkgWidth = pkgWidth;
	}

	public String getPkgHeight() {
		return pkgHeight;
	}

	public void setPkgHeight(String pkgHeight) {
		this.pkgHeight = pkgHeight;
	}

	/**
	 * The weight is kept as text like the dimensions; an empty or non-numeric cell is not rejected
	 * here.
	 */
	public String getInputWeight() {
		return inputWeight;
	}

	public void setInputWeight(String inputWeight) {
		this.inputWeight = inputWeight;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The flag fields hold the cell text rather than a boolean, so whatever yes/no spelling the
	 * sheet uses is passed through as is.
	 */
	public String getSmsFlag() {
		return smsFlag;
	}

	public void setSmsFlag(String smsFlag) {
		this.smsFlag = smsFlag;
	}

	public String getIsArrivePay() {
		return isArrivePay;
	}

	public void setIsArrivePay(String isArrivePay) {
		this.isArrivePay = isArrivePay;
	}

	public String getIsAengtPay() {
		return isAengtPay;
	}

	public void setIsAengtPay(String isAengtPay) {
		this.isAengtPay = isAengtPay;
	}

	public String getIsAirWaybillPostPay() {
		return isAirWaybillPostPay;
	}

	public void setIsAirWaybillPostPay(String isAirWaybillPostPay) {
		this.isAirWaybillPostPay = isAirWaybillPostPay;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * The amounts are text, so no rounding or scale is applied here; callers get the cell text,
	 * with any leading zeros or separators it had.
	 */
	public String getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	public String getArrivedPayServiceAmt() {
		return arrivedPayServiceAmt;
	}

	public void setArrivedPayServiceAmt(String arrivedPayServiceAmt) {
		this.arrivedPayServiceAmt = arrivedPayServiceAmt;
	}

	public String getProtectServiceAmt() {
		return protectServiceAmt;
	}

	public void setProtectServiceAmt(String protectServiceAmt) {
		this.protectServiceAmt = protectServiceAmt;
	}

	public String getAgencyPaymentAmt() {
		return agencyPaymentAmt;
	}

	public void setAgencyPaymentAmt(String agencyPaymentAmt) {
		this.agencyPaymentAmt = agencyPaymentAmt;
	}

	/**
	 * Stays null until processing sets it. It is separate from the input columns, so setting it
	 * leaves the imported values of the row untouched.
	 */
	public String getResult() {
		return result;
	}

	/**
	 * Each call overwrites any earlier outcome, so the last result set is the one kept.
	 */
	public void setResult(String result) {
		this.result = result;
	}
}
