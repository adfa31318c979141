/*
 * Records a freight entry that ties an organisation and a product to a range string. Each party is
 * kept twice, once as an object and once as a plain id, and orgCode adds a third form for the
 * organisation.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

public class Freight extends MdmBaseEntity{

	private static final long serialVersionUID = 8059943328788666367L;
	/**
	 * The org and product objects are independent of orgId and productId, so setting one form
	 * never updates the other; callers must keep both forms consistent themselves.
	 */
	private OrgSimpleInfo org;
	private Product product;
	/**
	 * Plain id copies that let a freight be built or queried without loading the full
	 * OrgSimpleInfo or Product objects.
	 */
	private String orgId;
	private String productId;
	
	
	private String orgCode;
	private String range;

	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public Product getProduct() {
		return product;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public OrgSimpleInfo getOrg() {
		return org;
	}
	public void setOrg(OrgSimpleInfo org) {
		this.org = org;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductId() {
		return productId;
	}
	
}
