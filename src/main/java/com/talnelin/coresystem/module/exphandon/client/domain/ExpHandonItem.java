/*
 * Item used for container and batch operations at the exception point, wrapping a lazily created
 * ExpOpRecordHandon. containerNumber and itemNumber both read and write the record's single
 * waybill field, and both reset the key, so whichever was set last decides the key. Count and
 * total weight come in as strings and fall back to zero when they cannot be parsed. Org codes are
 * stored in the record, while org names are held only in this object.
 */
package com.talnelin.coresystem.module.exphandon.client.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpContainerItem;

import org.apache.commons.lang.StringUtils;

/**
 * 异常点操作基本信息
 */
public class ExpHandonItem extends ExpContainerItem<ExpOpRecordHandon>
{
	private static final long serialVersionUID = -3303764008912910216L;
	public ExpHandonItem() {
	}
	public ExpHandonItem(String deviceType){
		super(deviceType);
	}

	public void init(String deviceType) {
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordHandon());
		}

		super.init(deviceType);
	}

	//包裹号(流水号)
	private String containerNumber;

	public String getContainerNumber() {
		String id = getRecord().getWaybillNo();
		if (!StringUtils.equals(containerNumber, id)) {
			containerNumber = id;
			setKey(containerNumber);
		}
		return id;
	}

	public void setContainerNumber(String packageNumber) {
		containerNumber = packageNumber;
		getRecord().setWaybillNo(packageNumber);
		setKey(packageNumber);

	}

	//运单号或包裹号(流水号)
	private String itemNumber = "";

	public String getItemNumber() {
		String id = getRecord().getWaybillNo();
		if (!StringUtils.equals(itemNumber, id)) {
			itemNumber = id;
			setKey(itemNumber);
		}
		return id;
	}

	public void setItemNumber(String wayBillNumber) {
		getRecord().setWaybillNo(wayBillNumber);
		itemNumber = wayBillNumber;
		setKey(wayBillNumber);

	}

	//包裹中的件数(为批量操作)
	public String getCount() {

		Integer count = getRecord().getPkgQty();		
		if (count==null)
		{
			// A missing package quantity reads as "0" rather than null.
			return "0";
		}
		return count.toString();
	}

	public void setCount(String count) {
		try {

			// Integer.valueOf throws NumberFormatException for null, "" or text such as "abc", so
			// those store 0, while "5" stores 5.
			getRecord().setPkgQty(Integer.valueOf(count));
		}catch (RuntimeException re)
		{
			getRecord().setPkgQty(new Integer(0));
		}
	}

	public Double getTotalWeight() {
		return getRecord().getWeighWeight();
	}

	public void setTotalWeight(String totalWeight) {
		try{
			// Double.valueOf throws NullPointerException for null and NumberFormatException for
			// bad text, and both are caught so the weight becomes 0.0, while "2.5" stores 2.5.
			getRecord().setWeighWeight(Double.valueOf(totalWeight));
		}catch(RuntimeException e){
			getRecord().setWeighWeight(new Double(0));
		}
	}

	public String getItemContainerNo(){
		return StringUtils.stripToEmpty(getRecord().getContainerNo());
	}

	public void setItemContainerNo(String itemContainerNo) {
		getRecord().setContainerNo(itemContainerNo);
	}

	public ExpOpRecordHandon getRecord() {

		// Created on demand, so every accessor can call getRecord without a null check.
		if (getExpOpRecord() == null) {
			setExpOpRecord(new ExpOpRecordHandon());
		}

		return getExpOpRecord();
	}

	public void setRecord(ExpOpRecordHandon item) {
		setExpOpRecord(item);
	}

	//原始站点名称
	private String itemPreOrgName;

	//原始站点编码
	public String getItemPreOrgId() {
		return StringUtils.stripToEmpty(getRecord().getPreviousOrgCode());
	}

	public void setItemPreOrgId(String itemPreOrgId) {
		getRecord().setPreviousOrgCode(itemPreOrgId);

	}

	//原始站点名称
	public String getItemPreOrgName() {
		// Org names come from this field, not the record, so setRecord leaves them untouched, and
		// null reads as "".
		return StringUtils.stripToEmpty(itemPreOrgName);
	}

	public void setItemPreOrgName(String itemPreOrgName) {
		this.itemPreOrgName=itemPreOrgName;
	}

	//目的站点名称
	private String itemToOrgName;

	//目的站点编码
	public String getItemToOrgId() {
		return StringUtils.stripToEmpty(getRecord().getNextOrgCode());
	}

	public void setItemToOrgId(String itemToOrgId) {
		getRecord().setNextOrgCode(itemToOrgId);
	}

	//目的站点名称
	public String getItemToOrgName() {
		return StringUtils.stripToEmpty(itemToOrgName);
	}

	public void setItemToOrgName(String itemToOrgName) {
		this.itemToOrgName=itemToOrgName;
	}

	public String getExptype() {
		return StringUtils.stripToEmpty(getRecord().getExpType());
	}

	public void setExptype(String exptype) {
		getRecord().setExpType(exptype);
	}

	public String getOpCode() {
		// Converts the record's Integer op code to text, and a null op code makes this throw
		// NullPointerException.
		return getRecord().getOpCode().toString();
	}

	public void setOpCode(int opCode) {
		getRecord().setOpCode(new Integer(opCode));
	}

	public void updateModifyInfo() {
		super.addModifyInfo();
	}

	/**
	 * 异常处理类型
	 * @return
	 */
	public String getHandonType(){
		return StringUtils.stripToEmpty(getRecord().getHandonType());
	}

	public void setHandonType(String handonType){
		getRecord().setHandonType(handonType);
	}
}
