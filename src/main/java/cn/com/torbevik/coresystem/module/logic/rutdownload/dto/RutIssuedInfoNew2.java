/*
 * Carries one issued route row for a waybill as a Serializable bean: identifiers, the operating
 * and next organizations, transport and in/out types, an operation code, destination center and
 * organization, two backup fields, three timestamps and a version number. Every accessor only
 * reads or assigns its field, with no parsing or validation.
 */
package cn.com.torbevik.coresystem.module.logic.rutdownload.dto;

import java.util.Date;

/**
 * Issued route info row as downloaded by the client.
 */
public class RutIssuedInfoNew2 implements java.io.Serializable {

	/**
	 * An explicit version id keeps Java serialization from deriving one from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Key and id are separate strings; nothing here derives one from the other or requires either
	 * to be set.
	 */
	private String key;
	private String id;
	private String interfaceId;
	private String waybillNo;
	private String opOrgCode;
	private String nextOrgs;
	/**
	 * Flag-like values such as the air embargo marker are kept as strings and are not parsed or
	 * limited to fixed codes here.
	 */
	private String isAirEmbargo;
	private String transtype;
	private String ioType;
	private String opCode;
	private String destCenter;
	private String destOrg;
	private String daTouBi;
	/**
	 * The two backup fields carry no fixed meaning in this class.
	 */
	private String backup1;
	private String backup2;
	/**
	 * The three Date fields keep the references passed to their setters, so changes to those
	 * objects show through.
	 */
	private Date createTime;
	private Date arriveTime;
	private Date departureTime;
	/**
	 * Primitive long, so an unset version reads 0 rather than null, unlike VehicleOwner's boxed
	 * Long.
	 */
	private long versionNo;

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

	public String getTranstype() {
		return transtype;
	}

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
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

	public String getBackup1() {
		return backup1;
	}

	public void setBackup1(String backup1) {
		this.backup1 = backup1;
	}

	public String getBackup2() {
		return backup2;
	}

	public void setBackup2(String backup2) {
		this.backup2 = backup2;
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

	public long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}

}
