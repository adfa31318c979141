/*
 * Declares IncrementPrice lookups: one record by code, a search by codes, stop flag, product and a
 * beginDate to endDate pair, and a list keyed by booking sheet number. Guice binds the interface
 * to IncrementPriceServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.freightprice.domain.IncrementPrice;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.IncrementPriceServiceImpl;

import java.util.Date;
import java.util.List;

@ImplementedBy(IncrementPriceServiceImpl.class)
public interface IIncrementPriceService {

	public IncrementPrice load(String incrementPriceCode);

	public List<IncrementPrice> list(String incrementPriceCode, String stopFlag, String incrementCode, String productCode, Date beginDate, Date endDate);

	public List<IncrementPrice> list(String bookingSheetNO);

}
