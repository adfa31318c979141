/*
 * Holds one sign-off operation record: the courier, sign-off type, signer, collected and agency
 * amounts, delivery-failure reason, contact attempt and delivery details, on top of the fields of
 * AbstractExpOpRecord. Apart from plain accessors, it defines the two flag values used for
 * fstSuccessSiginoff, and valueOf, which builds a new record from an existing one setter by
 * setter.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.util.Date;

public class ExpOpRecordSignature extends AbstractExpOpRecord {

	/**
	 * Fixed serialization version checked on deserialization; altering it invalidates previously
	 * stored serialized instances.
	 */
	private static final long serialVersionUID = -6509542053799019302L;

	private String empCode;// 快递员代码
	private String empName;// 快递员姓名
	private String signoffTypeCode;// 签收类型代码
	private String receiverSignoff;// 收件签字人
	/**
	 * Amounts are nullable Doubles, so "no amount" (null) is distinct from 0.0, and callers must
	 * null-check before doing arithmetic.
	 */
	private Double amountCollected;// 代收货款金额
	private Double amountAgency;// 代办运费金额
	private String deliveryFailReasonCode;// 派送失败原因代码
	private String deliveryFailReason;// 派送失败原因
	private String contact;// 联系人
	/**
	 * Dates are stored by reference because the setters below do not copy them, so mutating a Date
	 * passed in also changes this record.
	 */
	private Date contactTime;// 联系时间
	private String contactResult;// 联系结果
	private String deliveryId;//送货单号
	private Date deliveryTime;//签收时间
	/**
	 * Kept as a String rather than a boolean. FIST_SUCCESS_SIGINOFF_Y ("1") and
	 * FIST_SUCCESS_SIGINOFF_N ("0") below supply its two values, but the setter accepts any
	 * string, including null.
	 */
	private String fstSuccessSiginoff;// 是否第一次成功签收

	/**
	 * Also String flags, with no constants defined here, so the accepted values are set by
	 * whatever code writes them.
	 */
	private String hasSignName;// 是否已打印签单
	private String hasSignPic;// 是否已保存签单快照

	public String getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		this.deliveryId = deliveryId;
	}

	public Date getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(Date deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public String getFstSuccessSiginoff() {
		return fstSuccessSiginoff;
	}

	public void setFstSuccessSiginoff(String fstSuccessSiginoff) {
		this.fstSuccessSiginoff = fstSuccessSiginoff;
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

	public String getSignoffTypeCode() {
		return signoffTypeCode;
	}

	public void setSignoffTypeCode(String signoffTypeCode) {
		this.signoffTypeCode = signoffTypeCode;
	}

	public String getReceiverSignoff() {
		return receiverSignoff;
	}

	public void setReceiverSignoff(String receiverSignoff) {
		this.receiverSignoff = receiverSignoff;
	}

	public Double getAmountCollected() {
		return amountCollected;
	}

	public void setAmountCollected(Double amountCollected) {
		this.amountCollected = amountCollected;
	}

	public Double getAmountAgency() {
		return amountAgency;
	}

	public void setAmountAgency(Double amountAgency) {
		this.amountAgency = amountAgency;
	}

	public String getDeliveryFailReasonCode() {
		return deliveryFailReasonCode;
	}

	public void setDeliveryFailReasonCode(String deliveryFailReasonCode) {
		this.deliveryFailReasonCode = deliveryFailReasonCode;
	}

	public String getDeliveryFailReason() {
		return deliveryFailReason;
	}

	public void setDeliveryFailReason(String deliveryFailReason) {
		this.deliveryFailReason = deliveryFailReason;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public Date getContactTime() {
		return contactTime;
	}

	public void setContactTime(Date contactTime) {
		this.contactTime = contactTime;
	}

	public String getContactResult() {
		return contactResult;
	}

	public void setContactResult(String contactResult) {
		this.contactResult = contactResult;
	}

	public String getHasSignName() {
		return hasSignName;
	}

	public void setHasSignName(String hasSignName) {
		this.hasSignName = hasSignName;
	}

	public String getHasSignPic() {
		return hasSignPic;
	}

	public void setHasSignPic(String hasSignPic) {
		this.hasSignPic = hasSignPic;
	}

	/** 首次派件是否签收成功--是 */
	public static final String FIST_SUCCESS_SIGINOFF_Y = "1";
	/** 首次派件是否签收成功--否 */
	public static final String FIST_SUCCESS_SIGINOFF_N = "0";

	/**
	 * Always returns a new object, never null; a null argument gives an empty record. It copies
	 * the inherited common fields, including opOrgType, and each of this class's sixteen local
	 * fields.
	 */
	public static ExpOpRecordSignature valueOf(ExpOpRecordSignature recordOrig) {
		ExpOpRecordSignature recordDest = new ExpOpRecordSignature();
		// Without this guard, each getter call would throw a NullPointerException on a null
		// source.
		if (null != recordOrig) {
			recordDest.setWaybillNo(recordOrig.getWaybillNo());
			recordDest.setExpType(recordOrig.getExpType());// 快件类别
			recordDest.setPkgQty(recordOrig.getPkgQty());// 包裹数量
			recordDest.setFeeFlag(recordOrig.getFeeFlag());// 收费标识
			recordDest.setFeeAmt(recordOrig.getFeeAmt());// 应收费用
			recordDest.setOrgCode(recordOrig.getOrgCode());// 机构编码

			recordDest.setOpOrgType(recordOrig.getOpOrgType());// 操作机构类型
			recordDest.setFrequencyNo(recordOrig.getFrequencyNo());// 班次号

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

			// The local fields are shallow-copied: contactTime and deliveryTime end up as the same
			// Date objects in both records, so changing one Date in place affects the other.
			recordDest.setEmpCode(recordOrig.getEmpCode());
			recordDest.setEmpName(recordOrig.getEmpName());
			recordDest.setSignoffTypeCode(recordOrig.getSignoffTypeCode());
			recordDest.setReceiverSignoff(recordOrig.getReceiverSignoff());
			recordDest.setAmountCollected(recordOrig.getAmountCollected());
			recordDest.setAmountAgency(recordOrig.getAmountAgency());
			recordDest.setDeliveryFailReasonCode(recordOrig.getDeliveryFailReasonCode());
			recordDest.setDeliveryFailReason(recordOrig.getDeliveryFailReason());
			recordDest.setContact(recordOrig.getContact());
			recordDest.setContactTime(recordOrig.getContactTime());
			recordDest.setContactResult(recordOrig.getContactResult());
			recordDest.setFstSuccessSiginoff(recordOrig.getFstSuccessSiginoff());
			recordDest.setDeliveryId(recordOrig.getDeliveryId());
			recordDest.setDeliveryTime(recordOrig.getDeliveryTime());
			recordDest.setHasSignName(recordOrig.getHasSignName());
			recordDest.setHasSignPic(recordOrig.getHasSignPic());

		}
		// Setting other fields on the returned record leaves the source untouched, because only
		// references were copied, not objects shared through mutation.
		return recordDest;
	}
}
