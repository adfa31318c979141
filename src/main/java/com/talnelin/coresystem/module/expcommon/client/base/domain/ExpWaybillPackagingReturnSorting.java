/*
 * Carries one packaging and sorting record for a waybill, mapped from a table row per its class
 * comment. Besides waybill, weight, dimension, route-organisation and audit fields, it holds
 * fields documented as sort type, query row limit, download-by-number and an error message, so one
 * instance can carry both row data and request controls. It has no behaviour: accessors move
 * values in and out unchanged. Most measures, including weights, dimensions and createTime, are
 * Strings, so any numeric or date parsing happens in the caller, while feeWeight is a Double and
 * modifyTime a Date.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 集包分拣 数据库表字段  实体
 */
public class ExpWaybillPackagingReturnSorting implements Serializable  {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across recompiles. Changing
	 * it makes older streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 5191977155008723903L;
	
	/**
	 * 集包分拣出入口id
	 */
	private String id;
	
	/**
	 * 集包分拣出入库运单号
	 */
	private String waybillNo;
	
	/**
	 * 运单出入库类型(业务类型)
	 */
	private String expType;
	
	/**
	 * 时效类型
	 */
	private String effectiveTypeCode;
	
	/**
	 * 快递内容类型
	 */
	private String expressContentCode;
	
	/**
	 * 状态
	 */
	private String status;
	
	/**
	 * 点单起始站所属公司编码
	 */
	private String sourceOrgCode;
	
	/**
	 * 目的站编码
	 */
	private String desOrgCode;
	
	/**
	 * 操作网点的下一站编码
	 */
	private String nextOrgCode;
	
	/**
	 * 员工号
	 */
	private String empCode;
	
	/**
	 * 客户号
	 */
	private String customerCode;
	
	/**
	 * poClear has no documented meaning here, and its accessors store and return the string
	 * unchanged.
	 */
	private String poClear;
	
	/**
	 * 尺寸
	 */
	private String lengthWidthHeight;
	
	/**
	 * 称重重量
	 */
	private String weighWeight;
	
	/**
	 * 录入重量
	 */
	private String inputWeight;
	
	/**
	 * 体积重量
	 */
	private String volumeWeight;
	
	/**
	 * 操作人MAC地址
	 */
	private String operateMac;
	
	/**
	 * 棒次号
	 */
	private String frequencyNo;
	
	/**
	 * 运单号类型(1:电子面单运单号  2：普通运单号码)
	 */
	private String waybillNoType;
	
	/**
	 * 包裹材料
	 */
	private String extend1;
	
	/**
	 * 是否退货
	 */
	private String extend2;
	
	/**
	 * 保价费用
	 */
	private String extend3;
	
	/**
	 * extend4 to extend6 are undocumented free slots. Unlike extend1 to extend3, no meaning is
	 * recorded for them, so their content is defined only by whoever sets them.
	 */
	private String extend4;
	
	private String extend5;
	
	private String extend6;
	
	/**
	 * 操作码
	 */
	private Integer opCode;
	
	/**
	 * 包裹数量
	 */
	private Integer pkgQty;
	
	/**
	 * 辅助操作编码
	 */
	private String auxOpCode;
	
	/**
	 * 创建时间
	 */
	private String createTime;
	
	/**
	 * 创建组织编码
	 */
	private String createOrgCode;
	
	/**
	 * 创建人用户编码
	 */
	private String createUserCode;
	
	/**
	 * 创建人用户名
	 */
	private String createUserName;
	
	/**
	 * 设备类型
	 */
	private String deviceType;
	
	/**
	 * 运单上始发网点编号
	 */
	private String orgCode;
	
	/**
	 * 包裹高
	 */
	private String pkgHeight;
	
	/**
	 * 包裹长
	 */
	private String pkgLength;
	
	/**
	 * 包裹宽
	 */
	private String pkgWidth;
	
	/**
	 * 出入口标识
	 */
	private String ioType;
	
	/**
	 * 退件回单号
	 */
	private String returnWaybillNo;
	
	/**
	 * 揽件员名字
	 */
	private String empName;
	
	/**
	 * 客户名字
	 */
	private String customerName;
	
	/**
	 * 班次Id
	 */
	private String frequencyId;
	
	/**
	 * 是否在库
	 */
	private String instoreFlag;
	
	/**
	 * 修改时间
	 */
	private Date modifyTime;
	
	/**
	 * 辅助路由编码
	 */
	private String auxRouteCode;
	
	/**
	 * 创建终端类型
	 */
	private String createTerminal;
	
	/**
	 * 计费标志
	 */
	private String feeFlag;
	
