/*
 * Carries one B-network distribution lookup result: a digest, a B-network flag, a short address,
 * the distributing center and branch organization codes and names, and a type marker. Static
 * accessors expose fixed message type, provider and target code strings that belong to the class
 * rather than to any instance.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

import java.io.Serializable;

public class ExpPDABLineThreeeInfoItem extends BaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private String data_digest;//数据摘要
	/**
	 * These public fields can be set directly as well as through the setters; the boolean defaults
	 * to false when never assigned.
	 */
	public boolean isBNet;//是否是B网
	public String shortAddress;//派件短址（match_code）
	public String distributeCenterCode;//派件网点/转单派件分部编码
	public String distributeCenterName;//派件网点/转单派件分部名称
	public String branchOrgCode;//所属分部编码
	public String branchOrgName;//所属分部名称
	public String type; //用来判断是分段还是派件
	
	public String getData_digest() {
		return data_digest;
	}
	public void setData_digest(String data_digest) {
		this.data_digest = data_digest;
	}
	public boolean isBNet() {
		return isBNet;
	}
	/**
	 * Together with isBNet, this forms a boolean bean property that uses the is-getter naming
	 * form.
	 */
	public void setBNet(boolean isBNet) {
		this.isBNet = isBNet;
	}
	public String getShortAddress() {
		return shortAddress;
	}
	public void setShortAddress(String shortAddress) {
		this.shortAddress = shortAddress;
	}
	public String getDistributeCenterCode() {
		return distributeCenterCode;
	}
	public void setDistributeCenterCode(String distributeCenterCode) {
		this.distributeCenterCode = distributeCenterCode;
	}
	public String getDistributeCenterName() {
		return distributeCenterName;
	}
	public void setDistributeCenterName(String distributeCenterName) {
		this.distributeCenterName = distributeCenterName;
	}
	public String getBranchOrgCode() {
		return branchOrgCode;
	}
	public void setBranchOrgCode(String branchOrgCode) {
		this.branchOrgCode = branchOrgCode;
	}
	public String getBranchOrgName() {
		return branchOrgName;
	}
	public void setBranchOrgName(String branchOrgName) {
		this.branchOrgName = branchOrgName;
	}
	/**
	 * Static, so the value is the same for every instance and is not written when an instance is
	 * serialized.
	 */
	public static String getMsgType() {
		return msg_type;
	}
	public static String getLogisticProviderId() {
		return logistic_provider_id;
	}
	public static String getToCode() {
		return to_code;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Declared after the getters that read them; static final String constants are fixed when the
	 * class initializes, so their position has no effect.
	 */
	private static final String msg_type = "B_NET_DISTRIBUTE_INFO_CALC";
	private static final String logistic_provider_id = "ZTO";
	private static final String to_code = "ECP";
	
	
	
	
	
	
}
