/*
 * Holds an express-content master-data record that may name a parent of the same class.
 */
package cn.com.torbevik.coresystem.module.logic.mdmproduct.domain;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.MdmBaseEntity;

public class ExpressContent extends MdmBaseEntity{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; when set, it links this content to another ExpressContent, building a
	 * hierarchy.
	 */
	private ExpressContent parentExpressContent;
	public ExpressContent getParentExpressContent() {
		return parentExpressContent;
	}
	public void setParentExpressContent(ExpressContent parentExpressContent) {
		this.parentExpressContent = parentExpressContent;
	}
	
	

}
