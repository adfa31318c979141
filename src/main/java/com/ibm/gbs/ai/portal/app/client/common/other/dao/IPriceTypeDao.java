package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceType;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.PriceTypeDaoImpl;

import java.util.List;

/**
 * 计价类型维护
 */
@ImplementedBy(PriceTypeDaoImpl.class)
public interface IPriceTypeDao {
	/**
	 * @param priceType
	 */
	public Integer save(PriceType priceType);

	/**
	 * @param priceType
	 */
	public void saveOrUpdate(PriceType priceType);

	/**
	 * @param id
	 */
	public PriceType load(String id);

	/**
	 * @param priceType
	 */
	public void delete(PriceType priceType);

	/**
	 * @param priceTypeCode
	 * @param status
	 */
	public List<PriceType> list(String priceTypeCode, String status);

}
