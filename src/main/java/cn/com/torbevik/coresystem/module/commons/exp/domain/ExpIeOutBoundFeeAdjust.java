/*
 * Records one waybill's adjustment of four amounts: receivable fee, receivable fuel fee, payable
 * fee and payable fuel fee. Each amount is held as an original value, an adjustment and a
 * resulting value, alongside the reason, agent, carrier, bill-source org and create/modify audit
 * fields. Setters store each value as given. Nothing here adds an adjustment to its original or
 * checks that the three numbers of a group agree, so whatever fills the object decides all of
 * them.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * An adjustment of the charges of an international outbound waybill (T_EXP_IE_OUTBOUNDFEE_ADJUST):
 * each fee with its adjustment and new value.
 */
public class ExpIeOutBoundFeeAdjust extends BaseEntity {

	/**
	 * Fixed at 1 so Java serialization does not compute a version from the fields, which lets this
	 * bean's shape change without rejecting earlier serialized copies.
	 */
	private static final long serialVersionUID = 1L;

	/** 运单号 */
	private String waybillNo;

	/** 换单号 */
	private String exchangeWaybillNo;

	/** 调整原因编码 */
	private String adjustReasonCode;

	/** 调整原因 */
	private String adjustReasonName;

	/** 应收费用 */
	private Double chargeFee;

	/** 应收费用调整金额 */
	private Double adjustChargeAmount;

	/** 应收费用调整后金额 */
	private Double newChargeFee;

	/** 应收燃油费 */
	private Double chargeOilFee;

	/**
	 * Adjustment to chargeOilFee. Like every amount here it is a boxed Double, so an unset value
	 * reads as null, and unboxing it, as in double d = getAdjustChargeOilAmount(), throws
	 * NullPointerException.
	 */
	private Double adjustChargeOilAmount;

	/**
	 * Stored independently: with chargeOilFee 50.0 and adjustChargeOilAmount -5.0, this field
	 * keeps whatever was last set rather than becoming 45.0.
	 */
	private Double newChargeOilFee;

	/** 应付费用 */
	private Double payFee;

	/**
	 * Adjustment to payFee, paired with newPayFee in the same way as the receivable group above.
	 */
	private Double adjustPayAmount;

	private Double newPayFee;

	/** 应付燃油费 */
	private Double payOilFee;

	/**
	 * Adjustment to payOilFee; its sign is whatever the caller supplies, since the setter accepts
	 * any Double, negative values included.
	 */
	private Double adjustPayOilAmount;

	private Double newPayOilFee;

	/** 备注 */
	private String remark;

	/** 代理公司编码 */
	private String agentNo;

	/**
	 * Name shown alongside agentNo; the two are set separately and nothing keeps them matched.
	 */
	private String agentName;

	/** 承运商编码 */
	private String carrierNo;

	/**
	 * Like agentName, independent of its code field carrierNo.
	 */
	private String carrierName;

	/** 单据来源网点编码 */
	private String billSoureOrgCode;

	/**
	 * Paired with billSoureOrgCode, whose property name is spelled Soure while this one is Source,
	 * so name-based bean mapping must use each exactly as its getter spells it.
	 */
	private String billSourceOrgName;

	/**
	 * Held as a mutable java.util.Date. getCreateTime returns the stored object itself, so
	 * changing the returned Date changes this record.
	 */
	private Date createTime;

	private String createUserCode;

	private String createUserName;

	private String createOrgCode;

	private String createOrgName;

	/**
	 * The same sharing applies here. Create and modify fields are plain values and are not filled
	 * in automatically by this class.
	 */
	private Date modifyTime;

	private String modifyUserCode;

	private String modifyUserName;

	private String modifyOrgCode;

	private String modifyOrgName;

	/** 源唯一标识 */
	private String refId;

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getExchangeWaybillNo() {
		return exchangeWaybillNo;
	}

	public void setExchangeWaybillNo(String exchangeWaybillNo) {
		this.exchangeWaybillNo = exchangeWaybillNo;
	}

