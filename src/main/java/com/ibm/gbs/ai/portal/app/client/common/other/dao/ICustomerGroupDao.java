package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.CustomerGroup;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.CustomerGroupDaoImpl;

import java.util.List;

/**
 * 客户群组
 */
@ImplementedBy(CustomerGroupDaoImpl.class)
public interface ICustomerGroupDao {
	/**
	 * @param customerGroup
	 */
	public Integer save(CustomerGroup customerGroup);

	/**
	 * @param customerGroup
	 */
	public void saveOrUpdate(CustomerGroup customerGroup);

	/**
	 * @param id
	 */
	public CustomerGroup load(String id);

	/**
	 * @param customerGroup
	 */
	public void delete(CustomerGroup customerGroup);

	/**
	 * @param customerCode
	 * @param customerName
	 * @param productCategory
	 * @param otherUserCode
	 * @return
	 */
	public List<CustomerGroup> list(String customerCode, String customerName, String productCategory,
			String otherUserCode);

}
