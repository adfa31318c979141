/*
 * Gathers a customer's classification strings, its operating org both as a code and as an
 * OrgSimpleInfo, several flags, and sets of contacts and addresses. The accessors only store and
 * return values, so related fields agree only when they are set together.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;
import java.util.Set;

/**
 * 客户 (customer) master data; code, name and status come from MdmBaseEntity.
 */
public class Customer extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String type;
	private String enterpriceType;
	private String mainProduct;
	private String balanceType;
	private String operateOrgCode;
	/**
	 * operateOrgCode and operateOrgInfo are separate fields; setting one does not change the
	 * other, so the two can disagree.
	 */
	private OrgSimpleInfo operateOrgInfo;
	/**
	 * used is a Character that is null until set; comparing it with == against a char unboxes it
	 * and throws NullPointerException on null.
	 */
	private Character used;
	/**
	 * isCod and isAuditPass are Strings, not booleans, and nothing here restricts their values.
	 */
	private String isCod;
	private String isAuditPass;
	/**
	 * Both sets are kept exactly as the caller passed them, not copied. Whether two contacts or
	 * two addresses count as duplicates depends on the equals and hashCode they inherit.
	 */
	private Set<CustomerContact> customerContacts;
	private Set<CustomerAddress> customerAddresses;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEnterpriceType() {
		return enterpriceType;
	}

	public void setEnterpriceType(String enterpriceType) {
		this.enterpriceType = enterpriceType;
	}

	public String getMainProduct() {
		return mainProduct;
	}

	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}

	public String getBalanceType() {
		return balanceType;
	}

	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}

	public String getOperateOrgCode() {
		return operateOrgCode;
	}

	public void setOperateOrgCode(String operateOrgCode) {
		this.operateOrgCode = operateOrgCode;
	}

	public OrgSimpleInfo getOperateOrgInfo() {
		return operateOrgInfo;
	}

	public void setOperateOrgInfo(OrgSimpleInfo operateOrgInfo) {
		this.operateOrgInfo = operateOrgInfo;
	}

	public Character getUsed() {
		return used;
	}

	public void setUsed(Character used) {
		this.used = used;
	}

	public String getIsCod() {
		return isCod;
	}

	public void setIsCod(String isCod) {
		this.isCod = isCod;
	}

	public String getIsAuditPass() {
		return isAuditPass;
	}

	public void setIsAuditPass(String isAuditPass) {
		this.isAuditPass = isAuditPass;
	}

	public Set<CustomerContact> getCustomerContacts() {
		return customerContacts;
	}

	public void setCustomerContacts(Set<CustomerContact> customerContacts) {
		this.customerContacts = customerContacts;
	}

	public Set<CustomerAddress> getCustomerAddresses() {
		return customerAddresses;
	}

	public void setCustomerAddresses(Set<CustomerAddress> customerAddresses) {
		this.customerAddresses = customerAddresses;
	}

}
