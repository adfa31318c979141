/*
 * Link record pairing a vehicle owner key with a bank account key, built on BaseEntity.
 */
package cn.com.torbevik.coresystem.module.logic.motbasedata.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

public class OwnerBankCount extends BaseEntity {

	private static final long serialVersionUID = -6591702439539539456L;
	/**
	 * Both keys are plain Strings with no check that they are non-null or that the pair is unique.
	 */
	private String vehicleOwnerId;
	private String bankAccountId;

	public String getVehicleOwnerId() {
		return vehicleOwnerId;
	}

	public void setVehicleOwnerId(String vehicleOwnerId) {
		this.vehicleOwnerId = vehicleOwnerId;
	}

	public String getBankAccountId() {
		return bankAccountId;
	}

	public void setBankAccountId(String bankAccountId) {
		this.bankAccountId = bankAccountId;
	}
}
