package com.talnelin.coresystem.module.exptaking.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmcustomer.domain.CustomerOrg;
import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.control.text.NumberText;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.properties.SortingConfigProperties;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.exptaking.client.domain.ExpTakingBaseItem;
import com.talnelin.coresystem.module.exptaking.client.thread.NativeMethod_HK;
import com.talnelin.coresystem.module.exptaking.client.ui.dialog.ExpChildBaseDialog;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalExportTakingView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpInternationalImportTakingView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPDATakingView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpPersonalityTakingView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpQuickTakingView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingBaseView;
import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalTakingView;

import companyserver.ClientHarness;
import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The six pickup screens of exptaking (揽收): scans through each view's controller and biz, as the scan
 * box's Enter runs them, on MariaDB and the db4o stand-in with the company server stand-in
 * in-process; then the validators' refusals and the parent/child-piece dialog.
 */
public class ExpTakingScanTest {

	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		ScanScreens.display();
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		// a customer in use ('Y', as CustomerDaoImpl asks) for the import screen, and a destination
		// under stop-send control
		ScanScreens.records(server, CustomerOrg.class, "{id:'CO9',code:'K21000009',name:'进口客户',status:'VALID',versionNo:90,"
				+ "cust:{id:'K9',code:'K21000009',name:'进口客户',status:'VALID',versionNo:90,used:'Y'},"
				+ "org:{id:'O210001',code:'210001',name:'上海转运中心'}}");
		ScanScreens.records(server, OrgInfo.class, "{id:'O210003',code:'210003',level:2,parentOrgId:'O210001',name:'上海停派网点',"
				+ "orgName:'上海停派网点',status:'VALID',used:'Y',versionNo:3,isStopSend:'Y',scanCode:'210003'}");
		ScanScreens.loginAndSync(server);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** An electronic waybill number (8..., CODE0001) with its check digit. */
	static String waybill(long n) throws Exception {
		return n + "" + DecodeUtil.encryptYTO(n);
	}


	/** Enter in the scan box; answers what the screen says (its dialog, else its message line). */
	static String scan(ExpTakingBaseView view, String code) {
		ScanScreens.DIALOGS.clear();
		view.getTextScanDo().setText(code);
		try {
			view.getController().startScan();
		} catch (RuntimeException refused) {
			// BaseExpRecordController.startScan ends a refused barcode so (after its dialog)
		}
		ScanScreens.pump(50);
		String dialog = ScanScreens.lastDialog();
		return dialog != null ? dialog : view.getLblErrorMessage().getText();
	}

	static int rows(ExpTakingBaseView view) {
		return view.getTableViewer().getTable().getItemCount();
	}

