package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;

import com.db4o.ObjectServer;
import com.db4o.defragment.Defragment;
import com.db4o.defragment.DefragmentConfig;
import com.ibm.gbs.ai.portal.app.client.common.exception.GUILoginException;
import com.ibm.gbs.ai.portal.app.client.common.logic.ChangePasswordService;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManagerTest;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheServerFactory;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.session.SyncUserInfoController;
import com.ibm.gbs.ai.portal.framework.client.core.syn.DB4ODataUpLoading;
import com.ibm.gbs.ai.portal.framework.client.core.syn.ExpWayBillCheckColmun;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;
import com.ibm.gbs.ai.portal.framework.client.util.Constants;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.client.util.IOUtils;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the start through the classes the start chain calls: the login
 * dialog's LoginService (online, refusals, test-host user, forced password change), offline login
 * from the local cache, the base-data sync that fills the orgs the status line names, the local
 * scan table the sync's local-database check looks at, and the close path of the window advisor
 * (leftover upload, backup, defragment).
 */
public class StartJobsTest {

	private CompanyServer server;

	/** Display.getDefault() of the program, headless: runnables run in the calling thread. */
	public static class DirectDisplay extends Display {
		/**
		 * Runs inline, so anything posted to the UI thread has finished before the call returns.
		 */
		@Override
		public void syncExec(Runnable runnable) {
			runnable.run();
		}

		/**
		 * Also runs inline, so the work is no longer asynchronous: it completes before the caller
		 * goes on.
		 */
		@Override
		public void asyncExec(Runnable runnable) {
			runnable.run();
		}

		/**
		 * Sets Display's private static "Default" field, so Display.getDefault() returns this
		 * instance. Passing null clears it again.
		 */
		static void install(Display display) throws Exception {
			Field f = Display.class.getDeclaredField("Default");
			f.setAccessible(true);
			f.set(null, display);
		}

		/**
		 * The serialization constructor builds the object without running any Display constructor;
		 * only Object's no-arg constructor runs. This depends on sun.reflect being reachable in
		 * the JVM that runs the tests.
		 */
		static Display create() {
			try {
				Constructor<?> c = sun.reflect.ReflectionFactory.getReflectionFactory()
						.newConstructorForSerialization(DirectDisplay.class, Object.class.getDeclaredConstructor());
				return (Display) c.newInstance();
			} catch (LinkageError e) {
				// This marks the test as skipped rather than failed when the native libraries
				// cannot load.
				Assume.assumeNoException(e); // SWT's natives (GTK) are not installed
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Never reached: assumeNoException throws for any non-null exception, and the compiler
			// still needs a return.
			return null;
		}
	}

	@BeforeClass
	public static void commonBundle() throws Exception {
		CacheManagerTest.commonBundle();
	}

	@Before
	public void start() throws Exception {
		// The order matters: the server must be up before the client is pointed at it and before
		// the sorting configuration is set.
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
	}

	@After
	public void stop() throws Exception {
		server.stop();
		// Clears the display a test installed, so a later test never sees a DirectDisplay left
		// over from an earlier one.
		DirectDisplay.install(null);
	}

	/**
	 * Returns "SimpleName: message" so a caller can match either the exception class or the
	 * message key. It also checks that a refusal leaves the session logged out, and fails the test
	 * if the login succeeds.
	 */
	private static String refusal(String user, String password, boolean offline) {
		try {
			new LoginService().login(user, password, offline);
		} catch (Exception e) {
			assertFalse(Session.getInstance().isLogin());
			return e.getClass().getSimpleName() + ": " + e.getMessage();
		}
		fail("login of " + user + " must be refused");
		// Unreachable after fail; the compiler still needs a return.
		return null;
	}

