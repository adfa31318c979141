/*
 * Plain mutable holder of ten string fields describing a returned piece: waybill number, sender
 * name, address and phone, source and operating org codes with their names, a big-pen match flag
 * and a three-segment code. It has no logic of its own. Every field starts as null and is set only
 * through its setter.
 */
package com.talnelin.coresystem.module.expreturn.client.domain;

public class PrintReturnItem {

	private String matchBigPen;
    /**
     * Shares its name with the record field that ExpRetOperationItem exposes as newThreeYards.
     */
    private String  threeCode;
    private String  sourceOrgCode;
    private String	orgCode;
    private String  senderAddress;
    private String  sourceOrgCodeName;
    private String  orgCodeName;
    private String senderName;
    private String  senderPhone;
    /**
     * A plain string with no key handling, unlike ExpRetOperationItem's item number.
     */
    private String waybillNo;
	public String getMatchBigPen() {
		return matchBigPen;
	}
	public void setMatchBigPen(String matchBigPen) {
		this.matchBigPen = matchBigPen;
	}
	public String getThreeCode() {
		return threeCode;
	}
	public void setThreeCode(String threeCode) {
		this.threeCode = threeCode;
	}
	public String getSourceOrgCode() {
		return sourceOrgCode;
	}
	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getSenderAddress() {
		return senderAddress;
	}
	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}
	public String getSourceOrgCodeName() {
		return sourceOrgCodeName;
	}
	public void setSourceOrgCodeName(String sourceOrgCodeName) {
		this.sourceOrgCodeName = sourceOrgCodeName;
	}
	public String getOrgCodeName() {
		return orgCodeName;
	}
	public void setOrgCodeName(String orgCodeName) {
		this.orgCodeName = orgCodeName;
	}
	public String getSenderPhone() {
		return senderPhone;
	}
	public void setSenderPhone(String senderPhone) {
		this.senderPhone = senderPhone;
	}
	public String getWaybillNo() {
		return waybillNo;
	}
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
	public String getSenderName() {
		return senderName;
	}
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
}