	/** Rows of the local database table for the waybill and operation. */
	static int local(String table, String waybillNo, int opCode) throws Exception {
		// the PDA taking table holds one operation only and has no OP_CODE
		String sql = "select count(*) from " + table + " where WAYBILL_NO = ?" + (opCode > 0 ? " and OP_CODE = " + opCode : "");
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				PreparedStatement st = c.prepareStatement(sql)) {
			st.setString(1, waybillNo);
			try (ResultSet rs = st.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	/** Items the screens keep in the local object store (db4o), by waybill number. */
	static Map<String, ExpBaseAux> db4o(Class<? extends ExpBaseAux> type) throws Exception {
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.app);
		try {
			Map<String, ExpBaseAux> items = new HashMap<String, ExpBaseAux>();
			for (Object o : cache.query(type)) {
				items.put(((ExpBaseAux) o).getKey(), (ExpBaseAux) o);
			}
			return items;
		} finally {
			cache.release();
		}
	}


	private static void takes(ExpTakingBaseView view, int localOpCode, String table, String[] codes, String... waybills) throws Exception {
		ScanScreens.open(view);
		for (String code : codes) {
			assertEquals(code, "", scan(view, code));
		}
		for (String waybillNo : waybills) {
			view.getTextWeight2().setText("1.5");
			assertEquals(waybillNo, "", scan(view, waybillNo));
		}
		assertEquals(waybills.length, rows(view));
		for (String waybillNo : waybills) {
			assertEquals(waybillNo, 1, local(table, waybillNo, localOpCode));
		}
	}

	@Test
	public void eachScreenTakesWaybillsIntoTheTableTheLocalStoresAndTheServer() throws Exception {
		String[] taking = { waybill(80000000011L), waybill(80000000012L) };
		takes(new ExpTakingView(), 310, "T_EXP_WAYBILL_CHECK", new String[] { "00010002", "210002" }, taking);
		String[] quick = { waybill(80000000021L), waybill(80000000022L) };
		takes(new ExpQuickTakingView(), 310, "T_EXP_WAYBILL_CHECK", new String[] { "00010002", "210002" }, quick);
		// PDA taking: numbers of the org's activated material range, kept in the PDA taking table too
		String[] pda = { "1000000031", "1000000032" };
		takes(new ExpPDATakingView(), 0, "T_EXP_WAYBILL_TAKING", new String[] { "00010002", "210002" }, pda);
		String[] personality = { waybill(80000000041L), waybill(80000000042L) };
		takes(new ExpPersonalityTakingView(), 310, "T_EXP_WAYBILL_CHECK", new String[] { "00010002", "210002" }, personality);
		// international export: the first org scanned is the sending org, the second the destination
		String[] export = { waybill(80000000051L), waybill(80000000052L) };
		takes(new ExpInternationalExportTakingView(), 910, "T_EXP_WAYBILL_CHECK", new String[] { "210001", "210002" }, export);
		String[] imports = { waybill(80000000061L), waybill(80000000062L) };
		takes(new ExpInternationalImportTakingView(), 930, "T_EXP_WAYBILL_CHECK",
				new String[] { "00010002", "K21000009", "210002" }, imports);

		Map<String, ExpBaseAux> kept = db4o(ExpBaseAux.class);
		for (String[] screen : new String[][] { taking, quick, pda, personality, export, imports }) {
			for (String waybillNo : screen) {
				assertTrue(waybillNo, kept.containsKey(waybillNo));
			}
		}
		// the upload threads hand them to the server
		final List<String> expected = new ArrayList<String>();
		for (String w : taking) expected.add(w + "/310");
		for (String w : quick) expected.add(w + "/310");
		for (String w : pda) expected.add(w + "/311");
		for (String w : personality) expected.add(w + "/310");
		for (String w : export) expected.add(w + "/910");
		for (String w : imports) expected.add(w + "/930");
		assertTrue(ScanScreens.uploaded(server).toString(), ScanScreens.waitFor(() -> ScanScreens.uploaded(server).containsAll(expected)));
	}

	@Test
	public void theExportScreenWorksOutTheVolumeWeightFromTheSizes() throws Exception {
		ExpInternationalExportTakingView view = ScanScreens.open(new ExpInternationalExportTakingView());
		assertEquals("", scan(view, "210001"));
		assertEquals("", scan(view, "210002"));
		String waybillNo = waybill(80000000111L);
		view.getTextLength().setText("30");
		view.getTextWidth().setText("20");
		view.getTextHeight().setText("10");
		view.getTextWeight2().setText("1.5");
		assertEquals("", scan(view, waybillNo));
		// 30 x 20 x 10 over the org's volume ratio 6000
		assertEquals("1.0", String.valueOf(((ExpTakingBaseItem) db4o(ExpBaseAux.class).get(waybillNo)).getItemWeight3()));
		// uploaded, so the screen does not show it again when it is opened next
		assertTrue(ScanScreens.waitFor(() -> ScanScreens.uploaded(server).contains(waybillNo + "/910")));
	}

	@Test
	public void thePdaScreenStoresTheAirForbiddenMarkAndTheOrderNumber() throws Exception {
		ExpPDATakingView view = ScanScreens.open(new ExpPDATakingView());
		assertEquals("", scan(view, "00010002"));
		assertEquals("", scan(view, "210002"));
		view.getBtnNoAirMark().setSelection(true);
		view.getTextOrderNumber().setText("D778");
		view.getTextWeight2().setText("1.5");
		assertEquals("", scan(view, "1000000033"));
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				ResultSet rs = c.createStatement().executeQuery(
						"select AIR_FORBIDDEN, ORDER_NO from T_EXP_WAYBILL_TAKING where WAYBILL_NO = '1000000033'")) {
			assertTrue(rs.next());
			assertEquals("1/D778", rs.getString(1) + "/" + rs.getString(2));
		}
	}

