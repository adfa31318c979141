/*
 * Holds one order operation message for a waybill: the operation type and times, the operating
 * organization, user and employee, the destination, weight, signer, failure type and message type.
 * It extends BaseEntity and is Serializable. It is built either empty and filled through setters,
 * or in one call through one of two constructors. The 19-argument constructor leaves the city
 * name, employee phone and organization type null; the 22-argument one also sets them, with the
 * same leading arguments in the same order. The accessors only read and write fields and hold no
 * checks, so null values pass through unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.exptransfer.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.io.Serializable;
import java.util.Date;

public class ExpOrdMessage extends BaseEntity implements Serializable{

	/**
	 * Fixed serial version id; changing it makes instances serialized before the change fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -3266963821113425566L;

	private String id;

	private String waybillNo;

	private String operType;

	/**
	 * createTime and operTime are separate dates: the constructors set each from its own argument,
	 * and nothing here derives one from the other.
	 */
	private Date createTime;

	private Date operTime;

	private String operOrgCode;

	private String operOrgName;

	private String failureType;

	private String orderLogisticsCode;

	private String operUserCode;

	private String operUserName;

	private String operEmpCode;

	private String operEmpName;

	private String destOrgCode;

	private String destOrgName;

	/**
	 * Boxed, so the weight is null when absent rather than 0.
	 */
	private Double weight;

	private String signoffName;

	private String messageType;

	/**
	 * Primitive int, so an instance built with the no-argument constructor reports 0 here, and a
	 * caller cannot tell an unset snno from one set to 0.
	 */
	private int snno;
	
	private String operCityName;
	
	private String operEmpPhone;
	
	private String operOrgType;

	// Constructors
	public ExpOrdMessage() {
	}

	/**
	 * 带参数的构造器
	 * 
	 * @param id 主键
	 * @param waybillNo 运单号
	 * @param operType 操作类型
	 * @param createTime 新增时间
	 * @param operTime 操作时间
	 * @param operOrgCode 操作部门代号
	 * @param operOrgName 操作部门名称
	 * @param failureType 失败原因
	 * @param orderLogisticsCode 物流单号
	 * @param operUserCode 操作人代码
	 * @param operUserName 操作人名称
	 * @param operEmpCode 操作员工代号
	 * @param operEmpName 员工名称
	 * @param destOrgCode 目的站点代号
	 * @param destOrgName 目的站点名称
	 * @param weight 重量
	 * @param signoffName 签收人
	 * @param messageType 消息类型
	 * @param snno 集包编号
	 */
	public ExpOrdMessage(String id, String waybillNo, String operType, Date createTime,
			Date operTime, String operOrgCode, String operOrgName, String failureType,
			String orderLogisticsCode, String operUserCode, String operUserName,
			String operEmpCode, String operEmpName, String destOrgCode, String destOrgName,
			Double weight, String signoffName, String messageType, int snno) {
		// Both constructors call the BaseEntity no-argument constructor before assigning any
		// field, so the base class is set up first.
		super();
		this.id = id;
		this.waybillNo = waybillNo;
		this.operType = operType;
		this.createTime = createTime;
		this.operTime = operTime;
		this.operOrgCode = operOrgCode;
		this.operOrgName = operOrgName;
		this.failureType = failureType;
		this.orderLogisticsCode = orderLogisticsCode;
		this.operUserCode = operUserCode;
		this.operUserName = operUserName;
		this.operEmpCode = operEmpCode;
		this.operEmpName = operEmpName;
		this.destOrgCode = destOrgCode;
		this.destOrgName = destOrgName;
		this.weight = weight;
		this.signoffName = signoffName;
		this.messageType = messageType;
		this.snno = snno;
	}

	/**
	 * 带所有参数的构造器
	 * 
	 * @param id 主键
	 * @param waybillNo 运单号
	 * @param operType 操作类型
	 * @param createTime 新增时间
	 * @param operTime 操作时间
	 * @param operOrgCode 操作部门代号
	 * @param operOrgName 操作部门名称
	 * @param failureType 失败原因
	 * @param orderLogisticsCode 物流单号
	 * @param operUserCode 操作人代码
	 * @param operUserName 操作人名称
	 * @param operEmpCode 操作员工代号
	 * @param operEmpName 员工名称
	 * @param destOrgCode 目的站点代号
	 * @param destOrgName 目的站点名称
	 * @param weight 重量
	 * @param signoffName 签收人
	 * @param messageType 消息类型
	 * @param snno 集包编号
	 * @param operEmpPhone 员工电话
	 * @param operCityName 操作城市名称
	 * @param operOrgType 操作部门类型
	 */
	public ExpOrdMessage(String id, String waybillNo, String operType, Date createTime,
			Date operTime, String operOrgCode, String operOrgName, String failureType,
			String orderLogisticsCode, String operUserCode, String operUserName,
			String operEmpCode, String operEmpName, String destOrgCode, String destOrgName,
			Double weight, String signoffName, String messageType, int snno,String operEmpPhone,String operCityName,String operOrgType) {
		// The three trailing arguments come in the order phone, city name, organization type. The
		// assignments below list the city first, but each goes to its same-named field, so callers
		// must follow the parameter order.
		super();
		this.id = id;
		this.waybillNo = waybillNo;
		this.operType = operType;
		this.createTime = createTime;
		this.operTime = operTime;
		this.operOrgCode = operOrgCode;
		this.operOrgName = operOrgName;
		this.failureType = failureType;
		this.orderLogisticsCode = orderLogisticsCode;
		this.operUserCode = operUserCode;
		this.operUserName = operUserName;
		this.operEmpCode = operEmpCode;
		this.operEmpName = operEmpName;
		this.destOrgCode = destOrgCode;
		this.destOrgName = destOrgName;
		this.weight = weight;
		this.signoffName = signoffName;
		this.messageType = messageType;
		this.snno = snno;
		this.operCityName=operCityName;
		this.operEmpPhone=operEmpPhone;
		this.operOrgType=operOrgType;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWaybillNo() {
		return this.waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getOperType() {
		return this.operType;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	/**
	 * Date getters return the stored object itself, so a caller who changes the returned operTime
	 * or createTime changes this message too.
	 */
	public Date getOperTime() {
		return this.operTime;
	}

	public void setOperTime(Date operTime) {
		this.operTime = operTime;
	}

	public String getOperOrgCode() {
		return this.operOrgCode;
	}

	public void setOperOrgCode(String operOrgCode) {
		this.operOrgCode = operOrgCode;
	}

	public String getOperOrgName() {
		return this.operOrgName;
	}

	public void setOperOrgName(String operOrgName) {
		this.operOrgName = operOrgName;
	}

	public String getFailureType() {
		return this.failureType;
	}

	public void setFailureType(String failureType) {
		this.failureType = failureType;
	}

	public String getOrderLogisticsCode() {
		return this.orderLogisticsCode;
	}

	public void setOrderLogisticsCode(String orderLogisticsCode) {
		this.orderLogisticsCode = orderLogisticsCode;
	}

	public String getOperUserCode() {
		return this.operUserCode;
	}

	public void setOperUserCode(String operUserCode) {
		this.operUserCode = operUserCode;
	}

	public String getOperUserName() {
		return this.operUserName;
	}

	public void setOperUserName(String operUserName) {
		this.operUserName = operUserName;
	}

	public String getOperEmpCode() {
		return this.operEmpCode;
	}

	public void setOperEmpCode(String operEmpCode) {
		this.operEmpCode = operEmpCode;
	}

	public String getOperEmpName() {
		return this.operEmpName;
	}

	public void setOperEmpName(String operEmpName) {
		this.operEmpName = operEmpName;
	}

	public String getDestOrgCode() {
		return this.destOrgCode;
	}

	public void setDestOrgCode(String destOrgCode) {
		this.destOrgCode = destOrgCode;
	}

	public String getDestOrgName() {
		return this.destOrgName;
	}

	public void setDestOrgName(String destOrgName) {
		this.destOrgName = destOrgName;
	}

	public Double getWeight() {
		return this.weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public String getSignoffName() {
		return this.signoffName;
	}

	public void setSignoffName(String signoffName) {
		this.signoffName = signoffName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public int getSnno() {
		return snno;
	}

	/**
	 * Takes a primitive int, so a caller passing a null Integer gets a NullPointerException from
	 * unboxing before this setter runs.
	 */
	public void setSnno(int snno) {
		this.snno = snno;
	}

	public String getOperCityName() {
		return operCityName;
	}

	public void setOperCityName(String operCityName) {
		this.operCityName = operCityName;
	}

	public String getOperEmpPhone() {
		return operEmpPhone;
	}

	public void setOperEmpPhone(String operEmpPhone) {
		this.operEmpPhone = operEmpPhone;
	}

	public String getOperOrgType() {
		return operOrgType;
	}

	public void setOperOrgType(String operOrgType) {
		this.operOrgType = operOrgType;
	}
	
}
