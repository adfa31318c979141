/*
 * Holds a transport-type record with an ordering number, a third-party marker and a priority.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class TransportType extends MdmBaseEntity{
	private static final long serialVersionUID = -6344169055138905521L;
	/**
	 * Both numbers are boxed Integers, so they may be null and need a null check before unboxing
	 * or comparing.
	 */
	private Integer orderNumber;
	/**
	 * Stored as a String, not a boolean, so any text may be set; interpreting the value is left to
	 * callers.
	 */
	private String isThirdPart;
	private Integer priority;
	public Integer getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getIsThirdPart() {
		return isThirdPart;
	}
	public void setIsThirdPart(String isThirdPart) {
		this.isThirdPart = isThirdPart;
	}
	public Integer getPriority() {
		return priority;
	}
	public void setPriority(Integer priority) {
		this.priority = priority;
	}
	
}
