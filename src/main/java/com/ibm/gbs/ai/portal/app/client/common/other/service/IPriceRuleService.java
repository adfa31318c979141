/*
 * Declares a load of one PriceRule by code and a search by base price code and booking sheet rule
 * code. Guice binds the interface to PriceRuleServiceImpl.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.logic.mdmproduct.domain.PriceRule;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.PriceRuleServiceImpl;

import java.util.List;

@ImplementedBy(PriceRuleServiceImpl.class)
public interface IPriceRuleService {

	PriceRule load(String code);

	List<PriceRule> list(String basePriceCode, String bookingSheetRuleCode);

}
