package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;

import java.util.Date;
import java.util.Properties;

import org.eclipse.swt.widgets.Display;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Menu 系统 / 同步数据 (SyndataViewAction): a manual base-data sync while online brings what changed
 * on the server since the last sync and refreshes the organisation names the screens look up (the
 * scan prompt maintenance checks destination orgs against them); offline the action refuses.
 */
public class ManualSyncTest {

	private CompanyServer server;
	private Properties config;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		config = ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		Session.getInstance().setDatabaseType("0");
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void resyncBringsNewOrganisations() throws Exception {
		Display display = BaseDataSyncTest.HeadlessDisplay.create();
		// After the first full sync 210002 is known and 210003 is not. This sets up the change the
		// resync must bring.
		assertTrue(SynBaseDataSynchronizeUtil.syn(display, null, false));
		// the framework's org service, whose names the sync refreshes at its end
		IOrgInfoService orgs = BeanHolder.getBean(IOrgInfoService.class);
		assertEquals("上海浦东分部", orgs.getOrgName("210002"));
		assertNull(orgs.getOrgName("210003"));

		OrgInfo added = new OrgInfo();
		added.setId("O210003");
		added.setCode("210003");
		added.setName("上海闵行分部");
		added.setStatus("VALID");
		added.setUsed('Y');
		added.setLevel(2);
		added.setParentOrgId("O210001");
		added.setVersionNo(Long.valueOf(90));
		added.setCreateTime(new Date());
		// the server's organisations are mdmorganization's, on its database
		server.getDatabase().inTransaction(status -> {
			new org.springframework.orm.hibernate3.HibernateTemplate(server.getDatabase().getSessionFactory()).save(added);
			return null;
		});

		// the action checks the connection, then runs the sync with its progress lines shown
		assertTrue(Client.getConnectionMonitor().isConnection());
		// The lines from the first sync are cleared, so the check below sees only the resync's
		// output.
		BaseDataSyncTest.HeadlessDisplay.LINES.clear();
		assertTrue(SynBaseDataSynchronizeUtil.syn(display, null, true));
		// The same IOrgInfoService object now knows 210003, so the sync refreshes it in place.
		assertEquals("上海闵行分部", orgs.getOrgName("210003"));
		assertFalse(BaseDataSyncTest.HeadlessDisplay.LINES.isEmpty());
	}

	@Test
	public void offlineTheActionRefuses() throws Exception {
		server.stop();
		// a client started while the server is down
		Client.init(config);
		assertFalse("SyndataViewAction: 当前是离线操作状态，不能同步基础数据", Client.getConnectionMonitor().isConnection());
	}
}
