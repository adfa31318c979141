/*
 * Holds one bank card record as four string properties: card number, issuing bank, verified holder
 * name and the card number check result. Each has a plain getter and setter, and shared entity
 * state comes from BaseEntity.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class BankAccount extends BaseEntity {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -1355269036454331999L;
	/** 银行卡号 */
	private String bankCardNo;
	/** 开户行 */
	private String accountBank;
	/** 银行卡人验证名 */
	private String bankCardName;
	/** 银行卡号验证结果 */
	private String bankCardNoCheck;
	public String getBankCardNo() {
		return bankCardNo;
	}
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	public String getAccountBank() {
		return accountBank;
	}
	public void setAccountBank(String accountBank) {
		this.accountBank = accountBank;
	}
	public String getBankCardName() {
		return bankCardName;
	}
	public void setBankCardName(String bankCardName) {
		this.bankCardName = bankCardName;
	}
	public String getBankCardNoCheck() {
		return bankCardNoCheck;
	}
	public void setBankCardNoCheck(String bankCardNoCheck) {
		this.bankCardNoCheck = bankCardNoCheck;
	}
}
