/*
 * Carries a list of ReturnInfoDto results as a single response.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.dto;

import java.util.List;

public class UploadResponses {

	/**
	 * The list is null until it is set, and the same reference is stored and returned.
	 */
	private List<ReturnInfoDto> responseRecords;

	public  void  setResponseRecords(List<ReturnInfoDto> responseRecords){
		this.responseRecords = responseRecords;
	}

	public List<ReturnInfoDto> getResponseRecords() {
		return responseRecords;
	}
}