	@Test
	public void onlineLoginRefusalsTestHostUserAndPasswordChange() throws Exception {
		// wrong password: the dialog shows message.error.nameorpassword.invalid and stays open
		assertTrue(refusal("zhangsan", "wrong", false).contains("Authorize.error.password"));

		// forced change: ChangePasswordDialog sends the change, the dialog logs in again
		assertTrue(refusal("lisi", "ls123456", false).contains("authorize.password.change"));
		new ChangePasswordService().changePassword("ls123456", "lisi2026", "lisi2026");
		assertTrue(new LoginService().login("lisi", "lisi2026", false));
		assertEquals("210002", Session.getInstance().getClientUser().getOrgCode());

		// Each login starts from a logged-out session.
		ClientHarness.resetSession();
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		ClientUser user = Session.getInstance().getClientUser();
		assertFalse(Session.getInstance().isOffLineLogin());
		assertEquals("210001", user.getBelongToOrgCode());
		// a client with its own local database: the start downloads base data and starts the downloads
		assertEquals("0", Session.getInstance().getDatabaseType());

		// the server's test user, logging in with its employee code as the dialog allows (4+ characters):
		// the server answers its name, for which AbstractApplication shows host.test.info and ends
		ClientHarness.resetSession();
		// The login name is the employee code, but the session carries the server's user name. It
		// is compared in lower case.
		assertTrue(new LoginService().login("00010001", "exptest", false));
		assertEquals("exp", Session.getInstance().getClientUser().getUserName().toLowerCase());
	}

	@Test
	public void offlineLoginUsesTheUserCachedByAnOnlineLogin() throws Exception {
		// nobody has logged in on this machine yet
		assertTrue(refusal("zhangsan", "zs123456", true).startsWith(GUILoginException.class.getSimpleName()));

		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		// the start's sync keeps the user in the local store
		assertTrue(new SyncUserInfoController().syncUserInfo());

		ClientHarness.resetSession();
		// The cached user also checks the password, so a wrong one is refused offline too.
		assertTrue(refusal("zhangsan", "wrong", true).startsWith(GUILoginException.class.getSimpleName()));
		ClientHarness.resetSession();
		assertTrue(new LoginService().login("zhangsan", "zs123456", true));
		Session session = Session.getInstance();
		assertTrue(session.isLogin());
		assertTrue(session.isOffLineLogin());
		// "1" offline, against "0" after the online login in the other test.
		assertEquals("1", session.getDatabaseType());
		assertEquals("210001", session.getClientUser().getOrgCode());
		assertEquals("zhangsan", session.getClientUser().getUserName());
	}

	@Test
	public void syncFillsTheValidOrgsTheStatusLineNames() throws Exception {
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		// The orgs below can only be found after this sync returns true.
		assertTrue(SynBaseDataSynchronizeUtil.syn(BaseDataSyncTest.HeadlessDisplay.create(), null, false));

		// what AbstractApplicationWorkbenchWindowAdvisor.getOperatorInfo and LoginService ask
		IOrgInfoService orgs = BeanHolder.getBean(IOrgInfoService.class);
		assertEquals("上海转运中心", orgs.getOrgName("210001"));
		assertEquals("上海浦东分部", orgs.getOrgName("210002"));
		OrgInfo org = orgs.getOrgInfo("210001");
		assertNotNull(org);
		assertEquals("O210001", org.getId());
		// Takes the org id ("O210001"), not its code; the result carries codes.
		List<OrgInfo> subs = orgs.listSubOrg("O210001");
		assertEquals(1, subs.size());
		assertEquals("210002", subs.get(0).getCode());
		assertTrue(orgs.isOrgExists("210002"));
		assertFalse(orgs.isOrgExists("999999"));
	}

