/*
 * Checks which implementation the bean lookup returns for the price rule interface. It also checks
 * how the line and driver services filter records saved to the local system cache by organisation
 * code. Each query test first writes its records through the private store helper and then reads
 * them through the bound service, so the records are committed before the lookup runs.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.Driver;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.LineSection;

import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.PriceRuleServiceImpl;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;

import companyserver.ClientHarness;

import java.util.List;

import org.junit.Test;

/**
 * The price rule service as Guice gives it when asked for the interface; the line and driver
 * services over the base data in the local store.
 */
public class PriceRuleServiceBindingTest {

	@Test
	public void interfaceGivesThePriceRuleService() {
		assertTrue(BeanHolder.getBean(IPriceRuleService.class) instanceof PriceRuleServiceImpl);
	}

	/**
	 * Prepares the harness caches, saves each record and commits. Release sits in the finally, so
	 * the cache manager is handed back even when a save or the commit throws.
	 */
	private static void store(Object... records) throws Exception {
		ClientHarness.caches();
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			for (Object r : records) {
				cache.save(r);
			}
			cache.commit();
		} finally {
			cache.release();
		}
	}

	private static Line line(String lineNo) {
		Line line = new Line();
		line.setLineNo(lineNo);
		return line;
	}

	private static LineSection section(Line line, String startOrgCode) {
		LineSection section = new LineSection();
		section.setLine(line);
		section.setStartOrgCode(startOrgCode);
		return section;
	}

	@Test
	public void linesOfAnOrgAreTheLinesStartingThere() throws Exception {
		Line out = line("L210001-210002");
		Line back = line("L210002-210001");
		// Two lines whose sections start at different orgs. Asking for 210001 matches on a
		// section's start org code, so only the outbound line comes back.
		store(out, back, section(out, "210001"), section(back, "210002"));
		List<Line> lines = BeanHolder.getBean(ILineService.class).getLines("210001");
		assertEquals(1, lines.size());
		assertEquals("L210001-210002", lines.get(0).getLineNo());
	}

	@Test
	public void driversOfAnOrgAreTheDriversBoundToIt() throws Exception {
		Driver here = new Driver();
		here.setDriverNo("D1");
		here.setOrgCode("210001");
		Driver there = new Driver();
		there.setDriverNo("D2");
		there.setOrgCode("210002");
		store(here, there);
		List<Driver> drivers = BeanHolder.getBean(IDriverService.class).getDrivers("210001");
		assertEquals(1, drivers.size());
		assertEquals("D1", drivers.get(0).getDriverNo());
		// With a null org code, both stored drivers come back rather than none.
		assertEquals(2, BeanHolder.getBean(IDriverService.class).getDrivers(null).size());
	}
}
