/*
 * Plain holder of six values keyed by id, filled either by the full constructor or field by field
 * through setters.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import java.util.Date;

public class ExpCrossing {
  /**
   * The fields are public and also have accessors, so direct field writes and setters change the
   * same state.
   */
  public String id;
  public String waybillNo;
  public String orgCode;
  public Integer opCode;
  public Date oldCreateTime;
  public Date correctTime;

  public ExpCrossing() {}
  
  /**
   * Assigns all six values as passed; any of them may be null, including opCode, which is a boxed
   * Integer.
   */
  public ExpCrossing(String id, String waybillNo, String orgCode,
      Integer opCode, Date oldCreateTime, Date correctTime) {
    super();
    this.id = id;
    this.waybillNo = waybillNo;
    this.orgCode = orgCode;
    this.opCode = opCode;
    this.oldCreateTime = oldCreateTime;
    this.correctTime = correctTime;
  }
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
  public String getOrgCode() {
    return orgCode;
  }
  public void setOrgCode(String orgCode) {
    this.orgCode = orgCode;
  }
  public Integer getOpCode() {
    return opCode;
  }
  public void setOpCode(Integer opCode) {
    this.opCode = opCode;
  }
  public Date getOldCreateTime() {
    return oldCreateTime;
  }
  public void setOldCreateTime(Date oldCreateTime) {
    this.oldCreateTime = oldCreateTime;
  }
  public Date getCorrectTime() {
    return correctTime;
  }
  public void setCorrectTime(Date correctTime) {
    this.correctTime = correctTime;
  }
}
