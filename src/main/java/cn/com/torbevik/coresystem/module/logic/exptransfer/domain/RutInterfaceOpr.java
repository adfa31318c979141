/*
 * Mutable entity carrying one operation on a bill: origin, destination, operating and next
 * organizations, operation codes, route-check result, timestamps, weight and a sequence number.
 * Its only constructor takes every field at once and turns a null rutChkCode, processFlag or
 * weight into zero, while the setters store what they are given, so those three can become null
 * later. Because only this all-field constructor is declared, Java supplies no no-argument
 * constructor for the class.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.util.Date;

/**
 * 操作基类
 */
public class RutInterfaceOpr extends BaseEntity {

	private static final long serialVersionUID = -5208918040418118474L;

	/** 运单号 */
	private String billNo;

	/** 上级运单(分单时上级运单号) */
	private String parentBillNo;

	/** 单据类型 */
	private String billType;

	/** 原机构 */
	private String origOrg;

	/** 目的机构 */
	private String destOrg;

	/** 生效标志(生效/取消) */
	private String effectiveCode;

	/** 禁运标志 */
	private String airForbidden;

	/** 集装器编号(剁包时有与集装器号) */
	private String containerNo;

	/** 操作码 */
	private Integer oprCode;

	/** 附加操作码 */
	private String auxOpCode;

	/** 操作机构 */
	private String oprOrg;

	/** 操作时间 */
	private Date oprTime;

	/** 下一环节机构编号 */
	private String nextOrg;

	/** 路由航线编号 */
	private String lineCode;

	/** 频率 */
	private String frequency;

	/** 路由校验是否通过，默认0 */
	private Integer rutChkCode = 0;

	/** 路由校验地址. */
	private String rutChkAdd;

	/** 操作员工号或渠道编码 */
	private String operator;

	/** 业务接口处理标志 */
	private Integer processFlag;

	/** 记录入库创建的时间 */
	private Date createDateTime;

	/** 上传时间. */
	private Date uploadTime;

	/** 重量. */
	private Double weight;

	/** 接口序号，默认0 */
	private int snNo;

	/**
	 * 构造方法
	 */
	public RutInterfaceOpr(String billNo, String parentBillNo, String billType,
			String origOrg,
			String destOrg, String effectiveCode, String airForbidden,
			String containerNo, Integer oprCode, String auxOpCode, String oprOrg,
			Date oprTime, String nextOrg, String lineCode, String frequency,
			Integer rutChkCode, String rutChkAdd, String operator,
			Integer processFlag,
			Date createDateTime, Date uploadTime, Double weight, int snNo) {
		// Arguments are copied as given; Date values are stored by reference, so changing the
		// caller's Date objects afterwards changes this record too.
		this.billNo = billNo;
		this.parentBillNo = parentBillNo;
		this.billType = billType;
		this.origOrg = origOrg;
		this.destOrg = destOrg;
		this.effectiveCode = effectiveCode;
		this.airForbidden = airForbidden;
		this.containerNo = containerNo;
		// oprCode gets no null guard, unlike rutChkCode and processFlag below, so it may hold
		// null.
		this.oprCode = oprCode;
		this.auxOpCode = auxOpCode;
		this.oprOrg = oprOrg;
		this.oprTime = oprTime;
		this.nextOrg = nextOrg;
		this.lineCode = lineCode;
		this.frequency = frequency;
		// Null becomes 0, the same value the field initializer gives; without this check a null
		// argument would override that default.
		this.rutChkCode = null == rutChkCode ? 0 : rutChkCode;
		this.rutChkAdd = rutChkAdd;
		this.operator = operator;
		// Null becomes 0; this flag is an Integer, whereas the AbstractExpWork records in this
		// package set their flag to the string "1".
		this.processFlag = null == processFlag ? 0 : processFlag;
		this.createDateTime = createDateTime;
		this.uploadTime = uploadTime;
		// Null becomes 0.0, so getWeight returns 0.0 rather than null for a record built without a
		// weight.
		this.weight = null == weight ? 0.0D : weight;
		// snNo is a primitive int and cannot be null, so it is copied without a check.
		this.snNo = snNo;
	}

	/**
	 * : 运单号
	 */
	public String getBillNo() {
		return this.billNo;
	}

	/**
	 * : 运单号
	 */
	public void setBillNo(String newvalue) {
		this.billNo = newvalue;
	}

	/**
	 * : 上级运单(分单时上级运单号)
	 */
	public String getParentBillNo() {
		return this.parentBillNo;
	}

	/**
	 * : 上级运单(分单时上级运单号)
	 */
	public void setParentBillNo(String newvalue) {
		this.parentBillNo = newvalue;
	}

	/**
	 * : 单据类型
	 */
	public String getBillType() {
		return this.billType;
	}

	/**
	 * : 单据类型
	 */
	public void setBillType(String newvalue) {
		this.billType = newvalue;
	}

	/**
	 * : 原机构
	 */
	public String getOrigOrg() {
		return this.origOrg;
	}

	/**
	 * : 原机构
	 */
	public void setOrigOrg(String newvalue) {
		this.origOrg = newvalue;
	}