	@Test
	public void validatorsRefuseWithTheCodesMessages() throws Exception {
		ExpTakingView view = ScanScreens.open(new ExpTakingView());
		// a barcode of no kind, and an electronic waybill with a wrong check digit
		assertEquals("[错误] 条码错误", scan(view, "X1"));
		assertEquals("条码,非法的电子面单", scan(view, "800000000713"));
		// an employee code that is no employee of the org
		assertEquals("[错误] 收件员, 不存在该收件员", scan(view, "00099999"));
		view.getTextReceiverID().setText("00099999");
		assertEquals("", scan(view, "210002"));
		view.getTextWeight2().setText("1.5");
		assertEquals("[错误] 收派员, 收派员不存在", scan(view, waybill(80000000071L)));
		// a destination under stop-send control
		assertEquals("", scan(view, "00010002"));
		assertEquals("", scan(view, "210003"));
		view.getTextWeight2().setText("1.5");
		assertEquals("[错误] 目的网点, 210003,该网点处于管控期！", scan(view, waybill(80000000072L)));
		assertEquals(0, rows(view));

		// taken twice: once here, once more after the screen is opened again
		String waybillNo = waybill(80000000073L);
		assertEquals("", scan(view, "210002"));
		view.getTextWeight2().setText("1.5");
		assertEquals("", scan(view, waybillNo));
		assertEquals(1, rows(view));
		view = ScanScreens.open(new ExpTakingView());
		assertEquals("", scan(view, "00010002"));
		assertEquals("", scan(view, "210002"));
		view.getTextWeight2().setText("1.5");
		assertEquals("[错误] 重复揽收", scan(view, waybillNo));
		assertEquals(0, rows(view));
		assertEquals(1, local("T_EXP_WAYBILL_CHECK", waybillNo, 310));
	}

	/**
	 * The parent/child piece path of one (open) screen: the waybill, a count of 2 and Enter in 件数 open
	 * the dialog (子母件关联), which takes the parent; the child scanned in it completes the count
	 * and closes it.
	 */
	private static void childPieces(ExpTakingBaseView view, Text waybill, NumberText count, Combo frequency, Combo account,
			final Supplier<ExpChildBaseDialog> childDialog, long first) throws Exception {
		assertEquals("", scan(view, "00010002"));
		assertEquals("", scan(view, "210002"));
		final String parent = waybill(first);
		final String child = waybill(first + 1);
		waybill.setText(parent);
		view.getTextWeight2().setText("2.5");
		count.setText("2");
		// the dialog takes the frequency and settlement chosen on the screen
		frequency.select(1);
		account.select(1);
		final List<String> seen = new ArrayList<String>();
		ScanScreens.onDialog(shell -> {
			ExpChildBaseDialog dialog = childDialog.get();
			seen.add(shell.getText() + ":" + dialog.getTableViewer().getTable().getItemCount());
			dialog.getTextWeight2().setText("1.0");
			dialog.getTextScanDo().setText(child);
			dialog.getController().startScan();
		});
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		enter.character = SWT.CR;
		// (NumberText hands its listeners to the text box it wraps)
		count.getChildren()[0].notifyListeners(SWT.KeyDown, enter);
		ScanScreens.onDialog(null);
		assertEquals("[子母件关联:1]", seen.toString());
		assertEquals(2, rows(view));
		Map<String, ExpBaseAux> kept = db4o(ExpBaseAux.class);
		for (String waybillNo : new String[] { parent, child }) {
			ExpTakingBaseItem item = (ExpTakingBaseItem) kept.get(waybillNo);
			assertEquals("1", item.getItemParentchildFlag());
			assertEquals(parent, item.getItemParentWaybillNo());
			assertEquals(1, local("T_EXP_WAYBILL_CHECK", waybillNo, 310));
		}
	}

	@Test
	public void aCountOverOneOpensTheChildPieceDialogThatTakesTheChildren() throws Exception {
		// the three screens' dialogs share one controller
		ExpTakingView taking = new ExpTakingView();
		childPieces(ScanScreens.open(taking), taking.getTextWayBillNumber(), taking.getTextCount(), taking.getComboFrequency(),
				taking.getComboAccountType(), taking::getChildDialog, 80000000081L);
		ExpQuickTakingView quick = new ExpQuickTakingView();
		childPieces(ScanScreens.open(quick), quick.getTextWayBillNumber(), quick.getTextCount(), quick.getComboFrequency(),
				quick.getComboAccountType(), quick::getChildDialog, 80000000083L);
		ExpPersonalityTakingView personality = new ExpPersonalityTakingView();
		childPieces(ScanScreens.open(personality), personality.getTextWayBillNumber(), personality.getTextCount(),
				personality.getComboFrequency(), personality.getComboAccountType(), personality::getChildDialog, 80000000085L);
	}

