/*
 * Per-organisation setting bean: for an org code it holds the canAgencyFund and canPostPay flags
 * and a version number, all as Strings. It only stores and returns values; how the flag text is
 * read is left to its users.
 */
package com.talnelin.coresystem.module.expcommon.client.base.domain;

import java.io.Serializable;

public class ExpCodExpcontrol implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orgCode;
	private String canAgencyFund;
	private String canPostPay;
	private String versionNo;

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getCanAgencyFund() {
		return canAgencyFund;
	}

	public void setCanAgencyFund(String canAgencyFund) {
		this.canAgencyFund = canAgencyFund;
	}

	public String getCanPostPay() {
		return canPostPay;
	}

	public void setCanPostPay(String canPostPay) {
		this.canPostPay = canPostPay;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

}
