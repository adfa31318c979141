/*
 * Holds one truck loading entry on ExpContainerBaseItem. The codes (trip, actual line trip, route
 * line, next station, plate, query flag) and the count and weight are stored in the base record.
 * The display names for trip, line and next station are kept only on this object. Most getters
 * pass their value through stripToEmpty, so they return "" instead of null. The container number
 * is kept equal to the record's waybill number and the key, as in the other container items.
 */
package com.talnelin.coresystem.module.expcontainer.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 装车
 */
public class ExpTruckUploadItem extends ExpContainerBaseItem
{
	private static final long serialVersionUID = -1296064234263115054L;
	private String containerNumber;

	private String frequencyName;
	private String lineName;
	private String nextOrgName;
	/**
	 *查询标记
	 */
	private String queryFlag;

	public ExpTruckUploadItem() {

	}

	public ExpTruckUploadItem(final String deviceType) {
		super(deviceType);
	}

	/**
	 * Resyncs the cached number and the key whenever the record's waybill number has changed, then
	 * returns the record's value.
	 */
	public String getContainerNumber() {
		final String id = this.getRecord().getWaybillNo();
		if(!StringUtils.equals(this.containerNumber, id)){
			this.containerNumber = id;
			this.setKey(this.containerNumber);
		}
		return id;
	}


	/**
	 * Sets the cache, the record's waybill number and the key together.
	 */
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
		// A null count reads as "0".
		final Integer count = this.getRecord().getPkgQty();
		if(count == null){

			return "0";

		}
		return count.toString();
	}


	/**
	 * Unparseable or null text stores 0: "7" stores 7, "7a" stores 0.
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
	 * Unparseable or null text stores 0.0, so a bad scale reading never throws here.
	 */
	public void setTotalWeight(final String totalWeight) {
		try {
			this.getRecord().setWeighWeight(Double.valueOf(totalWeight));
		} catch (final RuntimeException e) {
			this.getRecord().setWeighWeight(new Double(0.0));
		}
	}



	/**
	 * 车次id
	 */
	public String getFrequencyId() {
		// The trip id is read from the record's frequency number: null becomes "", and whitespace
		// is stripped.
		return StringUtils.stripToEmpty(this.getRecord().getFrequencyNo());
	}


	public void setFrequencyId(final String frequency) {
		this.getRecord().setFrequencyNo(frequency);
	}
	/**
	 * 实际车次id
	 */
	public String getLineFrequencyId() {
		// The actual trip id is kept apart from the planned trip id above, in the record's line
		// frequency number.
		return StringUtils.stripToEmpty(this.getRecord().getLineFrequencyNo());
	}


	public void setLineFrequencyId(final String frequency) {
		this.getRecord().setLineFrequencyNo(frequency);
	}
	/**
	 * 车次名称
	 * @return
	 */
	public String getFrequencyName() {
		// Names are held only on this object, not in the record, so replacing the record keeps
		// them.
		return StringUtils.stripToEmpty(this.frequencyName);
	}

	public void setFrequencyName(final String frequencyName) {
		this.frequencyName = frequencyName;
	}
	/**
	 * 路由线路ID
	 * @return
	 */
	public String getLineId() {
		return StringUtils.stripToEmpty(this.getRecord().getLineNo());
	}

	public void setLineId(final String lineId) {
		this.getRecord().setLineNo(lineId);
	}
	/**
	 * 路由线路
	 * @return
	 */
	public String getLineName() {
		return StringUtils.stripToEmpty(this.lineName);
	}

	public void setLineName(final String lineName) {
		this.lineName = lineName;
	}

	public String getVehicleIdentificationNumber() {
		return StringUtils.stripToEmpty(this.getRecord().getVehiclePlateNo());
	}

	public void setVehicleIdentificationNumber(final String vehicleIdentificationNumber) {
		this.getRecord().setVehiclePlateNo(vehicleIdentificationNumber);
	}

	/**
	 * 下一站ID
	 * @return
	 */
	public String getNextOrgID() {
		return StringUtils.stripToEmpty(this.getRecord().getNextOrgCode());
	}

	public void setNextOrgID(final String nextOrgID) {
		this.getRecord().setNextOrgCode(nextOrgID);
	}
	/**
	 * 下一站名称
	 * @return
	 */
	public String getNextOrgName() {
		return StringUtils.stripToEmpty(this.nextOrgName);
	}

	public void setNextOrgName(final String nextOrgName) {
		this.nextOrgName = nextOrgName;
	}

	/**
	 * Unlike the other getters, the query flag is returned unstripped and may be null.
	 */
	public String getQueryFlag() {
		return this.getRecord().getQueryFlag();
	}

	public void setQueryFlag(String queryFlag) {
		this.getRecord().setQueryFlag(queryFlag);
	}

}
