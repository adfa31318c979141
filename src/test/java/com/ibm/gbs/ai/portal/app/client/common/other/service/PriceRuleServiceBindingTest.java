package com.ibm.gbs.ai.portal.app.client.common.other.service;

import static org.junit.Assert.assertTrue;

import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.PriceRuleServiceImpl;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;

import org.junit.Test;

/**
 * The price rule service as Guice gives it when asked for the interface.
 */
public class PriceRuleServiceBindingTest {

	@Test
	public void interfaceGivesThePriceRuleService() {
		assertTrue(BeanHolder.getBean(IPriceRuleService.class) instanceof PriceRuleServiceImpl);
	}
}
