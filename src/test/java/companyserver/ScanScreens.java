package companyserver;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncManager;
import com.ibm.gbs.ai.portal.framework.client.core.syn.TakingDownloadInfoThread;
import com.ibm.gbs.ai.portal.framework.client.core.syn.TruckLoadingDownloadInfoThread;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManagerTest;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SystemPropertiesDaoImpl;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.Workbench;
import org.junit.Assume;

/**
 * Test support for the scanning screens: the program's Display (a real one: the tests need an X
 * server, e.g. Xvfb, in DISPLAY), the user zhangsan logged in at 210001 with its base data synced
 * from the in-process stand-in, a shell for a view's part control, and the error dialogs the
 * screens open answered (closed) and kept as text.
 */
public final class ScanScreens {

	/** Texts of the dialogs the screens opened, in order. */
	public static final List<String> DIALOGS = Collections.synchronizedList(new ArrayList<String>());

	private static Shell main;

	private ScanScreens() {
	}

	public static Display display() {
		Assume.assumeTrue("an X server for SWT", System.getenv("DISPLAY") != null);
		try {
			Display display = Display.getDefault();
			closeDialogs(display);
			workbench(display);
			return display;
		} catch (Throwable e) {
			Assume.assumeNoException(e);
			return null;
		}
	}

	/**
	 * PlatformUI.getWorkbench().getDisplay() answers the program's display, as in the running
	 * workbench (the progress dialogs of the server calls, DataProgressBar, open on it).
	 */
	private static void workbench(Display display) throws Exception {
		if (PlatformUI.isWorkbenchRunning()) {
			return;
		}
		Object workbench = sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(Workbench.class, Object.class.getDeclaredConstructor()).newInstance();
		ClientHarness.set(Workbench.class, "display", workbench, display);
		ClientHarness.set(Workbench.class, "instance", null, workbench);
	}

	/** Adds base-data records, given as JSON of their entity class, to the stand-in. */
	public static void records(CompanyServer server, Class<? extends Serializable> type, String... json) {
		for (String j : json) {
			Serializable entity = server.getStore().gson().fromJson(j, type);
			if (server.getDatabase().getSessionFactory().getClassMetadata(type) != null) {
				// an entity of the server's own code (mdmorganization's organisations...): on its database
				server.getDatabase().inTransaction(status -> {
					new org.springframework.orm.hibernate3.HibernateTemplate(server.getDatabase().getSessionFactory())
							.save(entity);
					return null;
				});
			} else {
				server.getStore().addEntity(type.getName() + ":" + j.hashCode(), entity);
			}
		}
	}

	/** Stand-in, client, login of the user and the base-data sync the program's start runs. */
	public static CompanyServer login(String user, String password) throws Exception {
		Assume.assumeTrue("an X display (DISPLAY) for SWT", System.getenv("DISPLAY") != null);
		CompanyServer server = ClientHarness.startServer();
		login(server, user, password);
		return server;
	}

	/**
	 * The client started afresh against a running stand-in (a machine of the user's org: its own
	 * empty local database), the whole install's config/ (sounds settings and files), the user
	 * logged in and the base data synced.
	 */
	public static void login(CompanyServer server, String user, String password) throws Exception {
		ClientHarness.connectClient(server);
		File config = new File(ClientHarness.platform(), "config");
		if (!new File(config, "sounds-config.properties").exists()) {
			copy(new File("config").toPath(), config.toPath());
		}
		DbUtils.createTable(SystemPropertiesDaoImpl.class.getName(), "T_SYS_PROPERTIES", null, 0);
		loginAndSync(server, user, password);
	}

