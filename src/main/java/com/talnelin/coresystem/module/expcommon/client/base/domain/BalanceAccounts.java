/*
 * Holds one account's balance figures as a serializable bean: a code and name, the employee
 * balance and warning fee as nullable Float values, and an in-service flag kept as a String. It
 * only stores values and never compares the balance with the warning fee.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

public class BalanceAccounts implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;
	private Float empBalance;
	private Float empWarningFee;
	private String inService;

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

	public Float getEmpBalance() {
		return empBalance;
	}

	public void setEmpBalance(Float empBalance) {
		this.empBalance = empBalance;
	}

	public Float getEmpWarningFee() {
		return empWarningFee;
	}

	public void setEmpWarningFee(Float empWarningFee) {
		this.empWarningFee = empWarningFee;
	}

	public String getInService() {
		return inService;
	}

	public void setInService(String inService) {
		this.inService = inService;
	}

}
