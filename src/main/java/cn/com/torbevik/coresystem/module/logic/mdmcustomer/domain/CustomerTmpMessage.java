/*
 * Holds one mutable customer message record, exposed only through getter and setter pairs with no
 * validation or logic between them. The fields cover status, version number, codes, type, creation
 * time, send counters and error text. The class extends BaseEntity and implements ISynchronize,
 * and getStatus and getVersionNo carry @Override, so those two values serve a contract declared in
 * one of those supertypes.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;

import java.util.Date;

public class CustomerTmpMessage extends BaseEntity implements ISynchronize {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable; changing it makes earlier
	 * serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -4395983188269506750L;
	
	private String status;
	
	private Long versionNo;
	
	private String code;
	
	private String name;
	
	private String orgCode;
	
	/**
	 * createTime and createTimestamp are independent fields, so setting one never updates the
	 * other.
	 */
	private Date createTime;
	
	private String createTimestamp;
	
	private char used;
	
	private String type;
	
	/**
	 * The exception and exceptionOcc fields are independent strings, and both stay null until they
	 * are set.
	 */
	private String exception;
	
	/**
	 * sendTimes and sendOccTimes are Integer objects that start as null, so unboxing them, for
	 * example in sendTimes + 1, throws NullPointerException until a value is set.
	 */
	private Integer sendTimes;
	
	private Integer sendOccTimes;
	
	private String manageOrgCode;
	
	private String customerType;
	
	private String settleCustomerCode;
	
	private String doType;
	
	private String exceptionOcc;

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(String createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    /**
     * This method overrides a supertype method, so its name and return type must stay as they are.
     */
    @Override
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public Long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Long versionNo) {
		this.versionNo = versionNo;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * Returns the stored Date reference itself, so mutating the returned Date changes this
	 * record's createTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public char getUsed() {
		return used;
	}

	public void setUsed(char used) {
		this.used = used;
	}


	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public Integer getSendTimes() {
		return sendTimes;
	}

	public void setSendTimes(Integer sendTimes) {
		this.sendTimes = sendTimes;
	}

	public String getManageOrgCode() {
		return manageOrgCode;
	}

	public void setManageOrgCode(String manageOrgCode) {
		this.manageOrgCode = manageOrgCode;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getSettleCustomerCode() {
		return settleCustomerCode;
	}

	public void setSettleCustomerCode(String settleCustomerCode) {
		this.settleCustomerCode = settleCustomerCode;
	}

	public Integer getSendOccTimes() {
		return sendOccTimes;
	}

	public void setSendOccTimes(Integer sendOccTimes) {
		this.sendOccTimes = sendOccTimes;
	}

	public String getDoType() {
		return doType;
	}

	public void setDoType(String doType) {
		this.doType = doType;
	}

	public String getExceptionOcc() {
		return exceptionOcc;
	}

	public void setExceptionOcc(String exceptionOcc) {
		this.exceptionOcc = exceptionOcc;
	}
}
