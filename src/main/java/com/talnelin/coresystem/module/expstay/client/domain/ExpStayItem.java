/*
 * Adds stay type, stay reason, and source and destination org fields to the stay item. The ids,
 * type and reason live on the record, while the two org names are kept only on the item. Every
 * getter trims its value and turns null into "".
 */
package com.talnelin.coresystem.module.expstay.client.domain;

import org.apache.commons.lang.StringUtils;

public class ExpStayItem extends ExpStayBaseItem {
	private static final long serialVersionUID = 4122379037477881824L;

	public ExpStayItem() {
		super();
	}
	
	public ExpStayItem(String deviceType) {
		super(deviceType);
	}
	
	public String getStayType() {
		return StringUtils.stripToEmpty(this.getRecord().getStayType());
	}

	public void setStayType(String stayType) {
		this.getRecord().setStayType(stayType);
	}

	public String getStayReason() {
		return StringUtils.stripToEmpty(this.getRecord().getStayReason());
	}

	public void setStayReason(String stayReason) {
		this.getRecord().setStayReason(stayReason);
	}
	
	public String getItemPreOrgId() {
		return StringUtils.stripToEmpty(this.getRecord().getSourceOrgCode());
	}

	public void setItemPreOrgId(String itemPreOrgId) {
		this.getRecord().setSourceOrgCode(itemPreOrgId);
	}
	
	/**
	 * Held on this item, not on the record, so it does not travel with the record.
	 */
	private String itemPreOrgName;
	
	public String getItemPreOrgName() {
		return StringUtils.stripToEmpty(this.itemPreOrgName);
	}

	public void setItemPreOrgName(String itemPreOrgName) {
		this.itemPreOrgName = itemPreOrgName;
	}

	/**
	 * The destination id maps to the record's DesOrgCode, and the source id maps to its
	 * SourceOrgCode.
	 */
	public String getItemToOrgId() {
		return StringUtils.stripToEmpty(this.getRecord().getDesOrgCode());
	}

	public void setItemToOrgId(String itemToOrgId) {
		this.getRecord().setDesOrgCode(itemToOrgId);
	}

	private String itemToOrgName;
	
	public String getItemToOrgName() {
		return StringUtils.stripToEmpty(this.itemToOrgName);
	}

	public void setItemToOrgName(String itemToOrgName) {
		this.itemToOrgName = itemToOrgName;
	}
	
}
