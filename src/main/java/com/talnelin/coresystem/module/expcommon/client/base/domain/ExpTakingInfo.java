/*
 * Holds one pickup record as a plain serializable bean. The record carries the waybill number,
 * express and timeliness codes, package count and weight, a chain of organisation codes (source,
 * previous, next, destination, current), fee amounts, and create and modify audit stamps. There is
 * no logic: each getter returns its field and each setter stores its argument unchanged, with no
 * validation or null checks, so the caller owns all consistency between fields. Boxed Integer and
 * Double fields let null mean absent, while opCode is the only primitive and starts at -1.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 揽件业务表 实体
 */
public class ExpTakingInfo implements Serializable {
	/**
	 * Pinning serialVersionUID keeps previously serialized instances readable after recompiling,
	 * provided the fields stay compatible. Changing this value makes existing streams fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1530556057906656067L;
	
	/**
	 * 主键id
	 */
	private String id;
	/**
	 * 运单号
	 */
	private String waybillno;
	/**
	 * 电子面单 快递类型
	 */
	private String expType;
	/**
	 * 电子面单 时效类型
	 */
	private String effectiveTypeCode;
	/**
	 * 电子面单 时效费用
	 */
	private String effectiveFeeCode;
	/**
	 * 电子面单 内容快递类型
	 */
	private String expressContentCode;
	/**
	 * 包裹数
	 */
	private Integer pkgQty;
	/**
	 * 重量
	 */
	private Double weight;
	/**
	 * 揽件操作码
	 */
	private int opCode=-1;
	/**
	 * 状态
	 */
	private String status;
	/**
	 * 揽件时间
	 */
	private Date createTime;
	/**
	 * 原始机构编码
	 */
	private String sourceOrgCode;
	/**
	 * 上一站编码
	 */
	private String previousOrgCode;
	/**
	 * 下一站编号
	 */
	private String nextOrgCode;
	/**
	 * 目的地编码
	 */
	private String desOrgCode;
	/**
	 * 出入口标识
	 */
	private String ioType;
	/**
	 * 容器编码
	 */
	private String containerNo;
	/**
	 * 揽件修改时间
	 */
	private Date modifyTime;
	/**
	 * These undocumented fields include two parallel audit sets, create* and modify*, alongside
	 * createTime and modifyTime. Nothing in this class fills any of them, so the caller must set
	 * the codes, terminal, user and time of each set together.
	 */
	private String auxOpCode;
	private String auxRouteCode;
	private String createOrgCode;
	private String createTerminal;
	private String createUserCode;
	private String createUserName;
	private String deviceType;
	/**
	 * 费用
	 */
	private Double feeAmt;
	/**
	 * feeFlag is a String and feeAmt is a Double, and no link between them is enforced here. A
	 * flag can be set while the amount stays null, or the other way round.
	 */
	private String feeFlag;
	private String frequencyNo;
	private String modifyOrgCode;
	private String modifyTerminal;
	private String modifyUserCode;
	private String modifyUserName;
	/**
	 * 当前归属站
	 */
	private String orgCode;
	private String refId;
	private String remark;
	/**
	 * routeCode is an Integer while auxRouteCode is a String, so comparing the two route values
	 * needs an explicit conversion by the caller.
	 */
	private Integer routeCode;
	/**
	 * 账单原始机构
	 */
	private String billSourceOrgCode;
	/**
	 * 收入金额
	 */
	private Double transFee;
	/**
	 * 计费重量
	 */
	private Double feeWeight;
	/**
	 * 出入口标志
	 */
	private String inOutFlag;
	/**
	 * 运输方式code
	 */
	private String transportTypeCode;
	/**
	 * 延误原因类型
	 */
	private String extend2;
	/**
	 * 延误原因
	 */
	private String memo;
	/**
	 * 差异件状态
	 */
	private String diffStatus;
	
	
	
	
	
	
	
	
	
	 
	/**
	 * The setters from here on accept null for every object-typed field and store it as given. Any
	 * required-field check has to happen before the bean is handed on.
	 */
	public String getBillSourceOrgCode() {
        return billSourceOrgCode;
    }
    
    public void setBillSourceOrgCode(String billSourceOrgCode) {
        this.billSourceOrgCode = billSourceOrgCode;
    }
    
    public Double getTransFee() {
        return transFee;
    }
    
    public void setTransFee(Double transFee) {
        this.transFee = transFee;
    }
    
    public Double getFeeWeight() {
        return feeWeight;
    }
    
    public void setFeeWeight(Double feeWeight) {
        this.feeWeight = feeWeight;
    }
    
    public String getInOutFlag() {
        return inOutFlag;
    }
    
    public void setInOutFlag(String inOutFlag) {
        this.inOutFlag = inOutFlag;
    }
    
