/*
 * Wraps an ExpWaybillExch record as an ExpBaseAux item and exposes its waybill fields through
 * getters and setters that read and write that record directly. getRecord creates the record if
 * none is set, so the accessors never see a null record, and init does the same before calling the
 * base init. Most string getters pass through stripToEmpty, so a null field comes back as "". The
 * waybill number also serves as the item key, and the itemNumber field keeps setKey in step with
 * the record.
 */
package com.talnelin.coresystem.module.expie.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

/**
 * <P>改址.
 */
@SuppressWarnings("rawtypes")
public class ExpIeExchangeItem  extends ExpBaseAux<ExpWaybillExch> {

	private static final long serialVersionUID = -6673814584944604452L;

	public ExpIeExchangeItem() {
		super();
	}

	public ExpIeExchangeItem(String deviceType) {
		super(deviceType);
	}

	/** 初始化 */
	@Override
	public void init(String deviceType) {
		// The record must exist before the base init runs, because createBaseData below writes to
		// getExpOpRecord() without a null check.
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpWaybillExch());
		}
		super.init(deviceType);
	}

	@Override
	protected void createBaseData(){
		super.createBaseData();
		// Fixed defaults for a new record: exp type "10", a package count of 1 and op code 729.
		getExpOpRecord().setExpType("10");
		getExpOpRecord().setPkgQty(1);
		getExpOpRecord().setOpCode(729);
	}

	/**
	 * Last waybill number passed to setKey; it is only used to detect when the record's number has
	 * changed.
	 */
	private String itemNumber = "";

	/** 取得运单编号 */
	public String getItemNumber() {
		String id = getRecord().getWaybillNo();
		// Re-keys the item when the record's number was changed by other means, such as setRecord.
		// For example, with the initial "" and a null number, the two differ, so both the cache
		// and the key become null.
		if (! StringUtils.equals(itemNumber, id)) {
			itemNumber = id;
			setKey(itemNumber);
		}

		return id;
	}

	/** 设置运单编号, 同时矫正 Key */
	public void setItemNumber(String wayBillNumber) {
		getRecord().setWaybillNo(wayBillNumber);
		itemNumber = wayBillNumber;
		setKey(wayBillNumber);
	}

	public void setCarrierNo(String carrierNo){
		getRecord().setCarrierNo(carrierNo);
	}
	
	public String getCarrierNo(){
		return getRecord().getCarrierNo();
	}
	
	public void setCarrierName(String carrierName){
		getRecord().setCarrierName(carrierName);
	}
	
	public String getCarrierName(){
		return getRecord().getCarrierName();
	}	
	
	public String getItemTimeTypeCode() {
		return StringUtils.stripToEmpty(getRecord().getEffectiveTypeCode());
	}

	public void setItemTimeTypeCode(String timeTypeCode) {
		getRecord().setEffectiveTypeCode(timeTypeCode);
	}

	public String getItemDeliveryTypeCode() {
		return StringUtils.stripToEmpty(getRecord().getExpressContentCode());
	}

	public void setItemDeliveryTypeCode(String deliveryTypeCode) {
		getRecord().setExpressContentCode(deliveryTypeCode);
	}

	public String getItemIoType() {
		return StringUtils.stripToEmpty(getRecord().getExpType());
	}

	public void setItemIoType(String ioType) {
		getRecord().setExpType(ioType);
	}

	public String getDesOrgCode() {
		return StringUtils.stripToEmpty(getRecord().getDesOrgCode());
	}

	public void setDesOrgCode(String desOrgCode) {
		getRecord().setDesOrgCode(desOrgCode);
	}
	
	public String getDesOrgName() {
		return StringUtils.stripToEmpty(getRecord().getDesOrgName());
	}

	public void setDesOrgName(String desOrgName) {
		getRecord().setDesOrgName(desOrgName);
	}
	
	public String getDesAddress(){
		return StringUtils.stripToEmpty(getRecord().getDesAddress());
	}
	
	public void setDesAddress(String desAddress){
		getRecord().setDesAddress(desAddress);
	}

	/** 取得hs编码的编号() */
	public String getHsNo() {
		return StringUtils.stripToEmpty(getRecord().getHsNo());
	}

	/** 设置Hs编码编号 */
	public void setHsNo(String hsNo) {
		getRecord().setHsNo(hsNo);
	}

	/** 取得货物 */
	public String getGoods() {
		return StringUtils.stripToEmpty(getRecord().getGoods());
	}

    /** 设置货物 */
	public void setGoods(String goods) {
		getRecord().setGoods(goods);
	}
	
	public void setQuatity(int quatity) {
		getRecord().setTotalQty(quatity);
	}

	/** 取得数量 */
	public int getQuatity() {
		// An unset total quantity is reported as 0 rather than being unboxed from null.
		if (getRecord().getTotalQty() == null) {
			return 0;
		}

		return getRecord().getTotalQty();
	}
	
	public String getExchangeWaybillType(){
		return StringUtils.stripToEmpty(getRecord().getExchangeWaybillType());
	}
	
	public void setExchangeWaybillType(String exchangeWaybillType){
		getRecord().setExchangeWaybillType(exchangeWaybillType);
	}
	
	public String getExchangeWaybillNo(){
		return StringUtils.stripToEmpty(getRecord().getExchangeWaybillNo());
	}
	
	public void setExchangeWaybillNo(String exchangeWaybillNo){
		getRecord().setExchangeWaybillNo(exchangeWaybillNo);
	}
	
	public void setOpOrgName(String orgName){
		getRecord().setOrgName(orgName);
	}

	public String getOpCode() {
		// Returns the op code as decimal text, for example "729" after createBaseData.
		return getRecord().getOpCode().toString();
	}

    /** 设置操作码 */
	public void setOpCode(int opCode) {
		getRecord().setOpCode(new Integer(opCode));
	}
	
	/** 增加修改信息 */
	@Override
	public void addModifyInfo() {
		super.addModifyInfo();
	}
	
	/** 取得操作记录, 为空时新建 */
	public ExpWaybillExch getRecord() {
		// Lazily creates an empty record, so any getter or setter works on a new item.
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpWaybillExch());
		}
		
		return getExpOpRecord();
	}

	public void setRecord(ExpWaybillExch item) {
		// Replaces the record but not the key; the next getItemNumber call brings the key in line
		// with the new record's waybill number.
		setExpOpRecord(item);
	}
}
