/*
 * Drives the collect-and-bag screen in both of its modes. open builds the view the way the action
 * does for a menu description. scan sets the scan box, calls the controller's startScan and
 * returns the last dialog, or else the error line; an empty result means the scan was accepted. A
 * scan sequence of employee, bag number and org codes sets up the bag. After that, each waybill
 * scan writes local check rows (310, and 111 carrying the bag number) plus one 110 row for the
 * bag, which local reads back. Uploads are polled from the in-process server as "number/opcode"
 * strings. The class setup adds an org-group member before loginAndSync, and every test shares
 * that one server and session.
 */
package com.talnelin.coresystem.module.exptakingpackage.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuildOrg;
import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.server.metadata.SystemMenu;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWaybillDownloadInfoItem;
import com.talnelin.coresystem.module.exptakingpackage.client.action.ExpTakingPackageAction;
import com.talnelin.coresystem.module.exptakingpackage.client.biz.impl.ExpTakingPackageBizImpl;
import com.talnelin.coresystem.module.exptakingpackage.client.domain.ExpTakingPackageItem;
import com.talnelin.coresystem.module.exptakingpackage.client.ui.view.ExpTakingPackageView;

import companyserver.Action;
import companyserver.ClientHarness;
import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 收件建包 (exptakingpackage): a waybill taken (310) and put in a bag (111/114, the bag 110) in one scan, in both
 * modes the menu item's name chooses, through the view's controller and biz on MariaDB with the
 * company server stand-in in-process; and the scans the screen refuses.
 */
public class ExpTakingPackageScanTest {

	/**
	 * Started once for the class and shared by every test, so uploads from earlier tests stay in
	 * its store.
	 */
	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		ScanScreens.display();
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		// the org in the "from" group of the package relation 上海 -> 浦东 (packed for 210002), from
		// which the sync builds the package rules
		OrgGroupBuildOrg member = new OrgGroupBuildOrg();
		// A member with org code 210001 in group GB2, added to the store under its id before the
		// sync runs, so the sync downloads it with the rest.
		member.setId("GBO9");
		member.setCode("GBO9");
		member.setStatus("VALID");
		member.setVersionNo(90L);
		member.setOrgCode("210001");
		member.setOrgId("O210001");
		member.setOrgGroupId("GB2");
		server.getStore().addEntity("GBO9", member);
		// the all-modules user (collect-and-bag is not among zhangsan's modules)
		ScanScreens.loginAndSync(server, "zhaoliu", "zl123456");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	static String waybill(long n) throws Exception {
		// The number followed by the check digit encryptYTO gives for it, so the scan passes the
		// electronic-waybill check.
		return n + "" + DecodeUtil.encryptYTO(n);
	}

	/** The view as ExpTakingPackageAction sets it up for the menu item's description. */
	static ExpTakingPackageView open(String description) {
		ExpTakingPackageView view = new ExpTakingPackageView();
		view.createPartControl(ScanScreens.parent());
		// Both branches make the take-apart place editable. The take-package mode disables the PDA
		// check button, while the PDA mode locks the destination field, its search and the
		// auto-destination button.
		if ("expguiTakingPackage".equals(description)) {
			view.setViewType(ExpTakingPackageView.VIEW_TYPE_EXPTAKINGPACKAGE);
			view.getTextTakeApartPlaceID().setEditable(true);
			view.getBtnTakeApartPlace().setEnabled(true);
			view.getBtnCheckPDAtaking().setEnabled(false);
		} else {
			view.setViewType(ExpTakingPackageView.VIEW_TYPE_PDATAKINGPACKAGE);
			view.getTextTakeApartPlaceID().setEditable(true);
			view.getBtnTakeApartPlace().setEnabled(true);
			view.getTextToPointID().setEditable(false);
			view.getToPointSearch().setEnabled(false);
			view.getBtnAutoDestOrg().setEnabled(false);
		}
		ScanScreens.show();
		return view;
	}

	static String scan(ExpTakingPackageView view, String code) {
		ScanScreens.DIALOGS.clear();
		view.getTextScanDo().setText(code);
		view.getController().startScan();
		// Pumping the display for 50 ms lets queued events and dialogs run before the result is
		// read.
		ScanScreens.pump(50);
		// A dialog takes precedence over the message line.
		String dialog = ScanScreens.lastDialog();
		return dialog != null ? dialog : view.getLblErrorMessage().getText();
	}

