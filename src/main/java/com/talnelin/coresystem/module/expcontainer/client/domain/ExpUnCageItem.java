/*
 * Holds one cage unloading entry on ExpContainerBaseItem, with its container number, piece count
 * and weight all stored in the base record. The container number is also passed to setKey whenever
 * it changes. Count and weight arrive as text and fall back to zero when they do not parse.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 *  到件卸集包
 */
public class ExpUnCageItem extends ExpContainerBaseItem
{
	private static final long serialVersionUID = -267746406476882031L;
	private String containerNumber;


	public ExpUnCageItem() {

	}

	public ExpUnCageItem(final String deviceType) {
		super(deviceType);
	}


	/**
	 * Returns the record's waybill number, first updating the cached copy and the key if it has
	 * changed.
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
	 * Bad or null text stores 0, e.g. "abc" gives 0 and "4" gives 4.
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
	 * Bad or null text stores 0.0 instead of throwing.
	 */
	public void setTotalWeight(final String totalWeight) {
		try {
			this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
		} catch (final RuntimeException e) {
			this.getRecord().setWeighWeight(new Double(0.0));
		}
	}




}
