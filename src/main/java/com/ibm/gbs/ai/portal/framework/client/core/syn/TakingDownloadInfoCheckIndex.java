/*
 * Pairs two index constants with the code strings WAYBILL_NO and CREATE_TIME, which getCode
 * returns.
 */
package com.ibm.gbs.ai.portal.framework.client.core.syn;

public enum TakingDownloadInfoCheckIndex {

	/**
	 * WAYBILL_NO
	 */
	IDX_EXP_TAKINGDOWNLOADINFO_WAYBILL_NO("WAYBILL_NO"),

	/**
	 * CREATE_TIME
	 */
	IDX_EXP_TAKINGDOWNLOADINFO_CREATE_TIME("CREATE_TIME");

	private String code;

	private TakingDownloadInfoCheckIndex(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
