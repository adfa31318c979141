/*
 * Row model for signed-bill return binding entries. It presets the record with type "10",
 * operation code 330 and one package, and exposes the record's return waybill number. That number
 * is read back stripped, so null becomes an empty string, and is stored unchanged on write.
 */
package com.talnelin.coresystem.module.expbill.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 签单返回绑定采集录入主窗口列表模型
 *
 * @version V1.0
 */
public class ExpReturnBillBandingItem extends ExpBillBaseItem {

	private static final long serialVersionUID = 2282862114978371352L;

	public ExpReturnBillBandingItem() {
		super();
	}

	public ExpReturnBillBandingItem(String deviceType) {
		super(deviceType);
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
		getRecord().setExpType("10");
		getRecord().setOpCode(330); // 操作代码
		getRecord().setPkgQty(1);
	}

	/**
	 * 获取返单运单号
	 *
	 * @return 返单运单号
	 */
	public String getItemReturnWaybillNo() {
		return StringUtils.stripToEmpty(getRecord().getReturnWaybillNo());
	}

	/**
	 * 设置返单运单号
	 *
	 * @param returnWaybillNo 返单运单号
	 */
	public void setItemReturnWaybillNo(String returnWaybillNo) {
		getRecord().setReturnWaybillNo(returnWaybillNo);
	}

}
