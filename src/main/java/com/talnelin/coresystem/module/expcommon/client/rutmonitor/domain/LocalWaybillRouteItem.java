/*
 * Carries one waybill's route record as a serializable bean: the waybill number, the operation
 * code and its org, ioType and transType codes, the line and next orgs, destination org and
 * centre, two flag strings, five timestamps and a day count. Accessors read and write fields
 * directly, so nothing checks that the times are in order or that the codes and flags hold
 * expected values.
 */
package com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 本地运单路由 (T_RUT_DOWNLOAD_WAYBILL_ROUTE): the planned route of a waybill.
 */
public class LocalWaybillRouteItem implements Serializable {

	private static final long serialVersionUID = 30849704750043L;

	private String id;
	private String waybillNo;
	private String opCode;
	private String opOrgCode;
	private String ioType;
	private String transType;
	private String type;
	private String line;
	/**
	 * A single string; no accessor parses it, so any splitting into separate orgs is up to
	 * callers.
	 */
	private String nextOrgs;
	private String destOrg;
	private String destCenter;
	/**
	 * daTouBi and isAirEmbargo are plain strings, not booleans; no accessor maps them to true or
	 * false, and null stays null.
	 */
	private String daTouBi;
	private String isAirEmbargo;
	/**
	 * The five Date fields are mutable objects returned by reference, so altering a returned Date
	 * also alters this record.
	 */
	private Date arriveTime;
	private Date departureTime;
	private Date createTime;
	private Date downloadTime;
	private Date deadTime;
	/**
	 * Primitive int: an unset day count reads as 0.
	 */
	private int days;
	/**
	 * A String here, while most item classes use Long, so numeric comparison needs parsing, and a
	 * non-numeric value is not rejected.
	 */
	private String versionNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	public String getOpOrgCode() {
		return opOrgCode;
	}

	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
	}

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getNextOrgs() {
		return nextOrgs;
	}

	public void setNextOrgs(String nextOrgs) {
		this.nextOrgs = nextOrgs;
	}

	public String getDestOrg() {
		return destOrg;
	}

	public void setDestOrg(String destOrg) {
		this.destOrg = destOrg;
	}

	public String getDestCenter() {
		return destCenter;
	}

	public void setDestCenter(String destCenter) {
		this.destCenter = destCenter;
	}

	public String getDaTouBi() {
		return daTouBi;
	}

	public void setDaTouBi(String daTouBi) {
		this.daTouBi = daTouBi;
	}

	public String getIsAirEmbargo() {
		return isAirEmbargo;
	}

	public void setIsAirEmbargo(String isAirEmbargo) {
		this.isAirEmbargo = isAirEmbargo;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}

	public Date getDeadTime() {
		return deadTime;
	}

	public void setDeadTime(Date deadTime) {
		this.deadTime = deadTime;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}
}
