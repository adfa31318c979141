/*
 * Holds one package-level express operation record as a mutable bean on top of
 * AbstractExpOpRecord, adding employee, customer, routing, weight, size and holiday-view data.
 * Each accessor only reads or writes its own field, with no checks, conversions or derived values.
 * The one piece of logic is valueOf, which builds a new instance and copies the source's
 * superclass fields and most of its own fields into it through the setters. No static state is
 * shared and no call order is needed, except that valueOf leaves queryFlag and orgType for the
 * caller to set on the copy.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

/**
 * Package-level counterpart of ExpOpRecordTaking. It adds container, fee weight, previous and next
 * station, in/out type, effective fee code and holiday view fields. It has no ieFlag,
 * parentchildFlag or soundsFloor.
 */
public class ExpOpRecordTakingPackage extends
		AbstractExpOpRecord {

	/**
	 * Kept one apart from the ExpOpRecordTaking id. Change it only when the serialized form is
	 * meant to change.
	 */
	private static final long serialVersionUID = 6724148398794190255L;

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
		 * 生效费用编码
		 */
		private String effectiveFeeCode;	
		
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
		 * 集装箱号
		 */
		private String containerNo;
		
		/**
		 * 计费重量
		 */
		private Double feeWeight;
		
		/**
		 * 上一站
		 */
		private String previousOrgCode;
		
		/**
		 * 下一站
		 */
		private String nextOrgCode;
		
		/**
		 * 进出港标志
		 */
		private String ioType;
		
		/**
	     * 是否节假日标识
	     */
		private boolean flag;

	    /**
	     * 节假日查看类型
	     */
		private String viewType;

	    /**
	     * Holiday marker. It is primitive, so it defaults to false and never reads as null.
	     */
	    public boolean isFlag() {
			return flag;
		}



		/**
		 * Takes a primitive, so no null can be stored here; valueOf passes the source's value
		 * through this setter.
		 */
		public void setFlag(boolean flag) {
			this.flag = flag;
		}



		/**
		 * Returns whatever string was last set, or null on a new instance, with no check against a
		 * fixed set of view types.
		 */
		public String getViewType() {
			return viewType;
		}



		public void setViewType(String viewType) {
			this.viewType = viewType;
		}



		/**
		 * All object fields start null, queryFlag starts at 0 and flag starts at false.
		 */
		public ExpOpRecordTakingPackage(){
			// Runs the no-argument constructor of AbstractExpOpRecord; valueOf builds its blank
			// result through this constructor before filling it.
			super();
		}
		
		
		
		/**
		 * Like the other object getters in this class, this returns the stored reference as is,
		 * null until a setter has run.
		 */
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



		public String getEffectiveFeeCode() {
			return effectiveFeeCode;
		}



		public void setEffectiveFeeCode(String effectiveFeeCode) {
			this.effectiveFeeCode = effectiveFeeCode;
		}



		public String getTransportTypeCode() {
			return transportTypeCode;
		}



		public void setTransportTypeCode(String transportTypeCode) {
			this.transportTypeCode = transportTypeCode;
		}



		/**
		 * The value is a boxed Double, so it may be null; a caller that unboxes it into a double
		 * gets a NullPointerException when it was never set.
		 */
		public Double getWeighWeight() {
			return weighWeight;
		}



		/**
		 * Accepts null, zero and negative values alike, since no range is enforced here.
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
		 * Length, width and height are three independent fields; nothing in this class multiplies
		 * them or feeds them into volumeWeight.
		 */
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



		/**
		 * Stored as given and never computed from pkgLength, pkgWidth or pkgHeight in this class.
		 */
		public Double getVolumeWeight() {
			return volumeWeight;
		}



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
		 * Stored as a String rather than a boolean, so any text is accepted, including values
		 * other than the ones the field comment lists.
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



		

		/**
		 * Kept apart from the superclass waybill number; no link between the two is checked here.
		 */
		public String getReturnWaybillNo() {
			return returnWaybillNo;
		}



		public void setReturnWaybillNo(String returnWaybillNo) {
			this.returnWaybillNo = returnWaybillNo;
		}



		public String getParentWaybillNo() {
			return parentWaybillNo;
		}



		/**
		 * Holds a reference to another waybill by number only; the setter does not look that
		 * waybill up or compare it with returnWaybillNo.
		 */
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



		/**
		 * The province, city and district fields are separate strings and are not checked against
		 * each other for consistency.
		 */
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



		public String getContainerNo() {
			return containerNo;
		}



		public void setContainerNo(String containerNo) {
			this.containerNo = containerNo;
		}



		/**
		 * Fee weight is a separate field from weighWeight, inputWeight and volumeWeight. Nothing
		 * in this class derives it from them.
		 */
		public Double getFeeWeight() {
			return feeWeight;
		}



		public void setFeeWeight(Double feeWeight) {
			// Accepts null and any double value; feeFlag and feeAmt from the superclass are not
			// touched or recalculated when this changes.
			this.feeWeight = feeWeight;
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



		/**
		 * Returns the raw in/out code string; no enumeration or validation is applied.
		 */
		public String getIoType() {
			return ioType;
		}



		public void setIoType(String ioType) {
			this.ioType = ioType;
		}



		/**
		 * 值拷贝
		 * @param recordOrig
		 * @return
		 */
		public static ExpOpRecordTakingPackage valueOf(ExpOpRecordTakingPackage recordOrig){
			// Always returns a fresh instance, never the source object.
			ExpOpRecordTakingPackage recordDest = new ExpOpRecordTakingPackage();
			// With a null source, the result is an empty package record, not null.
			if (null != recordOrig){
				// Copies the superclass fields through their setters. Any new field on
				// AbstractExpOpRecord needs its own line here, or copies will drop it.
				recordDest.setWaybillNo(recordOrig.getWaybillNo());
				recordDest.setExpType(recordOrig.getExpType());
				recordDest.setPkgQty(recordOrig.getPkgQty());
				recordDest.setFeeFlag(recordOrig.getFeeFlag());
				recordDest.setFeeAmt(recordOrig.getFeeAmt());
				recordDest.setOrgCode(recordOrig.getOrgCode());
				recordDest.setOpOrgType(recordOrig.getOpOrgType());
				recordDest.setFrequencyNo(recordOrig.getFrequencyNo());
				// Operation and auxiliary operation codes, and below them the route codes, are
				// copied pairwise so the copy keeps the same operation and route.
				recordDest.setOpCode(recordOrig.getOpCode());
				recordDest.setAuxOpCode(recordOrig.getAuxOpCode());
				recordDest.setRouteCode(recordOrig.getRouteCode());
				recordDest.setAuxRouteCode(recordOrig.getAuxRouteCode());
				recordDest.setStatus(recordOrig.getStatus());
				recordDest.setTransferStatus(recordOrig.getTransferStatus());
				recordDest.setTraceStatus(recordOrig.getTraceStatus());
				// The upload and create audit values are copied as they are, not reset, so the
				// copy reports the source's creation details.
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
				// Modify audit values are copied too; a caller that saves the copy as a separate
				// record sets these afterwards if it needs its own audit trail.
				recordDest.setModifyTerminal(recordOrig.getModifyTerminal());
				
				// References are assigned as they are, so the copy shares its String and Double
				// values with the source.
				recordDest.setEmpCode(recordOrig.getEmpCode());
				recordDest.setEmpName(recordOrig.getEmpName());
				recordDest.setBusinessTypeCode(recordOrig.getBusinessTypeCode());
				recordDest.setExpressContentCode(recordOrig.getExpressContentCode());
				recordDest.setEffectiveTypeCode(recordOrig.getEffectiveTypeCode());
				recordDest.setEffectiveFeeCode(recordOrig.getEffectiveFeeCode());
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
				recordDest.setReturnWaybillNo(recordOrig.getReturnWaybillNo());
				recordDest.setParentWaybillNo(recordOrig.getParentWaybillNo());
				recordDest.setDelegateOrgCode(recordOrig.getDelegateOrgCode());
				recordDest.setOrderNo(recordOrig.getOrderNo());
				// desCity is set before desProv, which has no effect because each setter writes
				// only its own field.
				recordDest.setDesCity(recordOrig.getDesCity());
				recordDest.setDesProv(recordOrig.getDesProv());
				recordDest.setDesCountry(recordOrig.getDesCountry());
				recordDest.setContainerNo(recordOrig.getContainerNo());
				// The fee weight is copied as a value of its own, not recomputed from the copied
				// weights.
				recordDest.setFeeWeight(recordOrig.getFeeWeight());
				recordDest.setPreviousOrgCode(recordOrig.getPreviousOrgCode());
				recordDest.setNextOrgCode(recordOrig.getNextOrgCode());
				// queryFlag and orgType have no copy line, so in the result they keep
				// their defaults of 0 and null.
				recordDest.setIoType(recordOrig.getIoType());
				
				// The holiday view type and flag are copied last; they sit outside the grouping of
				// the other own fields but are handled like them.
				recordDest.setViewType(recordOrig.getViewType());
				// The primitive flag is copied by value through isFlag.
				recordDest.setFlag(recordOrig.isFlag());
			}
			// For a null source this is the bare constructor result: null objects, queryFlag 0 and
			// flag false.
			return recordDest;
		}

		/**
		 * Any int is accepted with no range check; because valueOf skips this field, a copy always
		 * starts with 0 until this is called.
		 */
		public void setQueryFlag(int queryFlag) {
			this.queryFlag = queryFlag;
		}

		/**
		 * Reads 0 on a new instance or a copy made by valueOf, since the field is a primitive int.
		 */
		public int getQueryFlag() {
			return queryFlag;
		}
		/**
		 * 设置单位类型
		 * @param orgType
		 */
		public void setOrgType(String orgType) {
			// A separate field from the superclass opOrgType; valueOf copies opOrgType but not
			// this one, so copies need it set again.
			this.orgType = orgType;
		}
		/**
		 * 获取单位类型
		 * @return
		 */
		public String getOrgType() {
			// Returns null on a new instance and on any copy made by valueOf until setOrgType has
			// been called.
			return orgType;
		}
}
