/*
 * Carries everything typed in for one waybill: op code and auxiliary action, sender and receiver
 * details, package sizes and weight, goods, charges, device and audit fields, increment services
 * and front-database info. Setters only store what they are given. Volume is not worked out from
 * the sizes, totals are not added from freight and service fees, and the services' back-references
 * are not filled in, so whoever builds the object keeps these consistent. The service set and the
 * Date fields are held by reference, so changes made through the caller's objects show here.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;
import java.util.Set;

/**
 * A waybill as typed in at the waybill input screen (op code 350): sender, receiver, sizes,
 * charges and its increment services.
 */
public class ExpWaybillInput extends BaseEntity {

	/**
	 * Fixed at 1 so Java serialization does not derive a version from this large field list, which
	 * lets fields be added without rejecting earlier serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 面单类型 */
	private String billType;

	/** 操作码 */
	private Integer opCode;

	/** 辅助操作码 NEW/UPDATE/DELETE */
	private String auxOpCode;

	/** 状态 */
	private String status;

	/** 操作网点 */
	private String orgCode;

	/** 寄件日期 */
	private Date sendTime;

	/** 始发网点 */
	private String sourceOrgCode;

	/** 目的网点 */
	private String desOrgCode;

	/** 收件员编码 */
	private String takingEmpCode;

	/** 收件员姓名 */
	private String takingEmpName;

	/** 时效类型 */
	private String effectiveTypeCode;

	/** 快件内容 */
	private String expressContentCode;

	/** 付款方式 */
	private String payType;

	/** 短信通知 1/0 */
	private String smsFlag;

	/** 寄件客户编码 */
	private String senderCustomerCode;

	/** 寄件客户名称 */
	private String senderCustomerName;

	/** 寄件人 */
	private String senderName;

	/** 寄件省 */
	private String senderProv;

	/** 寄件市 */
	private String senderCity;

	/** 寄件区县 */
	private String senderTown;

	/** 寄件详细地址 */
	private String senderApp;

	/** 寄件手机 */
	private String senderMobilePhone;

	/** 寄件电话 */
	private String senderTel;

	/** 收件客户编码 */
	private String receiverCustomerCode;

	/** 收件单位 */
	private String receiverCorp;

	/** 收件人 */
	private String receiverName;

	/** 收件人证件号 */
	private String receiverIdNo;

	/** 收件省 */
	private String receiverProv;

	/** 收件市 */
	private String receiverCity;

	/** 收件区县 */
	private String receiverTown;

	/** 收件详细地址 */
	private String receiverApp;

	/** 收件手机 */
	private String receiverMobilePhone;

	/** 收件电话 */
	private String receiverTel;

	/** 录入重量 */
	private Double inputWeight;

	/** 长 */
	private Double pkgLength;

	/** 宽 */
	private Double pkgWidth;

	/** 高 */
	private Double pkgHeight;

	/** 体积 */
	private Double volume;

	/** 物品名称 */
	private String goods;

	/** 物品件数 */
	private Integer goodsNumber;

	/** 运费 */
	private Double transAmt;

	/** 增值服务费 */
	private Double incrementAmt;

	/** 总费用 */
	private Double toatalAmt;

	/** 备注 */
	private String remark;

	/** 设备类型 */
	private String deviceType;

	/** 上传时间 */
	private Date uploadTime;

	/** 创建时间 */
	private Date createTime;

	/**
	 * Create audit fields (user, org, terminal) are plain values set by the caller; none is filled
	 * from the current user or time here.
	 */
	private String createUserCode;

	private String createUserName;

	private String createOrgCode;

	private String createTerminal;

	/** 修改时间 */
	private Date modifyTime;

	/**
	 * Modify audit fields likewise change only when their setters are called; create fields are
	 * not copied over.
	 */
	private String modifyUserCode;

	private String modifyUserName;

	private String modifyOrgCode;

	private String modifyTerminal;

	/** 增值服务 */
	private Set<ExpIncrementService> expIncrementServices;

	/** 前置库信息 */
	private ExpOrgDbInfoDto expOrgDbInfoDto;

	public String getWaybillNo() {
		return waybillNo;
	}

	/**
	 * No format or uniqueness check is done here, so two inputs may carry the same number.
	 */
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		// Boxed Integer: null until set, and unboxing null into an int throws
		// NullPointerException.
		this.opCode = opCode;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	/**
	 * Takes any String. The field note lists NEW, UPDATE and DELETE, but the setter checks for
	 * none, and matching needs equals with exact case.
	 */
	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public Date getSendTime() {
		return sendTime;
	}

	/**
	 * Send, upload and create times are separate Dates; setting one leaves the others untouched.
	 */
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	/**
	 * Origin and destination codes are stored independently of orgCode, the operating org.
	 */
	public void setDesOrgCode(String desOrgCode) {
		this.desOrgCode = desOrgCode;
	}

	public String getTakingEmpCode() {
		return takingEmpCode;
	}

	public void setTakingEmpCode(String takingEmpCode) {
		this.takingEmpCode = takingEmpCode;
	}

	public String getTakingEmpName() {
		return takingEmpName;
	}

