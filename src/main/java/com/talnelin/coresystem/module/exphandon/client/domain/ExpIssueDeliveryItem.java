/*
 * Item for issue goods leaving stock: the deal type id lives in the record's handon type, while
 * its display name is kept only in this object and read back trimmed, with null as an empty
 * string.
 */
package com.talnelin.coresystem.module.exphandon.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 问题件出库
 */
public class ExpIssueDeliveryItem extends ExpHandonBaseItem {

	private static final long serialVersionUID = -1188171775325429564L;


	public ExpIssueDeliveryItem() {
	}

	public ExpIssueDeliveryItem(String deviceType){
		super(deviceType);
	}

	public String getItemDealTypeId(){
		return StringUtils.stripToEmpty(getRecord().getHandonType());
	}

	public void setItemDealTypeId(String itemDealTypeId) {
		getRecord().setHandonType(itemDealTypeId);
	}

	private String itemDealTypeName;	//问题件处理类型中文名称

	/**
	 * 问题件处理类型中文名称
	 * @return
	 */
	public String getItemDealTypeIdName() {
		return StringUtils.stripToEmpty(itemDealTypeName);
	}

	public void setItemDealTypeName(String itemDealTypeName) {
		this.itemDealTypeName = itemDealTypeName;
	}


}
