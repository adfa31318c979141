package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.core.rar.impl.Compress;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;

import com.ibm.gbs.ai.portal.app.client.common.TerminalTool;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.syn.RutDownloading;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dao.impl.JdbcRutLocalWaybillRouteDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.domain.LocalWaybillRouteItem;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.dto.RemoteCheckResult;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.CheckRouteFromServerHelper;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.IMsgViewCallBack;
import com.talnelin.coresystem.module.expcommon.client.rutmonitor.syn.SynDataForSqlServerSynchronizer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Route downloads against the company server stand-in: the waybill routes through
 * SynDataForSqlServerSynchronizer into the local route table (gzip batches, confirmed by the
 * callback), the route check of the scanning screens, and the route download machines.
 */
public class RouteDownloadTest {

	/**
	 * DbUtils keys the route procedure and table by this DAO class name.
	 */
	private static final String ROUTE_DAO = JdbcRutLocalWaybillRouteDaoImpl.class.getName();

	private CompanyServer server;

	@Before
	public void start() throws Exception {
		// Order matters: the client connects to the started server, and the login goes through
		// that connection.
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The synchronizer as Guice builds it for NewDownRutThread (the program's DAOs and rar's (un)compressor). */
	private static SynDataForSqlServerSynchronizer synchronizer() {
		// Built by hand with the same collaborators. Without the compress pair, the gzip batches
		// cannot be packed or unpacked.
		SynDataForSqlServerSynchronizer syn = new SynDataForSqlServerSynchronizer();
		syn.setJdbcRutDao(new JdbcRutDaoImpl());
		syn.setCompressApi(new Compress());
		syn.setUnCompressApi(new UnCompress());
		return syn;
	}

	@Test
	public void routesAreDownloadedOnceIntoTheLocalRouteTable() throws Exception {
		// the route table as SyncManager prepares it at start
		DbUtils.exeProc(ROUTE_DAO, "P_RUT_DOWNLOAD_WAYBILL_ROUTE");
		DbUtils.createTable(ROUTE_DAO, "T_RUT_DOWNLOAD_WAYBILL_ROUTE", new String[] { "createDeadTimeIndex", "createWaybillNoIndex" }, 0);

		final List<Object> notified = new ArrayList<Object>();
		IMsgViewCallBack view = new IMsgViewCallBack() {
			public void notifyMsg(Object msg) {
				notified.add(msg);
			}
		};
		// one download thread: the routes of 210001 (4 of the 5 the server holds)
		assertEquals(4, synchronizer().syn(null, null, view, 1, 0, 500));
		// One notification carrying the count of stored routes, not one per route.
		assertEquals("[4]", notified.toString());

		JdbcRutDaoImpl routes = new JdbcRutDaoImpl();
		List<LocalWaybillRouteItem> first = routes.getWaybillRouteList("1000000001");
		assertEquals(1, first.size());
		assertEquals("210002", first.get(0).getNextOrgs());
		assertEquals("ROAD", first.get(0).getTransType());
		assertEquals(1, routes.getWaybillRouteList("1000000005").size());
		// A waybill outside the four downloaded routes has no local rows.
		assertTrue(routes.getWaybillRouteList("1000000004").isEmpty());
		// the server holds them as delivered: the next round brings nothing again
		assertEquals(4, server.getStore().keys("rut.delivered").size());
		assertTrue(server.getStore().keys("rut.pending").isEmpty());
		// Another round, with other arguments, finds nothing pending and stores 0.
		assertEquals(0, synchronizer().syn(null, null, view, 2, 1, 500));
	}

	@Test
	public void routeCheckAnswersWhetherTheWaybillsRoutePassesTheOrg() throws Exception {
		RemoteCheckResult ok = CheckRouteFromServerHelper.check("1000000001", "210001");
		// 0 means the route passes the org. 1 means the waybill is known but its route does not
		// pass the org. -1 means the waybill is unknown.
		assertEquals(0, ok.getCheckResult());
		// Compared to the minute, formatted in the JVM's default time zone.
		assertEquals("2026-02-01 20:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(ok.getArriveTime()));
		// routed through 210002 as next org
		assertEquals(0, CheckRouteFromServerHelper.check("1000000002", "210002").getCheckResult());
		// known waybill, not through that org
		RemoteCheckResult wrong = CheckRouteFromServerHelper.check("1000000003", "210002");
		assertEquals(1, wrong.getCheckResult());
		// An arrive time is given only when the route passes.
		assertNull(wrong.getArriveTime());
		assertEquals(-1, CheckRouteFromServerHelper.check("9999999999", "210001").getCheckResult());
	}

	@Test
	public void appliedMachineJoinsTheRouteDownloadMachines() throws Exception {
		// The real MAC address is kept when the host has one. The static field is set only when
		// the host gives none.
		if (TerminalTool.getMacAddress() == null || TerminalTool.getMacAddress().isEmpty()) {
			// no network interface in this container: the terminal's MAC address as the host would give it
			Field mac = TerminalTool.class.getDeclaredField("macAddress");
			mac.setAccessible(true);
			mac.set(null, "02-00-00-00-00-01");
		}
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setOrgCode("210001");
		pack.setVersionNo(0L);
		// Version 0 asks for all machines of the org: the seed holds one.
		List<ISynchronize> before = RutDownloading.getRemoteData(Client.getTransporter(), RutDownloading.DOWN_MACHINE_SYN_DATA_ACTION, pack);
		assertEquals(1, before.size());

		// Registers this terminal, with the logged-in user and org, as a route download machine.
		SynBaseDataSynchronizeUtil.applyRutDownMachine();

		List<ISynchronize> after = RutDownloading.getRemoteData(Client.getTransporter(), RutDownloading.DOWN_MACHINE_SYN_DATA_ACTION, pack);
		assertEquals(2, after.size());
		// The machine just applied comes after the seeded one.
		ISynchronize applied = after.get(1);
		assertEquals(TerminalTool.getMacAddress(), property(applied, "macAddress"));
		assertEquals("U0002", property(applied, "userId"));
		assertEquals("210001", property(applied, "orgCode"));
		// asked again from the version it now holds: nothing newer
		pack.setVersionNo(applied.getVersionNo());
		// Nothing newer is answered with an empty list, not null, so both checks are needed.
		assertNotNull(RutDownloading.getRemoteData(Client.getTransporter(), RutDownloading.DOWN_MACHINE_SYN_DATA_ACTION, pack));
		assertTrue(RutDownloading.getRemoteData(Client.getTransporter(), RutDownloading.DOWN_MACHINE_SYN_DATA_ACTION, pack).isEmpty());
	}

	/** A bean property, read the way the client's DAOs copy it (BeanUtils). */
	private static Object property(Object bean, String name) throws Exception {
		// PropertyUtils reads the getters without conversion, so the test needs no concrete
		// ISynchronize type.
		return org.apache.commons.beanutils.PropertyUtils.getProperty(bean, name);
	}
}
