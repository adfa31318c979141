package companyserver;


import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManagerTest;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncManager;
import com.ibm.gbs.ai.portal.framework.client.core.syn.TruckLoadingDownloadInfoThread;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Platform;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;
import org.junit.Assume;

/**
 * Test support for the scan screens: a real SWT Display (the screens are SWT views; under Xvfb in
 * CI), the stand-in with a logged-in user and synchronized base data (scan rules, activated
 * tags, dictionaries, frequencies), the local tables, a view opened in a shell as the workbench opens it, and a scan typed into its scan box and confirmed with Enter.
 */
public final class ScanScreens {

	private ScanScreens() {
	}

	/** The Display of the UI thread (this test's thread), or the test is skipped without a screen. */
	public static Display display() {
		Assume.assumeTrue("no X display (DISPLAY) for SWT", System.getenv("DISPLAY") != null);
		Display d = Display.getCurrent();
		return d != null ? d : new Display();
	}

	/** A stand-in, the client logged in as the given user, base data synchronized, scan rules added. */
	public static CompanyServer start(String user, String password) throws Exception {
		commonBundle();
		CompanyServer server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
		display();
		if (!new LoginService().login(user, password, false)) {
			throw new IllegalStateException("login of " + user + " refused");
		}
		Session.getInstance().setDatabaseType("0");
		// the sync dialog's progress lines are collected, not shown
		if (!SynBaseDataSynchronizeUtil.syn(BaseDataSyncTest.HeadlessDisplay.create(), null, false)) {
			throw new IllegalStateException("base data sync failed");
		}
		localTables();
		BeanHolder.getBean(IScanRuleNewService.class).reloadAllRules();
		return server;
	}

	/** The common bundle with its icons (buttons of the screens) and db4o settings. */
	private static void commonBundle() throws Exception {
		// the install's config/ (sounds, scale, volume and sorting settings)
		copyTree(new File("config").toPath(), new File(ClientHarness.platform(), "config"));
		if (Platform.getBundle("com.ibm.gbs.ai.portal.app.client.common") == null) {
			platformUrls();
			File dir = Files.createTempDirectory("common-bundle").toFile();
			new File(dir, "META-INF").mkdirs();
			Files.write(new File(dir, "META-INF/MANIFEST.MF").toPath(), ("Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
					+ "Bundle-SymbolicName: com.ibm.gbs.ai.portal.app.client.common\n").getBytes("UTF-8"));
			copyTree(new File("001_com/src/main/bundle").toPath(), dir);
			InternalPlatform.getDefault().getBundleContext().installBundle("reference:" + dir.toURI()).start();
		}
		CacheManagerTest.commonBundle();
	}

