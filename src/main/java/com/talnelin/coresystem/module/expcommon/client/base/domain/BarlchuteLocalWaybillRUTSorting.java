/*
 * Carries one waybill sorting record with getters and setters and no other behaviour. It pairs the
 * waybill and operating organisation with routing targets (next organisations, destination centre
 * and destination organisation) and status flags kept as Strings. It also holds several Date
 * stamps for arrival, departure, creation, download and a deadline. Unlike most beans alongside
 * it, it does not implement Serializable.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.util.Date;

/**
 * 本地数据库 barlchuteLocalWaybillRUT_sorting
 */
public class BarlchuteLocalWaybillRUTSorting {

	/**
	 * Row identifier, set only through setId; the class never assigns one itself.
	 */
	private String id;

	/**
	 * 单号
	 */
	private String waybillNo;
	/**
	 * 操作机构代码
	 */
	private String opOrgCode;
	/**
	 * 目的机构代码,地址库使用
	 */
	private String nextOrgs;
	/**
	 * 是否航空管制
	 */
	private String isAirEmbargo;
	/**
	 * 到件扫描时间
	 */
	private Date arriveTime;
	/**
	 * 出发时间
	 */
	private Date departureTime;

	/**
	 * 制单时间
	 */
	private Date createTime;

	/**
	 * Deadline stamp alongside the other Date fields; like them it stays null until set, since the
	 * class gives no defaults.
	 */
	private Date deadTime;

	/**
	 * 下载时间
	 */
	private Date downloadTime;

	/**
	 * Transport type is free-form text; no set of allowed values is enforced here.
	 */
	private String transType;

	/**
	 * Version number is kept as a String, so it is stored and compared as text, not as a number.
	 */
	private String versionNo;
	/**
	 * 操作码
	 */
	private String opCode;

	/**
	 * 目的中心
	 */
	private String destCenter;
	/**
	 * 目的转运中心
	 */
	private String destOrg;
	/**
	 * 打头笔
	 */
	private String daTouBi;

	/** 处理类型标识 I入仓, O：出仓 */
	private String ioType;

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

	/**
	 * The air-embargo flag is returned as stored text rather than a boolean, and it is null when
	 * never set.
	 */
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

	public Date getDeadTime() {
		return deadTime;
	}

	public void setDeadTime(Date deadTime) {
		this.deadTime = deadTime;
	}

	public Date getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(Date downloadTime) {
		this.downloadTime = downloadTime;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public String getOpCode() {
		return opCode;
	}

	public void setOpCode(String opCode) {
		this.opCode = opCode;
	}

	public String getDestCenter() {
		return destCenter;
	}

	public void setDestCenter(String destCenter) {
		this.destCenter = destCenter;
	}

	public String getDestOrg() {
		return destOrg;
	}

	public void setDestOrg(String destOrg) {
		this.destOrg = destOrg;
	}

	public String getDaTouBi() {
		return daTouBi;
	}

	public void setDaTouBi(String daTouBi) {
		this.daTouBi = daTouBi;
	}

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

}
