/*
 * Carries one Double balance; null means no value was set, which differs from 0.0, and unboxing
 * null throws NullPointerException.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dto;

import java.io.Serializable;

/**
 * Account balance of a settle site.
 */
public class OrgAccountAmount implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double balance;

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

}
