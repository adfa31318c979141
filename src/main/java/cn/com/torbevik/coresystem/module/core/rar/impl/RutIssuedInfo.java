/*
 * Serializable bean of one issued route row: ten private fields, each with a plain getter and
 * setter and no checks, so every field stays null until set.
 */
package cn.com.torbevik.coresystem.module.core.rar.impl;

import java.util.Date;

/**
 * Issued route info row used by the compress tests.
 */
public class RutIssuedInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * key and id are separate fields; nothing here derives one from the other.
	 */
	private String key;
	private String id;
	private String interfaceId;
	private String waybillNo;
	private String opOrgCode;
	/**
	 * One String despite the plural name; this class neither splits nor validates it.
	 */
	private String nextOrgs;
	/**
	 * A String flag rather than a boolean; any value is accepted as given.
	 */
	private String isAirEmbargo;
	/**
	 * The three Dates are kept and returned as the very objects passed in, so changing one after
	 * it is set changes this row too.
	 */
	private Date createTime;
	private Date arriveTime;
	private Date departureTime;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(String interfaceId) {
		this.interfaceId = interfaceId;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getOpOrgCode() {
		return opOrgCode;
	}

	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
	}

	public String getNextOrgs() {
		return nextOrgs;
	}

	public void setNextOrgs(String nextOrgs) {
		this.nextOrgs = nextOrgs;
	}

	public String getIsAirEmbargo() {
		return isAirEmbargo;
	}

	public void setIsAirEmbargo(String isAirEmbargo) {
		this.isAirEmbargo = isAirEmbargo;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(Date arriveTime) {
		this.arriveTime = arriveTime;
	}

	public Date getDepartureTime() {
		return departureTime;
	}

	public void setDepartureTime(Date departureTime) {
		this.departureTime = departureTime;
	}

}
