/*
 * Holds one waybill-exchange record for an exception parcel: the exchange waybill number and type,
 * the carrier, source and destination outlets, goods, weight, quantity and settlement fees, on top
 * of the operation fields it inherits from AbstractExpOpRecord. Each field is a plain nullable
 * value behind a bare getter and setter, with no checks and no derived values, so the record holds
 * exactly what callers put in. The static valueOf builds a new record by passing each getter
 * result of the source to the matching setter of the target. It covers this class's fields and the
 * inherited ones it names, and it is the one place that must grow with every new field.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * @ClassName: ExpWaybillExch
 * @Description: 异常件运单：换单记录表
 */
public class ExpWaybillExch extends AbstractExpOpRecord {

	/**
	 * Fixed serial version; change it only when the serialized form must stop matching records
	 * written earlier.
	 */
	private static final long serialVersionUID = 1213L;

	/**
	 * Stored as a free string. Nothing here limits it to a fixed set of values or ties it to
	 * exchangeWaybillNo.
	 */
	private String exchangeWaybillType;
	
	private String carrierNo;
	
	private String carrierName;
	
	/**
	 * Held apart from the inherited waybillNo. valueOf copies both, so a copied record keeps the
	 * two numbers paired.
	 */
	private String exchangeWaybillNo;
	
	private String hsNo;
	
	private String effectiveTypeCode;	
	
	private String expressContentCode;
	
	/**
	 * Each outlet is stored as a code and name pair that nothing keeps in step. Setting one half
	 * leaves the other as it was.
	 */
	private String sourceOrgCode;
	
	private String sourceOrgName;
	
	private String desOrgCode;
	
	private String desOrgName;
	
	private String desAddress;
	
	private String goods;
	
	/**
	 * Boxed, so an unset weight stays null. A caller that unboxes it into a double gets a
	 * NullPointerException when it is null.
	 */
	private Double weight;
	
	/**
	 * Kept separate from the settlement fees below; valueOf copies it with them.
	 */
	private Double exchAmt;
	
	/**
	 * orgName pairs with the inherited orgCode, which valueOf copies next to it. createOrgName and
	 * modifyOrgName below pair with inherited codes in the same way.
	 */
	private String orgName;
	
	/**
	 * These are five spare string fields, and this class gives them no meaning. valueOf copies all
	 * five.
	 */
	private String backup1;
	
	private String backup2;
	
	private String backup3;
	
	private String backup4;
	
	private String backup5;
	
	/**
	 * Declared here and reached through the overridden getRemark and setRemark, so a call made
	 * through an AbstractExpOpRecord reference reads and writes this field.
	 */
	private String remark;
	
	private String createOrgName;
	
	private String modifyOrgName;
	
	/**
	 * @Fields refChargeFee : 参考-到件站结算金额(单位：0.01元)
	 */
	private Double refChargeFee;
	/**
	 * @Fields chargeFee : 到件站结算金额(单位：0.01元)
	 */
	private Double chargeFee;
	/**
	 * @Fields refPayFee : 参考-到件站应付加盟费
	 */
	private Double refPayFee;
	/**
	 * @Fields payFee : 到件站应付加盟费
	 */
	private Double payFee;
	/**
	 * @Fields sendSettleOrgCode : 发件站结算网点编码。
	 */
	private String sendSettleOrgCode;
	/**
	 * @Fields sendSettleOrgName : 发件站结算网点名称。
	 */
	private String sendSettleOrgName;
	/**
	 * @Fields exchSettleOrgCode : 换单>发件站结算网点编码，到件站结算网点编码。
	 */
	private String exchSettleOrgCode;
	/**
	 * @Fields exchSettleOrgName : 换单>发件站结算网点名称，到件站结算网点名称。
	 */
	private String exchSettleOrgName;
	
	/**
	 * Null means no total was set; valueOf passes null through unchanged.
	 */
	private Integer totalQty;
	
	
	public Integer getTotalQty() {
		return totalQty;
	}

	/**
	 * There is no range check, so zero, negative and null totals are all stored as given.
	 */
	public void setTotalQty(Integer totalQty) {
		this.totalQty = totalQty;
	}

	public String getSendSettleOrgCode() {
		return sendSettleOrgCode;
	}

	public void setSendSettleOrgCode(String sendSettleOrgCode) {
		this.sendSettleOrgCode = sendSettleOrgCode;
	}

	public String getSendSettleOrgName() {
		return sendSettleOrgName;
	}

	public void setSendSettleOrgName(String sendSettleOrgName) {
		this.sendSettleOrgName = sendSettleOrgName;
	}

