/*
 * Records one loadometer reading on top of AbstractExpOpRecord: a measured weight, a gross weight,
 * a truck weight, a plate number and the truck's owning organisation. Nothing here computes one
 * weight from the others, so any net figure must be worked out by the caller. valueOf copies the
 * inherited values and all five fields declared here into a new record.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * Loadometer
 *
 */
public class ExpOpRecordLoadometer extends AbstractExpOpRecord {
    /**
     * Java serialization checks this value against the stream, so changing it stops earlier
     * serialized readings from being read.
     */
    private static final long serialVersionUID = -2788898992102812835L;
    
    /**
     * The three weights are stored independently. For example, a gross weight of 12000.0 and a
     * truck weight of 8000.0 do not set this to 4000.0; only setWeighWeight does.
     */
    private Double weighWeight;		// 实称重量
    private String vehiclePlateNo;	 // 车牌号
    private String truckOrgCode;	// 车辆所属机构代码
    private Double grossWeight;		// 毛重
    private Double truckWeight;		// 车重

	public Double getWeighWeight() {
		return weighWeight;
	}
	public void setWeighWeight(Double weighWeight) {
		this.weighWeight = weighWeight;
	}
	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}
	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}
	public String getTruckOrgCode() {
		return truckOrgCode;
	}
	public void setTruckOrgCode(String truckOrgCode) {
		this.truckOrgCode = truckOrgCode;
	}
	/**
	 * Returns null until setGrossWeight is called, because the boxed field has no default value.
	 */
	public Double getGrossWeight() {
		return grossWeight;
	}
	public void setGrossWeight(Double grossWeight) {
		this.grossWeight = grossWeight;
	}
	public Double getTruckWeight() {
		return truckWeight;
	}
	public void setTruckWeight(Double truckWeight) {
		this.truckWeight = truckWeight;
	}

	/**
	 * Allocates a new reading and copies values from recordOrig, returning an empty instance
	 * rather than null when recordOrig is null.
	 */
	public static ExpOpRecordLoadometer valueOf(ExpOpRecordLoadometer recordOrig) {
		ExpOpRecordLoadometer recordDest = new ExpOpRecordLoadometer();
		if (null != recordOrig){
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
            
            // Each of the five fields declared here is copied, so a new field needs its own line
            // in this block.
            recordDest.setWeighWeight(recordOrig.getWeighWeight());
            recordDest.setVehiclePlateNo(recordOrig.getVehiclePlateNo());
            recordDest.setTruckOrgCode(recordOrig.getTruckOrgCode());
            recordDest.setGrossWeight(recordOrig.getGrossWeight());
            recordDest.setTruckWeight(recordOrig.getTruckWeight());
        }
	    // The result is always a new object, so setters on it leave recordOrig unchanged.
	    return recordDest;
	}
    
}
