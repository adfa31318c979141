/*
 * Holds local package information for one waybill in the sorting flow, as a plain bean of strings
 * and dates with a getter and a setter for each field. Unlike ExpWaybillTakingItem, it does not
 * implement Serializable, so Java object serialization rejects it. Setters store values unchanged
 * and nothing links the fields; for example, arriveTime, departureTime and deadTime are never
 * checked against one another.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.util.Date;

/**
 * 大头笔分拣功能对应的本地集包信息，
 * 
 * 
 */
public class LocalWaybillRUTSorting {
	private String id;
	/**
	 * 运单号
	 */
	private String waybillNo;
	/**
	 * 本部门码
	 */
	private String opOrgCode;
	/**
	 * 下级部门集合
	 */
	private String nextOrgs;
	/**
	 * 空运禁运标识(0:空运禁运;1:非空运禁运)
	 */
	private String isAirEmbargo;
	/**
	 * 到件时间
	 */
	private Date arriveTime;
	/**
	 * 发出时间
	 */
	private Date departureTime;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 死亡时间
	 */
	private Date deadTime;
	/**
	 * 下载时间
	 */
	private Date downloadTime;
	/**
	 * 运输类型: 空运 陆运
	 */
	private String transType;
	/**
	 * 版本号
	 */
	private String versionNo;
	/**
	 * 操作类型
	 */
	private String opCode;
	/**
	 * 到件转运中心省-市-县 如：四川-成都-龙泉
	 */
	private String destCenter;
	/**
	 * 到件公司名
	 */
	private String destOrg;
	/**
	 * 件单 大头笔
	 */
	private String daTouBi;
	/**
	 * I取件O送件
	 */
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
	public String getIsAirEmbargo() {
		// Held as a String rather than a boolean. The setter accepts any text, not only the two
		// codes listed on the field, so code that compares it must handle other values and null.
		return isAirEmbargo;
	}
	public void setIsAirEmbargo(String isAirEmbargo) {
		this.isAirEmbargo = isAirEmbargo;
	}
	public Date getArriveTime() {
		// Returns the stored Date object itself, not a copy. The same is true of every Date
		// accessor in this class.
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
		// versionNo is a String here, so comparing two values with String.compareTo orders them as
		// text: "10" sorts before "9".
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