	@Test
	public void theAllInOneDevicesNumberAndWeightAreScannedAtTheirSemicolon() throws Exception {
		ExpTakingView view = ScanScreens.open(new ExpTakingView());
		assertEquals("", scan(view, "00010002"));
		assertEquals("", scan(view, "210002"));
		// HaiKangThread writes "number,weight" and appends ";", then waits for the next package
		NativeMethod_HK.IsGetWayBillWeight = false;
		String waybillNo = waybill(80000000091L);
		view.getTextScanDo().setText(waybillNo + ",1.36");
		view.getTextScanDo().append(";");
		assertEquals(1, rows(view));
		ExpTakingBaseItem item = (ExpTakingBaseItem) db4o(ExpBaseAux.class).get(waybillNo);
		assertEquals("1.36", String.valueOf(item.getItemWeight1()));
		assertTrue(NativeMethod_HK.IsGetWayBillWeight);
	}

	@Test
	public void aWaybillTheSortingHostDoesNotGetIsShownAsNotSent() throws Exception {
		// automatic sorting on, with nothing listening on the sorting host's port
		File sorting = new File(SortingConfigProperties.getRealPath(SortingConfigProperties.CONFIG_NAME));
		Files.write(sorting.toPath(), "AUTOMATIC_SORTING=1\n".getBytes());
		String port = CommonConfig.getInstance().getAutomatePort();
		try (ServerSocket closed = new ServerSocket(0)) {
			CommonConfig.getInstance().setAutomatePort(String.valueOf(closed.getLocalPort()));
		}
		try {
			ExpTakingView view = ScanScreens.open(new ExpTakingView());
			assertEquals("", scan(view, "00010002"));
			assertEquals("", scan(view, "210002"));
			view.getTextWeight2().setText("1.5");
			assertEquals("[错误] 自动分拣, 路由信息未发送到分拣机", scan(view, waybill(80000000121L)));
			// and one it gets is not
			try (ServerSocket line = new ServerSocket(0)) {
				CommonConfig.getInstance().setAutomatePort(String.valueOf(line.getLocalPort()));
				view.getTextWeight2().setText("1.5");
				assertEquals("", scan(view, waybill(80000000122L)));
			}
		} finally {
			sorting.delete();
			CommonConfig.getInstance().setAutomatePort(port);
		}
	}

	@Test
	public void theTakingQueryTotalsNameEachCollectorWithHisCountAndWeight() throws Exception {
		ExpTakingView view = ScanScreens.open(new ExpTakingView());
		assertEquals("", scan(view, "00010001"));
		assertEquals("", scan(view, "210002"));
		for (long n : new long[] { 80000000101L, 80000000102L }) {
			view.getTextWeight2().setText("1.5");
			assertEquals("", scan(view, waybill(n)));
		}
		// 揽件环节查询, 统计数据 by collector, of the day (the screen opens on yesterday)
		LocalTakingView query = ScanScreens.open(new LocalTakingView());
		query.getStartDate().setDate(Calendar.getInstance());
		query.getEndDate().setDate(Calendar.getInstance());
		query.getBtnEmp().setSelection(true);
		// all collectors, then the one typed in 收件员
		for (String collector : new String[] { "", "00010001" }) {
			query.getTextReceiverID().setText(collector);
			query.getController().queryButtonClick();
			List<String> rows = new ArrayList<String>();
			for (TableItem row : query.getTableViewerMgr().getTableViewer().getTable().getItems()) {
				rows.add(row.getText(0) + "," + row.getText(1) + "," + row.getText(4) + "," + row.getText(5));
			}
			assertTrue(rows.toString(), rows.contains("00010001,系统测试员,3.00,2"));
		}
	}

	@Test
	public void theTakingQueryRefusesAnEmptyEndDate() throws Exception {
		LocalTakingView query = ScanScreens.open(new LocalTakingView());
		query.getEndDate().setText("");
		ScanScreens.DIALOGS.clear();
		query.getController().queryButtonClick();
		assertTrue(ScanScreens.DIALOGS.toString(), ScanScreens.lastDialog().contains("日期格式不正确"));
	}
}