	/**
	 * 修改组织编码
	 */
	private String modifyOrgCode;
	
	/**
	 * 修改终端类型
	 */
	private String modifyTerminal;
	
	/**
	 * 修改人工号
	 */
	private String modifyUserCode;
	
	/**
	 * 修改人用户名
	 */
	private String modifyUserName;
	
	/**
	 * 计费重量
	 */
	private Double feeWeight;
	
	/**
	 * 记录标识
	 */
	private String inOutFlag;
	
	/**
	 * 运输方式
	 */
	private String transportTypeCode;
	
	/**
	 * 备注
	 */
	private String memo;
	
	/**
	 * 差异件标识
	 */
	private String diffStatus;
	
	/**
	 * 单据编码
	 */
	private String orderNo;
	
	/**
	 * 备注
	 */
	private String remark;
	
	/***
	 * 
	 * 排序类型
	 * 
	 */
	private String orderBy;
	
	/***
	 * 容器编码
	 * 
	 */
	private String containerNo;
	
	/***
	 * 异常件标识（1：异常件 2：异常件处理）
	 * 
	 */
	private String inOutDiff;
	
	/***
	 * 车牌号
	 * 
	 */
	private String vehiclePlateNo;
	
	/***
	 * 是否根据单号下载
	 * 
	 */
	private Boolean downPage;
	
	/***
	 * 路由编码
	 */
	
	private Integer routeCode;

	
	/***
	 * 查询条数限制
	 * 
	 */
	private Integer limit_Num;
	
	/***
	 * 错误提示
	 * 
	 */
	private String ErrMsg;
	
	/***
	 * 做区分何种包 1---装袋	2---集包
	 * 
	 */
	private Integer ProcType;
	/**
	 * 分拣状态
	 */
	private String sortingFlag;
	
	

	
	
	
	
	
	
	/**
	 * sortingFlag is a free String, and no set of allowed values is checked.
	 */
	public String getSortingFlag() {
		return sortingFlag;
	}

	public void setSortingFlag(String sortingFlag) {
		this.sortingFlag = sortingFlag;
	}

	/**
	 * The field is named ProcType with a capital letter, but the accessor names make the JavaBeans
	 * property procType. Introspection-based mapping must therefore use procType, and the
	 * documented values 1 and 2 are not enforced.
	 */
	public Integer getProcType() {
		return ProcType;
	}

	/**
	 * Assigning without "this." works here because the parameter name procType differs in case
	 * from the field name ProcType.
	 */
	public void setProcType(Integer procType) {
		ProcType = procType;
	}

