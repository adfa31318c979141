/*
 * Stores one bank account for an org (bank name, account number and account name) on top of the
 * inherited master-data fields.
 */
package cn.com.torbevik.coresystem.module.commons.mdm.domain;

/**
 * Bank account of an org (t_mdm_org_bank).
 */
public class OrgBank extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	/** 网点主键 */
	private String orgId;

	/** 开户银行 */
	private String bankName;

	/** 银行账号 */
	private String accountNo;

	/** 账户名称 */
	private String accountName;

	/**
	 * The org is referenced only by its id string, not by an Org object as in OrgFunctionSc, so
	 * resolving the org is up to the caller.
	 */
	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