	static List<String> local(String waybillNo) throws Exception {
		List<String> rows = new ArrayList<String>();
		// Reads the rows straight from the local test database over JDBC, independently of the
		// screen's DAOs.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				PreparedStatement st = c.prepareStatement(
						"select OP_CODE, CONTAINER_NO from T_EXP_WAYBILL_CHECK where WAYBILL_NO = ? order by OP_CODE")) {
			st.setString(1, waybillNo);
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					// Rows come back ordered by OP_CODE, and only 111 carries the container
					// number; a taken waybill in bag ZB00000011 gives ["111:ZB00000011", "310"],
					// while the bag itself gives ["110"].
					rows.add(rs.getInt(1) + (rs.getInt(1) == 111 ? ":" + rs.getString(2) : ""));
				}
			}
		}
		return rows;
	}


	/** Two waybills taken into the bag; the rows in MariaDB, the taking and the bag at the stand-in. */
	private static void takesIntoTheBag(ExpTakingPackageView view, String bag, long first) throws Exception {
		String[] waybills = { waybill(first), waybill(first + 1) };
		for (String waybillNo : waybills) {
			view.getTextWeight2().setText("1.5");
			assertEquals(waybillNo, "", scan(view, waybillNo));
		}
		assertEquals(2, view.getTableViewer().getTable().getItemCount());
		// The bag number has exactly one local row, its 110.
		assertEquals(Arrays.asList("110"), local(bag));
		// What must reach the server: the bag as 110 and each waybill as 114, even though the
		// waybills' local bag rows are 111.
		final List<String> expected = new ArrayList<String>(Arrays.asList(bag + "/110"));
		for (String waybillNo : waybills) {
			assertEquals(Arrays.asList("111:" + bag, "310"), local(waybillNo));
			expected.add(waybillNo + "/114");
		}
		// On timeout the message prints what was actually uploaded.
		assertTrue(ScanScreens.uploaded(server).toString(), ScanScreens.waitFor(() -> ScanScreens.uploaded(server).containsAll(expected)));
	}

	@Test
	public void theMenuItemsNameTheTwoModes() {
		// Collects the names of sub-items whose location is the action class, in the order the
		// user's menus list them.
		List<String> names = new ArrayList<String>();
		for (SystemMenu menu : Session.getInstance().getClientUser().getGuiMenus()) {
			for (SystemMenu item : menu.getSubMenus()) {
				if (ExpTakingPackageAction.class.getName().equals(item.getLocation())) {
					names.add(item.getName());
				}
			}
		}
		assertEquals(Arrays.asList("expguiTakingPackage", "expguiPDATakingPackage"), names);
	}

	@Test
	public void bothModesTakeWaybillsIntoABag() throws Exception {
		// 收件建包: the first org scanned is the take-apart place, the next the destination
		ExpTakingPackageView view = open("expguiTakingPackage");
		assertEquals("", scan(view, "00010002"));
		assertEquals("", scan(view, "ZB00000011"));
		// The first 210002 fills only the take-apart place; the destination stays empty until the
		// next scan of the same code.
		assertEquals("", scan(view, "210002"));
		assertEquals("上海浦东分部", view.getTextTakeApartPlaceName().getText());
		assertEquals("", view.getTextToPointName().getText());
		assertEquals("", scan(view, "210002"));
		assertEquals("上海浦东分部", view.getTextToPointName().getText());
		takesIntoTheBag(view, "ZB00000011", 80000000111L);

		// 快速建包: no destination, the org scanned is the take-apart place
		view = open("expguiPDATakingPackage");
		assertEquals("", scan(view, "00010002"));
		assertEquals("", scan(view, "ZB00000012"));
		assertEquals("", scan(view, "210002"));
		assertEquals("上海浦东分部", view.getTextTakeApartPlaceName().getText());
		takesIntoTheBag(view, "ZB00000012", 80000000121L);
	}

	@Test
	public void aBagWhoseLookupFailedIsNotSavedAsNewUntilTheLookupAnswers() throws Exception {
		// The real action is kept so the finally block can restore it for the tests that follow.
		Action lookup = server.getRegistry().get("exptransfer/loadExpOpRecord");
		AtomicInteger failed = new AtomicInteger();
		String waybillNo = waybill(80000000131L);
		// Every lookup now counts itself and throws.
		server.getRegistry().register("exptransfer/loadExpOpRecord", req -> {
			failed.incrementAndGet();
			throw new IllegalStateException("lookup down");
		});
		try {
			ExpTakingPackageView view = open("expguiPDATakingPackage");
			// Setup scans only, so their results are not checked.
			for (String code : new String[] { "00010002", "ZB00000013", "210002" }) {
				scan(view, code);
			}
			view.getTextWeight2().setText("1.5");
			assertEquals("", scan(view, waybillNo));
			// Once at least one lookup has failed, 2000 ms more of pumping gives the thread time
			// to upload, and the bag must still be missing.
			assertTrue(ScanScreens.waitFor(() -> failed.get() > 0));
			ScanScreens.pump(2000);
			assertFalse(ScanScreens.uploaded(server).contains("ZB00000013/110"));
		} finally {
			server.getRegistry().register("exptransfer/loadExpOpRecord", lookup);
		}
		// the thread runs again and the bag goes up once, its waybill with it
		assertTrue(ScanScreens.uploaded(server).toString(), ScanScreens.await(() -> ScanScreens.uploaded(server)
				.containsAll(Arrays.asList("ZB00000013/110", waybillNo + "/114")), 40000));
		// Exactly one 110 for the bag shows that the failed runs did not leave a second copy
		// behind.
		assertEquals(1, Collections.frequency(ScanScreens.uploaded(server), "ZB00000013/110"));
	}

	@Test
	public void aWeightAboveTheMaximumIsNotTaken() {
		ExpTakingPackageView view = open("expguiTakingPackage");
		view.getTextWeight2().setText("1.5");
		// A value over the field's maximum is not taken, so the earlier 1.5 stays.
		view.getTextWeight2().setText("1000");
		assertEquals("1.5", view.getTextWeight2().getText());
	}

	@Test
	public void aWaybillBeforeTheTakeApartPlaceOrWithoutVolumeReaderIsRefused() throws Exception {
		ExpTakingPackageView view = open("expguiTakingPackage");
		// The bag number must come first, then the take-apart place; each missing step is refused
		// with its own dialog.
		assertEquals("[错误] 请先输入包签号码！", scan(view, waybill(80000000131L)));
		assertEquals("", scan(view, "ZB00000013"));
		assertEquals("[错误] 请输入拆包地!", scan(view, waybill(80000000131L)));
		// Two scans of the same org: the first is the take-apart place, the second the
		// destination.
		assertEquals("", scan(view, "210002"));
		assertEquals("", scan(view, "210002"));
		// 需要体积 with no volume reader set up: the measurement fails and nothing is taken
		view.getBtnNeedVolume().setSelection(true);
		view.getTextWeight2().setText("1.5");
		assertEquals("[错误] 测量失败", scan(view, waybill(80000000132L)));
		assertEquals(0, view.getTableViewer().getTable().getItemCount());
		// A failed measurement leaves no local row of any op code for the waybill.
		assertEquals(new ArrayList<String>(), local(waybill(80000000132L)));
	}

	@Test
	public void thePdaTakingOfTheWaybillGivesItsDestinationAndWeight() throws Exception {
		// the waybill's PDA taking (PDA_TK), as the taking download keeps it
		DbUtils.createTable(ExpWaybillDownloadInfoItemDaoImpl.class.getName(), "T_EXP_WAYBILL_DOWNLOAD_INFO", null, 0);
		ExpWaybillDownloadInfoItem pda = new ExpWaybillDownloadInfoItem();
		pda.setId("PDA141");
		pda.setWaybillNo(waybill(80000000141L));
		pda.setDataSource("PDA_TK");
		pda.setDesSrcOrg("210002");
		pda.setEffectiveTypeCode("T006");
		pda.setWeight(2.5);
		pda.setCreateTime(new Date());
		// One row inserted.
		assertEquals(1, new ExpWaybillDownloadInfoItemDaoImpl().insert(pda));
		ExpTakingPackageItem item = new ExpTakingPackageItem();
		item.getExpOpRecord().setWaybillNo(waybill(80000000141L));
		// The biz is called directly on a bare item, with no view involved.
		new ExpTakingPackageBizImpl().calcItemDestWeightEffectiveType(item);
		// Expected result: destination 210002 from the download row, its name from the synced org
		// data, and the row's weight 2.5 as the input weight.
		assertEquals("210002 上海浦东分部 2.5", item.getItemDesOrgCode() + " " + item.getItemDesOrgName() + " "
				+ item.getRecord().getInputWeight());
	}
}
