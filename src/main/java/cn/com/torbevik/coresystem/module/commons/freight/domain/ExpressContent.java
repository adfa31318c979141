/*
 * Shipment content entity that extends MdmBaseEntity with one optional parent reference of the
 * same class, so contents can form a tree.
 */
package cn.com.torbevik.coresystem.module.commons.freight.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

/**
 * 快件内容
 * 
 */
public class ExpressContent extends MdmBaseEntity {
	private static final long serialVersionUID = 1L;
	private ExpressContent parentExpressContent;

	public ExpressContent getParentExpressContent() {
		return parentExpressContent;
	}

	public void setParentExpressContent(ExpressContent parentExpressContent) {
		this.parentExpressContent = parentExpressContent;
	}
	
}
