/*
 * Wraps an ExpOpRecordIeOutbound record as an ExpBaseAux item and exposes its fields as
 * string-friendly getters and setters for a client. Most accessors read and write the record
 * through getRecord, which creates the record on first use, so any accessor can run before init. A
 * few text fields are kept only on this object, and setRecord can swap the whole record. Numeric
 * input arrives as strings and is parsed with Double.valueOf; getItemMaxWeight then combines the
 * three stored weights. The waybill number doubles as the item's key, and the item-number
 * accessors keep the two in step.
 */
package com.talnelin.coresystem.module.expie.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

/**
 * <P>经转.
 */
@SuppressWarnings("rawtypes")
public class ExpIeHandOutItem extends ExpBaseAux<ExpOpRecordIeOutbound> {

	/**
	 * Same serialVersionUID as ExpIeExchangeItem; the value only has to stay fixed for this class.
	 */
	private static final long serialVersionUID = -6673814584944604452L;

	public ExpIeHandOutItem() {
		super();
	}

	public ExpIeHandOutItem(String deviceType) {
		super(deviceType);
	}

	/** 初始化 */
	@Override
	public void init(String deviceType) {
		// The record must exist before super.init runs, for the same reason as in the exchange
		// item.
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordIeOutbound());
		}
		super.init(deviceType);
	}

	/**
	 * Fills the defaults for this item type: expType "10", package count 1 and opCode 920.
	 */
	@Override
	protected void createBaseData(){
		super.createBaseData();
		getExpOpRecord().setExpType("10");
		getExpOpRecord().setPkgQty(1);
		getExpOpRecord().setOpCode(920);
	}

	/**
	 * The fields from itemTimeTypeCode through takingOrg live only on this object and are never
	 * copied into the record; only itemNumber is kept in step with the record's waybill number.
	 */
	private String itemNumber = "";

	private String itemTimeTypeCode = "";

	private String itemDeliveryTypeCode = "";

	private String itemIoType = "";

	private String destOrgName = "";
	
	private String destAddress = "";

	private String goods = "";

	private String goodsValue = "";

	private String quatity = "";

	private String arriveFee = "";
	
	private String takingOrg = "";
	
	public String getTakingOrg() {
		return takingOrg;
	}

	public void setTakingOrg(String takingOrg) {
		this.takingOrg = takingOrg;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getGoodsValue() {
		return goodsValue;
	}

	public void setGoodsValue(String goodsValue) {
		this.goodsValue = goodsValue;
	}

	/**
	 * Quantity is held here as raw text and is never parsed or written to the record's quantity
	 * fields.
	 */
	public String getQuatity() {
		return quatity;
	}

	public void setQuatity(String quatity) {
		this.quatity = quatity;
	}

	public String getArriveFee() {
		return arriveFee;
	}

	public void setArriveFee(String arriveFee) {
		this.arriveFee = arriveFee;
	}

	public String getDestAddress() {
		return destAddress;
	}

	public void setDestAddress(String destAddress) {
		this.destAddress = destAddress;
	}

	public String getItemTimeTypeCode() {
		return itemTimeTypeCode;
	}

	public String getItemDeliveryTypeCode() {
		return itemDeliveryTypeCode;
	}

	public String getItemIoType() {
		return itemIoType;
	}

	public String getDestOrgName() {
		return destOrgName;
	}

	public void setDestOrgName(String destOrgName) {
		this.destOrgName = destOrgName;
	}

	public void setItemTimeTypeCode(String itemTimeTypeCode) {
		this.itemTimeTypeCode = itemTimeTypeCode;
	}

	public void setItemDeliveryTypeCode(String itemDeliveryTypeCode) {
		this.itemDeliveryTypeCode = itemDeliveryTypeCode;
	}

	public void setItemIoType(String itemIoType) {
		this.itemIoType = itemIoType;
	}
	
	/** 取得运单编号 */
	public String getItemNumber() {
		// Compares the record's waybill with the cached itemNumber and re-keys only on a mismatch,
		// so a waybill set through setRecord or directly on the record reaches the key on the next
		// read. Example: cache "" and record "A1" gives setKey("A1") and returns "A1"; a second
		// call finds them equal and skips setKey.
		String id = getRecord().getWaybillNo();
		if (! StringUtils.equals(itemNumber, id)) {
			itemNumber = id;
			setKey(itemNumber);
		}

		return id;
	}

	/** 设置运单编号, 同时矫正 Key */
	public void setItemNumber(String wayBillNumber) {
		// Writing record, cache and key together leaves getItemNumber nothing to correct on its
		// next call.
		getRecord().setWaybillNo(wayBillNumber);
		itemNumber = wayBillNumber;
		setKey(wayBillNumber);
	}

	public void setCarrierNo(String carrierNo) {
		getRecord().setCarrierNo(carrierNo);
	}

	/**
	 * Carrier and agent getters return the record value as stored, so they can return null or
	 * padded text, unlike the stripToEmpty getters.
	 */
	public String getCarrierNo() {
		return getRecord().getCarrierNo();
	}

	public void setCarrierName(String carrierName) {
		getRecord().setCarrierName(carrierName);
	}

	public String getCarrierName() {
		return getRecord().getCarrierName();
	}
	
	public void setAgentNo(String agentNo) {
		getRecord().setAgentNo(agentNo);
	}

	public String getAgentNo() {
		return getRecord().getAgentNo();
	}

	public void setAgentName(String agentName) {
		getRecord().setAgentName(agentName);
	}

	public String getAgentName() {
		return getRecord().getAgentName();
	}

	public String getDesOrgCode() {
		// stripToEmpty turns null into "" and trims padding, e.g. "  A01 " becomes "A01".
		return StringUtils.stripToEmpty(getRecord().getDesOrgCode());
	}

	public void setDesOrgCode(String desOrgCode) {
		getRecord().setDesOrgCode(desOrgCode);
	}

	/** 取得hs编码的编号() */
	public String getHsNo() {
		return StringUtils.stripToEmpty(getRecord().getHsNo());
	}

	/** 设置Hs编码编号 */
	public void setHsNo(String hsNo) {
		getRecord().setHsNo(hsNo);
	}

	/** 取得重量1 */
	public Double getItemWeight1() {
		// Returns null until a weight has been set, because no setter or default in this class
		// fills it otherwise.
		return getRecord().getWeighWeight();
	}

	/** 设置重量1 */
	public void setItemWeight1(String weight1) {
		// Null or "" stores 0.0 rather than null, so the weight then counts in getItemMaxWeight;
		// any other text goes to Double.valueOf, which throws NumberFormatException for text that
		// is not a number, including whitespace only.
		if (!StringUtils.isEmpty(weight1)) {
			getRecord().setWeighWeight(Double.valueOf(weight1));
		} else {
			getRecord().setWeighWeight(0.0);
		}
	}

	/** 取得重量2 */
	public Double getItemWeight2() {
		return getRecord().getInputWeight();
	}

	/** 设置重量2 */
	public void setItemWeight2(String weight2) {
		// Same empty-to-0.0 rule as weight 1.
		if (!StringUtils.isEmpty(weight2)) {
			getRecord().setInputWeight(Double.valueOf(weight2));
		} else {
			getRecord().setInputWeight(0.0);
		}
	}

	/** 取得重量3 */
	public Double getItemWeight3() {
		return getRecord().getVolumeWeight();
	}

	/** 设置重量3 */
	public void setItemWeight3(String weight3) {
		// Uses isBlank rather than isEmpty, so whitespace-only input also becomes 0.0 instead of
		// failing to parse.
		if (!StringUtils.isBlank(weight3)) {
			getRecord().setVolumeWeight(Double.valueOf(weight3));
		}else{
			getRecord().setVolumeWeight(0.0);
		}
	}

	/** 取得最大的重量 */
	public Double getItemMaxWeight() {

		// Starts from null and folds in each non-null weight, so unset weights are skipped.
		// Example: 2.5, null, 3.0 gives 3.0; all three null gives null; once any weight setter has
		// run with empty input, that weight is 0.0 and the result is at least 0.0.
		Double max = null;

		// 取得重量1
		if (this.getItemWeight1() != null) {
			max = this.getItemWeight1();
		}

		// 取得重量2
		if (this.getItemWeight2() != null) {
			// The null test comes first because Math.max unboxes its arguments and would throw on
			// a null max.
			max = (max == null) ? this.getItemWeight2() : Math.max(max, this
					.getItemWeight2());
		}

		// 取得重量3
		if (this.getItemWeight3() != null) {
			max = (max == null) ? this.getItemWeight3() : Math.max(max, this
					.getItemWeight3());
		}

		return max;
	}

	/** 取得运输物品长度 */
	public Double getItemLength() {
		return getRecord().getPkgLength();
	}

	/** 设置运输物品长度 */
	public void setItemLength(String length) {
		// Empty input leaves the earlier value in place instead of clearing it; the other size and
		// fee-weight setters below behave the same way.
		if (!StringUtils.isEmpty(length)) {
			getRecord().setPkgLength(Double.valueOf(length));
		}
	}

	/** 取得运输物品宽度 */
	public Double getItemWidth() {
		return getRecord().getPkgWidth();
	}

	/** 设置运输物品宽度 */
	public void setItemWidth(String width) {
		if (!StringUtils.isEmpty(width)) {
			getRecord().setPkgWidth(Double.valueOf(width));
		}
	}

	/** 取得运输物品高度 */
	public Double getItemHeight() {
		return getRecord().getPkgHeight();
	}

	/** 设置运输物品高度 */
	public void setItemHeight(String height) {
		if (!StringUtils.isEmpty(height)) {
			getRecord().setPkgHeight(Double.valueOf(height));
		}
	}

	/**
	 * The fee weights are separate record fields and take no part in getItemMaxWeight.
	 */
	public Double getOutFeeWeight() {
		return getRecord().getOutFeeWeight();
	}

	public void setOutFeeWeight(String outFeeWeight) {
		if (!StringUtils.isEmpty(outFeeWeight)) {
			getRecord().setOutFeeWeight(Double.valueOf(outFeeWeight));
		}
	}

	public Double getInFeeWeight() {
		return getRecord().getInFeeWeight();
	}

	public void setInFeeWeight(String inFeeWeight) {
		if (!StringUtils.isEmpty(inFeeWeight)) {
			getRecord().setInFeeWeight(Double.valueOf(inFeeWeight));
		}
	}
	
	public void setRefChargeFee(String refChargeFee) {
		// Blank input, including whitespace only, is ignored and keeps the previous fee; other
		// text that is not a number throws NumberFormatException.
		if (!StringUtils.isBlank(refChargeFee)) {
			getRecord().setRefChargeFee(Double.valueOf(refChargeFee));
		}
	}

	public Double getRefChargeFee() {
		return getRecord().getRefChargeFee();
	}

	/**
	 * Follows the same blank-keeps-previous rule as setRefChargeFee, as do the charge, pay and oil
	 * fee setters below.
	 */
	public void setRefPayFee(String refPayFee) {
		if (!StringUtils.isBlank(refPayFee)) {
			getRecord().setRefPayFee(Double.valueOf(refPayFee));
		}
	}

	public Double getRefPayFee() {
		return getRecord().getRefPayFee();
	}

	public void setChargeFee(String chargeFee) {
		if (!StringUtils.isBlank(chargeFee)) {
			getRecord().setChargeFee(Double.valueOf(chargeFee));
		}
	}

	public Double getChargeFee() {
		return getRecord().getChargeFee();
	}

	public void setPayFee(String payFee) {
		if (!StringUtils.isBlank(payFee)) {
			getRecord().setPayFee(Double.valueOf(payFee));
		}
	}

	public Double getPayFee() {
		return getRecord().getPayFee();
	}

	public void setPayOilFee(String payOilFee) {
		if (!StringUtils.isBlank(payOilFee)) {
			getRecord().setPayOilFee(Double.valueOf(payOilFee));
		}
	}

	public Double getPayOilFee() {
		return getRecord().getPayOilFee();
	}
	public void setChargeOilFee(String chargeOilFee) {
		if (!StringUtils.isBlank(chargeOilFee)) {
			getRecord().setChargeOilFee(Double.valueOf(chargeOilFee));
		}
	}

	public Double getChargeOilFee() {
		return getRecord().getChargeOilFee();
	}
	/**
	 * Stored and returned unchanged, with no trimming or null-to-empty conversion.
	 */
	public void setFrequencyNo(String frequencyNo){
		getRecord().setFrequencyNo(frequencyNo);
	}
	
	public String getFrequencyNo(){
		return getRecord().getFrequencyNo();
	}


	public String getExchangeWaybillNo(){
		return StringUtils.stripToEmpty(getRecord().getExchangeWaybillNo());
	}
	
	public void setExchangeWaybillNo(String exchangeWaybillNo){
		getRecord().setExchangeWaybillNo(exchangeWaybillNo);
	}
	
	/**
	 * Writes the record's orgName; this class offers no matching getter.
	 */
	public void setOpOrgName(String orgName){
		getRecord().setOrgName(orgName);
	}

	/**
	 * Throws NullPointerException when the op code is null.
	 */
	public String getOpCode() {
		return getRecord().getOpCode().toString();
	}

	/** 设置操作码 */
	public void setOpCode(int opCode) {
		// The int is boxed before storing, so getOpCode returns its decimal text, e.g. 920 gives
		// "920".
		getRecord().setOpCode(new Integer(opCode));
	}

	/** 增加修改信息 */
	@Override
	public void addModifyInfo() {
		// Only delegates; any modify details come from ExpBaseAux.
		super.addModifyInfo();
	}

	/** 取得操作记录, 为空时新建 */
	public ExpOpRecordIeOutbound getRecord() {

		// Lazy creation means a setter called before init already creates the record, and init's
		// null check then keeps it instead of replacing it. createBaseData reads getExpOpRecord
		// directly and relies on init having created the record first.
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordIeOutbound());
		}

		return getExpOpRecord();
	}

	/**
	 * Replacing the record does not touch itemNumber or the key; they catch up the next time
	 * getItemNumber runs.
	 */
	public void setRecord(ExpOpRecordIeOutbound item) {
		setExpOpRecord(item);
	}

	/**
	 * The remark is stored as given; getRemarkContent returns it without stripping, so it can be
	 * null.
	 */
	public void setRemarkContent(String remarkContent) {
		getRecord().setRemark(remarkContent);
	}

	public String getRemarkContent() {
		return getRecord().getRemark();
	}
}
