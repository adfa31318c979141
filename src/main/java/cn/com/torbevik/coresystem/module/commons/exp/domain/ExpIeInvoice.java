/*
 * Holds one customs invoice for an international waybill: carrier and exchange data, goods name,
 * value and fees, sender and receiver contact details, outlet and destination outlet, totals, five
 * spare text columns, status, transfer status, version, audit fields and a list of detail lines.
 * It is marked with the framework's ISynchronize interface and has only accessors. The totals are
 * stored as given rather than summed from the detail lines, and the detail list starts out null,
 * so callers fill both and keep them consistent.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;
import java.util.List;

/**
 * Customs invoice of an international waybill (T_EXP_IE_INVOICE) with its detail lines.
 */
public class ExpIeInvoice extends BaseEntity implements ISynchronize {

	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 换单类型 */
	private String exchangeWaybillType;

	/** 承运商单号 */
	private String carrierNo;

	/** 承运商 */
	private String carrierName;

	/** 海关编码 */
	private String hsNo;

	/** 品名 */
	private String goodsName;

	/** 货值 */
	private Double goodsValue;

	/** 运费 */
	private Double transFee;

	/** 燃油附加费 */
	private Double fcFee;

	/** 出口日期 */
	private Date exportDate;

	/** 寄件国家 */
	private String sendContry;

	/** 寄件省 */
	private String sendProv;

	/** 客户编码 */
	private String customerCode;

	/** 客户名称 */
	private String customerName;

	/** 寄件公司 */
	private String sendCompany;

	/** 寄件人 */
	private String senderName;

	/** 寄件人电话 */
	private String senderPhone;

	/** 寄件人地址 */
	private String senderAddress;

	/** 收件公司 */
	private String receiveCompany;

	/** 收件人 */
	private String receiverName;

	/** 收件人电话 */
	private String receiverPhone;

	/** 收件人证件号 */
	private String receiverId;

	/** 收件人地址 */
	private String receiverAddress;

	/** 目的网点 */
	private String desOrgCode;

	/** 目的网点名称 */
	private String desOrgName;

	/** 网点 */
	private String orgCode;

	/** 网点名称 */
	private String orgName;

	/** 总数量 */
	private Integer totalQty;

	/** 总金额 */
	private Double totalAmt;

	/**
	 * backup1 to backup5 are spare text columns with no meaning given in this class.
	 */
	private String backup1;

	private String backup2;

	private String backup3;

	private String backup4;

	private String backup5;

	/** 备注 */
	private String remark;

	/** 状态 */
	private String status;

	/** 传输状态 */
	private String transferStatus;

	/** 版本号 */
	private Long versionNo;

	/**
	 * The create and modify fields from here to modifyTerminal are plain values; nothing here
	 * stamps them.
	 */
	private Date createTime;

	private String createUserCode;

	private String createUserName;

	private String createOrgCode;

	private String createTerminal;

	private String deviceType;

	private String refId;

	private Date modifyTime;

	private String modifyUserCode;

	private String modifyUserName;

	private String modifyOrgCode;

	private String modifyTerminal;

	/** 明细 */
	private List<ExpIeInvoiceDetail> expIeInvoiceDetails;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	/**
	 * exchangeWaybillType is free text; no types are defined here.
	 */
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

	/**
	 * carrierName and carrierNo are stored separately; nothing here keeps them matched.
	 */
	public String getCarrierName() {
		return carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getHsNo() {
		return hsNo;
	}

	/**
	 * hsNo is text, so a customs code keeps any leading zeros as given.
	 */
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

	/**
	 * goodsValue, transFee and fcFee are nullable Doubles and nothing here adds them into
	 * totalAmt; a value of 200.0 with fees 30.0 and 5.0 leaves totalAmt at whatever was set.
	 */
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

	/**
	 * exportDate is stored as given; nothing checks it against createTime or modifyTime.
	 */
	public void setExportDate(Date exportDate) {
		this.exportDate = exportDate;
	}

	public String getSendContry() {
		return sendContry;
	}

	/**
	 * The field and its accessors keep the spelling sendContry, so the bean property is
	 * sendContry.
	 */
	public void setSendContry(String sendContry) {
		this.sendContry = sendContry;
	}

	public String getSendProv() {
		return sendProv;
	}

	public void setSendProv(String sendProv) {
		this.sendProv = sendProv;
	}

	/**
	 * customerCode and customerName form a code and name pair stored separately.
	 */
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

	/**
	 * Sender and receiver names, phones and addresses are plain text with no format or length
	 * checks in this class.
	 */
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

	/**
	 * receiverId holds an identity document number as text, so leading zeros or letters are kept
	 * as given.
	 */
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

	/**
	 * desOrgCode and orgCode are separate outlets, each stored with its name beside it; nothing
	 * here checks that a name matches its code.
	 */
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

	public Integer getTotalQty() {
		return totalQty;
	}

	/**
	 * totalQty is a nullable Integer set directly and is not the size of the detail list; a list
	 * of three lines can sit beside any totalQty.
	 */
	public void setTotalQty(Integer totalQty) {
		this.totalQty = totalQty;
	}

	public Double getTotalAmt() {
		return totalAmt;
	}

	/**
	 * totalAmt is likewise a stored Double, not a sum over the details.
	 */
	public void setTotalAmt(Double totalAmt) {
		this.totalAmt = totalAmt;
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

	/**
	 * status is text with no values defined here and may be null.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	/**
	 * transferStatus is text kept apart from status; this class defines no values for either.
	 */
	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public Long getVersionNo() {
		return versionNo;
	}

	/**
	 * versionNo is a nullable Long; nothing here increments it.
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

	/**
	 * deviceType is free text with no values defined here.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * refId is a plain text reference; no link to another object is enforced here.
	 */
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

	/**
	 * Returns the list itself, not a copy; it is null until a list is set, unlike the check-result
	 * set of the operation records, which starts empty.
	 */
	public List<ExpIeInvoiceDetail> getExpIeInvoiceDetails() {
		return expIeInvoiceDetails;
	}

	/**
	 * Keeps the given list by reference, null included, so later changes to the caller's list show
	 * through here.
	 */
	public void setExpIeInvoiceDetails(List<ExpIeInvoiceDetail> expIeInvoiceDetails) {
		this.expIeInvoiceDetails = expIeInvoiceDetails;
	}
}
