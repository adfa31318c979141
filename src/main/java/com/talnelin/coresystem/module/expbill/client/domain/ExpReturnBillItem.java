/*
 * Row model for signed-bill return entries. It presets the record with type "10", operation code
 * 750 and one package. The return waybill number lives on the record, while the source org code
 * and name are plain item fields. ExpBillUpLoadingDataThread fills those fields from the server's
 * upload response.
 */
package com.talnelin.coresystem.module.expbill.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 签单返回录入主窗口列表模型
 *
 * @version V1.0
 */
public class ExpReturnBillItem extends ExpBillBaseItem {

	private static final long serialVersionUID = 2282862114978371352L;

	// 来源单位编码
	private String sourceOrgCode;
	// 来源单位名称
	private String sourceOrgName;

	public ExpReturnBillItem() {
		super();
	}

	public ExpReturnBillItem(String deviceType) {
		super(deviceType);
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
		getRecord().setExpType("10");
		getRecord().setOpCode(750); // 操作代码
		getRecord().setPkgQty(1);
	}

	/**
	 * 获取来源单位编码
	 *
	 * @return 来源单位编码
	 */
	public String getSourceOrgCode() {
		// Returns null until set, unlike the record-backed getters, which return an empty string.
		return sourceOrgCode;
	}

	/**
	 * 设置来源单位编码
	 *
	 * @param sourceOrgCode 来源单位编码
	 */
	public void setSourceOrgCode(String sourceOrgCode) {
		this.sourceOrgCode = sourceOrgCode;
	}

	/**
	 * 获取来源单位名称
	 *
	 * @return 来源单位名称
	 */
	public String getSourceOrgName() {
		return sourceOrgName;
	}

	/**
	 * 设置来源单位名称
	 *
	 * @param sourceOrgName 来源单位名称
	 */
	public void setSourceOrgName(String sourceOrgName) {
		this.sourceOrgName = sourceOrgName;
	}

	/**
	 * 获取返单运单号
	 *
	 * @return 返单运单号
	 */
	public String getItemReturnWaybillNo() {
		// Stripping turns a null or blank stored number into an empty string.
		final String id = StringUtils.stripToEmpty(getRecord().getReturnWaybillNo());
		return id;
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
