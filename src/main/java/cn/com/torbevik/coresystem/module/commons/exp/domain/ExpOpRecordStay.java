/*
 * Holds one stay record: a stay type, a reason and a stay-out type, plus source and destination
 * station codes, on top of the fields of AbstractExpOpRecord. The accessors store and return
 * values unchanged, and valueOf builds an independent record from an existing one by copying the
 * inherited and local fields.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

public class ExpOpRecordStay extends AbstractExpOpRecord {

	/**
	 * Explicit serialization version, compared by Java on deserialization; changing it makes
	 * earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = -7915790290818226324L;

	/**
	 * The codes are free-form Strings; nothing in this class restricts them to a known set or
	 * rejects null.
	 */
	private String stayType;// 待物流处理类型

	private String stayReason;// 待物流处理原因

	private String stayOutType;// 出待取件类型

	private String sourceOrgCode;// 原发站

	private String desOrgCode;// 目的站

	public String getStayType() {
		return stayType;
	}

	public void setStayType(String stayType) {
		this.stayType = stayType;
	}

	public String getStayReason() {
		return stayReason;
	}

	public void setStayReason(String stayReason) {
		this.stayReason = stayReason;
	}

	public String getStayOutType() {
		return stayOutType;
	}

	public void setStayOutType(String stayOutType) {
		this.stayOutType = stayOutType;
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
	 * Never returns null; a null argument produces a blank record. It also copies the inherited
	 * opOrgType.
	 */
	public static ExpOpRecordStay valueOf(ExpOpRecordStay recordOrig) {
		ExpOpRecordStay recordDest = new ExpOpRecordStay();
		// Skips all copying for a null source, so the caller gets defaults instead of an
		// exception.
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

			// All five local fields are copied; they are Strings, so sharing them with the source
			// record cannot let either record change the other.
			recordDest.setStayType(recordOrig.getStayType());
			recordDest.setStayReason(recordOrig.getStayReason());
			recordDest.setStayOutType(recordOrig.getStayOutType());
			recordDest.setSourceOrgCode(recordOrig.getSourceOrgCode());
			recordDest.setDesOrgCode(recordOrig.getDesOrgCode());

		}
		// A fresh instance each call, safe to modify without affecting recordOrig's own fields.
		return recordDest;
	}
}