	public String getExchSettleOrgCode() {
		return exchSettleOrgCode;
	}

	public void setExchSettleOrgCode(String exchSettleOrgCode) {
		this.exchSettleOrgCode = exchSettleOrgCode;
	}

	public String getExchSettleOrgName() {
		return exchSettleOrgName;
	}

	public void setExchSettleOrgName(String exchSettleOrgName) {
		this.exchSettleOrgName = exchSettleOrgName;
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

	public String getExchangeWaybillNo() {
		return exchangeWaybillNo;
	}

	public void setExchangeWaybillNo(String exchangeWaybillNo) {
		this.exchangeWaybillNo = exchangeWaybillNo;
	}

	public String getHsNo() {
		return hsNo;
	}

	public void setHsNo(String hsNo) {
		this.hsNo = hsNo;
	}
	
	/**
	 * The reference fee and the actual fee are separate fields with separate setters. Nothing here
	 * derives one from the other or checks that they agree.
	 */
	public Double getRefChargeFee() {
		return refChargeFee;
	}

	public void setRefChargeFee(Double refChargeFee) {
		this.refChargeFee = refChargeFee;
	}

	/**
	 * Returns the raw stored number with no scaling. Under the 0.01 unit in the field comment, a
	 * stored 1250.0 stands for 12.50.
	 */
	public Double getChargeFee() {
		return chargeFee;
	}

	public void setChargeFee(Double chargeFee) {
		this.chargeFee = chargeFee;
	}

	public Double getRefPayFee() {
		return refPayFee;
	}

	public void setRefPayFee(Double refPayFee) {
		this.refPayFee = refPayFee;
	}

	/**
	 * Like the other fee getters, this can return null, because nothing sets a default.
	 */
	public Double getPayFee() {
		return payFee;
	}

	public void setPayFee(Double payFee) {
		this.payFee = payFee;
	}

	/* (non-Javadoc)
	 * @see cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord#getRemark()
	 */
	@Override
	public String getRemark() {
		return remark;
	}

	/* (non-Javadoc)
	 * @see cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord#setRemark(java.lang.String)
	 */
	@Override
	public void setRemark(String remark) {
		// Assigns only this class's field and makes no call to the base class setter.
		this.remark = remark;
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

	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	public String getSourceOrgName() {
		return sourceOrgName;
	}

	public void setSourceOrgName(String sourceOrgName) {
		this.sourceOrgName = sourceOrgName;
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

	public String getDesAddress() {
		return desAddress;
	}

	public void setDesAddress(String desAddress) {
		this.desAddress = desAddress;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public Double getWeight() {
		return weight;
	}

	/**
	 * Accepts any value, including null, zero or a negative weight, since the setter does no
	 * validation.
	 */
	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Double getExchAmt() {
		return exchAmt;
	}

	public void setExchAmt(Double exchAmt) {
		this.exchAmt = exchAmt;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * @return createOrgName
	 */
	public String getCreateOrgName() {
		return createOrgName;
	}

	/**
	 *@param createOrgName the createOrgName to set
	 */
	public void setCreateOrgName(String createOrgName) {
		this.createOrgName = createOrgName;
	}

	/**
	 * @return modifyOrgName
	 */
	public String getModifyOrgName() {
		return modifyOrgName;
	}

	/**
	 *@param modifyOrgName the modifyOrgName to set
	 */
	public void setModifyOrgName(String modifyOrgName) {
		this.modifyOrgName = modifyOrgName;
	}

	/**
	 * 复制换单记录；recordOrig 为 null 时返回空记录。
	 * @param recordOrig
	 * @return ExpWaybillExch
	 */
	public static ExpWaybillExch valueOf(ExpWaybillExch recordOrig) {
		// Always a fresh instance, so the caller never gets recordOrig back.
		ExpWaybillExch recordDest = new ExpWaybillExch();
		// Null input is not an error. It falls through to return the blank record.
		if (null != recordOrig) {
			// Each getter result is passed straight to a setter. Object values such as Date are
			// passed on as they are, so any sharing or copying depends on the setters. A new field
			// must get its own line here, or copies will drop it.
			recordDest.setWaybillNo(recordOrig.getWaybillNo());
			// Each setter in this class writes only its own field and reads no other, so the order
			// of these lines does not change any of the copied values.
			recordDest.setSourceOrgCode(recordOrig.getSourceOrgCode());
			recordDest.setSourceOrgName(recordOrig.getSourceOrgName());
			recordDest.setDesOrgCode(recordOrig.getDesOrgCode());
			recordDest.setDesOrgName(recordOrig.getDesOrgName());
			recordDest.setExpressContentCode(recordOrig.getExpressContentCode());
			recordDest.setEffectiveTypeCode(recordOrig.getEffectiveTypeCode());
			recordDest.setRemark(recordOrig.getRemark());
			recordDest.setUploadTime(recordOrig.getUploadTime());
			recordDest.setStatus(recordOrig.getStatus());
			recordDest.setTransferStatus(recordOrig.getTransferStatus());
			recordDest.setTraceStatus(recordOrig.getTraceStatus());
			recordDest.setRefId(recordOrig.getRefId());
			recordDest.setCreateTime(recordOrig.getCreateTime());
			recordDest.setCreateUserCode(recordOrig.getCreateUserCode());
			recordDest.setCreateUserName(recordOrig.getCreateUserName());
			recordDest.setCreateOrgCode(recordOrig.getCreateOrgCode());
			recordDest.setCreateOrgName(recordOrig.getCreateOrgName());
			recordDest.setModifyTime(recordOrig.getModifyTime());
			recordDest.setModifyUserCode(recordOrig.getModifyUserCode());
			recordDest.setModifyUserName(recordOrig.getModifyUserName());
			recordDest.setModifyOrgCode(recordOrig.getModifyOrgCode());
			recordDest.setModifyOrgName(recordOrig.getModifyOrgName());
			recordDest.setBackup1(recordOrig.getBackup1());
			recordDest.setBackup2(recordOrig.getBackup2());
			recordDest.setBackup3(recordOrig.getBackup3());
			recordDest.setBackup4(recordOrig.getBackup4());
			recordDest.setBackup5(recordOrig.getBackup5());
			recordDest.setCarrierName(recordOrig.getCarrierName());
			recordDest.setCarrierNo(recordOrig.getCarrierNo());
			// Double, Integer and String are immutable, so sharing these references between the
			// original and the copy links nothing. A later setter call on either record replaces
			// its reference and leaves the other record as it was.
			recordDest.setChargeFee(recordOrig.getChargeFee());
			recordDest.setDesAddress(recordOrig.getDesAddress());
			// Inherited operation fields are copied together with this class's own fields, so the
			// copy keeps the original's type, op code and route.
			recordDest.setDeviceType(recordOrig.getDeviceType());
			recordDest.setExchAmt(recordOrig.getExchAmt());
			recordDest.setExchangeWaybillNo(recordOrig.getExchangeWaybillNo());
			recordDest.setExchangeWaybillType(recordOrig.getExchangeWaybillType());
			recordDest.setExpType(recordOrig.getExpType());
			recordDest.setFeeAmt(recordOrig.getFeeAmt());
			recordDest.setFeeFlag(recordOrig.getFeeFlag());
			recordDest.setGoods(recordOrig.getGoods());
			// A null weight passes through as null, so the copy cannot tell an unset weight apart
			// from one that was cleared.
			recordDest.setWeight(recordOrig.getWeight());
			recordDest.setHsNo(recordOrig.getHsNo());
			recordDest.setOpCode(recordOrig.getOpCode());
			recordDest.setOrgCode(recordOrig.getOrgCode());
			recordDest.setOrgName(recordOrig.getOrgName());
			recordDest.setPayFee(recordOrig.getPayFee());
			recordDest.setPkgQty(recordOrig.getPkgQty());
			recordDest.setRefChargeFee(recordOrig.getRefChargeFee());
			recordDest.setRefPayFee(recordOrig.getRefPayFee());
			recordDest.setRouteCode(recordOrig.getRouteCode());
			recordDest.setAuxOpCode(recordOrig.getAuxOpCode());
			recordDest.setAuxRouteCode(recordOrig.getAuxRouteCode());
			// Both settlement outlet pairs are copied. A copy therefore keeps the sending and
			// exchange settlement outlets of the original, not the outlets of whoever made the
			// copy.
			recordDest.setSendSettleOrgCode(recordOrig.getSendSettleOrgCode());
			recordDest.setSendSettleOrgName(recordOrig.getSendSettleOrgName());
			recordDest.setExchSettleOrgCode(recordOrig.getExchSettleOrgCode());
			recordDest.setExchSettleOrgName(recordOrig.getExchSettleOrgName());
			// This is the last field copied. Add new fields above the closing brace of the null
			// check.
			recordDest.setTotalQty(recordOrig.getTotalQty());
		}
		// With a null recordOrig, the result keeps every field at its Java default, which is null
		// for every field declared in this class, because all of them are object types.
		return recordDest;
	}

}