	@Test
	public void localDatabaseCheckFindsTheScanTableTheSyncCreatesFirst() throws Exception {
		String dao = ExpWayBillCheckItemDaoImpl.class.getName();
		ExpWayBillCheckItemDaoImpl scans = new ExpWayBillCheckItemDaoImpl();
		// without the table (a fresh local database) every column looks missing and adding fails
		assertEquals(0, scans.colmunExist(column("WAYBILL_NO")));
		try {
			scans.addColmun(column("WAYBILL_NO varchar(50) collate gbk_chinese_ci"));
			fail("no table yet");
		} catch (ExpException expected) {
		}

		// SyncManager creates it before DB4OOldDataDelete checks columns and indexes
		DbUtils.createTable(dao, "T_EXP_WAYBILL_CHECK", null, 0);
		for (ExpWayBillCheckColmun c : ExpWayBillCheckColmun.values()) {
			assertTrue(c.name(), scans.colmunExist(column(c.name())) > 0);
		}
		// a column an older table lacks is added with the definition DB4OOldDataDelete builds
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/"
				+ com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase.TEST_DB, "exp", "exp");
				Statement st = c.createStatement()) {
			st.execute("alter table T_EXP_WAYBILL_CHECK drop column MEMO");
		}
		assertEquals(0, scans.colmunExist(column("MEMO")));
		scans.addColmun(column("MEMO varchar(1024) collate gbk_chinese_ci"));
		assertEquals(1, scans.colmunExist(column("MEMO")));
		// the index names DB4OOldDataDelete asks for, twice (every start asks again)
		for (int round = 0; round < 2; round++) {
			for (String index : Constants.IDX_EXP_WAYBILL) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("indexName", index);
				// Only the create-time index is given a columnName; the other names are passed
				// alone.
				if ("IDX_EXP_WAYBILL_CREATE_TIME".equals(index)) {
					map.put("columnName", "CREATE_TIME DESC");
				}
				scans.addIndex(map);
			}
		}
	}

	private static Map<String, Object> column(String name) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("colmunName", name);
		return map;
	}

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void closeUploadsLeftoversThenBacksUpAndDefragmentsTheStore() throws Exception {
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		// Installed before the upload, so any work posted through Display.getDefault() runs in
		// this thread.
		DirectDisplay.install(DirectDisplay.create());

		// a scan the program kept in its local store without uploading it
		ExpOpRecordTaking record = new ExpOpRecordTaking();
		record.setId(java.util.UUID.randomUUID().toString());
		record.setWaybillNo("YT2000000001");
		record.setOpCode(310);
		record.setOrgCode("210001");
		record.setAuxOpCode("NEW");
		record.setDeviceType("PC");
		record.setCreateTime(new Date());
		record.setCreateUserCode("00010002");
		ExpBaseAux item = new ExpBaseAux();
		item.setExpOpRecord(record);
		item.setKey("YT2000000001");
		ICacheManager app = Toolkit.getCacheManager(Toolkit.CacheType.app);
		try {
			app.save(item);
			app.commit();
			assertEquals(1, app.query(ExpBaseAux.class).size());
		} finally {
			// Released in finally, so the cache manager is given back even when an assertion
			// fails.
			app.release();
		}

		// backup(): the leftover upload first
		new DB4ODataUpLoading().run();
		// A fresh manager is needed because the earlier one was released.
		app = Toolkit.getCacheManager(Toolkit.CacheType.app);
		try {
			assertEquals(0, app.query(ExpBaseAux.class).size());
		} finally {
			app.release();
		}
		// The leftover is now on the server and gone from the local store.
		assertEquals(1, ClientHarness.rows(server, "YTEXP.T_EXP_OP_RECORD_TAKING"));

		// then the closed store is copied to .bak and defragmented (db4o keeps a .backup)
		File dir = Files.createTempDirectory("exp-close").toFile();
		String file = new File(dir, "exp210001.yap").getPath();
		ObjectServer store = CacheServerFactory.getGenericObjectServer(null, file, 0, false);
		CacheManager cache = new CacheManager(store, null, null);
		// 20 are saved and all but K7 deleted. This leaves free space for the defragment to
		// reclaim, and exactly one object to find after reopening.
		for (int i = 0; i < 20; i++) {
			ExpBaseAux kept = new ExpBaseAux();
			kept.setKey("K" + i);
			cache.save(kept);
		}
		cache.commit();
		for (Object o : cache.query(ExpBaseAux.class)) {
			if (!"K7".equals(((ExpBaseAux) o).getKey())) {
				cache.delete(o);
			}
		}
		cache.commit();
		// The file must be closed before it is copied and defragmented.
		store.close();

		// Copied before the defragment, so the .bak holds the content from before it.
		IOUtils.copy(new File(file), new File(file + ".bak"));
		DefragmentConfig config = new DefragmentConfig(file);
		// Lets the defragment replace an existing .backup file instead of stopping on it.
		config.forceBackupDelete(true);
		// Uses the program's store configuration, so the defragmented file reopens with the same
		// settings.
		config.db4oConfig(CacheServerFactory.getConfiguration(false));
		Defragment.defrag(config);
		assertTrue(new File(file + ".bak").length() > 0);
		assertTrue(new File(file + ".backup").exists());

		// the next start opens the defragmented store with what it held
		store = CacheServerFactory.getGenericObjectServer(null, file, 0, false);
		try {
			List<?> left = new CacheManager(store, null, null).query(ExpBaseAux.class);
			assertEquals(1, left.size());
			assertEquals("K7", ((ExpBaseAux) left.get(0)).getKey());
		} finally {
			store.close();
		}
	}
}
