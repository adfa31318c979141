/*
 * Ties a Product and a TransportType to an origin and a destination organisation. Like the other
 * domain beans, it only stores references, and each accessor returns or replaces a single field.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgSimpleInfo;

public class ProductRelationDomain extends MdmBaseEntity{
	private static final long serialVersionUID = 1L;
	private Product product;
	private TransportType transportType;
	/**
	 * fromOrg and toOrg mark the two ends of the relation and are set separately. Nothing stops
	 * both from pointing to the same organisation, or either from being null.
	 */
	private OrgSimpleInfo fromOrg;
	private OrgSimpleInfo toOrg;
	public Product getProduct() {
		return product;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public TransportType getTransportType() {
		return transportType;
	}
	public void setTransportType(TransportType transportType) {
		this.transportType = transportType;
	}
	public OrgSimpleInfo getFromOrg() {
		return fromOrg;
	}
	public void setFromOrg(OrgSimpleInfo fromOrg) {
		this.fromOrg = fromOrg;
	}
	public OrgSimpleInfo getToOrg() {
		return toOrg;
	}
	public void setToOrg(OrgSimpleInfo toOrg) {
		this.toOrg = toOrg;
	}
	
}
