/*
 * Wraps one ExpOpRecordReturn record for a return operation and exposes its fields to the client.
 * The record is created lazily, and most setters write both a local field and the matching record
 * field. Some getters read the record directly (ioType, newThreeYards, contactResult); the rest
 * return only the local copy. The waybill number doubles as the item key: both setItemNumber and
 * getItemNumber keep the key equal to the record's waybill number. init must run before the base
 * data is created, so the record exists when createBaseData fills it.
 */
package com.talnelin.coresystem.module.expreturn.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import org.apache.commons.lang.StringUtils;

public class ExpRetOperationItem extends ExpBaseAux<ExpOpRecordReturn> {
	
	
	
	private static final long serialVersionUID = 1L;
	
	public static final String DB4O_ITEM_KEY = "key,signoffResultStr";
	
	public ExpRetOperationItem(){
		
	}
	
	public ExpRetOperationItem(String deviceType) {
		super(deviceType);
	}
	
	/**
	 * 初始化
	 */
	@Override
	public void init(String deviceType){
		// A record set earlier is kept; one is created only when absent, and before super.init
		// runs so the base initialisation already finds a record.
		if (getExpOpRecord()==null){
			ExpOpRecordReturn ret = new ExpOpRecordReturn();
			setExpOpRecord(ret);
		}
		super.init(deviceType);
	}
	
	/**
	 * 创建基础数据(只处理类基础数据部份)
	 */
	@Override
	protected void createBaseData() {
		super.createBaseData();
		// Runs after the base defaults, so these two values override whatever the base class set:
		// exp type "10" and a package quantity of 1.
		this.getExpOpRecord().setExpType("10");
		this.getExpOpRecord().setPkgQty(1);
	}
	
	/**运单号/订单号*/
	private String itemNumber = "";
	private boolean blockCustomerInfo = false;
	/** 目的网点编码	 **/
	private String desOrgCode;
	/**目的网点名称**/
	private String desOrgCodeName;
	/**
	 * 来源网点编码
	 */
	private String sourceOrgCode;
	/**
	 * 来源网点名称
	 */
	private String sourceOrgCodeName;
	/**匹配大头件标识**/
	private String matchBigPen;
	/**匹配新三段码**/
	private String newThreeYards;
	/**操作网点**/
	private String OrgCode;
	private String OrgCodeName;

	/**发件人**/
	private String senderName;
	/**发件人地址 **/
	private String senderAdrees;
	/**发件人手机**/
	private String senderPhone;
	/**运性质**/
	private String ioType;
	
	/**子订单号**/
	private String itemOrderNumber;
	
	/**货品名称**/
	private String productName;
	/**时效类型编码**/
	private String effectiveTypeCode;
	/**
	 * Defaults to "F". It is kept only on this object and never copied into the record.
	 */
	private String failuretype ="F";
	private String checkReturnTaking;
	
	public String getItemNumber() {
		// The record is the source of truth. If its waybill number was changed directly, the
		// cached number and the key are resynced here: with cached "" and record "A1", the key
		// becomes "A1" and "A1" is returned. A null waybill number also differs from "", so the
		// cache and key become null.
		String id=getRecord().getWaybillNo();
		if(!StringUtils.equals(itemNumber,id)) {
			itemNumber =id;
			this.setKey(itemNumber);
		}
		return id;
	}

	/**
	 * 设置运单号/订单号
	 * @param wayBillNumber
	 */
	public void setItemNumber(String wayBillNumber) {
		// All three places (record, cache and key) are updated together, so getItemNumber finds
		// nothing to resync afterwards.
		this.getRecord().setWaybillNo(wayBillNumber);
		this.itemNumber = wayBillNumber;
		this.setKey(wayBillNumber);
	}
	
	public String getOpCode() {
		// toString is called on the record's Integer, so this throws NullPointerException if no op
		// code was ever set.
		return this.getRecord().getOpCode().toString();
	}
	
	public void setOpCode(int opCode) {
		this.getRecord().setOpCode(new Integer(opCode));
	}
	
