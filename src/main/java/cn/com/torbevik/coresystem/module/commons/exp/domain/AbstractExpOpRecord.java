/*
 * Carries the fields that every scanning operation record shares, such as waybill, org, operation
 * and route codes, audit data and front-database info, together with a set of check results
 * collected while the scan is validated. appendCheckResult builds each result from this record's
 * waybill, org, operation codes, creation time and id as they stand at the call, so those values,
 * the id included, need to be in place before results are appended. The set starts empty and can
 * be swapped by reference, copied in, appended to or cleared, and appending and clearing both cope
 * with a null set.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOrgDbInfoDto;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of every scanning operation record (taking, container, handon, signature...): the fields
 * common to all operations plus the check results collected while validating the scan.
 */
public abstract class AbstractExpOpRecord extends BaseEntity {

	private static final long serialVersionUID = 4361170412829178311L;

	/** 运单号 */
	private String waybillNo;

	/** 快件类别 */
	private String expType;

	/** 包裹数量 */
	private Integer pkgQty;

	/** 收费标识 */
	private String feeFlag;

	/** 应收费用 */
	private Double feeAmt;

	/** 机构编码 */
	private String orgCode;

	/** 操作机构类型 */
	private String opOrgType;

	/** 班次号 */
	private String frequencyNo;

	/** 操作码 */
	private Integer opCode;

	/** 辅助操作码 NEW/UPDATE/DELETE */
	private String auxOpCode;

	/** 路由码 */
	private Integer routeCode;

	/** 辅助路由码 */
	private String auxRouteCode;

	/** 状态 */
	private String status;

	/** 传输标志 */
	private String transferStatus;

	/** 跟踪状态 */
	private String traceStatus;

	/** 接收时间 */
	private Date uploadTime;

	/** 创建时间 */
	private Date createTime;

	/** 创建人编码 */
	private String createUserCode;

	/** 创建人姓名 */
	private String createUserName;

	/** 创建机构 */
	private String createOrgCode;

	/** 创建终端 */
	private String createTerminal;

	/** 设备识别号 */
	private String deviceType;

	/** 备注 */
	private String remark;

	/** 关联主键 */
	private String refId;

	/** 修改时间 */
	private Date modifyTime;

	/** 修改人编码 */
	private String modifyUserCode;

	/** 修改人姓名 */
	private String modifyUserName;

	/** 修改机构 */
	private String modifyOrgCode;

	/** 修改终端 */
	private String modifyTerminal;

	/** 序列号 */
	private String snNo;

	/**
	 * The text fields from type through soundsFloor are carried as set; no logic in this class
	 * reads or checks them.
	 */
	private String type;

	private String line;

	private String repairCode;

	/**
	 * The field name stays in upper case and its accessors are getPDA_NO and setPDA_NO, so under
	 * JavaBeans naming the property is PDA_NO, not a lower-cased form.
	 */
	private String PDA_NO;

	private String lattice;

	private String datoubi;

	private String destCenter;

	private String soundsFloor;

	/** 前置库信息 */
	private ExpOrgDbInfoDto expOrgDbInfoDto;

	/** 创建时间文本(yyyy-MM-dd HH:mm:ss) */
	private String createTimeStr;

	/** 修改时间文本 */
	private String modifyTimeStr;

	/** 接收时间文本 */
	private String uploadTimeStr;

	/** 前置库数据源 */
	private String datasource;

	/** 数据主键 */
	private String dataId;

	/** 是否支持前置库 */
	private String isSupportFrontDb;

	/** 是否自动声控落格 */
	private boolean soundsFloorFlag;

	/** 检查结果 */
	private Set<ExpCheckResult> expCheckResults = new HashSet<ExpCheckResult>();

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

	public Integer getPkgQty() {
		return pkgQty;
	}

	public void setPkgQty(Integer pkgQty) {
		this.pkgQty = pkgQty;
	}

	public String getFeeFlag() {
		return feeFlag;
	}

	public void setFeeFlag(String feeFlag) {
		this.feeFlag = feeFlag;
	}

	public Double getFeeAmt() {
		return feeAmt;
	}