	/**
	 * The field is ErrMsg, but the bean property seen through these accessors is errMsg. The field
	 * sits next to row data, so a record can carry its own error text back to the caller.
	 */
	public String getErrMsg() {
		return ErrMsg;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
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

	public String getExpressContentCode() {
		return expressContentCode;
	}

	public void setExpressContentCode(String expressContentCode) {
		this.expressContentCode = expressContentCode;
	}

	public Integer getPkgQty() {
		return pkgQty;
	}

	public void setPkgQty(Integer pkgQty) {
		this.pkgQty = pkgQty;
	}

	/**
	 * opCode is an Integer here, unlike the primitive int in ExpTakingInfo. A record built from
	 * this class may therefore carry null, and copying it into ExpTakingInfo's setOpCode(int)
	 * needs a null check to avoid a NullPointerException on unboxing.
	 */
	public Integer getOpCode() {
		return opCode;
	}

	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * createTime is a String, while ExpTakingInfo and this class's modifyTime use Date. The format
	 * is whatever the setter receives, and no parsing or validation happens here.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

	

	public String getReturnWaybillNo() {
		return returnWaybillNo;
	}

	public void setReturnWaybillNo(String returnWaybillNo) {
		this.returnWaybillNo = returnWaybillNo;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getFrequencyId() {
		return frequencyId;
	}

	public void setFrequencyId(String frequencyId) {
		this.frequencyId = frequencyId;
	}

	public String getPoClear() {
		return poClear;
	}

	public void setPoClear(String poClear) {
		this.poClear = poClear;
	}

	/**
	 * lengthWidthHeight is stored separately from pkgLength, pkgWidth and pkgHeight. Setting one
	 * does not update the others, so callers must keep the combined string and the three parts in
	 * step themselves.
	 */
	public String getLengthWidthHeight() {
		return lengthWidthHeight;
	}

	public void setLengthWidthHeight(String lengthWidthHeight) {
		this.lengthWidthHeight = lengthWidthHeight;
	}

	/**
	 * The weigh, input and volume weights are Strings, while feeWeight is a Double. Arithmetic
	 * across them needs parsing by the caller, which must also handle null or non-numeric text.
	 */
	public String getWeighWeight() {
		return weighWeight;
	}

	public void setWeighWeight(String weighWeight) {
		this.weighWeight = weighWeight;
	}

	public String getInputWeight() {
		return inputWeight;
	}

	public void setInputWeight(String inputWeight) {
		this.inputWeight = inputWeight;
	}

	public String getVolumeWeight() {
		return volumeWeight;
	}

	public void setVolumeWeight(String volumeWeight) {
		this.volumeWeight = volumeWeight;
	}

	public String getOperateMac() {
		return operateMac;
	}

	public void setOperateMac(String operateMac) {
		this.operateMac = operateMac;
	}

	public String getInstoreFlag() {
		return instoreFlag;
	}

	public void setInstoreFlag(String instoreFlag) {
		this.instoreFlag = instoreFlag;
	}

	/**
	 * The getter returns the stored Date instance without copying. Mutating it changes this
	 * record.
	 */
	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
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

	public String getWaybillNoType() {
		return waybillNoType;
	}

	public void setWaybillNoType(String waybillNoType) {
		this.waybillNoType = waybillNoType;
	}

	

	

	
	
	/**
	 * feeWeight is the only weight kept as a Double, and null means it was not set.
	 */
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

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getDiffStatus() {
		return diffStatus;
	}

	public void setDiffStatus(String diffStatus) {
		this.diffStatus = diffStatus;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	

	public String getPkgHeight() {
		return pkgHeight;
	}

	public void setPkgHeight(String pkgHeight) {
		this.pkgHeight = pkgHeight;
	}

	public String getPkgLength() {
		return pkgLength;
	}

	public void setPkgLength(String pkgLength) {
		this.pkgLength = pkgLength;
	}

	public String getPkgWidth() {
		return pkgWidth;
	}

	public void setPkgWidth(String pkgWidth) {
		this.pkgWidth = pkgWidth;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getExtend1() {
		return extend1;
	}

	public void setExtend1(String extend1) {
		this.extend1 = extend1;
	}

	public String getExtend2() {
		return extend2;
	}

	public void setExtend2(String extend2) {
		this.extend2 = extend2;
	}

	public String getExtend3() {
		return extend3;
	}

	public void setExtend3(String extend3) {
		this.extend3 = extend3;
	}

	public String getExtend4() {
		return extend4;
	}

	public void setExtend4(String extend4) {
		this.extend4 = extend4;
	}

	public String getExtend5() {
		return extend5;
	}

	public void setExtend5(String extend5) {
		this.extend5 = extend5;
	}

	public String getExtend6() {
		return extend6;
	}

	public void setExtend6(String extend6) {
		this.extend6 = extend6;
	}

	/**
	 * orderBy is held as raw text and passed through unchanged. Whatever consumes it gets exactly
	 * the string the setter received.
	 */
	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	
	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	/**
	 * The documented values are 1 and 2, but any String, including null, is accepted.
	 */
	public String getInOutDiff() {
		return inOutDiff;
	}

	public void setInOutDiff(String inOutDiff) {
		this.inOutDiff = inOutDiff;
	}

	public String getVehiclePlateNo() {
		return vehiclePlateNo;
	}

	public void setVehiclePlateNo(String vehiclePlateNo) {
		this.vehiclePlateNo = vehiclePlateNo;
	}

	/**
	 * The field is named limit_Num, but these accessors expose it as the bean property limit.
	 * Introspection-based mappers see "limit" and never "limit_Num", and null means no limit value
	 * was supplied.
	 */
	public Integer getLimit() {
		return limit_Num;
	}

	public void setLimit(Integer limit_Num) {
		this.limit_Num = limit_Num;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getModifyUserCode() {
		return modifyUserCode;
	}

	public void setModifyUserCode(String modifyUserCode) {
		this.modifyUserCode = modifyUserCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getNextOrgCode() {
		return nextOrgCode;
	}

	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	/**
	 * downPage is a Boolean rather than a boolean, so it has three states: true, false and null
	 * when unset. An unboxing test such as if (getDownPage()) throws NullPointerException on null.
	 */
	public Boolean getDownPage() {
		return downPage;
	}

	public void setDownPage(Boolean downPage) {
		this.downPage = downPage;
	}

	/**
	 * routeCode is an Integer, while auxRouteCode is a String. Comparing or copying between the
	 * two needs conversion by the caller.
	 */
	public Integer getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(Integer routeCode) {
		this.routeCode = routeCode;
	}
}
