/*
 * Carries a list of Customer records as a single upload payload.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.dto;

import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.Customer;

import java.util.List;

public class UploadDto {

	/**
	 * The list is null until setUploadRecords is called, and it is stored and returned as the same
	 * reference.
	 */
	private List<Customer> uploadRecords;

	public List<Customer> getUploadRecords() {
		return uploadRecords;
	}

	public void setUploadRecords(List<Customer> uploadRecords) {
		this.uploadRecords = uploadRecords;
	}
	
}
