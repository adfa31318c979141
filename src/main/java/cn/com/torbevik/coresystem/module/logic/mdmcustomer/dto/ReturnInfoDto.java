/*
 * Reports the outcome for one customer code as an int upload status plus a response message.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.dto;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class ReturnInfoDto extends BaseEntity {

	private static final long serialVersionUID = 8151204346130808382L;
	/**
	 * A primitive int that defaults to 0, so an unset status reads the same as an explicit 0.
	 */
	private int uploadStatus;
	private String resMessage;
	private String customerCode;

	public String getResMessage() {
		return resMessage;
	}

	public void setResMessage(String resMessage) {
		this.resMessage = resMessage;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}
}
