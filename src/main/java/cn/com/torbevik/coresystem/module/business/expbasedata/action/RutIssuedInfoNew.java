/*
 * Holds one routing record for a waybill as plain mutable state: identifiers, the operating and
 * next organisation codes, destination fields, several flag-like strings, three timestamps and a
 * version number. Every field is private and is reached only through its own getter and setter,
 * with no validation, defaults or derived values, so the object returns exactly what a caller last
 * stored. It implements Serializable with a fixed serialVersionUID, so instances can be written
 * and read back as long as the field layout stays compatible.
 */
package cn.com.torbevik.coresystem.module.business.expbasedata.action;

import java.io.Serializable;
import java.util.Date;

public class RutIssuedInfoNew implements Serializable {
    /**
     * Changing this constant, or the name or type of a field, breaks reading instances that were
     * serialised before the change.
     */
    private static final long serialVersionUID = 1L;

    // Fields    
    private String              key;

    /**
     * Stored separately from key, and nothing here links the two, so setting one never changes the
     * other.
     */
    private String              id;

    private String              interfaceId;

    private String              waybillNo;

    private String              opOrgCode;

    /**
     * Held as a single string; this class does no parsing or splitting of it.
     */
    private String              nextOrgs;

    /**
     * A string rather than a boolean, so null, empty and any other text can all be stored.
     */
    private String              isAirEmbargo;

    private String              transtype;

    private String              ioType;

    private String              opCode;

    private String              destCenter;

    private String              destOrg;

    private String              daTouBi;

    private String              backup1;

    private String              backup2;

    /**
     * The three Date fields keep the reference the caller passes in, so later changes to that Date
     * object also change this record.
     */
    private Date                createTime;

    private Date                arriveTime;

    private Date                departureTime;

    /**
     * Primitive, so a new instance reports 0 until setVersionNo is called, and the value can never
     * be null.
     */
    private long                versionNo;

    /** default constructor */
    public RutIssuedInfoNew() {
    }

    // Property accessors

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWaybillNo() {
        return this.waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getOpOrgCode() {
        return this.opOrgCode;
    }

    public void setOpOrgCode(String opOrgCode) {
        this.opOrgCode = opOrgCode;
    }

    public String getNextOrgs() {
        return this.nextOrgs;
    }

    public void setNextOrgs(String nextOrgs) {
        this.nextOrgs = nextOrgs;
    }

    public String getIsAirEmbargo() {
        return this.isAirEmbargo;
    }

    public void setIsAirEmbargo(String isAirEmbargo) {
        this.isAirEmbargo = isAirEmbargo;
    }

    public Date getArriveTime() {
        return this.arriveTime;
    }

    public void setArriveTime(Date arriveTime) {
        this.arriveTime = arriveTime;
    }

    public Date getDepartureTime() {
        return this.departureTime;
    }

    public void setDepartureTime(Date departureTime) {
        this.departureTime = departureTime;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    /**
     * The parameter has a different name from the field, but its value is stored into destCenter
     * unchanged.
     */
    public void setDestCenter(String rCenter) {
        this.destCenter = rCenter;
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

    public long getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(long versionNo) {
        this.versionNo = versionNo;
    }

    public String getTranstype() {
        return transtype;
    }

    public void setTranstype(String transtype) {
        this.transtype = transtype;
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

    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

}
