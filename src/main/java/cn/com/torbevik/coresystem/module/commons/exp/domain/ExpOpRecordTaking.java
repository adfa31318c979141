/*
 * Holds a pickup operation record as a plain mutable bean: employee, business-type codes, weights,
 * package dimensions, goods, customer, payment, origin and destination units, linked waybill
 * numbers and destination address, on top of the fields inherited from AbstractExpOpRecord. Every
 * accessor reads or writes its field directly, with no checks or conversion. valueOf builds a new
 * record and copies the inherited fields and most of this class's fields into it, one getter and
 * setter at a time. The copy leaves queryFlag, orgType and soundsFloorFlg at their defaults.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

public class ExpOpRecordTaking extends AbstractExpOpRecord {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 6724148398794190256L;
	/**
	 * 查询标识
	 */
	private int queryFlag;
	/**
	 * 单位类型
	 */
	private String orgType;

	/**
	 * 员工工号
	 */
	private String empCode;
	/**
	 * 员工姓名
	 */
	private String empName;
	/**
	 * 业务类型编码，参考订单信息表的业务类型字段
	 */
	private String businessTypeCode;
	/**
	 * 快件内容编码，参考订单信息表的快件内容字段
	 */
	private String expressContentCode;
	/**
	 * 生效类型编码，参考订单信息表的生效类型字段
	 */
	private String effectiveTypeCode;
	/**
	 * 运输类型编码，参考订单信息表的运输类型字段
	 */
	private String transportTypeCode;
	/**
	 * 称重重量
	 */
	private Double weighWeight;
	/**
	 * 录入重量
	 */
	private Double inputWeight;
	/**
	 * 打包长度
	 */
	private Double pkgLength;
	/**
	 * 打包宽度
	 */
	private Double pkgWidth;
	/**
	 * 打包高度
	 */
	private Double pkgHeight;
	/**
	 * 材积
	 */
	private Double volumeWeight;
	/**
	 * 物品详请，参考订单信息表的物品详请字段
	 */
	private String goods;
	/**
	 * 禁航标识，1禁航，0不禁航，参考订单信息表的禁航标识字段
	 */
	private String airForbidden;
	/**
	 * 客户编码
	 */
	private String customerCode;
	/**
	 * 客户名称
	 */
	private String customerName;
	/**
	 * 支付方式
	 */
	private String payType;
	/**
	 * 发件网点代码
	 */
	private String sourceOrgCode;
	/**
	 * 收件网点代码
	 */
	private String desOrgCode;
	/**
	 * Has no Javadoc; the class only stores it, returns it through getIeFlag and copies it in
	 * valueOf.
	 */
	private String ieFlag;
	/**
	 * 上下标识
	 */
	private String parentchildFlag;
	/**
	 * 退仓单号
	 */
	private String returnWaybillNo;
	/**
	 * 原单号
	 */
	private String parentWaybillNo;
	/**
	 * 委托单位，参考订单信息表的委托单位字段
	 */
	private String delegateOrgCode;
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 省
	 */
	private String desProv;
	/**
	 * 市
	 */
	private String desCity;
	/**
	 * 区
	 */
	private String desCountry;
	
	/**
	 * 码头
	 */
	private String soundsFloor;
	/**
	 * 码头标识
	 */
	private boolean soundsFloorFlg;
	
	/**
	 * Runs the parent's no-argument constructor. Every object field here starts as null, queryFlag
	 * as 0 and soundsFloorFlg as false.
	 */
	public ExpOpRecordTaking() {
		super();
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getBusinessTypeCode() {
		return businessTypeCode;
	}

	public void setBusinessTypeCode(String businessTypeCode) {
		this.businessTypeCode = businessTypeCode;
	}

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
	 * Weights and dimensions are boxed Double, so null means "not set". Unboxing a null one into a
	 * primitive double throws NullPointerException.
	 */
	public Double getWeighWeight() {
		return weighWeight;
	}

	public void setWeighWeight(Double weighWeight) {
		this.weighWeight = weighWeight;
	}

	public Double getInputWeight() {
		return inputWeight;
	}

	public void setInputWeight(Double inputWeight) {
		this.inputWeight = inputWeight;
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

	public Double getVolumeWeight() {
		return volumeWeight;
	}

	/**
	 * Stored exactly as passed in; this class never derives it from pkgLength, pkgWidth and
	 * pkgHeight, so callers must keep them consistent.
	 */
	public void setVolumeWeight(Double volumeWeight) {
		this.volumeWeight = volumeWeight;
	}

	public String getGoods() {
		return goods;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public String getAirForbidden() {
		return airForbidden;
	}

	/**
	 * The setter does not enforce the 1/0 convention from the field's Javadoc; any string or null
	 * is kept.
	 */
	public void setAirForbidden(String airForbidden) {
		this.airForbidden = airForbidden;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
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

	public String getIeFlag() {
		return ieFlag;
	}

	public void setIeFlag(String ieFlag) {
		this.ieFlag = ieFlag;
	}

	public String getParentchildFlag() {
		return parentchildFlag;
	}

	public void setParentchildFlag(String parentchildFlag) {
		this.parentchildFlag = parentchildFlag;
	}

	public String getReturnWaybillNo() {
		return returnWaybillNo;
	}

	public void setReturnWaybillNo(String returnWaybillNo) {
		this.returnWaybillNo = returnWaybillNo;
	}

	public String getParentWaybillNo() {
		return parentWaybillNo;
	}

	public void setParentWaybillNo(String parentWaybillNo) {
		this.parentWaybillNo = parentWaybillNo;
	}

	public String getDelegateOrgCode() {
		return delegateOrgCode;
	}

	public void setDelegateOrgCode(String delegateOrgCode) {
		this.delegateOrgCode = delegateOrgCode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getDesProv() {
		return desProv;
	}

	public void setDesProv(String desProv) {
		this.desProv = desProv;
	}

	public String getDesCity() {
		return desCity;
	}

	public void setDesCity(String desCity) {
		this.desCity = desCity;
	}

	public String getDesCountry() {
		return desCountry;
	}

	public void setDesCountry(String desCountry) {
		this.desCountry = desCountry;
	}

	/**
	 * 值拷贝
	 * 
	 * @param recordOrig
	 * @return
	 */
	public static ExpOpRecordTaking valueOf(ExpOpRecordTaking recordOrig) {
		// A fresh instance is always returned, so callers get a non-null result even when
		// recordOrig is null.
		ExpOpRecordTaking recordDest = new ExpOpRecordTaking();
		// On null input the copy steps are skipped, and the caller gets an empty record holding
		// only the constructor defaults.
		if (null != recordOrig) {
			// Inherited fields are copied first, through the parent's accessors. A field added to
			// AbstractExpOpRecord is not carried over unless a line is added here.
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

			// This class's own fields follow. Each setter writes only its own field, so the order
			// of these calls does not change the result.
			recordDest.setEmpCode(recordOrig.getEmpCode());
			recordDest.setEmpName(recordOrig.getEmpName());
			recordDest.setBusinessTypeCode(recordOrig.getBusinessTypeCode());
			recordDest
					.setExpressContentCode(recordOrig.getExpressContentCode());
			recordDest.setEffectiveTypeCode(recordOrig.getEffectiveTypeCode());
			recordDest.setTransportTypeCode(recordOrig.getTransportTypeCode());
			recordDest.setWeighWeight(recordOrig.getWeighWeight());
			recordDest.setInputWeight(recordOrig.getInputWeight());
			recordDest.setPkgLength(recordOrig.getPkgLength());
			recordDest.setPkgWidth(recordOrig.getPkgWidth());
			recordDest.setPkgHeight(recordOrig.getPkgHeight());
			recordDest.setVolumeWeight(recordOrig.getVolumeWeight());
			recordDest.setGoods(recordOrig.getGoods());
			recordDest.setAirForbidden(recordOrig.getAirForbidden());
			recordDest.setCustomerCode(recordOrig.getCustomerCode());
			recordDest.setCustomerName(recordOrig.getCustomerName());
			recordDest.setPayType(recordOrig.getPayType());
			recordDest.setSourceOrgCode(recordOrig.getSourceOrgCode());
			recordDest.setDesOrgCode(recordOrig.getDesOrgCode());
			recordDest.setIeFlag(recordOrig.getIeFlag());
			recordDest.setParentchildFlag(recordOrig.getParentchildFlag());
			recordDest.setReturnWaybillNo(recordOrig.getReturnWaybillNo());
			recordDest.setParentWaybillNo(recordOrig.getParentWaybillNo());
			recordDest.setDelegateOrgCode(recordOrig.getDelegateOrgCode());
			recordDest.setOrderNo(recordOrig.getOrderNo());
			// City is set before province; this is harmless because the two setters are
			// independent.
			recordDest.setDesCity(recordOrig.getDesCity());
			recordDest.setDesProv(recordOrig.getDesProv());
			recordDest.setDesCountry(recordOrig.getDesCountry());
			// Goes through the overridden accessors, so the value lands in this class's
			// soundsFloor field. soundsFloorFlg, queryFlag and orgType are not copied, so the copy
			// has false, 0 and null for them.
			recordDest.setSoundsFloor(recordOrig.getSoundsFloor());
		}
		return recordDest;
	}

	/**
	 * Primitive int, so it can never be null; a record that was never set reads as 0.
	 */
	public void setQueryFlag(int queryFlag) {
		this.queryFlag = queryFlag;
	}

	public int getQueryFlag() {
		return queryFlag;
	}

	/** 
	 * 设置单位类型
	 * @param orgType
	 */
	public void setOrgType(String orgType) {
		// Separate from the inherited opOrgType, which valueOf copies. This field is not copied.
		this.orgType = orgType;
	}
	
	/**
	 * 获取单位类型
	 * @return
	 */
	public String getOrgType() {
		return orgType;
	}

	/**
	 * Overrides the inherited getter. Through dynamic dispatch, any call on a ExpOpRecordTaking
	 * reads this class's field, even one made through an AbstractExpOpRecord reference.
	 */
	@Override
	public String getSoundsFloor() {
		return soundsFloor;
	}

	@Override
	public void setSoundsFloor(String soundsFloor) {
		this.soundsFloor = soundsFloor;
	}

	/**
	 * Kept apart from soundsFloor: setting soundsFloor does not change this flag, and a default
	 * instance reports false.
	 */
	public boolean isSoundsFloorFlg() {
		return soundsFloorFlg;
	}

	public void setSoundsFloorFlg(boolean soundsFloorFlg) {
		this.soundsFloorFlg = soundsFloorFlg;
	}
}
