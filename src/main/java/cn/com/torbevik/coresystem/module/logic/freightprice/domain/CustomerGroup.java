/*
 * Adds one text field, productCategory, to the inherited master-data fields; its getter returns
 * whatever the setter last stored, or null until then.
 */
package cn.com.torbevik.coresystem.module.logic.freightprice.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 客户组 (customer group).
 */
public class CustomerGroup extends MdmBaseEntity {

	private static final long serialVersionUID = 1L;

	private String productCategory;

	public String getProductCategory() {
		return productCategory;
	}

	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}

}
