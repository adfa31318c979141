/*
 * Holds one invoice header for a waybill. It carries the carrier, HS number, goods name and value,
 * transport and fc fees, export date, sender and receiver parties, and origin and destination
 * orgs. It also carries five backup fields, a remark, status and transfer status, full create and
 * modify audit data, a version, and total quantity and amount. It is a plain JavaBean: each setter
 * stores its argument unchanged and each getter returns it, with no validation, defaults or links
 * between fields. It holds no list of invoice lines.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 国际发票 (T_EXP_IE_INVOICE), copied from the server's ExpIeInvoice.
 */
public class ExpIeInvoiceItem implements Serializable {

	/**
	 * Explicit serialVersionUID, so changing it makes earlier serialized invoices fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 9412981957665L;

	private String id;
	private String waybillNo;
	/**
	 * exchangeWaybillType is a free string, and no allowed values are defined or checked here.
	 */
	private String exchangeWaybillType;
	private String carrierNo;
	private String carrierName;
	private String hsNo;
	private String goodsName;
	/**
	 * goodsValue, transFee and fcFee are boxed Doubles, so each may be null. Callers must handle
	 * null before arithmetic, or unboxing throws NullPointerException.
	 */
	private Double goodsValue;
	private Double transFee;
	private Double fcFee;
	/**
	 * exportDate and the audit times are java.util.Date stored by reference, so changing a
	 * passed-in Date afterwards changes this invoice.
	 */
	private Date exportDate;
	/**
	 * sendContry and sendProv are plain strings, and nothing here ties the province to the
	 * country.
	 */
	private String sendContry;
	private String sendProv;
	private String customerCode;
	private String customerName;
	private String sendCompany;
	/**
	 * Sender and receiver each have a company, a person's name, a phone and an address, and only
	 * the receiver also carries receiverId. All are strings with no format check.
	 */
	private String senderName;
	private String senderPhone;
	private String senderAddress;
	private String receiveCompany;
	private String receiverName;
	private String receiverPhone;
	private String receiverId;
	private String receiverAddress;
	/**
	 * The destination pair (desOrgCode, desOrgName) and the orgCode/orgName pair are separate.
	 * Each code and its name are set independently, so nothing keeps them matching.
	 */
	private String desOrgCode;
	private String desOrgName;
	private String orgCode;
	private String orgName;
	/**
	 * backup1 to backup5 are untyped spare strings, and this class gives none of them a meaning.
	 */
	private String backup1;
	private String backup2;
	private String backup3;
	private String backup4;
	private String backup5;
	private String remark;
	/**
	 * status and transferStatus are independent strings, and setting one never changes the other.
	 */
	private String status;
	private String transferStatus;
	private Date createTime;
	/**
	 * The create and modify groups each hold a time, a user code, a user name, an org code and a
	 * terminal. They are filled separately, so a new invoice can still have null modify fields.
	 */
	private String createUserCode;
	private String createUserName;
	private String createOrgCode;
	private String createTerminal;
	/**
	 * deviceType is a single value, not split into create and modify variants like the audit
	 * fields around it.
	 */
	private String deviceType;
	/**
	 * refId is a bare string, and this class does not look up the record it names.
	 */
	private String refId;
	private Date modifyTime;
	private String modifyUserCode;
	private String modifyUserName;
	private String modifyOrgCode;
	private String modifyTerminal;
	/**
	 * Boxed Long, so an invoice that was never versioned reads as null rather than 0.
	 */
	private Long versionNo;
	/**
	 * totalQty and totalAmt are stored as set, and nothing here sums invoice lines into them. They
	 * can therefore differ from the lines unless the caller recomputes them.
	 */
	private Integer totalQty;
	private Double totalAmt;

	/**
	 * Bean property names come from these get/set pairs, so renaming one renames the property for
	 * any reflective copy or mapping.
	 */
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

	public String getExchangeWaybillType() {
		return exchangeWaybillType;
	}

	public void setExchangeWaybillType(String exchangeWaybillType) {
		this.exchangeWaybillType = exchangeWaybillType;
	}

	public String getCarrierNo() {
		return carrierNo;
	}

	public void setCarrierNo(String carrierNo) {
		this.carrierNo = carrierNo;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getHsNo() {
		return hsNo;
	}

	public void setHsNo(String hsNo) {
		this.hsNo = hsNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Double getGoodsValue() {
		return goodsValue;
	}

	public void setGoodsValue(Double goodsValue) {
		this.goodsValue = goodsValue;
	}

	public Double getTransFee() {
		return transFee;
	}

	public void setTransFee(Double transFee) {
		this.transFee = transFee;
	}

	public Double getFcFee() {
		return fcFee;
	}

	public void setFcFee(Double fcFee) {
		this.fcFee = fcFee;
	}

	public Date getExportDate() {
		return exportDate;
	}

	public void setExportDate(Date exportDate) {
		this.exportDate = exportDate;
	}

	public String getSendContry() {
		return sendContry;
	}

	public void setSendContry(String sendContry) {
		this.sendContry = sendContry;
	}

	public String getSendProv() {
		return sendProv;
	}

	public void setSendProv(String sendProv) {
		this.sendProv = sendProv;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderPhone() {
		return senderPhone;
	}

	public void setSenderPhone(String senderPhone) {
		this.senderPhone = senderPhone;
	}

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	public String getReceiveCompany() {
		return receiveCompany;
	}

	public void setReceiveCompany(String receiveCompany) {
		this.receiveCompany = receiveCompany;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverPhone() {
		return receiverPhone;
	}

	public void setReceiverPhone(String receiverPhone) {
		this.receiverPhone = receiverPhone;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiverAddress() {
		return receiverAddress;
	}

	public void setReceiverAddress(String receiverAddress) {
		this.receiverAddress = receiverAddress;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getDesOrgName() {
		return desOrgName;
	}

	public void setDesOrgName(String desOrgName) {
		this.desOrgName = desOrgName;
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

	public String getBackup1() {
		return backup1;
	}

	public void setBackup1(String backup1) {
		this.backup1 = backup1;
	}

	public String getBackup2() {
		return backup2;
	}

	public void setBackup2(String backup2) {
		this.backup2 = backup2;
	}

	public String getBackup3() {
		return backup3;
	}

	public void setBackup3(String backup3) {
		this.backup3 = backup3;
	}

	public String getBackup4() {
		return backup4;
	}

	public void setBackup4(String backup4) {
		this.backup4 = backup4;
	}

	public String getBackup5() {
		return backup5;
	}

	public void setBackup5(String backup5) {
		this.backup5 = backup5;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserCode() {
		return createUserCode;
	}

	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public String getCreateOrgCode() {
		return createOrgCode;
	}

	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
	}

	public String getCreateTerminal() {
		return createTerminal;
	}

	public void setCreateTerminal(String createTerminal) {
		this.createTerminal = createTerminal;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getModifyUserCode() {
		return modifyUserCode;
	}

	public void setModifyUserCode(String modifyUserCode) {
		this.modifyUserCode = modifyUserCode;
	}

	public String getModifyUserName() {
		return modifyUserName;
	}

	public void setModifyUserName(String modifyUserName) {
		this.modifyUserName = modifyUserName;
	}

	public String getModifyOrgCode() {
		return modifyOrgCode;
	}

	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}

	public String getModifyTerminal() {
		return modifyTerminal;
	}

	public void setModifyTerminal(String modifyTerminal) {
		this.modifyTerminal = modifyTerminal;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public Integer getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(Integer totalQty) {
		this.totalQty = totalQty;
	}

	public Double getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(Double totalAmt) {
		this.totalAmt = totalAmt;
	}
}
