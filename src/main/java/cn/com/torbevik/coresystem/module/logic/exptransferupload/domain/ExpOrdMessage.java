/*
 * Serializable entity holding one message record about a waybill operation: who handled it, where
 * and when, the destination, and a message type. It extends BaseEntity but keeps its own id field,
 * which the overridden getId and setId read and write. Objects are filled either through the
 * no-arg constructor and setters or through one of two all-field constructors. The longer
 * constructor adds the city name, handler phone and organisation type, which the shorter one
 * leaves null.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class ExpOrdMessage  extends BaseEntity implements Serializable{
  /**
   * Fixed serial version id; it must stay the same for stored or transmitted serialized forms to
   * deserialize.
   */
  private static final long serialVersionUID = -3266963821113425566L;
  /**
   * Separate from any id kept by BaseEntity; the overridden accessors below use only this field.
   */
  private String id; //编号
  private String waybillNo; // 运单号
  private String operType; //操作类型
  /**
   * createTime and operTime are separate Date values, and both constructors take createTime first,
   * then operTime.
   */
  private Date createTime; //经办日期
  private Date operTime; //操作时间
  private String operOrgCode; //经办单位
  private String operOrgName; //经办名称
  private String failureType; //问题件操作类型
  private String orderLogisticsCode; //集货主单号（即为集货号）
  private String operUserCode; //经办用户编码
  private String operUserName; //经办用户名
  private String operEmpCode; //经办人编码
  private String operEmpName; //经办人员
  private String destOrgCode; //目的站
  private String destOrgName; //目的站名
  /**
   * Boxed, so a missing weight is null; snno, by contrast, is a primitive int and is 0 when never
   * set.
   */
  private Double weight; // 重量
  private String signoffName;// 签名
  private String messageType;// 短信类型
  private int snno;  // ID
  
  private String operCityName;// 经办城市名称
  private String operEmpPhone;// 经办人手机
  private String operOrgType;// 经办单位类型
  
  
  public ExpOrdMessage(){}
  
  /**
   * Sets the nineteen original fields in parameter order; operCityName, operEmpPhone and
   * operOrgType stay null.
   */
  public ExpOrdMessage(String id,String waybillNo,String operType,Date createTime,Date operTime,String operOrgCode, String operOrgName,
      String failureType,String orderLogisticsCode,String operUserCode,String operUserName,String operEmpCode,String operEmpName,String destOrgCode, String destOrgName,
      Double weight,String signoffName,String messageType,int snno)
  {
    this.id = id;
    this.waybillNo = waybillNo;
    this.operType = operType;
    this.createTime = createTime;
    this.operTime = operTime;
    this.operOrgCode = operOrgCode;
    this.operOrgName = operOrgName;
    this.failureType = failureType;
    this.orderLogisticsCode = orderLogisticsCode;
    this.operUserCode = operUserCode;
    this.operUserName = operUserName;
    this.operEmpCode = operEmpCode;
    this.operEmpName = operEmpName;
    this.destOrgCode = destOrgCode;
    this.destOrgName = destOrgName;
    this.weight = weight;
    this.signoffName = signoffName;
    this.messageType = messageType;
    this.snno = snno;
  }
  
  /**
   * Same as the shorter constructor plus three fields. The extra parameters put phone before city
   * name, the reverse of their declaration order, so callers must pass operEmpPhone, then
   * operCityName, then operOrgType.
   */
  public ExpOrdMessage(String id,String waybillNo,String operType,Date createTime,Date operTime,String operOrgCode, String operOrgName,
      String failureType,String orderLogisticsCode,String operUserCode,String operUserName,String operEmpCode,String operEmpName,String destOrgCode, String destOrgName,
      Double weight,String signoffName,String messageType,int snno,
      String operEmpPhone,String operCityName,String operOrgType)
  {
    this.id = id;
    this.waybillNo = waybillNo;
    this.operType = operType;
    this.createTime = createTime;
    this.operTime = operTime;
    this.operOrgCode = operOrgCode;
    this.operOrgName = operOrgName;
    this.failureType = failureType;
    this.orderLogisticsCode = orderLogisticsCode;
    this.operUserCode = operUserCode;
    this.operUserName = operUserName;
    this.operEmpCode = operEmpCode;
    this.operEmpName = operEmpName;
    this.destOrgCode = destOrgCode;
    this.destOrgName = destOrgName;
    this.weight = weight;
    this.signoffName = signoffName;
    this.messageType = messageType;
    this.snno = snno;
    this.operCityName = operCityName;
    this.operEmpPhone = operEmpPhone;
    this.operOrgType = operOrgType;
  }

  /**
   * Overrides BaseEntity's accessor to return this class's own id field, so code that works
   * through a BaseEntity reference sees this value.
   */
  @Override
  public String getId() {
    return id;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public String getWaybillNo() {
    return waybillNo;
  }

  public void setWaybillNo(String waybillNo) {
    this.waybillNo = waybillNo;
  }

  public String getOperType() {
    return operType;
  }

  public void setOperType(String operType) {
    this.operType = operType;
  }

  public Date getOperTime() {
    return operTime;
  }

  public void setOperTime(Date operTime) {
    this.operTime = operTime;
  }

  public String getOperOrgCode() {
    return operOrgCode;
  }

  public void setOperOrgCode(String operOrgCode) {
    this.operOrgCode = operOrgCode;
  }

  public String getOperOrgName() {
    return operOrgName;
  }

  public void setOperOrgName(String operOrgName) {
    this.operOrgName = operOrgName;
  }

  public String getFailureType() {
    return failureType;
  }

  public void setFailureType(String failureType) {
    this.failureType = failureType;
  }

  public String getOrderLogisticsCode() {
    return orderLogisticsCode;
  }

  public void setOrderLogisticsCode(String orderLogisticsCode) {
    this.orderLogisticsCode = orderLogisticsCode;
  }

  public String getOperUserCode() {
    return operUserCode;
  }

  public void setOperUserCode(String operUserCode) {
    this.operUserCode = operUserCode;
  }

  public String getOperUserName() {
    return operUserName;
  }

  public void setOperUserName(String operUserName) {
    this.operUserName = operUserName;
  }

  public String getOperEmpCode() {
    return operEmpCode;
  }

  public void setOperEmpCode(String operEmpCode) {
    this.operEmpCode = operEmpCode;
  }

  public String getOperEmpName() {
    return operEmpName;
  }

  public void setOperEmpName(String operEmpName) {
    this.operEmpName = operEmpName;
  }

  public String getDestOrgCode() {
    return destOrgCode;
  }

  public void setDestOrgCode(String destOrgCode) {
    this.destOrgCode = destOrgCode;
  }

  public String getDestOrgName() {
    return destOrgName;
  }

  public void setDestOrgName(String destOrgName) {
    this.destOrgName = destOrgName;
  }

  public Double getWeight() {
    return weight;
  }

  public void setWeight(Double weight) {
    this.weight = weight;
  }

  public String getSignoffName() {
    return signoffName;
  }

  public void setSignoffName(String signoffName) {
    this.signoffName = signoffName;
  }

  public Date getCreateTime() {
    return createTime;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  public String getMessageType() {
    return messageType;
  }

  public void setMessageType(String messageType) {
    this.messageType = messageType;
  }

  /**
   * Primitive int: an instance built with the no-arg constructor reads 0 here, never null.
   */
  public int getSnno() {
    return snno;
  }

  public void setSnno(int snno) {
    this.snno = snno;
  }

  /**
   * The last three accessor pairs belong to the fields that only the longer constructor sets.
   */
  public String getOperCityName() {
    return operCityName;
  }

  public void setOperCityName(String operCityName) {
    this.operCityName = operCityName;
  }

  public String getOperEmpPhone() {
    return operEmpPhone;
  }

  public void setOperEmpPhone(String operEmpPhone) {
    this.operEmpPhone = operEmpPhone;
  }

  public String getOperOrgType() {
    return operOrgType;
  }

  public void setOperOrgType(String operOrgType) {
    this.operOrgType = operOrgType;
  }
  
  
}
