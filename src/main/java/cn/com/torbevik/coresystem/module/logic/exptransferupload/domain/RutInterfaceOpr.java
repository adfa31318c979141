/*
 * Holds one operation record: bill numbers and type, origin, destination, operating and next
 * organisations, operation codes and time, line and frequency, a check code and text, operator,
 * processing flag, two timestamps, weight and a sequence number. The only constructor takes all 23
 * values in order and turns a null check code, processing flag or weight into zero; after that,
 * getters and setters read and store each field as given.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * Declares only the full constructor, so Java supplies no no-argument one and every instance must
 * be built with all 23 values.
 */
public class RutInterfaceOpr extends BaseEntity {
    
    private static final long serialVersionUID = -5208918040418118474L;

    private String billNo;

    private String parentBillNo;

    private String billType;

    private String origOrg;

    private String destOrg;

    private String effectiveCode;

    private String airForbidden;

    private String containerNo;

    private Integer oprCode;

    private String auxOpCode;

    private String oprOrg;

    private Date oprTime;

    private String nextOrg;

    private String lineCode;

    private String frequency;

    /**
     * The initialiser runs before the constructor body, which sets the field again, so after
     * construction it is zero only when the argument was null or zero.
     */
    private Integer rutChkCode = 0;

    private String rutChkAdd;

    private String operator;

    /**
     * Never null right after construction, though setProcessFlag(null) can still make it null.
     */
    private Integer processFlag;

    private Date createDateTime;

    private Date uploadTime;

    /**
     * The constructor turns a null argument into 0.0, but setWeight stores null as given.
     */
    private Double weight;
    
    /**
     * A primitive int, so it cannot be null, unlike the boxed numeric fields above.
     */
    private int snNo;
    

    

    /**
     * Arguments are matched by position and many neighbours are Strings, so swapping two, such as
     * origOrg and destOrg, still compiles and stores each value in the other field.
     */
    public RutInterfaceOpr(String billNo, String parentBillNo,
            String billType, String origOrg, String destOrg, String effectiveCode,
            String airForbidden, String containerNo, Integer oprCode, String auxOpCode,
            String oprOrg, Date oprTime, String nextOrg, String lineCode, String frequency,
            Integer rutChkCode, String rutChkAdd, String operator, Integer processFlag,
            Date createDateTime,
            Date uploadTime, Double weight,
            int snNo) {
        this.billNo = billNo;
        this.parentBillNo = parentBillNo;
        this.billType = billType;
        this.origOrg = origOrg;
        this.destOrg = destOrg;
        this.effectiveCode = effectiveCode;
        this.airForbidden = airForbidden;
        this.containerNo = containerNo;
        this.oprCode = oprCode;
        this.auxOpCode = auxOpCode;
        this.oprOrg = oprOrg;
        this.oprTime = oprTime;
        this.nextOrg = nextOrg;
        this.lineCode = lineCode;
        this.frequency = frequency;
        // Example: null gives 0 and 5 gives 5; the conditional has type int, so a non-null value
        // is unboxed and then boxed again on assignment.
        this.rutChkCode = (null == rutChkCode) ? 0 : rutChkCode;
        this.rutChkAdd = rutChkAdd;
        this.operator = operator;
        // Same null-to-zero rule as the check code, so a new record always has a non-null
        // processFlag.
        this.processFlag = (null == processFlag) ? 0 : processFlag;
        this.createDateTime = createDateTime;
        this.uploadTime = uploadTime;
        // The int 0 and the Double promote to double, so null yields 0.0 and 2.5 stays 2.5 before
        // being boxed back into the field.
        this.weight = (null == weight) ? 0 : weight;
        this.snNo=snNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getParentBillNo() {
        return parentBillNo;
    }

    public void setParentBillNo(String parentBillNo) {
        this.parentBillNo = parentBillNo;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getOrigOrg() {
        return origOrg;
    }

    public void setOrigOrg(String origOrg) {
        this.origOrg = origOrg;
    }

    public String getDestOrg() {
        return destOrg;
    }

    public void setDestOrg(String destOrg) {
        this.destOrg = destOrg;
    }

    public String getEffectiveCode() {
        return effectiveCode;
    }

    public void setEffectiveCode(String effectiveCode) {
        this.effectiveCode = effectiveCode;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Date getOprTime() {
        return oprTime;
    }

    public void setOprTime(Date oprTime) {
        this.oprTime = oprTime;
    }

    public String getNextOrg() {
        return nextOrg;
    }

    public void setNextOrg(String nextOrg) {
        this.nextOrg = nextOrg;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public Integer getRutChkCode() {
        return rutChkCode;
    }

    /**
     * Stores null as given; the constructor's zero default is not applied here.
     */
    public void setRutChkCode(Integer rutChkCode) {
        this.rutChkCode = rutChkCode;
    }

    public Date getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Date createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getAirForbidden() {
        return airForbidden;
    }

    public void setAirForbidden(String airForbidden) {
        this.airForbidden = airForbidden;
    }

    public Double getWeight() {
        return weight;
    }

    /**
     * No null-to-zero default here, unlike the constructor.
     */
    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getRutChkAdd() {
        return rutChkAdd;
    }

    public void setRutChkAdd(String rutChkAdd) {
        this.rutChkAdd = rutChkAdd;
    }

    public Integer getProcessFlag() {
        return processFlag;
    }

    /**
     * Accepts null, so the non-null state the constructor sets can be lost.
     */
    public void setProcessFlag(Integer processFlag) {
        this.processFlag = processFlag;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Integer getOprCode() {
        return oprCode;
    }

    public void setOprCode(Integer oprCode) {
        this.oprCode = oprCode;
    }

    public String getAuxOpCode() {
        return auxOpCode;
    }

    public void setAuxOpCode(String auxOpCode) {
        this.auxOpCode = auxOpCode;
    }

    public String getOprOrg() {
        return oprOrg;
    }

    public void setOprOrg(String oprOrg) {
        this.oprOrg = oprOrg;
    }

    public int getSnNo() {
        return snNo;
    }

    /**
     * Accepts any int, including zero or negatives; no range check is made.
     */
    public void setSnNo(int snNo) {
        this.snNo = snNo;
    }
    
    

}
