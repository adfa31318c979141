/*
 * Row model for receipt write-off entries. It presets the record with type "10", operation code
 * 730 and one package. It maps the collector's employee code, name and shift number onto that
 * record. Getters strip whitespace and return an empty string for null, while setters store values
 * as given. The shift name is kept only in a field on this item, not on the record.
 */
package com.talnelin.coresystem.module.expbill.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 回单核销录入主窗口列表模型
 *
 * @version V1.0
 */
public class ExpReceiptBillItem extends ExpBillBaseItem {

	private static final long serialVersionUID = 2282862114978371352L;

	/**
	 * Display-only shift name, separate from the shift code stored on the record.
	 */
	private String frequencyName;

	public ExpReceiptBillItem() {
		super();
	}

	public ExpReceiptBillItem(String deviceType) {
		super(deviceType);
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
		getRecord().setExpType("10");
		getRecord().setOpCode(730); // 操作代码
		getRecord().setPkgQty(1);
	}

	/**
	 * 获取揽件员编号
	 *
	 * @return 揽件员编号
	 */
	public String getItemEmpCode() {
		return StringUtils.stripToEmpty(getRecord().getEmpCode());
	}

	/**
	 * 设置揽件员编号
	 *
	 * @param receiverID
	 *            揽件员编号
	 */
	public void setItemEmpCode(String receiverID) {
		getRecord().setEmpCode(receiverID);
	}

	/**
	 * 获取揽件员姓名
	 *
	 * @return 揽件员姓名
	 */
	public String getItemEmpName() {
		return StringUtils.stripToEmpty(getRecord().getEmpName());
	}

	/**
	 * 设置揽件员姓名
	 *
	 * @param receiverName
	 *            揽件员姓名
	 */
	public void setItemEmpName(String receiverName) {
		getRecord().setEmpName(receiverName);
	}

	/**
	 * 获取揽件员班次
	 *
	 * @return 揽件员班次
	 */
	public String getItemFrequencyCode() {
		// The shift code is read from the record's frequency number.
		return StringUtils.stripToEmpty(getRecord().getFrequencyNo());
	}

	/**
	 * 设置揽件员班次
	 *
	 * @param frequencyNo
	 *            揽件员班次
	 */
	public void setItemFrequencyCode(String frequencyNo) {
		getRecord().setFrequencyNo(frequencyNo);
	}

	/**
	 * 获取班次名称
	 *
	 * @return 班次名称
	 */
	public String getFrequencyName() {
		return frequencyName;
	}

	/**
	 * 设置班次名称
	 *
	 * @param frequencyName
	 *            班次名称
	 */
	public void setFrequencyName(String frequencyName) {
		this.frequencyName = frequencyName;
	}

}
