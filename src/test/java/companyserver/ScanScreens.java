package companyserver;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncManager;
import com.ibm.gbs.ai.portal.framework.client.core.syn.TakingDownloadInfoThread;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManagerTest;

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
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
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
			return display;
		} catch (Throwable e) {
			Assume.assumeNoException(e);
			return null;
		}
	}

	/** Adds base-data records, given as JSON of their entity class, to the stand-in. */
	public static void records(CompanyServer server, Class<? extends Serializable> type, String... json) {
		for (String j : json) {
			Serializable entity = server.getStore().gson().fromJson(j, type);
			server.getStore().addEntity(type.getName() + ":" + j.hashCode(), entity);
		}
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
			Files.walk(Paths.get("001_com/src/main/bundle/icons")).forEach(f -> {
				try {
					Files.copy(f, bundle.toPath().resolve(Paths.get("001_com/src/main/bundle").relativize(f).toString()));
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
			{ "EXP_ADDRCENSUBCONFIG_DAO", "T_ADDR_CENSUB_CONFIG", null } };

	private static void tables() throws Exception {
		for (String[] t : TABLES) {
			DbUtils.createTable((String) constant(t[0]), (String) constant(t[1]),
					t[2] == null ? null : (String[]) constant(t[2]), 0);
		}
		// and as the background download of the start (TakingDownloadInfoThread) creates its table
		DbUtils.createTable(TakingDownloadInfoThread.T_EXP_TAKING_DOWNLOADINFO_DAO,
				TakingDownloadInfoThread.T_EXP_TAKING_DOWNLOADINFO, null, 0);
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
	public static boolean waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return true;
			}
			pump(50);
		}
		return condition.getAsBoolean();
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
					if (s == main || !s.isVisible() || !handled.add(s)) {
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
}
