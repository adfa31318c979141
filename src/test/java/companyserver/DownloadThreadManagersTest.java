/*
 * Runs each download thread manager against a new CompanyServer and checks, by polling the local
 * MySQL test database, that one start fills that manager's table before it is stopped. A second
 * test reads thread stack traces to check that stopping and restarting a manager leaves none of
 * the earlier worker threads running. Setup starts the server, connects the client, logs in, and
 * installs a display that runs syncExec work directly. That lets the managers' reports reach the
 * proxy view, which keeps addMessage text in messages for the failure output.
 */
package companyserver;

import static org.junit.Assert.assertTrue;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.talnelin.coresystem.module.exptransfer.client.thread.BaseSysAllDownloadThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynSmallBizDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynSoundFloorDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynSparePartsDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynTakingDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynWantedDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.thread.SynWaybillDownloadInfoThreadManager;
import com.talnelin.coresystem.module.exptransfer.client.ui.IsynDataBaseView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One pass of each download of SynAllDownloadInfoView's tabs (and of the SynWaybill and SynTaking
 * views, which drive the same managers): 启动 pulls the stand-in's records into the local table,
 * 停止 ends the workers.
 */
public class DownloadThreadManagersTest {

	/**
	 * A new server for each test, stopped in stop(), so each test starts from its own empty data
	 * directory.
	 */
	private CompanyServer server;
	/**
	 * Synchronized because worker threads append through the view proxy while the test thread
	 * reads the list in assertion messages.
	 */
	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		// The test stops here if login fails, before any manager is started.
		assertTrue(new LoginService().login("zhaoliu", "zl123456", false));
		// the workers report through Display.getDefault().syncExec, as from the program's UI thread
		StartJobsTest.DirectDisplay.install(StartJobsTest.DirectDisplay.create());
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The view the managers report to, as the download screens are. */
	private IsynDataBaseView view() {
		// Every call other than addMessage is ignored. The handler answers false for boolean and 0
		// for int return types, so those methods do not fail unboxing a null; any other type gets
		// null.
		return (IsynDataBaseView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IsynDataBaseView.class },
				(proxy, method, args) -> {
					if (method.getName().equals("addMessage")) {
						messages.add((String) args[0]);
					}
					Class<?> r = method.getReturnType();
					return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
				});
	}

	/**
	 * The manager is built from the view by a constructor reference, so each pass gets its own
	 * view proxy writing to the shared messages list.
	 */
	private void onePass(Function<IsynDataBaseView, BaseSysAllDownloadThreadManager> manager, String table) throws Exception {
		BaseSysAllDownloadThreadManager m = manager.apply(view());
		m.startSyn();
		try {
			// Waits up to 30 seconds, checking every 200 ms. On timeout the assertion fails with
			// the table name and every message collected so far.
			long until = System.currentTimeMillis() + 30000;
			while (rows(table) == 0) {
				assertTrue(table + " filled; messages: " + messages, System.currentTimeMillis() < until);
				Thread.sleep(200);
			}
		} finally {
			// In finally, so the workers are stopped even when the wait times out and the
			// assertion throws.
			m.stopSyn();
		}
	}

	/**
	 * Opens a new JDBC connection on each poll. It answers 0 while the metadata lookup finds no
	 * such table, so polling works before the table exists.
	 */
	private static int rows(String table) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				ResultSet rs = c.getMetaData().getTables(null, null, table, null)) {
			if (!rs.next()) {
				return 0;
			}
			try (ResultSet n = c.createStatement().executeQuery("select count(*) from " + table)) {
				n.next();
				return n.getInt(1);
			}
		}
	}

	@Test
	public void eachDownloadFillsItsTableInOnePass() throws Exception {
		// The passes run one after another, each stopped before the next manager starts.
		onePass(SynTakingDownloadInfoThreadManager::new, "T_EXP_TAKING_DOWNLOAD_INFO");
		onePass(SynWaybillDownloadInfoThreadManager::new, "T_EXP_WAYBILL_DOWNLOAD_INFO");
		onePass(SynWantedDownloadInfoThreadManager::new, "T_EXP_WAYBILL_WANTED");
		onePass(SynSoundFloorDownloadInfoThreadManager::new, "T_EXP_WAYBILL_SOUNDS_FLOOR");
		onePass(SynSmallBizDownloadInfoThreadManager::new, "T_EXP_PERSONALITY_WAYBILL");
		onePass(SynSparePartsDownloadInfoThreadManager::new, "T_EXP_REALNAME_BILLREORD");
	}

	/** 停止 then 启动 while the worker sleeps: the old worker ends, so one worker runs, not two. */
	@Test
	public void stopThenStartEndsTheOldWorker() throws Exception {
		BaseSysAllDownloadThreadManager m = new SynSparePartsDownloadInfoThreadManager(view());
		// SLEEP_TIME is static, so setting it to 500 by reflection affects every manager in this
		// JVM that reads it afterwards.
		Field sleep = BaseSysAllDownloadThreadManager.class.getDeclaredField("SLEEP_TIME");
		sleep.setAccessible(true);
		sleep.setInt(null, 500);
		// Threads already running the worker class before this start; they are removed later so
		// that only this manager's worker counts.
		Set<Thread> before = workers();
		Set<Thread> old = new HashSet<Thread>();
		m.startSyn();
		try {
			long until = System.currentTimeMillis() + 30000;
			// Waits until the table has rows and at least one new worker thread has been seen, so
			// there is an old worker to watch after the restart.
			while (rows("T_EXP_REALNAME_BILLREORD") == 0 || old.isEmpty()) {
				assertTrue("filled; messages: " + messages, System.currentTimeMillis() < until);
				Thread.sleep(200);
				old = workers();
				old.removeAll(before);
			}
			// Stop and start again at once, while the old worker is between passes.
			m.stopSyn();
			m.startSyn();
			until = System.currentTimeMillis() + 10000;
			// Polls up to 10 seconds for none of the old threads to still show the worker class.
			// The assertion after the loop fails if any of them still does.
			while (!Collections.disjoint(old, workers()) && System.currentTimeMillis() < until) {
				Thread.sleep(200);
			}
			assertTrue("old worker still runs", Collections.disjoint(old, workers()));
		} finally {
			m.stopSyn();
		}
	}

	/** Threads running a spare-parts download worker. */
	private static Set<Thread> workers() {
		Set<Thread> found = new HashSet<Thread>();
		// Thread.getAllStackTraces takes a snapshot of every live thread. A thread counts as soon
		// as any one of its frames belongs to the worker class, and break skips its remaining
		// frames.
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement e : t.getValue()) {
				// The matched class is the nested
				// SynSparePartsDownloadInfoThreadManager.SynSoundFloorDownloadInfoData.
				if (e.getClassName().equals(SynSparePartsDownloadInfoThreadManager.SynSoundFloorDownloadInfoData.class.getName())) {
					found.add(t.getKey());
					break;
				}
			}
		}
		return found;
	}
}
