/*
 * Row model for order-binding entries. It presets the record with type "10", operation code 331
 * and one package, and exposes the record's order number, which is read back stripped, with null
 * turned into an empty string.
 */
package com.talnelin.coresystem.module.expbill.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 订单数据采集绑定主窗口列表模型
 *
 * @version V1.0
 */
public class ExpOrderBillBandingItem extends ExpBillBaseItem {

	private static final long serialVersionUID = 2282862114978371352L;

	public ExpOrderBillBandingItem() {
		super();
	}

	public ExpOrderBillBandingItem(String deviceType) {
		super(deviceType);
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
		getRecord().setExpType("10");
		getRecord().setOpCode(331); // 操作代码 
		getRecord().setPkgQty(1);
	}

	/**
	 * 获取订单号
	 *
	 * @return 订单号
	 */
	public String getItemOrderNo() {
		return StringUtils.stripToEmpty(getRecord().getOrderNo());
	}

	/**
	 * 设置订单号
	 *
	 * @param orderNo 订单号
	 */
	public void setItemOrderNo(String orderNo) {
		getRecord().setOrderNo(orderNo);;
	}

}
