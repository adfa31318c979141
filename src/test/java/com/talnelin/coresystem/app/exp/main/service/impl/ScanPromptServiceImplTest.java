/*
 * Tests ScanPromptServiceImpl on the MariaDB test database: rows put into SCANPROMPT through
 * ScanPromptDaoImpl are read back all at once and as the single row bound to a destination and
 * login org. validateOrgCode is checked against an organisation saved into the system cache,
 * followed by a refresh of the org digest. Every test starts from a reset database with no tables,
 * so the test that never creates SCANPROMPT sees how the service answers when the table is
 * missing.
 */
package com.talnelin.coresystem.app.exp.main.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.talnelin.coresystem.module.expcommon.client.BeanHolder;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ScanPromptDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ScanPromptItem;

import companyserver.ClientHarness;

import org.junit.Before;
import org.junit.Test;

/**
 * The scan prompt service behind ScanPromptView and ScanPromptMaintenanceView (menu 系统 / 扫描提示,
 * 扫描提示维护): destination codes bound per login org in SCANPROMPT on MariaDB, destination orgs
 * checked against the synced organisations.
 */
public class ScanPromptServiceImplTest {

	/** An org as base-data sync leaves it in the local store, and the org digest refreshed from it. */
	static void syncedOrg(String code, String name) throws Exception {
		// The org is saved, committed and released before refreshOrgDigest runs, so the refresh
		// sees the committed org.
		ClientHarness.caches();
		OrgInfo org = new OrgInfo();
		// The id is "O" plus the code, e.g. "O219902"; the org is marked VALID and used 'Y'.
		org.setId("O" + code);
		org.setCode(code);
		org.setName(name);
		org.setStatus("VALID");
		org.setUsed('Y');
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			cache.save(org);
			cache.commit();
		} finally {
			cache.release();
		}
		BeanHolder.getBean(IOrgInfoService.class).refreshOrgDigest();
	}

	@Before
	public void emptyDatabase() throws Exception {
		LocalDatabase.reset();
	}

	private static ScanPromptItem prompt(String destination, String no, String orgCode) {
		ScanPromptItem item = new ScanPromptItem();
		item.setDestination(destination);
		item.setDestinationNo(no);
		item.setExpOrgCode(orgCode);
		return item;
	}

	@Test
	public void findsThePromptsOfTheLoginOrg() throws Exception {
		ScanPromptDaoImpl dao = new ScanPromptDaoImpl();
		// The table is created here explicitly; the method name is spelled as the DAO declares it.
		dao.creatTable("SCANPROMPT");
		ScanPromptServiceImpl service = new ScanPromptServiceImpl();
		assertEquals(0, service.getAll().size());

		// Destination 219902 is bound for org 219901 (A1) and org 219909 (C3), 219903 only for
		// 219901, so asking for 219903 under 219909 finds nothing.
		dao.addScan(prompt("219902", "A1", "219901"));
		dao.addScan(prompt("219903", "B7", "219901"));
		dao.addScan(prompt("219902", "C3", "219909"));
		assertEquals(3, service.getAll().size());
		assertEquals("A1", service.getScanByDestination("219902", "219901").getDestinationNo());
		assertEquals("C3", service.getScanByDestination("219902", "219909").getDestinationNo());
		assertNull("not bound for this org", service.getScanByDestination("219903", "219909"));
		assertEquals(3, service.getList().size());
	}

	@Test
	public void answersNullWhenTheTableIsMissing() throws Exception {
		// Without creatTable both calls return null instead of throwing, unlike the empty table
		// above, which gave size 0.
		ScanPromptServiceImpl service = new ScanPromptServiceImpl();
		assertNull(service.getAll());
		assertNull(service.getScanByDestination("219902", "219901"));
	}

	@Test
	public void acceptsOnlySyncedDestinationOrgs() throws Exception {
		// validateOrgCode returns the synced org's name, and null for an unknown code or a null
		// one.
		syncedOrg("219902", "测试目的网点");
		ScanPromptServiceImpl service = new ScanPromptServiceImpl();
		assertEquals("测试目的网点", service.validateOrgCode("219902"));
		assertNull("unknown org", service.validateOrgCode("999999"));
		assertNull(service.validateOrgCode(null));
	}
}