    public String getTransportTypeCode() {
        return transportTypeCode;
    }
    
    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }
    
    /**
     * The getter returns the same Date instance the setter received, because no copy is made.
     * Mutating the returned Date therefore changes this record's modifyTime, and the same holds
     * for createTime.
     */
    public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
    /**
     * Because this accessor is static, JavaBeans introspection does not report it as a property.
     * Tools that copy or serialize beans through introspection skip it.
     */
    public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * This is one of two setPkgQty overloads, and both write the same Integer field. setPkgQty(5)
	 * resolves to the int overload as an exact primitive match, while setPkgQty(null) or an
	 * Integer variable resolves to this one, so only this path can store null.
	 */
	public void setPkgQty(Integer pkgQty) {
		this.pkgQty = pkgQty;
	}
	public String getNextOrgCode() {
		return nextOrgCode;
	}
	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}
    public String getIoType() {
		return ioType;
	}
	public void setIoType(String ioType) {
		this.ioType = ioType;
	}
    public String getId() {
		return id;
	}
    
	public void setId(String id) {
		this.id = id;
	}
    
	public String getWaybillno() {
		return waybillno;
	}
    
	
	public void setWaybillno(String waybillno) {
		this.waybillno = waybillno;
	}
	
    public String getExpType() {
		return expType;
	}
    
	public void setExpType(String expType) {
		this.expType = expType;
	}
	
	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}
	
	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}
	
	public String getEffectiveFeeCode() {
		return effectiveFeeCode;
	}
	
	public void setEffectiveFeeCode(String effectiveFeeCode) {
		this.effectiveFeeCode = effectiveFeeCode;
	}
	
	public String getExpressContentCode() {
		return expressContentCode;
	}
	
	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}
	
	public Double getWeight() {
		return weight;
	}
	
	public void setWeight(Double weight) {
		this.weight = weight;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public Date getCreateTime() {
		return createTime;
	}
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	public Integer getPkgQty() {
		return pkgQty;
	}
	/**
	 * The int argument is autoboxed into the Integer field, so a value set through this overload
	 * is never null. Note that getPkgQty still returns Integer and may be null if neither setter
	 * ran.
	 */
	public void setPkgQty(int pkgQty) {
		this.pkgQty = pkgQty;
	}
	/**
	 * A freshly constructed record returns -1 here, from the field initializer. Because the type
	 * is primitive, "not set" cannot be null, and callers that need to detect an unset operation
	 * code must test for -1.
	 */
	public int getOpCode() {
		return opCode;
	}
	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}
	public String getSourceOrgCode() {
		return sourceOrgCode;
	}
	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}
	public String getPreviousOrgCode() {
		return previousOrgCode;
	}
	public void setPreviousOrgCode(String previousOrgCode) {
		this.previousOrgCode = previousOrgCode;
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
    public String getAuxOpCode() {
		return auxOpCode;
	}
    
	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}
	
	public String getAuxRouteCode() {
		return auxRouteCode;
	}
	
	public void setAuxRouteCode(String auxRouteCode) {
		this.auxRouteCode = auxRouteCode;
	}
	
	public String getCreateOrgCode() {
		return createOrgCode;
	}
	
	public void setCreateOrgCode(String createOrgCode) {
		this.createOrgCode = createOrgCode;
	}
	
	public String getCreateTerminal() {
		return createTerminal;
	}
	
	public void setCreateTerminal(String createTerminal) {
		this.createTerminal = createTerminal;
	}
	
	public String getCreateUserCode() {
		return createUserCode;
	}
	
	public void setCreateUserCode(String createUserCode) {
		this.createUserCode = createUserCode;
	}
	
	public String getCreateUserName() {
		return createUserName;
	}
	
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}
	
	public String getDeviceType() {
		return deviceType;
	}
	
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
	public Double getFeeAmt() {
		return feeAmt;
	}
	
	public void setFeeAmt(Double feeAmt) {
		this.feeAmt = feeAmt;
	}
	
	public String getFeeFlag() {
		return feeFlag;
	}
	
	public void setFeeFlag(String feeFlag) {
		this.feeFlag = feeFlag;
	}
	
	public String getFrequencyNo() {
		return frequencyNo;
	}
	
	public void setFrequencyNo(String frequencyNo) {
		this.frequencyNo = frequencyNo;
	}
	
	public String getModifyOrgCode() {
		return modifyOrgCode;
	}
	
	public void setModifyOrgCode(String modifyOrgCode) {
		this.modifyOrgCode = modifyOrgCode;
	}
	
	public String getModifyTerminal() {
		return modifyTerminal;
	}
	
	public void setModifyTerminal(String modifyTerminal) {
		this.modifyTerminal = modifyTerminal;
	}
	
	public String getModifyUserCode() {
		return modifyUserCode;
	}
	
	public void setModifyUserCode(String modifyUserCode) {
		this.modifyUserCode = modifyUserCode;
	}
	
	public String getModifyUserName() {
		return modifyUserName;
	}
	
	public void setModifyUserName(String modifyUserName) {
		this.modifyUserName = modifyUserName;
	}
	
	public String getOrgCode() {
		return orgCode;
	}
	
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	
	public String getRefId() {
		return refId;
	}
	
	public void setRefId(String refId) {
		this.refId = refId;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * This returns null when routeCode was never set, so unboxing it into an int throws
	 * NullPointerException.
	 */
	public Integer getRouteCode() {
		return routeCode;
	}
	
	public void setRouteCode(Integer routeCode) {
		this.routeCode = routeCode;
	}
	/**
	 * memo and extend2 are set independently, so a record can carry a delay reason without a
	 * reason type, or the reverse.
	 */
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public void setDiffStatus(String diffStatus) {
		this.diffStatus = diffStatus;
	}
	public String getDiffStatus() {
		return diffStatus;
	}
	public String getExtend2() {
		return extend2;
	}
	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}
}