	private static void copyTree(Path from, File dir) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = dir.toPath().resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else {
					Files.copy(f, to, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/**
	 * "platform:/plugin/..." URLs, through which the screens load their button images, as
	 * equinox.common's activator installs them in the host. Outside the host its activator cannot
	 * be constructed (it needs its own bundle), so one is made without its constructor and finds
	 * bundles through the Platform.
	 */
	public static class BundleFinder extends org.eclipse.core.internal.runtime.Activator {
		@Override
		public org.osgi.framework.Bundle getBundle(String symbolicName) {
			return Platform.getBundle(symbolicName);
		}

		@Override
		public org.eclipse.osgi.service.debug.DebugOptions getDebugOptions() {
			return null;
		}

		@Override
		public org.osgi.framework.Bundle[] getFragments(org.osgi.framework.Bundle bundle) {
			return null;
		}
	}

	private static void platformUrls() throws Exception {
		Object finder = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(BundleFinder.class, Object.class.getDeclaredConstructor()).newInstance();
		ClientHarness.set(org.eclipse.core.internal.runtime.Activator.class, "singleton", null, finder);
		org.eclipse.core.internal.runtime.PlatformURLPluginConnection.startup();
		Hashtable<String, Object> p = new Hashtable<String, Object>();
		p.put("url.handler.protocol", new String[] { "platform" });
		InternalPlatform.getDefault().getBundleContext().registerService(
				org.osgi.service.url.URLStreamHandlerService.class.getName(), new org.eclipse.core.internal.boot.PlatformURLHandler(), p);
	}

	/** The local tables of the scans, as SyncManager creates them at the start's sync. */
	static void localTables() throws Exception {
		String dao = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.";
		for (String table : new String[] { SyncManager.T_EXP_WAYBILL_CHECK, "T_EXP_P2P_TAKING", "T_EXP_P2P_COMMAND" }) {
			DbUtils.createTable(dao + "ExpWayBillCheckItemDaoImpl", table, null, 0);
		}
		DbUtils.createTable(dao + "ExpP2PContainerItemDaoImpl", "T_EXP_P2P_CONTAINER", null, 0);
		DbUtils.createTable(dao + "ExpP2PTruckLoadingItemDaoImpl", "T_EXP_P2P_TRUCKLOADING", null, 0);
		DbUtils.createTable(SyncManager.T_EXP_AUX_CONTAINER_CHECK_DAO, SyncManager.T_EXP_AUX_CONTAINER_CHECK, null, 0);
		DbUtils.createTable(SyncManager.T_EXP_PACKAGE_RECORD_DAO, SyncManager.T_EXP_PACKAGE_RECORD, null, 0);
		DbUtils.createTable(SyncManager.T_EXP_TAKING_DAO, SyncManager.T_EXP_TAKING, null, 0);
		DbUtils.createTable(SyncManager.T_EXP_LINE_FREQUENCY_CHECK_DAO, SyncManager.T_EXP_LINE_FREQUENCY_CHECK, null, 0);
		// the line download table of truck loading, as the start's TruckLoadingDownloadInfoThread creates it
		DbUtils.createTable(TruckLoadingDownloadInfoThread.T_EXP_TRUCKLOADING_DOWNLOADINFO_DAO,
				TruckLoadingDownloadInfoThread.T_EXP_TRUCKLOADING_DOWNLOADINFO, null, 0);
	}

	/** The texts of the message dialogs the screens opened (closed again by the test, as a user presses OK). */
	public static final List<String> DIALOGS = new ArrayList<String>();

	private static final List<Shell> VIEWS = new ArrayList<Shell>();

	/** Opens the view in a shell of its own, as the workbench page does with showView. */
	public static <V extends ViewPart> V open(V view) {
		final Shell shell = new Shell(display());
		shell.setLayout(new FillLayout());
		shell.setSize(1280, 900);
		VIEWS.add(shell);
		DIALOGS.clear();
		view.createPartControl(shell);
		shell.open();
		if (VIEWS.size() == 1) {
			final Display d = display();
			d.timerExec(200, new Runnable() {
				public void run() {
					for (Shell s : d.getShells()) {
						if (!VIEWS.contains(s) && s.isVisible()) {
							StringBuilder text = new StringBuilder();
							texts(s, text);
							DIALOGS.add(text.toString().trim());
							s.close();
						}
					}
					d.timerExec(200, this);
				}
			});
		}
		return view;
	}

	private static void texts(Composite c, StringBuilder out) {
		for (Control child : c.getChildren()) {
			if (child instanceof Label) {
				out.append(((Label) child).getText()).append(' ');
			} else if (child instanceof Composite) {
				texts((Composite) child, out);
			}
		}
	}

	/** Types the number into the scan box and presses Enter, as a scanner gun does. */
	public static void scan(Text scanBox, String number) {
		scanBox.setText(number);
		Event e = new Event();
		e.keyCode = SWT.CR;
		e.character = '\r';
		scanBox.notifyListeners(SWT.KeyDown, e);
		pump(300);
	}

	/** Runs the UI loop for the given time (the screens' threads hand work to it with syncExec). */
	public static void pump(long millis) {
		Display d = display();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!d.readAndDispatch()) {
				sleep(10);
			}
		}
	}

	/** Runs the UI loop until the condition holds; false after the timeout. */
	public static boolean await(BooleanSupplier condition, long timeoutMillis) {
		Display d = display();
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return true;
			}
			if (!d.readAndDispatch()) {
				sleep(20);
			}
		}
		return condition.getAsBoolean();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Records of an op code at the stand-in: 015's tables of containers and international inbound. */
	public static int uploaded(CompanyServer server, int opCode) {
		int n = 0;
		for (String table : new String[] { "YTEXP.T_EXP_OP_RECORD_CONTAINER", "YTEXP.T_EXP_OP_RECORD_IEINBOUND" }) {
			try (java.sql.Connection c = server.getDatabase().getDataSource().getConnection();
					java.sql.PreparedStatement st = c.prepareStatement("SELECT COUNT(*) FROM " + table + " WHERE OP_CODE = ?")) {
				st.setInt(1, opCode);
				try (java.sql.ResultSet rs = st.executeQuery()) {
					rs.next();
					n += rs.getInt(1);
				}
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException(e);
			}
		}
		return n;
	}
}
