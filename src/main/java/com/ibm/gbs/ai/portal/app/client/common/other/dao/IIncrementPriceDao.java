/*
 * Persistence contract for IncrementPrice rows, bound by Guice to IncrementPriceDaoImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.IncrementPrice;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.IncrementPriceDaoImpl;

import java.util.Date;
import java.util.List;

/**
 * 增量区间单价维护
 */
@ImplementedBy(IncrementPriceDaoImpl.class)
public interface IIncrementPriceDao {
	
	public Integer save(IncrementPrice incrementPrice);
	public void saveOrUpdate(IncrementPrice incrementPrice);

	public IncrementPrice load(String id);
	public void delete(IncrementPrice incrementPrice);
	
	/**
	 * Filters by area code, increment code, first-kg and forward price codes plus an effective
	 * start and end Date, so callers can narrow prices to a validity window.
	 */
	public List<IncrementPrice> list(String incrementAreaCode,String incrementCode,String firstKgPriceCode,String forwardPriceCode,Date effectiveStartTime,Date effectiveEndTime);
	

}
