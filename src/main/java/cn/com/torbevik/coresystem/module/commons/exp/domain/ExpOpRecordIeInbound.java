/*
 * Holds one arrival-scan operation record for the transit-centre flow. It adds cargo, service,
 * weight, dimension, routing, vehicle and settlement fields to AbstractExpOpRecord, each as a
 * plain String or Double behind a matching getter and setter. No accessor validates, converts or
 * derives anything, so every value, null included, is kept exactly as supplied. The static valueOf
 * allocates a fresh record, copies the inherited values through the base getters, then copies
 * every field declared here.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * 进出港中心维度到件扫描快递操作记录
 *
 */
public class ExpOpRecordIeInbound extends AbstractExpOpRecord {
    /**
     * Java serialization compares this value with the one stored in a stream, so changing it stops
     * records written before the change from being read back.
     */
    private final static long serialVersionUID = -22L;

    /**
     * 货物性质代码
     */
    private String expressContentCode;

    /**
     * 时效类型代码
     */
    private String effectiveTypeCode;

    /**
     * 运输方式代码
     */
    private String transportTypeCode;

    /**
     * 实称重量
     */
    private Double weighWeight;

    /**
     * 手工录入重量
     */
    private Double inputWeight;

    /**
     * 计费重量
     */
    private Double feeWeight;

    /**
     * 包裹长度
     */
    private Double pkgLength;

    /**
     * 包裹宽度
     */
    private Double pkgWidth;

    /**
     * 包裹高度
     */
    private Double pkgHeight;

    /**
     * 体积重量
     */
    private Double volumeWeight;

    /**
     * 始发机构代码
     */
    private String sourceOrgCode;

    /**
     * 目的机构代码
     */
    private String desOrgCode;

    /**
     * 箱号
     */
    private String containerNo;

    /**
     * 线路号
     */
    private String lineNo;

    /**
     * 第一上一站机构编码
     */
    private String previousOrgCode;

    /**
     * 下一站机构编码
     */
    private String nextOrgCode;

    /**
     * 车牌号
     */
    private String vehiclePlateNo;

    /**
     * 下一站机构名称
     */
    private String orgName;

    /**
     * 备用字段
     */
    private String backup1;

    /**
     * 备用字段
     */
    private String backup2;

    /**
     * 备用字段
     */
    private String backup3;

    /**
     * 备用字段
     */
    private String backup4;

    /**
     * 备用字段
     */
    private String backup5;

    /**
     * 入港/出港 类型
     */
    private String ioType;

    /**
     * This flag has no doc. It is a free-form String that only setCmpFlag writes and valueOf
     * copies, so any value the caller picks is accepted.
     */
    private String cmpFlag;
    
    /**
     * 班次
     */
    private String lineFrequencyNo;
    
    /**
     * 上一站结算公司编码
     */
    private String previousSettleOrgCode;
    
    /**
     * 上一站结算公司名称
     */
    private String previousSettleOrgName;

    public String getExpressContentCode() {
        return expressContentCode;
    }

    public void setExpressContentCode(String expressContentCode) {
        this.expressContentCode = expressContentCode;
    }

    public String getEffectiveTypeCode() {
        return effectiveTypeCode;
    }

