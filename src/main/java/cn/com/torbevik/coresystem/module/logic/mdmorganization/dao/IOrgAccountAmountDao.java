package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.OrgAccountAmount;

/**
 * Read-only DAO whose single operation fetches account balance data by organization code.
 */
public interface IOrgAccountAmountDao {
	/**
	 * 根据组织编码 查找 账户信息
	 * @param orgCode
	 * @return
	 * OrgAccountAmount
	 */
	public OrgAccountAmount getAccountAmountByCode(String orgCode);
}
