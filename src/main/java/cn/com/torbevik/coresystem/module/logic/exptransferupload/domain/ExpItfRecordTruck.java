/*
 * Builds an interface-side truck transport record from an ExpOpRecordTruck. The class adds nine
 * truck fields to what AbstractExpOpRecord carries. valueOf copies the inherited operation fields
 * and then the truck fields, one setter call at a time. Everything else in the class is a plain
 * accessor.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

/**
 * 
 * <门到门运单汽运信息PO>
 */
public class ExpItfRecordTruck extends AbstractExpOpRecord{

  /**
   * Serial version id for Java serialization of this class; changing it makes earlier serialized
   * forms unreadable.
   */
  private static final long serialVersionUID = 5653831413160642721L;
  /**
   * Boxed Double, so an unset volume stays null rather than 0.
   */
  private Double volume;// 体积
  private String lineNo;// 发车线路
  private String vehiclePlateNo; // 车牌号
  private String driverNo; // 司机
  private String midGateSealNo; // 中门封条号
  private String backGateSealNo; // 尾门封条号
  private String sealStatus; // 封条状态
  private String sealBreakReason; // 封条拆封原因
  private String nextOrgCode;// 下游机构

  public String getLineNo() {
    return lineNo;
  }

  public void setLineNo(String lineNo) {
    this.lineNo = lineNo;
  }

  public String getVehiclePlateNo() {
    return vehiclePlateNo;
  }

  public void setVehiclePlateNo(String vehiclePlateNo) {
    this.vehiclePlateNo = vehiclePlateNo;
  }

  public String getDriverNo() {
    return driverNo;
  }

  public void setDriverNo(String driverNo) {
    this.driverNo = driverNo;
  }

  public String getMidGateSealNo() {
    return midGateSealNo;
  }

  public void setMidGateSealNo(String midGateSealNo) {
    this.midGateSealNo = midGateSealNo;
  }

  public String getBackGateSealNo() {
    return backGateSealNo;
  }

  public void setBackGateSealNo(String backGateSealNo) {
    this.backGateSealNo = backGateSealNo;
  }

  public String getSealStatus() {
    return sealStatus;
  }

  public void setSealStatus(String sealStatus) {
    this.sealStatus = sealStatus;
  }

  public String getSealBreakReason() {
    return sealBreakReason;
  }

  public void setSealBreakReason(String sealBreakReason) {
    this.sealBreakReason = sealBreakReason;
  }

  public Double getVolume() {
    return volume;
  }

  public void setVolume(Double volume) {
    this.volume = volume;
  }

  public String getNextOrgCode() {
    return nextOrgCode;
  }

  public void setNextOrgCode(String nextOrgCode) {
    this.nextOrgCode = nextOrgCode;
  }
  
  /**
   * Never returns null: a null source yields an object with every field at its default. The copy
   * is field by field, so a field added to either class is not carried over until a matching line
   * is added here.
   */
  public static ExpItfRecordTruck valueOf(ExpOpRecordTruck recordOrig) {
    ExpItfRecordTruck recordDest = new ExpItfRecordTruck();
    if (null != recordOrig) {
        // Inherited fields shared with the source record: waybill, type, package count, fee,
        // organisation, route, statuses, and the create and modify details. A base-class field not
        // listed here keeps its default.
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
        
        // All nine truck fields, in the order they are declared; each value goes straight from the
        // source getter to the setter, so null stays null.
        recordDest.setVolume(recordOrig.getVolume());
        recordDest.setLineNo(recordOrig.getLineNo());
        recordDest.setVehiclePlateNo(recordOrig.getVehiclePlateNo());
        recordDest.setDriverNo(recordOrig.getDriverNo());
        recordDest.setMidGateSealNo(recordOrig.getMidGateSealNo());
        recordDest.setBackGateSealNo(recordOrig.getBackGateSealNo());
        recordDest.setSealStatus(recordOrig.getSealStatus());
        recordDest.setSealBreakReason(recordOrig.getSealBreakReason());
        recordDest.setNextOrgCode(recordOrig.getNextOrgCode());
    }
    return recordDest;
  }
  

}