	/**获取操作结果*/
	public String getContactResult(){
		// stripToEmpty turns null into "" and trims surrounding whitespace, so callers never
		// receive null.
		return StringUtils.stripToEmpty(getRecord().getContactResult());
	}
	
	/**设置操作结果*/
	public void setContactResult(String contactResult) {
		this.getRecord().setContactResult(contactResult);
	}
	
	public ExpOpRecordReturn getRecord(){
		// Lazy creation means every getter and setter that goes through getRecord never sees a
		// null record, even before init.
		if(this.getExpOpRecord() == null){
			setExpOpRecord(new ExpOpRecordReturn());
		}
		return this.getExpOpRecord();
	}
	
	public String getOrgCode() {
		return OrgCode;
	}

	public String getDesOrgCode() {
		return desOrgCode;
	}

	public void setDesOrgCode(String desOrgCode) {
		// The value is mirrored into the record, but the getter returns the local field, so a
		// change made directly on the record is not seen by getDesOrgCode. The same holds for the
		// source org, sender and check-return setters below.
		this.desOrgCode = desOrgCode;
		getRecord().setDesOrgCode(desOrgCode);
	}
	public String getSourceOrgCode() {
		return sourceOrgCode;
	}

	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
		getRecord().setSourceOrgCode(sourceOrgCode);
	}
	public String getDesOrgCodeName() {
		return desOrgCodeName;
	}

	public void setDesOrgCodeName(String desOrgCodeName) {
		// The org names, like OrgCode, are held only here and are never written to the record.
		this.desOrgCodeName = desOrgCodeName;
	}
	public String getSourceOrgCodeName() {
		return sourceOrgCodeName;
	}

	public void setSourceOrgCodeName(String sourceOrgCodeName) {
		this.sourceOrgCodeName = sourceOrgCodeName;
	}
	
	public void setOrgCode(String orgCode) {
		OrgCode = orgCode;
	}

	public String getOrgCodeName() {
		return OrgCodeName;
	}

	public void setOrgCodeName(String orgCodeName) {
		OrgCodeName = orgCodeName;
	}
	
	public String getIoType() {
		// This reads the record rather than the local ioType field, so a value set directly on the
		// record is returned as well.
		return StringUtils.stripToEmpty(getRecord().getIoType());
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
		this.getRecord().setIoType(ioType);
	}
	
	public String getFailuretype() {
		return failuretype;
	}

	public void setFailuretype(String failuretype) {
		this.failuretype = failuretype;
	}
	
	public String getMatchBigPen() {
		return matchBigPen;
	}

	public void setMatchBigPen(String matchBigPen) {
		this.matchBigPen = matchBigPen;
	}
	
	public String getNewThreeYards() {
		// This reads threeCode from the record. The local newThreeYards field is written by the
		// setter but never read.
		return StringUtils.stripToEmpty(getRecord().getThreeCode());
	}

	public void setNewThreeYards(String newThreeYards) {
		this.newThreeYards = newThreeYards;
		this.getRecord().setThreeCode(newThreeYards);
	}
	
	public String getSenderAdrees() {
		return senderAdrees;
	}

	public void setSenderAdrees(String senderAdrees) {
		this.senderAdrees = senderAdrees;
		getRecord().setSenderAddress(senderAdrees);
	}
	
	public String getSenderPhone() {
		return senderPhone;
	}

	public void setSenderPhone(String senderPhone) {
		this.senderPhone = senderPhone;
		getRecord().setSenderMobile(senderPhone);
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
		getRecord().setSender(senderName);
	}

	public String getItemOrderNumber() {
		return itemOrderNumber;
	}

	/**
	 * The sub-order number and product name stay local and are not part of the record.
	 */
	public void setItemOrderNumber(String itemOrderNumber) {
		this.itemOrderNumber = itemOrderNumber;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
		getRecord().setEffectiveTypeCode(effectiveTypeCode);
	}

	public String getCheckReturnTaking() {
		return checkReturnTaking;
	}

	public void setCheckReturnTaking(String checkReturnTaking) {
		this.checkReturnTaking = checkReturnTaking;
		getRecord().setCheckReturnTaking(checkReturnTaking);
	}
	
}
