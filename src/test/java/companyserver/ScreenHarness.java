package companyserver;

import com.ibm.gbs.ai.portal.app.client.common.CommonPluginActivator;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.cache.CacheManagerTest;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpUploadTaskItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SystemPropertiesDaoImpl;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.eclipse.core.internal.runtime.Activator;
import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.core.runtime.Platform;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.part.ViewPart;
import org.junit.Assume;
import org.osgi.framework.Bundle;
import org.osgi.framework.connect.FrameworkUtilHelper;

/**
 * Test support for driving a screen as the program builds it: a logged-in client with the base
 * data synced from the in-process stand-in, a real SWT display (an X server named by DISPLAY, e.g.
 * Xvfb; the tests are skipped without one) and the view's own createPartControl in a shell.
 */
public final class ScreenHarness {

	private static Display display;

	private ScreenHarness() {
	}

	/** Stand-in, client, login of the user and the base-data sync the program's start runs. */
	public static CompanyServer login(String user, String password) throws Exception {
		Assume.assumeTrue("an X display (DISPLAY) for SWT", System.getenv("DISPLAY") != null);
		CacheManagerTest.commonBundle();
		icons();
		CompanyServer server = ClientHarness.startServer();
		login(server, user, password);
		return server;
	}

	/**
	 * The client started afresh against a running stand-in (a machine of the user's org: its own
	 * empty local database), the user logged in and the base data synced.
	 */
	public static void login(CompanyServer server, String user, String password) throws Exception {
		ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
		// the install's config/ (sounds settings and files), as the product ships it
		File config = new File(ClientHarness.platform(), "config");
		if (!new File(config, "sounds-config.properties").exists()) {
			copy(new File("config").toPath(), config.toPath());
		}
		// the tables the start (login, sync) creates
		DbUtils.createTable(SystemPropertiesDaoImpl.class.getName(), "T_SYS_PROPERTIES", null, 0);
		DbUtils.createTable(ExpWayBillCheckItemDaoImpl.class.getName(), "T_EXP_WAYBILL_CHECK", null, 0);
		DbUtils.createTable(ExpUploadTaskItemDaoImpl.class.getName(), "T_EXP_UPLOAD_TASK", null, 0);
		if (!new LoginService().login(user, password, false)) {
			throw new IllegalStateException("login of " + user);
		}
		Session.getInstance().setDatabaseType("0");
		if (!SynBaseDataSynchronizeUtil.syn(BaseDataSyncTest.HeadlessDisplay.create(), null, false)) {
			throw new IllegalStateException("base-data sync");
		}
	}

	/**
	 * The runtime's own bundle (org.eclipse.equinox.common) for its activator, which runs here
	 * from the class path: the system bundle stands for it (listed in META-INF/services).
	 */
	public static class RuntimeBundle implements FrameworkUtilHelper {
		@Override
		public Optional<Bundle> getBundle(Class<?> classFromBundle) {
			if (classFromBundle != Activator.class || !InternalPlatform.getDefault().isRunning()) {
				return Optional.empty();
			}
			return Optional.of(InternalPlatform.getDefault().getBundleContext().getBundle(0));
		}
	}

	/** The common bundle's icons (buttons), beside its db4o settings. */
	private static void icons() throws Exception {
		String location = Platform.getBundle(CommonPluginActivator.PLUGIN_ID).getLocation();
		File dir = new File(new URI(location.substring(location.indexOf("file:"))));
		if (new File(dir, "icons").exists()) {
			return;
		}
		// platform:/plugin/... URLs, through which the workbench finds a bundle's images
		new Activator().start(InternalPlatform.getDefault().getBundleContext());
		copy(new File("001_com/src/main/bundle/icons").toPath(), dir.toPath().resolve("icons"));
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

	/**
	 * The program's display (Display.getDefault() of the background threads), also answered by
	 * PlatformUI.getWorkbench().getDisplay() as in the running workbench (the progress dialogs of
	 * the server calls open on it).
	 */
	public static synchronized Display display() {
		if (display == null) {
			display = new Display();
			try {
				Object workbench = sun.reflect.ReflectionFactory.getReflectionFactory()
						.newConstructorForSerialization(Workbench.class, Object.class.getDeclaredConstructor()).newInstance();
				ClientHarness.set(Workbench.class, "display", workbench, display);
				ClientHarness.set(Workbench.class, "instance", null, workbench);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return display;
	}

	/** The view's controls in a shell of their own, as the workbench page gives them a parent. */
	public static <V extends ViewPart> V open(V view) {
		Shell shell = new Shell(display());
		shell.setLayout(new org.eclipse.swt.layout.FillLayout());
		view.createPartControl(shell);
		shell.setSize(1200, 800);
		shell.open();
		return view;
	}

	/** Runs the event loop until the condition holds (background threads syncExec into it). */
	public static boolean await(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			if (!display().readAndDispatch()) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return false;
				}
			}
		}
		return true;
	}

	/** Text of the dialogs the program opened (and the harness closed) since collectDialogs. */
	public static final List<String> DIALOGS = Collections.synchronizedList(new ArrayList<String>());

	/** From now on every dialog the program opens is read and closed, as the user would. */
	public static void collectDialogs() {
		DIALOGS.clear();
		display().timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display().getShells()) {
					if (!shell.isDisposed() && shell.getData() instanceof MessageDialog) {
						StringBuilder text = new StringBuilder(String.valueOf(shell.getText()));
						texts(shell, text);
						DIALOGS.add(text.toString());
						((MessageDialog) shell.getData()).close();
					}
				}
				display().timerExec(100, this);
			}
		});
	}

	private static void texts(Composite parent, StringBuilder text) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Label) {
				text.append(' ').append(((Label) c).getText());
			} else if (c instanceof Composite) {
				texts((Composite) c, text);
			}
		}
	}

	/** A press of a key on a widget, as the user's keyboard sends it. */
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
}
