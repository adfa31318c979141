/*
 * Adds a mobile and a fixed phone String to the inherited master-data fields.
 */
package cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 客户联系人; the contact name is the inherited name.
 */
public class CustomerContact extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String mobilePhone;
	private String phone;

	/**
	 * These accessors spell the name with a lower-case p, so JavaBeans introspection sees the
	 * property as mobilephone, not mobilePhone.
	 */
	public String getMobilephone() {
		return mobilePhone;
	}

	public void setMobilephone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