	public void setFeeAmt(Double feeAmt) {
		this.feeAmt = feeAmt;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getOpOrgType() {
		return opOrgType;
	}

	public void setOpOrgType(String opOrgType) {
		this.opOrgType = opOrgType;
	}

	public String getFrequencyNo() {
		return frequencyNo;
	}

	public void setFrequencyNo(String frequencyNo) {
		this.frequencyNo = frequencyNo;
	}

	public Integer getOpCode() {
		return opCode;
	}

	/**
	 * opCode is a nullable Integer and nothing here restricts it to a known code;
	 * OpCode.getContainerOpCode(Integer) turns a null value into 0.
	 */
	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

	public Integer getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(Integer routeCode) {
		this.routeCode = routeCode;
	}

	public String getAuxRouteCode() {
		return auxRouteCode;
	}

	public void setAuxRouteCode(String auxRouteCode) {
		this.auxRouteCode = auxRouteCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public String getTraceStatus() {
		return traceStatus;
	}

	public void setTraceStatus(String traceStatus) {
		this.traceStatus = traceStatus;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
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

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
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

	public String getSnNo() {
		return snNo;
	}

	public void setSnNo(String snNo) {
		this.snNo = snNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getRepairCode() {
		return repairCode;
	}

	public void setRepairCode(String repairCode) {
		this.repairCode = repairCode;
	}

	public String getPDA_NO() {
		return PDA_NO;
	}

	public void setPDA_NO(String PDA_NO) {
		this.PDA_NO = PDA_NO;
	}

	public String getLattice() {
		return lattice;
	}

	public void setLattice(String lattice) {
		this.lattice = lattice;
	}

	public String getDatoubi() {
		return datoubi;
	}

	public void setDatoubi(String datoubi) {
		this.datoubi = datoubi;
	}

	public String getDestCenter() {
		return destCenter;
	}

	public void setDestCenter(String destCenter) {
		this.destCenter = destCenter;
	}

	public String getSoundsFloor() {
		return soundsFloor;
	}

	public void setSoundsFloor(String soundsFloor) {
		this.soundsFloor = soundsFloor;
	}

	/**
	 * Front-database details travel with the record as a DTO, beside the plain datasource, dataId
	 * and isSupportFrontDb text fields, which are set independently of it.
	 */
	public ExpOrgDbInfoDto getExpOrgDbInfoDto() {
		return expOrgDbInfoDto;
	}

	public void setExpOrgDbInfoDto(ExpOrgDbInfoDto expOrgDbInfoDto) {
		this.expOrgDbInfoDto = expOrgDbInfoDto;
	}

	/**
	 * createTimeStr, modifyTimeStr and uploadTimeStr are separate text copies of the time fields;
	 * nothing in this class fills them from the Date values or keeps them in step.
	 */
	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getModifyTimeStr() {
		return modifyTimeStr;
	}

	public void setModifyTimeStr(String modifyTimeStr) {
		this.modifyTimeStr = modifyTimeStr;
	}

	public String getUploadTimeStr() {
		return uploadTimeStr;
	}

	public void setUploadTimeStr(String uploadTimeStr) {
		this.uploadTimeStr = uploadTimeStr;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getIsSupportFrontDb() {
		return isSupportFrontDb;
	}

	public void setIsSupportFrontDb(String isSupportFrontDb) {
		this.isSupportFrontDb = isSupportFrontDb;
	}

	/**
	 * A primitive flag, so unlike the other fields it is false rather than null on a new record.
	 */
	public boolean isSoundsFloorFlag() {
		return soundsFloorFlag;
	}

	public void setSoundsFloorFlag(boolean soundsFloorFlag) {
		this.soundsFloorFlag = soundsFloorFlag;
	}

	/**
	 * Returns the set itself, not a copy, so callers that add to it change the record; it is null
	 * only after setExpCheckResults(null).
	 */
	public Set<ExpCheckResult> getExpCheckResults() {
		return expCheckResults;
	}

	/**
	 * Stores the given set by reference, null included, so the record and the caller then share
	 * one set; setExpCheckResultsNew is the copying alternative.
	 */
	public void setExpCheckResults(Set<ExpCheckResult> expCheckResults) {
		this.expCheckResults = expCheckResults;
	}

	/**
	 * Replaces the check results by the given ones (a null set clears them).
	 */
	public void setExpCheckResultsNew(Set<ExpCheckResult> expCheckResults) {
		// A fresh set is created instead of clearing the old one, so a set handed in earlier
		// through setExpCheckResults or taken from the getter keeps its contents; passing null
		// leaves an empty set, never null.
		this.expCheckResults = new HashSet<ExpCheckResult>();
		if (expCheckResults != null) {
			this.expCheckResults.addAll(expCheckResults);
		}
	}

	/**
	 * Adds a check result of the given type and code, filled from this record's waybill, org,
	 * operation codes, creation time and id.
	 */
	public void appendCheckResult(String checkType, String checkCode) {
		// Each call creates a new result whose values are read from this record now, so later
		// setter calls on the record do not reach results already appended.
		ExpCheckResult result = new ExpCheckResult();
		result.setCheckType(checkType);
		result.setCheckCode(checkCode);
		result.setWaybillNo(getWaybillNo());
		result.setOrgCode(getOrgCode());
		result.setOpCode(getOpCode());
		result.setAuxOpCode(getAuxOpCode());
		result.setCreateTime(getCreateTime());
		// The id comes from the inherited getId(); a result appended before the record has its id
		// keeps whatever value getId() returned then.
		result.setOpRecordId(getId());
		// The set can be null after setExpCheckResults(null), so it is rebuilt here rather than
		// failing on add.
		if (expCheckResults == null) {
			expCheckResults = new HashSet<ExpCheckResult>();
		}
		// Goes into a HashSet, so whether a result equal to one already present is kept depends on
		// how ExpCheckResult defines equality.
		expCheckResults.add(result);
	}

	/**
	 * Drops every check result collected so far.
	 */
	public void clearCheckResult() {
		// Clears in place, so anyone holding the set from getExpCheckResults sees it empty too; a
		// null set is left null.
		if (expCheckResults != null) {
			expCheckResults.clear();
		}
	}
}
