package com.talnelin.coresystem.module.expprint.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintDetailData;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintSumdata;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;
import com.talnelin.coresystem.module.expprint.client.common.AppProps;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintSelectView;
import com.talnelin.coresystem.module.expprint.client.ui.view.ExpPrintView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.PrintLabelActions;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Bag-label printing of expprint (包签打印, 包签打印查询): the print through the controller, the confirm
 * dialog and the DAO on MariaDB with labels of the in-process stand-in, the uploads of details and
 * totals; the query of the printed labels and their recycling; the refusals.
 */
public class ExpPrintTest {

	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = ScanScreens.start("zhangsan", "zs123456");
		// the print service's address, as the install's config/exp-print.properties gives it
		String props = new String(Files.readAllBytes(Paths.get("product/bundles/print/config/exp-print.properties")),
				StandardCharsets.ISO_8859_1).replace("18080", String.valueOf(server.getPort()));
		// ISO-8859-1 is used for both the read and the write, so every byte round-trips unchanged
		// except the replaced port digits.
		Files.write(new File(ConfigFileLoader.getInstallConfigPath() + AppProps.FILE_NAME).toPath(),
				props.getBytes(StandardCharsets.ISO_8859_1));
		// Reloaded after the write, so the loaded properties carry the test server's port.
		AppProps.load();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Removes the handler, so dialogs opened after this class are no longer clicked or closed
		// automatically.
		ScanScreens.onDialog(null);
		offline(false);
		server.stop();
	}

	private static void offline(boolean offline) throws Exception {
		// The flag is a private static field, so it is set by reflection and f.set receives null
		// as its target.
		Field f = Session.class.getDeclaredField("isOffLineLogin");
		f.setAccessible(true);
		f.set(null, offline);
	}

	/**
	 * Opens a fresh connection for each call and returns the first column of the first row. The
	 * query must therefore yield at least one row, as a count(*) always does.
	 */
	private static int local(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@SuppressWarnings("unchecked")
	private static String state(String label) {
		// Returns null when the store holds no such label; otherwise it returns the label map's
		// state entry.
		Map<String, Object> l = (Map<String, Object>) server.getStore().get(PrintLabelActions.LABELS, label);
		return l == null ? null : (String) l.get("state");
	}

	/**
	 * Searches depth-first and returns the first Button whose trimmed text matches exactly, or
	 * null if none does.
	 */
	private static Button button(Control c, String text) {
		if (c instanceof Button && text.equals(((Button) c).getText().trim())) {
			return (Button) c;
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				Button b = button(child, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Confirms the print dialog (确认打印), leaves the progress dialogs; other dialogs are kept as text and closed. */
	private static void dialogs() {
		ScanScreens.onDialog(shell -> {
			Button ok = button(shell, "确认打印");
			// Checked before the confirm button, so a progress dialog is never clicked or closed
			// while its work is still running.
			if (shell.getData() instanceof org.eclipse.jface.dialogs.ProgressMonitorDialog) {
				return;
			} else if (ok != null) {
				ok.notifyListeners(SWT.Selection, new Event());
			} else {
				// Collects the text of all labels in the shell, then closes it so that the blocked
				// modal call returns.
				StringBuilder text = new StringBuilder();
				for (Control c : shell.getChildren()) {
					text.append(labels(c));
				}
				ScanScreens.DIALOGS.add(text.toString().trim());
				shell.close();
			}
		});
	}

	/**
	 * Appends each Label's text followed by a space, recursing into composites; dialogs() trims
	 * the trailing space.
	 */
	private static String labels(Control c) {
		StringBuilder t = new StringBuilder();
		if (c instanceof org.eclipse.swt.widgets.Label) {
			t.append(((org.eclipse.swt.widgets.Label) c).getText()).append(' ');
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				t.append(labels(child));
			}
		}
		return t.toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void printsLabelsOfAPackageRuleStoresAndUploadsThemAndRecyclesOne() throws Exception {
		ScanScreens.DIALOGS.clear();
		// Installed before the view opens, so a warning about missing print tables raised at
		// startup would be recorded.
		dialogs();
		ExpPrintView view = new ExpPrintView();
		ScanScreens.open(view);
		ScanScreens.pump(500);
		// the print tables exist on MariaDB (no "请检查操作打印的数据库是否被创建。"), 打印 stays enabled
		assertTrue(ScanScreens.DIALOGS.toString(), ScanScreens.DIALOGS.isEmpty());
		assertTrue(view.getBtnPrint().isEnabled());
		// Looks only in the current schema, the one the print DAO uses.
		assertEquals(1, local("select count(*) from information_schema.tables where table_schema = database() "
				+ "and table_name = 'T_EXP_BAG_PRINT_DETAILS'"));

		// 查询: the org's package rule (bags for 210002)
		view.getController().selectButtonClick();
		List<HashMap<String, Object>> rows = (List<HashMap<String, Object>>) view.getTableViewer().getInput();
		assertEquals(1, rows.size());
		assertEquals("210002", rows.get(0).get("pageOrgCode"));

		// two labels of the rule
		rows.get(0).put("ReservedPrintNum", 2);
		// Checking the row selects it for printing at the count of 2 set on it just above.
		view.getTableViewer().setChecked(rows.get(0), true);
		dialogs();
		// an upload thread's failed connection check marks the session offline until its next check (10 s)
		for (int i = 0; i < 150 && Session.getInstance().isOffLineLogin(); i++) {
			// Waits up to 150 × 100 ms = 15 s, longer than the 10 s period of the connection
			// check, so the session has time to come back online.
			ScanScreens.pump(100);
		}
		view.getController().printButtonClick();
		// The summary message must report 2 labels fetched, 2 printed and 0 repeated.
		assertTrue(ScanScreens.DIALOGS.toString(), ScanScreens.DIALOGS.contains("获取包签总共【2】条，打印【2】条，重复【0】条。"));
		assertEquals(2, local("select count(*) from T_EXP_BAG_PRINT_DETAILS where UNBAGORGCODE = '210002'"));
		// The print also updates the row's printed-but-unused count.
		assertEquals(2, ((Number) rows.get(0).get("printedButNotUsed")).intValue());
		// the upload threads hand the details and the total to the stand-in
		assertTrue(ScanScreens.waitFor(() -> "printed".equals(state("ZB00000001")) && "printed".equals(state("ZB00000002"))
				&& server.getStore().list(PrintLabelActions.TOTALS).size() == 1));

		// 包签打印查询: today's prints summed (打印汇总), then a label found by its number (未使用明细) and recycled
		ExpPrintSelectView select = new ExpPrintSelectView();
		ScanScreens.open(select);
		// Start and end are both today, so the summary holds only the labels printed just above.
		select.getCalenderComboFrom().setDate(new java.util.Date());
		select.getCalenderComboTo().setDate(new java.util.Date());
		select.getController().selectButtonClick();
		ScanScreens.pump(300);
		List<PrintSumdata> sums = (List<PrintSumdata>) select.getTableViewerPrintSum().getInput();
		assertEquals(1, sums.size());
		assertEquals("2", sums.get(0).getPrintCount());
		// setSelection raises no event in SWT, so a Selection event carrying the tab item is fired
		// by hand to make the view switch tabs.
		Event tab = new Event();
		tab.item = select.getBottomTabFolder().getItem(2);
		select.getBottomTabFolder().setSelection(2);
		select.getBottomTabFolder().notifyListeners(SWT.Selection, tab);
		select.getTextPackageCode().setText("ZB00000002");
		select.getController().selectPackageButtonClick();
		ScanScreens.pump(300);
		List<PrintDetailData> labels = new ArrayList<PrintDetailData>((List<PrintDetailData>) select.getCheckBoxViewerNotUsed().getInput());
		assertEquals(1, labels.size());
		ScanScreens.DIALOGS.clear();
		select.getController().recycleButtonClick();
		ScanScreens.pump(300);
		// With no label checked, recycling is refused with a prompt and nothing changes.
		assertEquals("[请选择至少一条数据]", ScanScreens.DIALOGS.toString());
		select.getCheckBoxViewerNotUsed().setChecked(labels.get(0), true);
		select.getController().recycleButtonClick();
		ScanScreens.pump(300);
		// Recycling marks the label on the server and sets STATUS 2 on its local row, while the
		// other label stays printed.
		assertEquals("recycled", state(labels.get(0).getWayBillNo()));
		assertEquals(1, local("select count(*) from T_EXP_BAG_PRINT_DETAILS where STATUS = 2 and WAYBILLNO = '"
				+ labels.get(0).getWayBillNo() + "'"));
		assertEquals("printed", state("ZB00000001"));

		// the other label recycled by the view's thread manager's recycle thread
		select.getTextPackageCode().setText("ZB00000001");
		select.getController().selectPackageButtonClick();
		ScanScreens.pump(300);
		labels = new ArrayList<PrintDetailData>((List<PrintDetailData>) select.getCheckBoxViewerNotUsed().getInput());
		assertEquals(1, labels.size());
		select.getCheckBoxViewerNotUsed().setChecked(labels.get(0), true);
		ScanScreens.DIALOGS.clear();
		// This path recycles on a thread, so the test waits both for the success dialog and for
		// the local row.
		select.getThreadMgr().startExpPrintRecycleThread();
		assertTrue(ScanScreens.waitFor(() -> ScanScreens.DIALOGS.contains("回收成功")));
		assertEquals("recycled", state("ZB00000001"));
		assertTrue(ScanScreens.waitFor(() -> recycledLocally("ZB00000001")));
	}

	/**
	 * Wraps the checked exception so that the method can be called from a waitFor lambda.
	 */
	private static boolean recycledLocally(String waybillNo) {
		try {
			return local("select count(*) from T_EXP_BAG_PRINT_DETAILS where STATUS = 2 and WAYBILLNO = '" + waybillNo + "'") == 1;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void anOfflineLoginCannotPrint() throws Exception {
		ExpPrintView view = new ExpPrintView();
		ScanScreens.open(view);
		dialogs();
		// Set only after the view is open and reset in the finally block, so a failing assertion
		// cannot leave later tests offline.
		offline(true);
		try {
			ScanScreens.DIALOGS.clear();
			view.getController().printButtonClick();
			ScanScreens.pump(300);
			assertEquals("对不起，您当前处于离线登陆无法打印。", ScanScreens.lastDialog());
		} finally {
			offline(false);
		}
		assertFalse(ScanScreens.DIALOGS.isEmpty());
	}
}