	/**
	 * : 目的机构
	 */
	public String getDestOrg() {
		return this.destOrg;
	}

	/**
	 * : 目的机构
	 */
	public void setDestOrg(String newvalue) {
		this.destOrg = newvalue;
	}

	/**
	 * : 生效标志(生效/取消)
	 */
	public String getEffectiveCode() {
		return this.effectiveCode;
	}

	/**
	 * : 生效标志(生效/取消)
	 */
	public void setEffectiveCode(String newvalue) {
		this.effectiveCode = newvalue;
	}

	/**
	 * : 集装器编号(剁包时有与集装器号)
	 */
	public String getContainerNo() {
		return this.containerNo;
	}

	/**
	 * : 集装器编号(剁包时有与集装器号)
	 */
	public void setContainerNo(String newvalue) {
		this.containerNo = newvalue;
	}

	/**
	 * : 操作员工号或渠道编码
	 */
	public String getOperator() {
		return this.operator;
	}

	/**
	 * : 操作员工号或渠道编码
	 */
	public void setOperator(String newvalue) {
		this.operator = newvalue;
	}

	/**
	 * : 操作时间
	 */
	public Date getOprTime() {
		return this.oprTime;
	}

	/**
	 * : 操作时间
	 */
	public void setOprTime(Date newvalue) {
		this.oprTime = newvalue;
	}

	/**
	 * : 下一环节机构编号
	 */
	public String getNextOrg() {
		return this.nextOrg;
	}

	/**
	 * : 下一环节机构编号
	 */
	public void setNextOrg(String newvalue) {
		this.nextOrg = newvalue;
	}

	/**
	 * : 路由航线编号
	 */
	public String getLineCode() {
		return this.lineCode;
	}

	/**
	 * : 路由航线编号
	 */
	public void setLineCode(String newvalue) {
		this.lineCode = newvalue;
	}

	/**
	 * : 频率
	 */
	public String getFrequency() {
		return this.frequency;
	}

	/**
	 * : 频率
	 */
	public void setFrequency(String newvalue) {
		this.frequency = newvalue;
	}

	/**
	 * : 路由校验是否通过
	 */
	public Integer getRutChkCode() {
		return this.rutChkCode;
	}

	/**
	 * : 路由校验是否通过
	 */
	public void setRutChkCode(Integer newvalue) {
		// Unlike the constructor, this setter does not turn null into 0, so getRutChkCode may
		// return null afterwards.
		this.rutChkCode = newvalue;
	}

	/**
	 * : 记录入库创建的时间
	 */
	public Date getCreateDateTime() {
		return this.createDateTime;
	}

	/**
	 * : 记录入库创建的时间
	 */
	public void setCreateDateTime(Date newvalue) {
		this.createDateTime = newvalue;
	}

	/**
	 * : 航空禁运标志
	 */
	public String getAirForbidden() {
		return this.airForbidden;
	}

	/**
	 * : 航空禁运标志
	 */
	public void setAirForbidden(String newvalue) {
		this.airForbidden = newvalue;
	}

	/**
	 * : 重量
	 */
	public Double getWeight() {
		return this.weight;
	}

	/**
	 * : 重量
	 */
	public void setWeight(Double newvalue) {
		// Stores null as given, undoing the 0.0 default the constructor applies.
		this.weight = newvalue;
	}

	public String getRutChkAdd() {
		return this.rutChkAdd;
	}

	/**
	 * rutChkAdd is copied without a guard in the constructor and here, so it may be null.
	 */
	public void setRutChkAdd(String rutChkAdd) {
		this.rutChkAdd = rutChkAdd;
	}

	/**
	 * : 业务接口处理标志
	 */
	public Integer getProcessFlag() {
		return this.processFlag;
	}

	/**
	 * : 业务接口处理标志
	 */
	public void setProcessFlag(Integer processFlag) {
		// A null passed here is kept, so callers unboxing getProcessFlag must handle null.
		this.processFlag = processFlag;
	}

	/**
	 * : 上传时间
	 */
	public Date getUploadTime() {
		return this.uploadTime;
	}

	/**
	 * : 上传时间
	 */
	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	/**
	 * : 操作码
	 */
	public Integer getOprCode() {
		// May return null, since neither the constructor nor the setter guards this field;
		// unboxing it to int would then throw NullPointerException.
		return this.oprCode;
	}

	/**
	 * : 操作码
	 */
	public void setOprCode(Integer newvalue) {
		this.oprCode = newvalue;
	}

	/**
	 * : 附加操作码
	 */
	public String getAuxOpCode() {
		return this.auxOpCode;
	}

	/**
	 * : 附加操作码
	 */
	public void setAuxOpCode(String newvalue) {
		this.auxOpCode = newvalue;
	}

	/**
	 * : 操作机构
	 */
	public String getOprOrg() {
		return this.oprOrg;
	}

	/**
	 * : 操作机构
	 */
	public void setOprOrg(String newvalue) {
		this.oprOrg = newvalue;
	}

	/**
	 * Returns a primitive, so unlike the Integer fields it never yields null.
	 */
	public int getSnNo() {
		return this.snNo;
	}

	public void setSnNo(int snNo) {
		this.snNo = snNo;
	}
}
