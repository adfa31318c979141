/*
 * Holds one transit-centre operation record with agent, carrier, exchange waybill, customs number,
 * weights, package dimensions, and expected versus actual fee amounts, all as String or Double
 * fields on top of AbstractExpOpRecord. Accessors store and return values unchanged, with no
 * validation, rounding or derivation between fields. The static valueOf allocates a new record and
 * copies inherited values plus every field declared here, returning an empty record when the
 * source is null.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * 进出港-快递操作记录实体
 *
 */
public class ExpOpRecordIeOutbound extends AbstractExpOpRecord {

    /**
     * Java serialization matches this value against the stream, so changing it stops records
     * written earlier from deserializing.
     */
    private static final long serialVersionUID = 32L;


    /**
     * 代理公司名称
     */
    private String agentName;

    /**
     * 代理公司编码
     */
    private String agentNo;

    /**
     * 承运商编码
     */
    private String carrierNo;

    /**
     * 承运商名称
     */
    private String carrierName;


    /**
     * 交换运单号
     */
    private String exchangeWaybillNo;

    /**
     * 海关编号
     */
    private String hsNo;

    /**
     * 目的机构代码
     */
    private String desOrgCode;

    /**
     * 入港计费重量
     */
    private Double inFeeWeight;

    /**
     * 实称重量
     */
    private Double weighWeight;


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
     * 手工录入重量
     */
    private Double inputWeight;

    /**
     * 体积重量
     */
    private Double volumeWeight;

    /**
     * 出港计费重量
     */
    private Double outFeeWeight;

    /**
     * 应收费用(请参照发货清单)
     */
    private Double refChargeFee;

    /**
     * 实收费用
     */
    private Double chargeFee;

    /**
     * 应付快递费(请参照发货清单)
     */
    private Double refPayFee;
    /**
     * 实付快递费
     */
    private Double payFee;

    /**
     * 应收燃油费
     */
    private Double chargeOilFee;
    /**
     * 实付燃油费
     */
    private Double payOilFee;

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

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    /**
     * The agent code and agent name are set separately, and no lookup fills one from the other, so
     * a copy carries whatever pair the source held.
     */
    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * This number is kept apart from the inherited waybill number, and valueOf copies both, so
     * neither replaces the other on a copy.
     */
    public String getExchangeWaybillNo() {
        return exchangeWaybillNo;
    }

    public void setExchangeWaybillNo(String exchangeWaybillNo) {
        this.exchangeWaybillNo = exchangeWaybillNo;
    }

    public String getHsNo() {
        return hsNo;
    }

    public void setHsNo(String hsNo) {
        this.hsNo = hsNo;
    }

    public String getDesOrgCode() {
        return desOrgCode;
    }

    public void setDesOrgCode(String desOrgCode) {
        this.desOrgCode = desOrgCode;
    }

    /**
     * The inbound and outbound charge weights are independent fields; setting one never changes
     * the other or weighWeight.
     */
    public Double getInFeeWeight() {
        return inFeeWeight;
    }

    public void setInFeeWeight(Double inFeeWeight) {
        this.inFeeWeight = inFeeWeight;
    }

    public Double getWeighWeight() {
        return weighWeight;
    }

    public void setWeighWeight(Double weighWeight) {
        this.weighWeight = weighWeight;
    }

    public Double getPkgLength() {
        return pkgLength;
    }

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

    public Double getInputWeight() {
        return inputWeight;
    }

    public void setInputWeight(Double inputWeight) {
        this.inputWeight = inputWeight;
    }