	public String getAdjustReasonCode() {
		return adjustReasonCode;
	}

	public void setAdjustReasonCode(String adjustReasonCode) {
		this.adjustReasonCode = adjustReasonCode;
	}

	public String getAdjustReasonName() {
		return adjustReasonName;
	}

	public void setAdjustReasonName(String adjustReasonName) {
		this.adjustReasonName = adjustReasonName;
	}

	public Double getChargeFee() {
		return chargeFee;
	}

	/**
	 * Stores the value only; newChargeFee and adjustChargeAmount stay as they were.
	 */
	public void setChargeFee(Double chargeFee) {
		this.chargeFee = chargeFee;
	}

	public Double getAdjustChargeAmount() {
		return adjustChargeAmount;
	}

	public void setAdjustChargeAmount(Double adjustChargeAmount) {
		this.adjustChargeAmount = adjustChargeAmount;
	}

	public Double getNewChargeFee() {
		return newChargeFee;
	}

	public void setNewChargeFee(Double newChargeFee) {
		this.newChargeFee = newChargeFee;
	}

	public Double getChargeOilFee() {
		return chargeOilFee;
	}

	public void setChargeOilFee(Double chargeOilFee) {
		this.chargeOilFee = chargeOilFee;
	}

	public Double getAdjustChargeOilAmount() {
		return adjustChargeOilAmount;
	}

	public void setAdjustChargeOilAmount(Double adjustChargeOilAmount) {
		this.adjustChargeOilAmount = adjustChargeOilAmount;
	}

	public Double getNewChargeOilFee() {
		return newChargeOilFee;
	}

	public void setNewChargeOilFee(Double newChargeOilFee) {
		this.newChargeOilFee = newChargeOilFee;
	}

	public Double getPayFee() {
		return payFee;
	}

	public void setPayFee(Double payFee) {
		this.payFee = payFee;
	}

	public Double getAdjustPayAmount() {
		return adjustPayAmount;
	}

	public void setAdjustPayAmount(Double adjustPayAmount) {
		this.adjustPayAmount = adjustPayAmount;
	}

	public Double getNewPayFee() {
		return newPayFee;
	}

	public void setNewPayFee(Double newPayFee) {
		this.newPayFee = newPayFee;
	}

	public Double getPayOilFee() {
		return payOilFee;
	}

	public void setPayOilFee(Double payOilFee) {
		this.payOilFee = payOilFee;
	}

	public Double getAdjustPayOilAmount() {
		return adjustPayOilAmount;
	}

	public void setAdjustPayOilAmount(Double adjustPayOilAmount) {
		this.adjustPayOilAmount = adjustPayOilAmount;
	}

	public Double getNewPayOilFee() {
		return newPayOilFee;
	}

	public void setNewPayOilFee(Double newPayOilFee) {
		this.newPayOilFee = newPayOilFee;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAgentNo() {
		return agentNo;
	}

	public void setAgentNo(String agentNo) {
		this.agentNo = agentNo;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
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

	public String getBillSoureOrgCode() {
		return billSoureOrgCode;
	}

	public void setBillSoureOrgCode(String billSoureOrgCode) {
		this.billSoureOrgCode = billSoureOrgCode;
	}

	public String getBillSourceOrgName() {
		return billSourceOrgName;
	}

	public void setBillSourceOrgName(String billSourceOrgName) {
		this.billSourceOrgName = billSourceOrgName;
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

	public String getCreateOrgName() {
		return createOrgName;
	}

	public void setCreateOrgName(String createOrgName) {
		this.createOrgName = createOrgName;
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

	public String getModifyOrgName() {
		return modifyOrgName;
	}

	public void setModifyOrgName(String modifyOrgName) {
		this.modifyOrgName = modifyOrgName;
	}

	public String getRefId() {
		return refId;
	}

	/**
	 * Links by id string only; no object reference to the source record is held.
	 */
	public void setRefId(String refId) {
		this.refId = refId;
	}
}
