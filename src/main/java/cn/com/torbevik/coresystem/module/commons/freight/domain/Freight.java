/*
 * Freight entity that ties a product combination to a settlement organisation. Each link is held
 * both as an object and as plain strings. The setters are independent, so nothing keeps org with
 * orgCode and orgId, or product with productId, in step.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

/**
 * 运费
 * 
 */
public class Freight extends MdmBaseEntity {
	
	private static final long serialVersionUID = 8059943328788666367L;
	
	private Product product;// 对应产品组合
	private String productId;// 产品
	/**
	 * May be left null while only orgCode or orgId is filled, because no accessor derives one from
	 * the other.
	 */
	private OrgSimpleInfo org;// 结算对象
	private String orgCode;// 结算对象编码
	private String orgId;// 结算对象id

	/**
	 * Has no declared format; it is stored and returned unchanged.
	 */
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