    /**
     * This value is stored, not derived from pkgLength, pkgWidth and pkgHeight; changing a
     * dimension leaves it as it was.
     */
    public Double getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(Double volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public Double getOutFeeWeight() {
        return outFeeWeight;
    }

    public void setOutFeeWeight(Double outFeeWeight) {
        this.outFeeWeight = outFeeWeight;
    }

    /**
     * The reference charge and the actual charge are stored separately, and no difference between
     * them is computed or checked here.
     */
    public Double getRefChargeFee() {
        return refChargeFee;
    }

    public void setRefChargeFee(Double refChargeFee) {
        this.refChargeFee = refChargeFee;
    }

    public Double getChargeFee() {
        return chargeFee;
    }

    /**
     * The amount is stored exactly as the Double passed in; no rounding to currency precision
     * happens in this class.
     */
    public void setChargeFee(Double chargeFee) {
        this.chargeFee = chargeFee;
    }

    /**
     * As with the charge pair, the reference payable and the actual paid amount are independent,
     * and either may be null.
     */
    public Double getRefPayFee() {
        return refPayFee;
    }

    public void setRefPayFee(Double refPayFee) {
        this.refPayFee = refPayFee;
    }

    public Double getPayFee() {
        return payFee;
    }

    public void setPayFee(Double payFee) {
        this.payFee = payFee;
    }

    /**
     * The oil-fee charge and payment are stored apart, and each may be set without the other.
     */
    public Double getChargeOilFee() {
        return chargeOilFee;
    }

    public void setChargeOilFee(Double chargeOilFee) {
        this.chargeOilFee = chargeOilFee;
    }

    public Double getPayOilFee() {
        return payOilFee;
    }

    public void setPayOilFee(Double payOilFee) {
        this.payOilFee = payOilFee;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * The backup slots have no fixed meaning here; valueOf copies all five, so values placed in
     * them survive a copy.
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
     * Creates a new record and copies values from recordOrig. A null argument gives back an empty
     * instance instead of null. Because the fields declared here are immutable String and Double
     * values, setting one on the copy leaves the source untouched.
     */
    public static ExpOpRecordIeOutbound valueOf(ExpOpRecordIeOutbound recordOrig) {
        ExpOpRecordIeOutbound recordDest = new ExpOpRecordIeOutbound();
        // When recordOrig is null, every field declared in this class stays null; for example,
        // valueOf(null).getPayFee() returns null.
        if (null != recordOrig){
            // Inherited values go through the base class's public accessors. A field added to
            // AbstractExpOpRecord needs a matching line here to be copied.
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

            // From here on, the class's own fields are copied. Each setter assigns only its own
            // field, so the order of these lines has no effect on the result.
            recordDest.setWeighWeight(recordOrig.getWeighWeight());
            recordDest.setVolumeWeight(recordOrig.getVolumeWeight());

            recordDest.setDesOrgCode(recordOrig.getDesOrgCode());
            recordDest.setPkgLength(recordOrig.getPkgLength());
            recordDest.setPkgWidth(recordOrig.getPkgWidth());
            recordDest.setPkgHeight(recordOrig.getPkgHeight());
            recordDest.setInputWeight(recordOrig.getInputWeight());
            recordDest.setOrgName(recordOrig.getOrgName());
            recordDest.setBackup1(recordOrig.getBackup1());
            recordDest.setBackup2(recordOrig.getBackup2());
            recordDest.setBackup3(recordOrig.getBackup3());
            recordDest.setBackup4(recordOrig.getBackup4());
            recordDest.setBackup5(recordOrig.getBackup5());
            // A field added to this class is dropped by the copy unless it gets a line in this
            // block.
            recordDest.setAgentName(recordOrig.getAgentName());
            recordDest.setAgentNo(recordOrig.getAgentNo());
            recordDest.setCarrierNo(recordOrig.getCarrierNo());
            recordDest.setCarrierName(recordOrig.getCarrierName());
            recordDest.setExchangeWaybillNo(recordOrig.getExchangeWaybillNo());
            recordDest.setInFeeWeight(recordOrig.getInFeeWeight());
            recordDest.setOutFeeWeight(recordOrig.getOutFeeWeight());
            recordDest.setRefChargeFee(recordOrig.getRefChargeFee());
            recordDest.setChargeFee(recordOrig.getChargeFee());
            recordDest.setRefPayFee(recordOrig.getRefPayFee());
            recordDest.setPayFee(recordOrig.getPayFee());
            recordDest.setPayOilFee(recordOrig.getPayOilFee());
            recordDest.setChargeOilFee(recordOrig.getChargeOilFee());
            recordDest.setFrequencyNo(recordOrig.getFrequencyNo());
            recordDest.setHsNo(recordOrig.getHsNo());
        }
        // The result is always a new object distinct from recordOrig, so changes to it never reach
        // the source record.
        return recordDest;
    }
}
