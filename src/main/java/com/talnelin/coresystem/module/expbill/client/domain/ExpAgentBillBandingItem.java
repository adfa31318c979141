/*
 * Row model for agent-collection entries. It presets its record with express type "10", operation
 * code 340 and a package count of 1. The delegate org code is read from and written to that
 * record. The delegate org name is held only in a field on this item.
 */
package com.talnelin.coresystem.module.expbill.client.domain;

import org.apache.commons.lang.StringUtils;

/**
 * 代理收件主窗口列表模型
 *
 * @version V1.0
 */
public class ExpAgentBillBandingItem extends ExpBillBaseItem {

	private static final long serialVersionUID = 2282862114978371352L;

	private String delegateOrgName;

	public ExpAgentBillBandingItem() {
		super();
	}

	public ExpAgentBillBandingItem(String deviceType) {
		super(deviceType);
	}

	@Override
	protected void createBaseData() {
		super.createBaseData();
		getRecord().setExpType("10");
		getRecord().setOpCode(340); // 操作代码
		getRecord().setPkgQty(1);
	}

	/**
	 * 获得委托单位编码
	 *
	 * @return 委托单位编码
	 */
	public String getItemDelegateOrgCode() {
		// A null or whitespace-only code comes back as an empty string, so callers never receive
		// null here.
		return StringUtils.stripToEmpty(getRecord().getDelegateOrgCode());
	}

	/**
	 * 设置委托单位编码
	 *
	 * @param delegateOrgCode
	 *            委托单位编码
	 */
	public void setItemDelegateOrgCode(String delegateOrgCode) {
		// The value is stored as given; trimming happens only when it is read back.
		getRecord().setDelegateOrgCode(delegateOrgCode);
	}

	/**
	 * 获取委托单位名称
	 *
	 * @return 委托单位名称
	 */
	public String getDelegateOrgName() {
		return delegateOrgName;
	}

	/**
	 * 设置委托单位名称
	 *
	 * @param delegateOrgName
	 *            委托单位名称
	 */
	public void setDelegateOrgName(String delegateOrgName) {
		this.delegateOrgName = delegateOrgName;
	}
}
