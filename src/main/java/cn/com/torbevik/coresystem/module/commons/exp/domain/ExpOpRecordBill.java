/*
 * Extends the operation-record base with bill details: employee code and name, return waybill
 * number, delegate outlet, order number, destination outlet and weight. Its own fields have plain
 * accessors. valueOf produces a field-by-field copy of another record, so setters called on the
 * copy leave the source's fields unchanged.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import java.math.BigDecimal;

public class ExpOpRecordBill extends AbstractExpOpRecord{

	private static final long serialVersionUID = 5639286988077097824L;
	
	private String empCode;
	
	private String empName;
	
	private String returnWaybillNo;
	
	private String delegateOrgCode;
	
	private String orderNo;
	
	private String destOrgCode;
	
	/**
	 * BigDecimal keeps the weight exact in decimal. Because it is immutable, the instance that
	 * valueOf shares between source and copy cannot change underneath either record.
	 */
	private BigDecimal weight;

	public String getDestOrgCode() {
		return destOrgCode;
	}

	public void setDestOrgCode(String destOrgCode) {
		this.destOrgCode = destOrgCode;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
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

	public String getReturnWaybillNo() {
		return returnWaybillNo;
	}

	public void setReturnWaybillNo(String returnWaybillNo) {
		this.returnWaybillNo = returnWaybillNo;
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
	 * Builds a new record from recordOrig through getters and setters: first the inherited
	 * properties listed below, then all seven fields this class declares. The copy is shallow, and
	 * reference values are passed on as they are. Base-class properties not named in this list
	 * keep whatever a new instance starts with.
	 */
	public static ExpOpRecordBill valueOf(ExpOpRecordBill recordOrig){
		ExpOpRecordBill recordDest = new ExpOpRecordBill();
		// A null argument yields an empty new record instead of null, so the caller can use the
		// result without a null check.
		if(null != recordOrig){
			recordDest.setWaybillNo(recordOrig.getWaybillNo());
			recordDest.setExpType(recordOrig.getExpType());
			recordDest.setPkgQty(recordOrig.getPkgQty());
			recordDest.setFeeFlag(recordOrig.getFeeFlag());
			recordDest.setFeeAmt(recordOrig.getFeeAmt());
			recordDest.setOrgCode(recordOrig.getOrgCode());
			recordDest.setFrequencyNo(recordOrig.getFrequencyNo());
			recordDest.setOpCode(recordOrig.getOpCode());
			recordDest.setOpOrgType(recordOrig.getOpOrgType());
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
			// From here on only the fields declared in this class are copied, each from its
			// matching getter.
			recordDest.setEmpCode(recordOrig.getEmpCode());
			recordDest.setEmpName(recordOrig.getEmpName());
			recordDest.setReturnWaybillNo(recordOrig.getReturnWaybillNo());
			recordDest.setDelegateOrgCode(recordOrig.getDelegateOrgCode());
			recordDest.setOrderNo(recordOrig.getOrderNo());	
			recordDest.setDestOrgCode(recordOrig.getDestOrgCode());	
			recordDest.setWeight(recordOrig.getWeight());	
		}
		return recordDest;
	}
	
	
}
