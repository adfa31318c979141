/*
 * Adds a single free-text address to the inherited master-data fields; the accessors store and
 * return it unchanged.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 客户地址.
 */
public class CustomerAddress extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
