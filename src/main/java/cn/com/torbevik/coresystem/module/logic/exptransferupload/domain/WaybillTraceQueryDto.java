/*
 * Maps one row of a waybill trace query onto a serializable bean, so each property name has to
 * match a column alias in that query; renaming a field or accessor breaks the mapping for that
 * column. It holds the operation, its org codes, the staff, receipt and failure details, the
 * container and three weight figures. It has no logic of its own.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import java.util.Date;

/**
 * One trace (跟踪) row of a waybill as returned by ytexp.FUN_GET_TRACE_INFO; property names are the SQL aliases.
 */
public class WaybillTraceQueryDto implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String waybillNo;
	/**
	 * opTime and upLoadTime are java.util.Date, and their getters return the stored instance
	 * itself, so changing a returned Date changes this row.
	 */
	private Date opTime;
	private String opFreq;
	private String orgCode;
	/**
	 * opCode is an Integer rather than an int, so a null column stays null, and unboxing it into
	 * an int throws NullPointerException.
	 */
	private Integer opCode;
	private String previousOrgCode;
	private String nextOrgCode;
	private String createUserCode;
	private String createUserName;
	private String empCode;
	private String empName;
	/**
	 * ioType, revType and failType are codes held as Strings; the bean does not restrict them to
	 * any set of values.
	 */
	private String ioType;
	private String revName;
	private String revType;
	private String failType;
	private String failDesc;
	private String containerNo;
	private Date upLoadTime;
	private String effectiveTypeCode;
	/**
	 * The three weight fields are Double, so a missing value is null, not 0.0. The bean neither
	 * picks among them nor compares them, and unboxing a null one throws NullPointerException.
	 */
	private Double weightWeight;
	private Double inputWeight;
	private Double volumeWeight;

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

	public Date getOpTime() {
		return opTime;
	}

	public void setOpTime(Date opTime) {
		this.opTime = opTime;
	}

	public String getOpFreq() {
		return opFreq;
	}

	public void setOpFreq(String opFreq) {
		this.opFreq = opFreq;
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

	public String getIoType() {
		return ioType;
	}

	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

	public String getRevName() {
		return revName;
	}

	public void setRevName(String revName) {
		this.revName = revName;
	}

	public String getRevType() {
		return revType;
	}

	public void setRevType(String revType) {
		this.revType = revType;
	}

	public String getFailType() {
		return failType;
	}

	public void setFailType(String failType) {
		this.failType = failType;
	}

	public String getFailDesc() {
		return failDesc;
	}

	public void setFailDesc(String failDesc) {
		this.failDesc = failDesc;
	}

	public String getContainerNo() {
		return containerNo;
	}

	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	public Date getUpLoadTime() {
		return upLoadTime;
	}

	public void setUpLoadTime(Date upLoadTime) {
		this.upLoadTime = upLoadTime;
	}

	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	public Double getWeightWeight() {
		return weightWeight;
	}

	public void setWeightWeight(Double weightWeight) {
		this.weightWeight = weightWeight;
	}

	public Double getInputWeight() {
		return inputWeight;
	}

	public void setInputWeight(Double inputWeight) {
		this.inputWeight = inputWeight;
	}

	public Double getVolumeWeight() {
		return volumeWeight;
	}

	public void setVolumeWeight(Double volumeWeight) {
		this.volumeWeight = volumeWeight;
	}

}
