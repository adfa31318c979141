/*
 * Holds one parcel unpacking entry on ExpContainerBaseItem. The container number, count and weight
 * are stored in the base record, while the return-truck flag is kept only here. The container
 * number is kept in step with the record's waybill number and the key. The text-based count and
 * weight setters fall back to zero on input they cannot parse.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 寄件拆包
 */
public class ExpUnPackageItem extends ExpContainerBaseItem
{
	private static final long serialVersionUID = 3083119712060203205L;
	private String containerNumber;

	/**
	 * 是否需要回车目的
	 */
	private boolean backTruckDes;

	public ExpUnPackageItem() {

	}

	public ExpUnPackageItem(final String deviceType) {
		super(deviceType);
	}
	public boolean isBackTruckDes() {
		return backTruckDes;
	}

	public void setBackTruckDes(boolean backTruckDes) {
		this.backTruckDes = backTruckDes;
	}
	/**
	 * When the record's waybill number no longer matches the cached one, updates the cache and the
	 * key, then returns the record's value.
	 */
	public String getContainerNumber() {
		final String id = this.getRecord().getWaybillNo();
		if(!StringUtils.equals(this.containerNumber, id)){
			this.containerNumber = id;
			this.setKey(this.containerNumber);
		}
		return id;
	}


	public void setContainerNumber(final String packageNumber) {
		this.containerNumber = packageNumber;
		this.getRecord().setWaybillNo(packageNumber);
		this.setKey(packageNumber);
	}

	/**
	 * 件数
	 * @return
	 */
	public String getCount() {
		final Integer count = this.getRecord().getPkgQty();
		if(count == null){

			return "0";

		}
		return count.toString();
	}


	/**
	 * Unparseable or null text stores 0, e.g. "3" stores 3 and "" stores 0.
	 */
	public void setCount(final String count) {
		try {
			this.getRecord().setPkgQty(Integer.valueOf(count));
		} catch (final RuntimeException e) {
			this.getRecord().setPkgQty(new Integer(0));
		}
	}

	public Double getTotalWeight() {
		return this.getRecord().getWeighWeight();
	}

	/**
	 * Unparseable or null text stores 0.0, e.g. "1.25" stores 1.25.
	 */
	public void setTotalWeight(final String totalWeight) {
		try {
			this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
		} catch (final RuntimeException e) {
			this.getRecord().setWeighWeight(new Double(0.0));
		}
	}

}