	private static void copy(Path from, Path into) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Path to = into.resolve(from.relativize(f).toString());
				if (Files.isDirectory(f)) {
					Files.createDirectories(to);
				} else if (!Files.exists(to)) {
					Files.copy(f, to);
				}
			}
		}
	}

	/** A screen test's start: the display, the stand-in in-process, the client connected, the user logged in and synced. */
	public static CompanyServer start(String user, String password) throws Exception {
		display();
		CompanyServer server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		loginAndSync(server, user, password);
		return server;
	}

	/** Logs zhangsan in (org 210001, own local database) and syncs the base data, as the start does. */
	public static void loginAndSync(CompanyServer server) throws Exception {
		loginAndSync(server, "zhangsan", "zs123456");
	}

	public static void loginAndSync(CompanyServer server, String user, String password) throws Exception {
		CacheManagerTest.commonBundle();
		// the common bundle's icons, which the screens' buttons show ("platform:/plugin/..." URLs,
		// resolved by the runtime's bundle lookup as in the host)
		PlatformUrls.enable();
		// the install's device and sound settings (config/), as the product ships them
		for (String f : new String[] { "sounds-config.properties", "digital-weight-config.properties",
				"volume-measure.properties" }) {
			Path to = new File(ClientHarness.platform(), "config/" + f).toPath();
			if (!Files.exists(to)) {
				Files.copy(Paths.get("config", f), to);
			}
		}
		File bundle = new File(new URI(Platform.getBundle("com.ibm.gbs.ai.portal.app.client.common").getLocation()
				.substring("reference:".length())));
		if (!new File(bundle, "icons").exists()) {
			Files.walk(Paths.get("product/bundles/common/icons")).forEach(f -> {
				try {
					Files.copy(f, bundle.toPath().resolve(Paths.get("product/bundles/common").relativize(f).toString()));
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			});
		}
		BaseDataSyncTest.sortingConfig();
		if (!new LoginService().login(user, password, false)) {
			throw new IllegalStateException("login refused");
		}
		Session.getInstance().setDatabaseType("0");
		if (!SynBaseDataSynchronizeUtil.syn(BaseDataSyncTest.HeadlessDisplay.create(), null, false)) {
			throw new IllegalStateException("base-data sync failed");
		}
		tables();
	}

	/** The local tables of the scans, created as SyncManager.synExecute creates them at the start. */
	private static final String[][] TABLES = { { "T_EXP_WAYBILL_CHECK_ITEM_DAO", "T_EXP_WAYBILL_CHECK", null },
			{ "T_EXP_UPLOADTASK_DAO", "T_EXP_UPLOAD_TASK", "T_EXP_UPLOAD_TASK_INDEX_NAME" },
			{ "T_EXP_WAYBILL_TAKING_DAO", "T_EXP_WAYBILL_TAKING", "TAKINGINDEXS" },
			{ "T_EXP_WAYBILL_DOWNLOADINFO_DAO", "T_EXP_WAYBILL_DOWNLOADINFO", null }, { "T_EXP_TAKING_DAO", "T_EXP_TAKING", null },
			{ "T_EXP_PACKAGE_RECORD_DAO", "T_EXP_PACKAGE_RECORD", null },
			{ "T_EXP_AUX_CONTAINER_CHECK_DAO", "T_EXP_AUX_CONTAINER_CHECK", null },
			{ "T_RUT_LOCAL_WAYBILL_GIS_DAO", "T_RUT_LOCAL_WAYBILL_GIS", null },
			{ "EXP_ADDRCENSUBCONFIG_DAO", "T_ADDR_CENSUB_CONFIG", null },
			{ "T_EXP_MOTAIR_DAO", "T_EXP_WAYBILL_TRANSIT", "MOTAIRINDEXS" } };

	private static void tables() throws Exception {
		for (String[] t : TABLES) {
			DbUtils.createTable((String) constant(t[0]), (String) constant(t[1]),
					t[2] == null ? null : (String[]) constant(t[2]), 0);
		}
		// and as the background download of the start (TakingDownloadInfoThread) creates its table
		DbUtils.createTable(TakingDownloadInfoThread.T_EXP_TAKING_DOWNLOADINFO_DAO,
				TakingDownloadInfoThread.T_EXP_TAKING_DOWNLOADINFO, null, 0);
		// the container screens' tables: point-to-point, line frequency check (synExecute) and the
		// line download of truck loading (TruckLoadingDownloadInfoThread)
		String dao = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.";
		for (String table : new String[] { "T_EXP_P2P_TAKING", "T_EXP_P2P_COMMAND" }) {
			DbUtils.createTable(dao + "ExpWayBillCheckItemDaoImpl", table, null, 0);
		}
		DbUtils.createTable(dao + "ExpP2PContainerItemDaoImpl", "T_EXP_P2P_CONTAINER", null, 0);
		DbUtils.createTable(dao + "ExpP2PTruckLoadingItemDaoImpl", "T_EXP_P2P_TRUCKLOADING", null, 0);
		DbUtils.createTable(SyncManager.T_EXP_LINE_FREQUENCY_CHECK_DAO, SyncManager.T_EXP_LINE_FREQUENCY_CHECK, null, 0);
		DbUtils.createTable(TruckLoadingDownloadInfoThread.T_EXP_TRUCKLOADING_DOWNLOADINFO_DAO,
				TruckLoadingDownloadInfoThread.T_EXP_TRUCKLOADING_DOWNLOADINFO, null, 0);
	}

	private static Object constant(String name) throws Exception {
		Field f = SyncManager.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** A fresh shell to create a view's part control in. */
	public static Composite parent() {
		if (main != null && !main.isDisposed()) {
			main.dispose();
		}
		main = new Shell(display(), SWT.SHELL_TRIM);
		main.setLayout(new FillLayout());
		main.setSize(1200, 900);
		return main;
	}

	public static void show() {
		main.layout(true, true);
		main.open();
		pump(100);
	}

	/** Runs the event loop for the given time (upload threads hand results to the UI thread). */
	public static void pump(long millis) {
		Display display = Display.getDefault();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** Waits (pumping events) until the condition holds or 15 s passed. */
	public static boolean waitFor(BooleanSupplier condition) {
		return await(condition, 15000);
	}

	/** Waits (pumping events: background threads syncExec into them) until the condition holds or the time passed. */
	public static boolean await(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return true;
			}
			pump(50);
		}
		return condition.getAsBoolean();
	}

	/** From now on every dialog the program opens is read and closed, as the user would; DIALOGS starts empty. */
	public static void collectDialogs() {
		DIALOGS.clear();
		display();
	}

	public static String lastDialog() {
		return DIALOGS.isEmpty() ? null : DIALOGS.get(DIALOGS.size() - 1);
	}

	private static boolean closing;
	private static java.util.function.Consumer<Shell> handler;
	private static final java.util.Set<Shell> handled = new java.util.HashSet<Shell>();

	/** Dialogs that open from now on are given to the handler (once each) instead of being closed; null: closed again. */
	public static void onDialog(java.util.function.Consumer<Shell> dialogHandler) {
		handler = dialogHandler;
	}

	/** Every 100 ms: a shell other than the view's is a dialog; its labels are kept, it is closed. */
	private static synchronized void closeDialogs(final Display display) {
		if (closing) {
			return;
		}
		closing = true;
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				display.timerExec(100, this);
				for (Shell s : display.getShells()) {
					// (the progress dialog of a server call closes itself)
					if (s == main || !s.isVisible() || s.getData() instanceof ProgressMonitorDialog || !handled.add(s)) {
						continue;
					}
					if (handler != null) {
						handler.accept(s);
					} else {
						StringBuilder text = new StringBuilder();
						labels(s, text);
						DIALOGS.add(text.toString().trim());
						s.close();
					}
				}
			}
		});
	}

	private static void labels(Control c, StringBuilder text) {
		if (c instanceof Label && ((Label) c).getText() != null) {
			text.append(((Label) c).getText()).append(' ');
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				labels(child, text);
			}
		}
	}

	/** Opens the view in a fresh shell, as the workbench page does with showView. */
	public static <V extends org.eclipse.ui.part.ViewPart> V open(V view) {
		view.createPartControl(parent());
		show();
		return view;
	}

	/** Types the number into the scan box and presses Enter, as a scanner gun does. */
	public static void scan(org.eclipse.swt.widgets.Text scanBox, String number) {
		scanBox.setText(number);
		org.eclipse.swt.widgets.Event e = new org.eclipse.swt.widgets.Event();
		e.keyCode = SWT.CR;
		e.character = '\r';
		scanBox.notifyListeners(SWT.KeyDown, e);
		pump(300);
	}

	/** A press of a key on a widget (down and up), as the user's keyboard sends it. */
	public static void key(Widget widget, int keyCode) {
		Event e = new Event();
		e.keyCode = keyCode;
		e.character = keyCode == SWT.CR ? '\r' : (char) 0;
		e.doit = true;
		widget.notifyListeners(SWT.KeyDown, e);
		widget.notifyListeners(SWT.KeyUp, e);
	}

	/** A record of the local base data (db4o system store). */
	public static void save(Object entity) throws Exception {
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			cache.save(entity);
			cache.commit();
		} finally {
			cache.release();
		}
	}

	/** Operation records the stand-in keeps, as "number/opCode". */
	public static List<String> uploaded(CompanyServer server) {
		List<String> keys = new ArrayList<String>();
		for (Object o : companyserver.actions.UploadActions.stored(server.getDatabase(), server.getStore())) {
			cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord r = (cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord) o;
			keys.add(r.getWaybillNo() + "/" + r.getOpCode());
		}
		return keys;
	}

	/** Records of an op code at the stand-in: exptransferupload's tables of containers and international inbound. */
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

	/** A truck header as another PC uploads it (op code 530 at customs, 130 for a container). */
	public static void loadedElsewhere(String truck, int opCode, String org, String nextOrg, Integer pkgQty,
			String frequencyNo) throws Exception {
		ExpOpRecordContainer loaded = new ExpOpRecordContainer();
		loaded.setId(UUID.randomUUID().toString());
		loaded.setWaybillNo(truck);
		loaded.setOpCode(opCode);
		loaded.setOrgCode(org);
		loaded.setNextOrgCode(nextOrg);
		loaded.setPkgQty(pkgQty);
		loaded.setExpType("40");
		loaded.setStatus("1");
		loaded.setFrequencyNo(frequencyNo);
		loaded.setAuxOpCode("NEW");
		loaded.setDeviceType("PC");
		loaded.setCreateTime(new Date());
		loaded.setCreateUserCode("00020001");
		ArrayList<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		records.add(loaded);
		DataBundle req = new DataBundle(records);
		req.setLong(1);
		Client.getTransporter("expcontainerInfoWeb").sendData("exptransfer/persistExpOpRecords", req);
	}
}
