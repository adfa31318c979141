package cn.com.torbevik.coresystem.module.logic.exptransferupload.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.sql.Timestamp;
import java.util.Date;

/**
 * redis存放的错误信息
 * 
 */
public class ExpRedisErrorMessage extends BaseEntity {

	/**
	 *有效
	 */
	public final static Integer VALID = 0;

	/**
	 *锁定
	 */
	public final static Integer LOCK = 1;

	/**
	 *作废
	 */
	public final static Integer INVALID = 2;
	/**
	 * Changing this breaks deserialization of instances already serialized with the current value.
	 */
	private static final long serialVersionUID = -6415481684317139537L;
	/**
	 * 是否有效
	 */
	private Integer status;
	
	
	

	/**
	 * The empCode field is declared below its accessors. Order has no effect on behaviour.
	 */
	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	/**
	 * 员工ECODE
	 */
	private String empCode;
	
	
	
	/**
	 * Expected to hold VALID, LOCK or INVALID (0, 1, 2). Nothing here checks the value, and it may
	 * be null.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Static accessor for the serialization id. It does not belong to the instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * 操作时间
	 */
	private Date opTime;

	/**
	 * 操作org
	 */
	private String opOrgCode;

	/**
	 * 操作业务code
	 */
	private Integer opCode;

	/**
	 * 运单号
	 */
	private String waybillNo;

	/**
	 * 操作员
	 */
	private String opEmpCode;

	/**
	 * 订单信息
	 */
	private String orderInfo;

	/**
	 * 上传时间
	 */
	private Date uploadTime;

	/**
	 * 有效类型代码
	 */
	private String effectiveTypeCode;

	/**
	 * 班次号
	 */
	private String frequencyNo;

	/**
	 * 重量
	 */
	private double weight;

	/**
	 * 上一站机构代码
	 */
	private String previousOrgCode;

	/**
	 * 下一站机构代码
	 */
	private String nextOrgCode;

	/**
	 * 发件类型
	 */
	private String ioType;

	/**
	 * 集装箱号
	 */
	private String containerNo;

	/**
	 * 运输模式
	 */
	private String transportTypeCode;

	/**
	 * 创建时间
	 */
	private Timestamp createTime;
	/**
	 * 失败次数
	 */
	private Integer errortimes;
	/**
	 * 最近一次失败时间
	 */
	private Date lastfailTime;
	/**
	 * @return the opTime
	 */
	public Date getOpTime() {
		// Returns the stored Date reference, so callers who mutate it also change this record.
		return opTime;
	}

	/**
	 * @param opTime
	 *            the opTime to set
	 */
	public void setOpTime(Date opTime) {
		this.opTime = opTime;
	}

	/**
	 * @return the opOrgCode
	 */
	public String getOpOrgCode() {
		return opOrgCode;
	}

	/**
	 * @param opOrgCode
	 *            the opOrgCode to set
	 */
	public void setOpOrgCode(String opOrgCode) {
		this.opOrgCode = opOrgCode;
	}

	/**
	 * @return the opCode
	 */
	public Integer getOpCode() {
		return opCode;
	}

	/**
	 * @param opCode
	 *            the opCode to set
	 */
	public void setOpCode(Integer opCode) {
		this.opCode = opCode;
	}

	/**
	 * @return the waybillNo
	 */
	public String getWaybillNo() {
		return waybillNo;
	}

	/**
	 * @param waybillNo
	 *            the waybillNo to set
	 */
	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	/**
	 * @return the opEmpCode
	 */
	public String getOpEmpCode() {
		return opEmpCode;
	}

	/**
	 * @param opEmpCode
	 *            the opEmpCode to set
	 */
	public void setOpEmpCode(String opEmpCode) {
		this.opEmpCode = opEmpCode;
	}

	/**
	 * @return the uploadTime
	 */
	public Date getUploadTime() {
		return uploadTime;
	}

	/**
	 * @param uploadTime
	 *            the uploadTime to set
	 */
	public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}

	/**
	 * @return the effectiveTypeCode
	 */
	public String getEffectiveTypeCode() {
		return effectiveTypeCode;
	}

	/**
	 * @param effectiveTypeCode
	 *            the effectiveTypeCode to set
	 */
	public void setEffectiveTypeCode(String effectiveTypeCode) {
		this.effectiveTypeCode = effectiveTypeCode;
	}

	/**
	 * @return the frequencyNo
	 */
	public String getFrequencyNo() {
		return frequencyNo;
	}

	/**
	 * @param frequencyNo
	 *            the frequencyNo to set
	 */
	public void setFrequencyNo(String frequencyNo) {
		this.frequencyNo = frequencyNo;
	}

	/**
	 * @return the weight
	 */
	public double getWeight() {
		// Primitive double, so an unset weight reads as 0.0 and cannot be told apart from a real
		// zero.
		return weight;
	}

	/**
	 * @param weight
	 *            the weight to set
	 */
	public void setWeight(double weight) {
		this.weight = weight;
	}

	/**
	 * @return the previousOrgCode
	 */
	public String getPreviousOrgCode() {
		return previousOrgCode;
	}

	/**
	 * @param previousOrgCode
	 *            the previousOrgCode to set
	 */
	public void setPreviousOrgCode(String previousOrgCode) {
		this.previousOrgCode = previousOrgCode;
	}

	/**
	 * @return the nextOrgCode
	 */
	public String getNextOrgCode() {
		return nextOrgCode;
	}

	/**
	 * @param nextOrgCode
	 *            the nextOrgCode to set
	 */
	public void setNextOrgCode(String nextOrgCode) {
		this.nextOrgCode = nextOrgCode;
	}

	/**
	 * @return the ioType
	 */
	public String getIoType() {
		return ioType;
	}

	/**
	 * @param ioType
	 *            the ioType to set
	 */
	public void setIoType(String ioType) {
		this.ioType = ioType;
	}

	/**
	 * @return the containerNo
	 */
	public String getContainerNo() {
		return containerNo;
	}

	/**
	 * @param containerNo
	 *            the containerNo to set
	 */
	public void setContainerNo(String containerNo) {
		this.containerNo = containerNo;
	}

	/**
	 * @return the transportTypeCode
	 */
	public String getTransportTypeCode() {
		return transportTypeCode;
	}

	/**
	 * @param transportTypeCode
	 *            the transportTypeCode to set
	 */
	public void setTransportTypeCode(String transportTypeCode) {
		this.transportTypeCode = transportTypeCode;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	/**
	 * Boxed Integer with no default, so it is null until set. Callers adding to it must handle
	 * null.
	 */
	public Integer getErrortimes() {
		return errortimes;
	}

	public void setErrortimes(Integer errortimes) {
		this.errortimes = errortimes;
	}

	public Date getLastfailTime() {
		return lastfailTime;
	}

	public void setLastfailTime(Date lastfailTime) {
		this.lastfailTime = lastfailTime;
	}

	/**
	 * Static getters expose the status constants. Comparisons on the boxed Integer status should
	 * use equals, not ==.
	 */
	public static Integer getValid() {
		return VALID;
	}

	public static Integer getLock() {
		return LOCK;
	}

	public static Integer getInvalid() {
		return INVALID;
	}

	/**
	 * AuxOpCodes 辅助代码
	 */
	private String auxOpCode;

	public String getAuxOpCode() {
		return auxOpCode;
	}

	public void setAuxOpCode(String auxOpCode) {
		this.auxOpCode = auxOpCode;
	}

}