    public void setEffectiveTypeCode(String effectiveTypeCode) {
        this.effectiveTypeCode = effectiveTypeCode;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    /**
     * The boxed Double lets null stand for a weight that was never captured, which is distinct
     * from a measured 0.0. A caller unboxing into double must check for null first or get a
     * NullPointerException.
     */
    public Double getWeighWeight() {
        return weighWeight;
    }

    /**
     * The value is stored as given, with no unit, sign or range check, so a negative or NaN weight
     * passes through unchanged.
     */
    public void setWeighWeight(Double weighWeight) {
        this.weighWeight = weighWeight;
    }

    public Double getInputWeight() {
        return inputWeight;
    }

    public void setInputWeight(Double inputWeight) {
        this.inputWeight = inputWeight;
    }

    /**
     * The charge weight is not computed here from the weighed, input or volume weights; it is
     * whatever the last setFeeWeight call stored.
     */
    public Double getFeeWeight() {
        return feeWeight;
    }

    public void setFeeWeight(Double feeWeight) {
        this.feeWeight = feeWeight;
    }

    public Double getPkgLength() {
        return pkgLength;
    }

    /**
     * Length, width and height are stored independently, and setting any of them does not touch
     * volumeWeight.
     */
    public void setPkgLength(Double pkgLength) {
        this.pkgLength = pkgLength;
    }

    public Double getPkgWidth() {
        return pkgWidth;
    }

    public void setPkgWidth(Double pkgWidth) {
        this.pkgWidth = pkgWidth;
    }

    public Double getPkgHeight() {
        return pkgHeight;
    }

    public void setPkgHeight(Double pkgHeight) {
        this.pkgHeight = pkgHeight;
    }

    /**
     * Only the stored figure is returned. For example, changing pkgLength from 40.0 to 50.0 leaves
     * this value as it was until a caller computes a new one and calls setVolumeWeight.
     */
    public Double getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(Double volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public String getSourceOrgCode() {
        return sourceOrgCode;
    }

    public void setSourceOrgCode(String sourceOrgCode) {
        this.sourceOrgCode = sourceOrgCode;
    }

    public String getDesOrgCode() {
        return desOrgCode;
    }

    public void setDesOrgCode(String desOrgCode) {
        this.desOrgCode = desOrgCode;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getPreviousOrgCode() {
        return previousOrgCode;
    }

    public void setPreviousOrgCode(String previousOrgCode) {
        this.previousOrgCode = previousOrgCode;
    }

    public String getNextOrgCode() {
        return nextOrgCode;
    }

    public void setNextOrgCode(String nextOrgCode) {
        this.nextOrgCode = nextOrgCode;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    /**
     * The doc describes this as the next-station name, but nothing here links it to nextOrgCode.
     * The two are set separately and can disagree.
     */
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * The five backup slots are String fields with no fixed meaning in this class. valueOf copies
     * each one, so a value placed in any slot survives a copy.
     */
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

    public String getBackup3() {
        return backup3;
    }

    public void setBackup3(String backup3) {
        this.backup3 = backup3;
    }

    public String getBackup4() {
        return backup4;
    }

    public void setBackup4(String backup4) {
        this.backup4 = backup4;
    }

    public String getBackup5() {
        return backup5;
    }

    public void setBackup5(String backup5) {
        this.backup5 = backup5;
    }

    /**
     * ioType is free-form text, and no constant set or check limits it to the inbound and outbound
     * values its doc names.
     */
    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public String getCmpFlag() {
        return cmpFlag;
    }

    public void setCmpFlag(String cmpFlag) {
        this.cmpFlag = cmpFlag;
    }

	/**
	 * This class keeps its own lineFrequencyNo beside the value read through getFrequencyNo, and
	 * valueOf copies the two separately.
	 */
	public String getLineFrequencyNo() {
		return lineFrequencyNo;
	}

	public void setLineFrequencyNo(String lineFrequencyNo) {
		this.lineFrequencyNo = lineFrequencyNo;
	}

    public String getPreviousSettleOrgCode() {
        return previousSettleOrgCode;
    }

    public void setPreviousSettleOrgCode(String previousSettleOrgCode) {
        this.previousSettleOrgCode = previousSettleOrgCode;
    }

    public String getPreviousSettleOrgName() {
        return previousSettleOrgName;
    }

    public void setPreviousSettleOrgName(String previousSettleOrgName) {
        this.previousSettleOrgName = previousSettleOrgName;
    }

	/**
	 * Builds a new record and fills it field by field from recordOrig. A null argument yields an
	 * empty record rather than null, so the result never needs a null check. The String and Double
	 * fields of this class are immutable, so setting one later on the copy leaves the source
	 * unchanged. Inherited values are passed on as whatever the base getters return.
	 */
	public static ExpOpRecordIeInbound valueOf(ExpOpRecordIeInbound recordOrig) {
        ExpOpRecordIeInbound recordDest = new ExpOpRecordIeInbound();
        // For a null source, every field declared in this class stays null; for example,
        // valueOf(null).getWeighWeight() returns null.
        if (null != recordOrig){
            // Inherited values are copied through the public base accessors. A field added to
            // AbstractExpOpRecord is not copied unless a line is added here and in each sibling
            // valueOf.
            recordDest.setWaybillNo(recordOrig.getWaybillNo());
            recordDest.setExpType(recordOrig.getExpType());
            recordDest.setPkgQty(recordOrig.getPkgQty());
            recordDest.setFeeFlag(recordOrig.getFeeFlag());
            recordDest.setFeeAmt(recordOrig.getFeeAmt());
            recordDest.setOrgCode(recordOrig.getOrgCode());
            recordDest.setOpOrgType(recordOrig.getOpOrgType());
            recordDest.setFrequencyNo(recordOrig.getFrequencyNo());
            recordDest.setOpCode(recordOrig.getOpCode());
            recordDest.setAuxOpCode(recordOrig.getAuxOpCode());
            recordDest.setRouteCode(recordOrig.getRouteCode());
            recordDest.setAuxRouteCode(recordOrig.getAuxRouteCode());
            recordDest.setStatus(recordOrig.getStatus());
            recordDest.setTransferStatus(recordOrig.getTransferStatus());
            recordDest.setTraceStatus(recordOrig.getTraceStatus());
            recordDest.setUploadTime(recordOrig.getUploadTime());
            recordDest.setCreateTime(recordOrig.getCreateTime());
            recordDest.setCreateUserCode(recordOrig.getCreateUserCode());
            recordDest.setCreateUserName(recordOrig.getCreateUserName());
            recordDest.setCreateOrgCode(recordOrig.getCreateOrgCode());
            recordDest.setCreateTerminal(recordOrig.getCreateTerminal());
            recordDest.setDeviceType(recordOrig.getDeviceType());
            recordDest.setRemark(recordOrig.getRemark());
            recordDest.setRefId(recordOrig.getRefId());
            recordDest.setModifyTime(recordOrig.getModifyTime());
            recordDest.setModifyUserCode(recordOrig.getModifyUserCode());
            recordDest.setModifyUserName(recordOrig.getModifyUserName());
            recordDest.setModifyOrgCode(recordOrig.getModifyOrgCode());
            recordDest.setModifyTerminal(recordOrig.getModifyTerminal());

            // From here on, the class's own fields are copied. Order has no effect because each
            // setter assigns only its own field.
            recordDest.setWeighWeight(recordOrig.getWeighWeight());
            recordDest.setVolumeWeight(recordOrig.getVolumeWeight());

            recordDest.setContainerNo(recordOrig.getContainerNo());
            recordDest.setPreviousOrgCode(recordOrig.getPreviousOrgCode());
            recordDest.setNextOrgCode(recordOrig.getNextOrgCode());
            recordDest.setDesOrgCode(recordOrig.getDesOrgCode());

            // Each line maps a getter to the setter of the same name, so a new field in this class
            // needs its own line here or the copy drops it.
            recordDest.setExpressContentCode(recordOrig.getExpressContentCode());
            recordDest.setEffectiveTypeCode(recordOrig.getEffectiveTypeCode());
            recordDest.setTransportTypeCode(recordOrig.getTransportTypeCode());
            recordDest.setFeeWeight(recordOrig.getFeeWeight());
            recordDest.setPkgLength(recordOrig.getPkgLength());
            recordDest.setPkgWidth(recordOrig.getPkgWidth());
            recordDest.setPkgHeight(recordOrig.getPkgHeight());
            recordDest.setInputWeight(recordOrig.getInputWeight());
            recordDest.setSourceOrgCode(recordOrig.getSourceOrgCode());
            recordDest.setContainerNo(recordOrig.getContainerNo());
            recordDest.setLineNo(recordOrig.getLineNo());
            recordDest.setVehiclePlateNo(recordOrig.getVehiclePlateNo());
            recordDest.setOrgName(recordOrig.getOrgName());
            recordDest.setBackup1(recordOrig.getBackup1());
            recordDest.setBackup2(recordOrig.getBackup2());
            recordDest.setBackup3(recordOrig.getBackup3());
            recordDest.setBackup4(recordOrig.getBackup4());
            recordDest.setBackup5(recordOrig.getBackup5());
            recordDest.setIoType(recordOrig.getIoType());
            recordDest.setCmpFlag(recordOrig.getCmpFlag());
            recordDest.setLineFrequencyNo(recordOrig.getLineFrequencyNo());
            recordDest.setPreviousSettleOrgCode(recordOrig.getPreviousSettleOrgCode());
            recordDest.setPreviousSettleOrgName(recordOrig.getPreviousSettleOrgName());
        }
	    // The result is always a newly allocated object, never recordOrig itself, so setters on it
	    // cannot alter the source's fields.
	    return recordDest;
    }
}