	public void setTakingEmpName(String takingEmpName) {
		this.takingEmpName = takingEmpName;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSmsFlag() {
		return smsFlag;
	}

	/**
	 * Text flag, "1" or "0" per the field note, stored unchecked.
	 */
	public void setSmsFlag(String smsFlag) {
		this.smsFlag = smsFlag;
	}

	public String getSenderCustomerCode() {
		return senderCustomerCode;
	}

	public void setSenderCustomerCode(String senderCustomerCode) {
		this.senderCustomerCode = senderCustomerCode;
	}

	public String getSenderCustomerName() {
		return senderCustomerName;
	}

	public void setSenderCustomerName(String senderCustomerName) {
		this.senderCustomerName = senderCustomerName;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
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

	/**
	 * The sender address is split across province, city, town and detail fields that are stored
	 * separately and never joined here.
	 */
	public void setSenderTown(String senderTown) {
		this.senderTown = senderTown;
	}

	public String getSenderApp() {
		return senderApp;
	}

	public void setSenderApp(String senderApp) {
		this.senderApp = senderApp;
	}

	public String getSenderMobilePhone() {
		return senderMobilePhone;
	}

	/**
	 * Mobile and fixed-line numbers are separate Strings with no format check; either may be null.
	 */
	public void setSenderMobilePhone(String senderMobilePhone) {
		this.senderMobilePhone = senderMobilePhone;
	}

	public String getSenderTel() {
		return senderTel;
	}

	public void setSenderTel(String senderTel) {
		this.senderTel = senderTel;
	}

	public String getReceiverCustomerCode() {
		return receiverCustomerCode;
	}

	public void setReceiverCustomerCode(String receiverCustomerCode) {
		this.receiverCustomerCode = receiverCustomerCode;
	}

	public String getReceiverCorp() {
		return receiverCorp;
	}

	public void setReceiverCorp(String receiverCorp) {
		this.receiverCorp = receiverCorp;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverIdNo() {
		return receiverIdNo;
	}

	/**
	 * Stored as given with no format check.
	 */
	public void setReceiverIdNo(String receiverIdNo) {
		this.receiverIdNo = receiverIdNo;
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

	public Double getInputWeight() {
		return inputWeight;
	}

	/**
	 * Boxed Double; unboxing a null result throws NullPointerException.
	 */
	public void setInputWeight(Double inputWeight) {
		this.inputWeight = inputWeight;
	}

	public Double getPkgLength() {
		return pkgLength;
	}

	/**
	 * Changing a size leaves volume alone: length 10, width 20 and height 30 do not set volume to
	 * 6000.
	 */
	public void setPkgLength(Double pkgLength) {
		this.pkgLength = pkgLength;
	}

	public Double getPkgWidth() {
		return pkgWidth;
	}

	public void setPkgWidth(Double pkgWidth) {
		this.pkgWidth = pkgWidth;
	}

	public Double getPkgHeight() {
		return pkgHeight;
	}

	public void setPkgHeight(Double pkgHeight) {
		this.pkgHeight = pkgHeight;
	}

	public Double getVolume() {
		return volume;
	}

	/**
	 * Volume is whatever the caller sets, independent of the three size fields.
	 */
	public void setVolume(Double volume) {
		this.volume = volume;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public Integer getGoodsNumber() {
		return goodsNumber;
	}

	/**
	 * Boxed Integer, so zero and unset differ: 0 is a count, while null means no count was given.
	 */
	public void setGoodsNumber(Integer goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public Double getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(Double transAmt) {
		this.transAmt = transAmt;
	}

	public Double getIncrementAmt() {
		return incrementAmt;
	}

	/**
	 * Not summed from the incrementAmt of each ExpIncrementService in the set; the two can differ
	 * unless the caller keeps them equal.
	 */
	public void setIncrementAmt(Double incrementAmt) {
		this.incrementAmt = incrementAmt;
	}

	public Double getToatalAmt() {
		return toatalAmt;
	}

	/**
	 * The property name is toatalAmt as spelled. Freight 12.0 and a service fee of 3.0 do not make
	 * it 15.0 unless the caller sets 15.0.
	 */
	public void setToatalAmt(Double toatalAmt) {
		this.toatalAmt = toatalAmt;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Free text, stored unchecked.
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	/**
	 * Keeps the caller's Date object itself, so later changes to that Date alter this record.
	 */
	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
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

	/**
	 * Terminal names are free text, one for create and one for modify.
	 */
	public void setCreateTerminal(String createTerminal) {
		this.createTerminal = createTerminal;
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
	 * Returns the stored set itself, or null if none was set; adding to the returned set changes
	 * this waybill's services directly.
	 */
	public Set<ExpIncrementService> getExpIncrementServices() {
		return expIncrementServices;
	}

	/**
	 * Keeps the given set, not a copy, and does not point each service's expWaybillInput back to
	 * this waybill. ExpIncrementService declares no equals or hashCode of its own, so which
	 * elements count as duplicates depends on what it inherits.
	 */
	public void setExpIncrementServices(Set<ExpIncrementService> expIncrementServices) {
		this.expIncrementServices = expIncrementServices;
	}

	/**
	 * The only field typed from the dto package rather than a domain class; it is null until set.
	 */
	public ExpOrgDbInfoDto getExpOrgDbInfoDto() {
		return expOrgDbInfoDto;
	}

	/**
	 * Stored by reference and not validated.
	 */
	public void setExpOrgDbInfoDto(ExpOrgDbInfoDto expOrgDbInfoDto) {
		this.expOrgDbInfoDto = expOrgDbInfoDto;
	}
}
