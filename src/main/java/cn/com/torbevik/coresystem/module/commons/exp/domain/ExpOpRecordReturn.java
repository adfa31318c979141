/*
 * Holds one operation record, adding sender, routing, station, weight and package-size fields to
 * those inherited from AbstractExpOpRecord. Callers fill it through plain setters that store each
 * value as given, with no validation, so any object-typed field may be null. The logic lives in
 * two methods: getMaxWeight picks the largest of three nullable weights, and valueOf builds a new
 * record from an existing one by copying fields one setter at a time.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.util.Date;

@SuppressWarnings("serial")
public class ExpOpRecordReturn extends AbstractExpOpRecord {
	/**
	 * Explicit serialization version; Java compares it when deserializing, so changing it makes
	 * previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String sender;// 寄件人

	private String senderAddress;// 寄件人地址

	private String threeCode;// 三段码

	private String expressContentCode;// 物品编码

	private String effectiveTypeCode;// 时效类型编码

	private String transportTypeCode;// 运输类型

	/**
	 * The weights are boxed Doubles so that null can mean "not set"; getMaxWeight depends on that
	 * and skips null weights rather than treating them as zero.
	 */
	private Double weighWeight;// 称重重量

	private Double inputWeight;// 录入重量

	private Double pkgLength;// 包体长

	private Double pkgWidth;// 包体宽

	private Double pkgHeight;// 包体高

	private Double volumeWeight;// 体积重量

	private String sourceOrgCode;// 原发站

	private String desOrgCode;// 目的站

	private String containerNo;// 笼号

	private String lineNo;// 线路码

	private String previousOrgCode;// 上一站

	private String nextOrgCode;// 下一站

	private String lineFrequencyNo;// 线路班号

	private String vehiclePlateNo;// 车牌号

	private String ioType;// 收发件类型

	private String cmpFlag;

	/**
	 * Primitive int, so an unset piece count reads as 0, not null, and valueOf leaves it at 0.
	 */
	private int pkgPcs;

	private String billSourceOrgCode;

	private Double feeWeight;

	private String inOutFlag;

	private Date outTime;
	
	/**
	 * Primitive boolean, so it defaults to false until a setter runs.
	 */
	private boolean itemInOutDiff;//物品与发货信息是否有异

	private boolean isNoTry;
	
	private String senderMobile;

	private String contactResult;
	/**
	 * The field name starts with a capital letter, so the setter below can assign it without
	 * "this.", because the parameter name differs by case.
	 */
	private String CheckReturnTaking;
	
	/**
	 * Named getIsNoTry rather than isNoTry, so bean-style tools see the property as "isNoTry" and
	 * pair it with setIsNoTry.
	 */
	public boolean getIsNoTry() {
		return isNoTry;
	}

	public void setIsNoTry(boolean isNoTry) {
		this.isNoTry = isNoTry;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSenderAddress() {
		return senderAddress;
	}

	public void setSenderAddress(String senderAddress) {
		this.senderAddress = senderAddress;
	}

	public String getThreeCode() {
		return threeCode;
	}

	public void setThreeCode(String threeCode) {
		this.threeCode = threeCode;
	}

	/**
	 * Uses a "get" prefix on a primitive boolean, so the bean property is "itemInOutDiff" and
	 * matches setItemInOutDiff.
	 */
	public boolean getItemInOutDiff() {
		return itemInOutDiff;
	}

	public void setItemInOutDiff(boolean itemInOutDiff) {
		this.itemInOutDiff = itemInOutDiff;
	}

	public String getBillSourceOrgCode() {
		return billSourceOrgCode;
	}

	public void setBillSourceOrgCode(String billSourceOrgCode) {
		this.billSourceOrgCode = billSourceOrgCode;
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

	public Date getOutTime() {
		return outTime;
	}

	public void setOutTime(Date outTime) {
		this.outTime = outTime;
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

	public int getPkgPcs() {
		return pkgPcs;
	}

	public void setPkgPcs(int pkgPcs) {
		this.pkgPcs = pkgPcs;
	}

	public String getLineFrequencyNo() {
		return lineFrequencyNo;
	}

	public void setLineFrequencyNo(String lineFrequencyNo) {
		this.lineFrequencyNo = lineFrequencyNo;
	}

	public String getSenderMobile() {
		return senderMobile;
	}

	public void setSenderMobile(String senderMobile) {
		this.senderMobile = senderMobile;
	}

	public String getContactResult() {
		return contactResult;
	}

	public void setContactResult(String contactResult) {
		this.contactResult = contactResult;
	}

	public String getCheckReturnTaking() {
		return CheckReturnTaking;
	}

	public void setCheckReturnTaking(String checkReturnTaking) {
		// Assigns the capitalised field directly; renaming the field without updating this line
		// breaks the build, not behaviour.
		CheckReturnTaking = checkReturnTaking;
	}

	/** 获得最大重量 */
	public Double getMaxWeight() {
		// Returns the largest of the weighed, entered and volume weights, ignoring whichever of
		// them is null. For example, with input 2.5, weighed 3.0 and volume 4.2 the result
		// is 4.2. If only weighWeight is set, it is returned as is, even when it is null.
		if (inputWeight == null && volumeWeight == null) {
			// Reached only when both comparison weights are absent, so there is nothing to compare
			// against.
			return weighWeight;
		} else if (inputWeight == null) {
			// Here volumeWeight is known to be non-null. For example, weigh 3.0 and volume 2.0
			// gives 3.0, while weigh null and volume 2.0 gives 2.0. On a tie, volumeWeight is
			// returned, which has the same value.
			return (weighWeight != null && weighWeight > volumeWeight) ? weighWeight : volumeWeight;
		} else if (volumeWeight == null) {
			// Mirror of the previous branch with inputWeight as the non-null fallback. For
			// example, weigh 1.5 and input 2.0 gives 2.0.
			return (weighWeight != null && weighWeight > inputWeight) ? weighWeight : inputWeight;
		} else {
			// All three may be set. The method starts from inputWeight, raises the result to
			// weighWeight when that is larger, then to volumeWeight. For example, input 5.0, weigh
			// 3.0 and volume 4.0 gives 5.0.
			Double dw = inputWeight;
			if (weighWeight != null && dw < weighWeight) {
				dw = weighWeight;
			}
			// No null check is needed, because this branch runs only when volumeWeight is set; the
			// comparison auto-unboxes both Doubles.
			if (dw < volumeWeight) {
				dw = volumeWeight;
			}
			return dw;
		}
	}
	/**
	 * Always returns a new object, never null; a null argument yields an empty record. It copies
	 * the inherited common fields and most local ones. sender, senderAddress, threeCode, cmpFlag,
	 * pkgPcs, billSourceOrgCode, feeWeight, inOutFlag, outTime, itemInOutDiff, isNoTry,
	 * CheckReturnTaking and the inherited opOrgType are not set here, so they keep their defaults
	 * of null, 0 or false.
	 */
	public static ExpOpRecordReturn valueOf(ExpOpRecordReturn recordOrig) {
		ExpOpRecordReturn recordDest = new ExpOpRecordReturn();
		// Guards every copy, so the caller receives a usable blank instance instead of a
		// NullPointerException.
		if (recordOrig != null) {
			recordDest.setWaybillNo(recordOrig.getWaybillNo());// 运单号
			recordDest.setExpType(recordOrig.getExpType());// 快件类别
			recordDest.setPkgQty(recordOrig.getPkgQty());// 包裹数量
			recordDest.setFeeFlag(recordOrig.getFeeFlag());// 收费标识
			recordDest.setFeeAmt(recordOrig.getFeeAmt());// 应收费用
			recordDest.setOrgCode(recordOrig.getOrgCode());// 机构编码
			recordDest.setFrequencyNo(recordOrig.getFrequencyNo());// 班次号

			// The operation and route codes are copied unchanged; valueOf transforms no value.
			recordDest.setOpCode(recordOrig.getOpCode());
			recordDest.setAuxOpCode(recordOrig.getAuxOpCode());
			recordDest.setRouteCode(recordOrig.getRouteCode());// 路由码
			recordDest.setAuxRouteCode(recordOrig.getAuxRouteCode());// 辅助路由码

			recordDest.setStatus(recordOrig.getStatus());// 状态
			recordDest.setTransferStatus(recordOrig.getTransferStatus());// 传输标志
			recordDest.setTraceStatus(recordOrig.getTraceStatus());

			recordDest.setUploadTime(recordOrig.getUploadTime());// 接收时间

			recordDest.setCreateTime(recordOrig.getCreateTime());// 创建时间
			recordDest.setCreateUserCode(recordOrig.getCreateUserCode());// 创建人
			recordDest.setCreateUserName(recordOrig.getCreateUserName());// 创建人
			recordDest.setCreateOrgCode(recordOrig.getCreateOrgCode());// 创建机构
			recordDest.setCreateTerminal(recordOrig.getCreateTerminal());// 创建终端
			recordDest.setDeviceType(recordOrig.getDeviceType());// 设备识别号

			recordDest.setRemark(recordOrig.getRemark());// 备注
			recordDest.setRefId(recordOrig.getRefId());// 关联主键

			recordDest.setModifyTime(recordOrig.getModifyTime());// 修改时间
			recordDest.setModifyUserCode(recordOrig.getModifyUserCode());// 修改人
			recordDest.setModifyUserName(recordOrig.getModifyUserName());// 修改人
			recordDest.setModifyOrgCode(recordOrig.getModifyOrgCode());// 修改机构
			recordDest.setModifyTerminal(recordOrig.getModifyTerminal());// 修改终端
			// Local fields start here; the setters shown above store the argument itself, so
			// Double values are shared with the source record, which is harmless because Double is
			// immutable.
			recordDest.setExpressContentCode(recordOrig.getExpressContentCode());// 物品编码；
			recordDest.setEffectiveTypeCode(recordOrig.getEffectiveTypeCode());// 时限类型编码
			recordDest.setTransportTypeCode(recordOrig.getTransportTypeCode());// 运输类型
			recordDest.setWeighWeight(recordOrig.getWeighWeight());// 称重重量
			recordDest.setInputWeight(recordOrig.getInputWeight());// 录入重量
			recordDest.setPkgLength(recordOrig.getPkgLength());// 包体长
			recordDest.setPkgWidth(recordOrig.getPkgWidth());// 包体宽
			recordDest.setPkgHeight(recordOrig.getPkgHeight());// 包体高
			recordDest.setVolumeWeight(recordOrig.getVolumeWeight());// 体积重量
			recordDest.setSourceOrgCode(recordOrig.getSourceOrgCode());// 原发站
			recordDest.setDesOrgCode(recordOrig.getDesOrgCode());// 目的站
			recordDest.setContainerNo(recordOrig.getContainerNo());// 笼号
			recordDest.setLineNo(recordOrig.getLineNo());// 线路码
			recordDest.setPreviousOrgCode(recordOrig.getPreviousOrgCode());// 上一站
			recordDest.setNextOrgCode(recordOrig.getNextOrgCode());// 下一站
			recordDest.setLineFrequencyNo(recordOrig.getLineFrequencyNo());// 线路班号
			recordDest.setVehiclePlateNo(recordOrig.getVehiclePlateNo());// 车牌号
			recordDest.setIoType(recordOrig.getIoType());
			recordDest.setSenderMobile(recordOrig.getSenderMobile());
			recordDest.setContactResult(recordOrig.getContactResult());

		}
		// The result is a separate instance, so later setter calls on it leave recordOrig
		// unchanged.
		return recordDest;
	}
}
