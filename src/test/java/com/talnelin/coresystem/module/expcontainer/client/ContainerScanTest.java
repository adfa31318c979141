/*
 * Drives the container scanning screens end to end: each test opens a view, types numbers into its
 * scan box the way a scanner would, and then polls until the records appear on the in-process
 * server started before each test. The shared helper scansReachTheServer holds the common path: it
 * scans org codes, a container tag and two items in order, then waits for two item records and one
 * header record under the given op codes and reads both items back through the local DAO. Other
 * tests go past that path: a lookup that fails once, headers the server already holds, validator
 * refusals, query screens totalling by operator, the truck upload lists and the supplement-code
 * dialog. Each test relies on the server field set in start and stopped in stop.
 */
package com.talnelin.coresystem.module.expcontainer.client;

import static companyserver.ScanScreens.waitFor;
import static companyserver.ScanScreens.open;
import static companyserver.ScanScreens.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;


import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpComboCommonUtils;

import com.talnelin.coresystem.module.expcommon.client.base.controller.BaseExpContainerController;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpUnCageBizImpl;
import com.talnelin.coresystem.module.expcontainer.client.domain.ExpUnCageItem;
import com.talnelin.coresystem.module.expcontainer.client.ui.dialog.OrgCodeDialog;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpCageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpPackageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpContainerTakingOutView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpInternationalImportView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckDownView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckLoadingView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckSortView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUploadView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.MeterBubbleView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpTruckUnLoadingView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnCageView;
import com.talnelin.coresystem.module.expcontainer.client.ui.view.ExpUnPackageView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonInView;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalHandonOutView;

import com.talnelin.coresystem.module.exptaking.client.ui.view.ExpTakingView;

import companyserver.Action;
import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The scans of the container screens (expcontainer) through their views' scan boxes, controllers and biz,
 * on MariaDB and the db4o store, with the stand-in in-process.
 */
public class ContainerScanTest {

	/**
	 * Set before each test; its login name is the operator that the hand-out and hand-in queries
	 * later total by.
	 */
	private CompanyServer server;

	@Before
	public void start() throws Exception {
		// The query tests expect zhaoliu in their operator column, so changing this login changes
		// those expected rows.
		server = ScanScreens.start("zhaoliu", "zl123456");
	}

	@After
	public void stop() {
		// If start threw, the field is still null here, and the check keeps teardown from hiding
		// that first exception behind a NullPointerException.
		if (server != null) {
			server.stop();
		}
	}

	/** Records of the op code at the stand-in (exptransferupload's tables on its database). */
	private int uploaded(int opCode) {
		// Mostly called inside waitFor conditions, so it is queried again and again until the
		// count matches or the wait gives up.
		return ScanScreens.uploaded(server, opCode);
	}

	@Test
	public void packageTakesABagAndTwoItems() throws Exception {
		// In/out type index 1 is chosen before scanning because an item scanned with no in/out
		// type is refused, as validatorsRefuseWithTheCodesMessages shows.
		ExpPackageView view = open(new ExpPackageView());
		view.getComboIoType().select(1);
		// Op 110 is the bag header and 111 its items: the helper waits for one 110 record and two
		// 111 records.
		scansReachTheServer(view, 110, 111, "210002", "ZB00000001", "1000000001", "1000000002");
		// The first scanned number is kept as the take-apart place and the second as the container
		// number.
		assertEquals("210002", view.getTextTakeApartPlaceID().getText());
		assertEquals("ZB00000001", view.getTextContainerNumber().getText());
	}

	@Test
	public void aBagWhoseLookupFailedIsNotSavedAsNewUntilTheLookupAnswers() throws Exception {
		// The handler already registered is kept so the wrapper can pass every call but the
		// failing one through to it.
		Action lookup = server.getRegistry().get("exptransfer/loadExpOpRecord");
		AtomicInteger asked = new AtomicInteger();
		// the screen's lookup of the scanned bag answers, the data thread's then fails once
		server.getRegistry().register("exptransfer/loadExpOpRecord", req -> {
			// Call 1 is the screen's own lookup of the scanned bag, call 2 the data thread's,
			// which throws; call 3 and later pass through again.
			if (asked.incrementAndGet() == 2) {
				throw new IllegalStateException("lookup down");
			}
			return lookup.handle(req);
		});
		ExpPackageView view = open(new ExpPackageView());
		view.getComboIoType().select(1);
		for (String n : new String[] { "210002", "ZB00000019", "1000000191" }) {
			scan(view.getTextScanDo(), n);
		}
		// Waits until the failing second call has happened before it checks that nothing was
		// uploaded.
		assertTrue(waitFor(() -> asked.get() >= 2));
		// Pumping the UI for two seconds gives any upload that the failure might set off time to
		// arrive before the count is read.
		ScanScreens.pump(2000);
		// A count of 0 shows the failed lookup was not taken to mean the bag is new.
		assertEquals(0, uploaded(110));
		// the thread runs again and the bag goes up once
		assertTrue(ScanScreens.await(() -> uploaded(110) == 1 && uploaded(111) == 1, 40000));
	}

	@Test
	public void packageRecordKeepsTheOperatorAsItsCreator() throws Exception {
		ExpPackageView view = open(new ExpPackageView());
		view.getComboIoType().select(1);
		scansReachTheServer(view, 110, 111, "210002", "ZB00000009", "1000000105", "1000000106");
		// The creator code is read through the client DAO, so the database row is compared with
		// what the client stored rather than with a literal.
		String operator = new ExpWayBillCheckItemDaoImpl().selectById("ZB00000009", 110).getCreateUserCode();
		// A plain JDBC connection reads T_EXP_PACKAGE_RECORD in the local MySQL test database
		// directly, apart from the DAO classes.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				ResultSet rs = c.createStatement().executeQuery(
						"select CREATE_USER_CODE from T_EXP_PACKAGE_RECORD where WAYBILL_NO = 'ZB00000009'")) {
			// The header row for ZB00000009 must exist before its creator is compared.
			assertTrue(rs.next());
			assertEquals(operator, rs.getString(1));
		}
	}

	@Test
	public void handOutQueryTotalsTheBaggedItemsByOperator() throws Exception {
		ExpPackageView view = open(new ExpPackageView());
		view.getComboIoType().select(1);
		// Two items are bagged, which is the total of 2 expected for the operator below.
		scansReachTheServer(view, 110, 111, "210002", "ZB00000007", "1000000101", "1000000102");
		// 交货出件查询, 统计数据 by operator (the screen's choice), of the day (it opens on yesterday)
		LocalHandonOutView query = open(new LocalHandonOutView());
		// an end date left empty is refused
		query.getEndDate().setText("");
		// No assertion follows this query; the test only needs queryButtonClick to return without
		// throwing while the end date is empty.
		query.getController().queryButtonClick();
		// Start and end are both set to today so that the records scanned above fall inside the
		// range.
		query.getStartDate().setDate(Calendar.getInstance());
		query.getEndDate().setDate(Calendar.getInstance());
		query.getController().queryButtonClick();
		Table table = query.getTableViewerMgr().getTableViewer().getTable();
		// the operator the records keep: the login name (ExpBaseAux.createBaseData)
		assertEquals(1, table.getItemCount());
		// Column 0 holds the operator and column 4 the count, so the joined text reads zhaoliu,2
		// for the two bagged items.
		assertEquals("zhaoliu,2", table.getItem(0).getText(0) + "," + table.getItem(0).getText(4));
		// 操作员 typed: his totals and his rows (详细数据); another operator's code finds none
		query.getTextOp().setText("zhaoliu");
		query.getController().queryButtonClick();
		assertEquals("zhaoliu,2", table.getItem(0).getText(0) + "," + table.getItem(0).getText(4));
		// Tab 1 holds the detail rows, one per item, which is why 2 rows are expected after the
		// next query.
		query.getBottomTabFolder().setSelection(1);
		query.getController().queryButtonClick();
		assertEquals(2, query.getTableViewerMgr().getTableViewer().getTable().getItemCount());
		query.getTextOp().setText("lisi");
		query.getController().queryButtonClick();
		// lisi made none of the records, so the detail table comes back empty.
		assertEquals(0, query.getTableViewerMgr().getTableViewer().getTable().getItemCount());
	}

	@Test
	public void handInQueryTotalsTheUnbaggedItemsByOperator() throws Exception {
		// Unpackaging uses op 180 for the header and 181 for items; two org codes come before the
		// bag tag, and each item carries its weight after @.
		scansReachTheServer(open(new ExpUnPackageView()), 180, 181, "210002", "210001", "ZB00000008", "1000000103@1.5", "1000000104@2.5");
		// 交货收入查询, 统计数据 按操作员统计, of the day
		LocalHandonInView query = open(new LocalHandonInView());
		// an end date left empty is refused, not queried over every day
		query.getEndDate().setText("");
		query.getController().queryButtonClick();
		// Here the refusal is checked: the empty end date leaves the table with no rows.
		assertEquals(0, query.getTableViewerMgr().getTableViewer().getTable().getItemCount());
		query.getStartDate().setDate(Calendar.getInstance());
		query.getEndDate().setDate(Calendar.getInstance());
		// The employee button is selected so that the totals are given per operator.
		query.getBtnEmp().setSelection(true);
		query.getController().queryButtonClick();
		Table table = query.getTableViewerMgr().getTableViewer().getTable();
		assertEquals(1, table.getItemCount());
		// On this screen the count is in column 6, not column 4 as on the hand-out screen.
		assertEquals("zhaoliu,2", table.getItem(0).getText(0) + "," + table.getItem(0).getText(6));
	}

	/**
	 * Scans the given numbers into the view (org codes, the container tag, then two items), and
	 * waits until the header and both items are at the stand-in, in db4o and in the local table.
	 */
	private void scansReachTheServer(ExpContainerView view, int headerOp, int itemOp, String... numbers) throws Exception {
		for (String n : numbers) {
			// "number@weight": the weight the scale put into the weighed-weight field
			if (n.contains("@")) {
				view.getTextWeight1().setText(n.substring(n.indexOf('@') + 1));
				n = n.substring(0, n.indexOf('@'));
			}
			scan(view.getTextScanDo(), n);
		}
		// The message is built once, before waiting, so a failed assertion shows the dialogs and
		// the error line as they were right after scanning.
		String seen = ScanScreens.DIALOGS + " / " + view.getLblErrorMessage().getText();
		// Items are awaited first, then the header; the helper passes only if both waits succeed.
		assertTrue(seen, waitFor(() -> uploaded(itemOp) == 2));
		assertTrue(seen, waitFor(() -> uploaded(headerOp) == 1));
		// Only the last two numbers are read back as items, so every caller must put exactly two
		// items last.
		for (int i = numbers.length - 2; i < numbers.length; i++) {
			// Splitting on a comma or @ drops a weight suffix, so "1000000041,1.5" is looked up as
			// "1000000041".
			assertNotNull(new ExpWayBillCheckItemDaoImpl().selectById(numbers[i].split("[,@]")[0], itemOp));
		}
	}

	@Test
	public void cageTakesACageAndTwoItems() throws Exception {
		ExpCageView view = open(new ExpCageView());
		view.getComboIoType().select(1);
		// Cage scans use op 120 for the header and 121 for items.
		scansReachTheServer(view, 120, 121, "210002", "LQ00000001", "1000000011", "1000000012");
	}

	@Test
	public void unpackageTakesABagAndTwoItems() throws Exception {
		// Org codes 210002 and then 210001 come before the bag tag; each item's weight follows @.
		scansReachTheServer(open(new ExpUnPackageView()), 180, 181, "210002", "210001", "ZB00000002", "1000000021@1.5", "1000000022@2.5");
	}

	@Test
	public void unpackagedReturnKeepsItsFixedInOutType() throws Exception {
		ExpUnPackageView view = open(new ExpUnPackageView());
		for (String n : new String[] { "210002", "210001", "ZB00000007" }) {
			scan(view.getTextScanDo(), n);
		}
		view.getTextWeight1().setText("1.5");
		// The stored item is looked up as 1000000027, without the R02T prefix, and its in/out type
		// must be 02.
		scan(view.getTextScanDo(), "R02T1000000027");
		// refusal(view) is built once and only shown if the upload never arrives.
		assertTrue(refusal(view), waitFor(() -> uploaded(181) == 1));
		assertEquals("02", new ExpWayBillCheckItemDaoImpl().selectById("1000000027", 181).getIoType());
	}

	@Test
	public void uncageTakesACageAndTwoItems() throws Exception {
		// Uncaging uses op 190 for the header and 191 for items, scanned in the same order as
		// unpackaging.
		scansReachTheServer(open(new ExpUnCageView()), 190, 191, "210002", "210001", "LQ00000002", "1000000031@1.5", "1000000032@2.5");
	}

	@Test
	public void uncageKeepsItsTripAndItsItemsSizes() throws Exception {
		ExpUnCageView view = open(new ExpUnCageView());
		// Trip index 1 is chosen and its combo value read back, so the later assertion does not
		// depend on a fixed code.
		view.getCmbFrequency().select(1);
		String trip = ExpComboCommonUtils.getComboValue(view.getCmbFrequency());
		for (String n : new String[] { "210002", "210001", "LQ00000004" }) {
			scan(view.getTextScanDo(), n);
		}
		view.getTextWeight1().setText("1.5");
		// Length, width and height of 40, 30 and 20 are set before the item scan and are expected
		// back after the screen is reopened.
		view.getTextLength().setText("40");
		view.getTextWidth().setText("30");
		view.getTextHeight().setText("20");
		scan(view.getTextScanDo(), "1000000035");
		// Both the item (191) and the cage header (190) must have arrived before the cage is read
		// back locally.
		assertTrue(refusal(view), waitFor(() -> uploaded(191) == 1 && uploaded(190) == 1));
		// the cage read back from the local table (as a screen does that no longer holds it)
		ExpUnCageItem cage = new ExpUnCageItem();
		cage.setContainerNumber("LQ00000004");
		cage.setOpCode(190);
		// getContainer with true reads the cage header from the local table; its frequency must
		// equal the trip chosen above.
		assertEquals(trip, ((ExpUnCageItem) new ExpUnCageBizImpl().getContainer(cage, true)).getRecord().getFrequencyNo());
		// the screen closed (关闭) and opened again: the item (修改) comes back with its sizes
		view.close();
		ExpUnCageView again = open(new ExpUnCageView());
		scan(again.getTextScanDo(), "LQ00000004");
		again.getTextItemNumber().setText("1000000035");
		// updateButtonClick loads the typed item for editing; its sizes come back with two
		// decimals, so 40 shows as 40.00.
		again.getController().updateButtonClick();
		assertEquals("40.00/30.00/20.00", again.getTextLength().getText() + "/" + again.getTextWidth().getText() + "/"
				+ again.getTextHeight().getText());
	}

	@Test
	public void truckUnloadingTakesATruckAndTwoItems() throws Exception {
		// Truck unloading scans the truck tag first and then the two orgs; items use the comma
		// form for their weight.
		scansReachTheServer(open(new ExpTruckUnLoadingView()), 170, 171, "CQ00000001", "210002", "210001", "1000000041,1.5", "1000000042,2.5");
	}

	@Test
	public void truckDownTakesATruckAndTwoItems() throws Exception {
		// Truck-down scans use op 161 for the header and 162 for items.
		scansReachTheServer(open(new ExpTruckDownView()), 161, 162, "210002", "CQ00000002", "1000000051", "1000000052");
	}

	@Test
	public void truckSortTakesTheNextOrgAndTwoBags() throws Exception {
		ExpTruckSortView view = open(new ExpTruckSortView());
		// Frequency index 1 is chosen before the next org and the bags are scanned.
		view.getComboContainerOpFrequency().select(1);
		for (String n : new String[] { "210002", "ZB00000003", "ZB00000004" }) {
			scan(view.getTextScanDo(), n);
		}
		// Each bag becomes one 128 record, so two bags give a count of 2.
		assertTrue(ScanScreens.DIALOGS.toString(), waitFor(() -> uploaded(128) == 2));
	}

	@Test
	public void internationalImportTakesAContainerAndTwoItems() throws Exception {
		// International import uses op 520 for the header and 521 for items.
		scansReachTheServer(open(new ExpInternationalImportView()), 520, 521, "210002", "CQ00000003", "1000000071@1.5",
				"1000000072@2.5");
	}

	@Test
	public void takingOutTakesAnItemOutOfItsBag() throws Exception {
		ExpPackageView pack = open(new ExpPackageView());
		pack.getComboIoType().select(1);
		// The bag is built first so the taking-out screen has a bagged item to remove.
		scansReachTheServer(pack, 110, 111, "210002", "ZB00000005", "1000000081", "1000000082");
		ExpContainerTakingOutView view = open(new ExpContainerTakingOutView());
		scan(view.getTextScanDo(), "ZB00000005");
		scan(view.getTextScanDo(), "1000000081");
		// Taking out the single item gives one 185 record.
		assertTrue(ScanScreens.DIALOGS.toString(), waitFor(() -> uploaded(185) == 1));
	}

	@Test
	public void unloadingATruckLoadedAtAnotherOrgLoadsItsHeaderFromTheServer() throws Exception {
		// Puts a truck header (op 130) for CQ00000009 on the server as loaded at another org, with
		// a count of 5 and frequency IN001.
		ScanScreens.loadedElsewhere("CQ00000009", 130, "210002", "210001", 5, "IN001");
		assertEquals(1, uploaded(130));

		ExpTruckUnLoadingView view = open(new ExpTruckUnLoadingView());
		scan(view.getTextScanDo(), "CQ00000009");
		// the header's count and frequency reach the screen
		assertTrue(ScanScreens.DIALOGS.toString(), waitFor(() -> view.getContainerInCount() == 5));
		assertEquals("IN001", ExpComboCommonUtils.getComboValue(view.getCmbFrequency()));
	}

	@Test
	public void unloadingUploadsItsHeaderUnlessTheServerHasIt() throws Exception {
		// at the server: this org's unload header of CQ00000012, and an item it loaded on CQ00000013
		ArrayList<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		// Each row is waybill, op code, container, exp type: an unload header 170 for CQ00000012
		// and an item 131 loaded on CQ00000013, both at org 210001.
		for (String[] r : new String[][] { { "CQ00000012", "170", null, "40" }, { "1000000098", "131", "CQ00000013", "10" } }) {
			ExpOpRecordContainer c = new ExpOpRecordContainer();
			c.setId(UUID.randomUUID().toString());
			c.setWaybillNo(r[0]);
			c.setOpCode(Integer.valueOf(r[1]));
			c.setContainerNo(r[2]);
			c.setExpType(r[3]);
			c.setOrgCode("210001");
			c.setStatus("1");
			c.setCreateTime(new Date());
			records.add(c);
		}
		DataBundle req = new DataBundle(records);
		// The long value is set to 2, the number of records in the bundle.
		req.setLong(2);
		// Sent straight to the server's persist action, so both records exist there before the
		// screen opens.
		Client.getTransporter("expcontainerInfoWeb").sendData("exptransfer/persistExpOpRecords", req);

		ExpTruckUnLoadingView view = open(new ExpTruckUnLoadingView());
		for (String n : new String[] { "CQ00000012", "210002", "210001", "1000000096,1.5" }) {
			scan(view.getTextScanDo(), n);
		}
		// The first truck gives one item record under 171.
		assertTrue(ScanScreens.DIALOGS.toString(), waitFor(() -> uploaded(171) == 1));
		for (String n : new String[] { "CQ00000013", "210002", "210001", "1000000097,1.5" }) {
			scan(view.getTextScanDo(), n);
		}
		assertTrue(ScanScreens.DIALOGS.toString(), waitFor(() -> uploaded(171) == 2));
		// the first header was the server's already; the second, new there, went up and stayed on the screen
		assertTrue(waitFor(() -> uploaded(170) == 2));
		assertEquals("CQ00000013", view.getTextContainerNumber().getText());
	}

	@Test
	public void truckUploadListsTheBagsAndTakingsMadeHereAndLoadsThem() throws Exception {
		// two bags built here, and a third whose only item is deleted again, and the bag with it
		ExpPackageView pack = open(new ExpPackageView());
		pack.getComboIoType().select(1);
		// Only the first bag starts with the org code; the later bags reuse it.
		String[][] bags = { { "210002", "ZB00000010", "1000000083" }, { "ZB00000011", "1000000084" }, { "ZB00000012", "1000000085" } };
		for (int i = 0; i < bags.length; i++) {
			for (String n : bags[i]) {
				scan(pack.getTextScanDo(), n);
			}
			// items is the number of items uploaded so far: 1, 2 and then 3 after the third bag.
			final int items = i + 1;
			// The wait also needs close status 0 before the next bag tag is scanned.
			assertTrue(refusal(pack), waitFor(() -> uploaded(111) == items && pack.getCloseStatus() == 0));
		}
		Table bagged = pack.getTableViewer().getTable();
		for (int i = 0; i < bagged.getItemCount(); i++) {
			// The row of the third bag's only item is found by its key rather than by its
			// position.
			if ("1000000085".equals(((ExpBaseAux) bagged.getItem(i).getData()).getKey())) {
				bagged.setSelection(i);
			}
		}
		((BaseExpContainerController) pack.getController()).deleteButtonClickCore();
		// two waybills taken here
		ExpTakingView taking = open(new ExpTakingView());
		// Each waybill is its base number followed by the value DecodeUtil.encryptYTO gives for
		// it.
		String[] waybills = { 80000000111L + "" + DecodeUtil.encryptYTO(80000000111L), 80000000112L + "" + DecodeUtil.encryptYTO(80000000112L) };
		for (String n : new String[] { "00010002", "210002", waybills[0], waybills[1] }) {
			// The weight is set again before every scan, so each waybill is taken with 1.5.
			taking.getTextWeight2().setText("1.5");
			scan(taking.getTextScanDo(), n);
		}
		ExpTruckUploadView view = open(new ExpTruckUploadView());
		view.getBtnSearch().notifyListeners(SWT.Selection, new Event());
		view.getBtnSearchRight().notifyListeners(SWT.Selection, new Event());
		// Only ZB00000010 and ZB00000011 are listed, since the third bag was deleted together with
		// its only item.
		assertEquals("[ZB00000010, ZB00000011]", listed(view.getPackageTableViewer().getTable()));
		assertEquals(Arrays.toString(waybills), listed(view.getTakTableViewer().getTable()));
		// the header: line (and its frequency), truck tag, next org, operation frequency
		scan(view.getTextScanDo(), "L210001-210002");
		// Enter is sent to the line field after the line scan and before the line's frequency is
		// chosen.
		ScanScreens.key(view.getTextLineID(), SWT.CR);
		view.getComboContainerFrequency().select(1);
		scan(view.getTextScanDo(), "CQ00000020");
		scan(view.getTextScanDo(), "210002");
		view.getComboContainerOpFrequency().select(1);
		view.getPackageTableViewer().setAllChecked(true);
		view.getBtnUpload().notifyListeners(SWT.Selection, new Event());
		view.getTakTableViewer().setAllChecked(true);
		view.getBtnUploadRight().notifyListeners(SWT.Selection, new Event());
		// Four loads, two bags plus two waybills, each give one 131 record.
		assertTrue(refusal(view), waitFor(() -> uploaded(131) == 4));
		// loaded, they leave the lists
		view.getBtnSearch().notifyListeners(SWT.Selection, new Event());
		view.getBtnSearchRight().notifyListeners(SWT.Selection, new Event());
		// The sum of both lists is 0 once every checked row has been loaded.
		assertEquals(0, view.getPackageTableViewer().getTable().getItemCount() + view.getTakTableViewer().getTable().getItemCount());
	}

	/** The numbers a table lists (its first column), sorted: rows of one second come in any order. */
	private static String listed(Table table) {
		List<String> texts = new ArrayList<String>();
		for (TableItem row : table.getItems()) {
			texts.add(row.getText(0));
		}
		// Sorting makes the text independent of row order, so it can be compared with a fixed
		// list.
		Collections.sort(texts);
		return texts.toString();
	}

	/** What the view said last: its message line and the dialogs it opened. */
	private static String refusal(ExpContainerView view) {
		// Used as an assertion message and also searched for the expected refusal text.
		return view.getLblErrorMessage().getText() + " " + ScanScreens.DIALOGS;
	}

	@Test
	public void validatorsRefuseWithTheCodesMessages() throws Exception {
		// an item without its in/out type
		ExpPackageView pack = open(new ExpPackageView());
		scan(pack.getTextScanDo(), "210002");
		scan(pack.getTextScanDo(), "ZB00000006");
		// The in/out type is cleared after the bag scan, so the next item is refused.
		pack.getComboIoType().deselectAll();
		scan(pack.getTextScanDo(), "1000000091");
		assertTrue(refusal(pack), waitFor(() -> refusal(pack).contains("请选择收发类型")));
		// a bag tag outside the org's activated material
		ScanScreens.DIALOGS.clear();
		pack.getComboIoType().select(1);
		scan(pack.getTextScanDo(), "ZB99999999");
		scan(pack.getTextScanDo(), "1000000093");
		assertTrue(refusal(pack), waitFor(() -> refusal(pack).contains("包签号码不存在于物料中")));
		ScanScreens.DIALOGS.clear();
		// an item unloaded before the org it came from is known
		ExpTruckUnLoadingView unloading = open(new ExpTruckUnLoadingView());
		scan(unloading.getTextScanDo(), "CQ00000005");
		// No org codes were scanned before this item, so the previous org is still unknown.
		scan(unloading.getTextScanDo(), "1000000092,1.5");
		assertTrue(refusal(unloading), waitFor(() -> refusal(unloading).contains("请输入计费上一网点")));
		// nothing of it reached the server
		assertEquals(0, uploaded(110) + uploaded(111) + uploaded(170) + uploaded(171));
	}

	@Test
	public void truckLoadingTakesALineATruckAndTwoItems() throws Exception {
		ExpTruckLoadingView view = open(new ExpTruckLoadingView());
		// The operation frequency is chosen before the line and the truck tag are scanned.
		view.getComboContainerOpFrequency().select(1);
		for (String n : new String[] { "L210001-210002", "CQ00000006" }) {
			scan(view.getTextScanDo(), n);
		}
		// 运行方式, chosen once the tag is scanned (a new tag resets it)
		view.getComboContainerOperationMode().select(1);
		// The line and tag are already scanned, so the helper is given only the org code and the
		// items; it waits for header 130 and items 131.
		scansReachTheServer(view, 130, 131, "210002", "1000000061@1.5", "1000000062@2.5");
	}
	@Test
	public void theOrgCodeDialogClosedAfterARefusedCodeGivesNoCode() {
		// (once the dialog's open() waits in its loop)
		ScanScreens.onDialog(shell -> shell.getDisplay().asyncExec(() -> {
			// Only the supplement-code dialog is filled in; any other shell is just closed.
			if ("请补码：".equals(shell.getText())) {
				// 0 is refused (请输入1-100之间), then the window is closed
				((Text) shell.getChildren()[0]).setText("0");
				// Child 0 is the text box and child 1 the button; 0 lies outside the 1 to 100
				// range and is refused.
				shell.getChildren()[1].notifyListeners(SWT.Selection, new Event());
			}
			// Closing the shell after the refusal is what makes open() return null.
			shell.close();
		}));
		try {
			// open() runs the dialog's own loop, and the hook's asyncExec work runs once that loop
			// is pumping.
			assertNull(new OrgCodeDialog(ScanScreens.parent().getShell()).open());
		} finally {
			// The hook is cleared in finally so that later dialogs are not handled by it.
			ScanScreens.onDialog(null);
		}
	}

	@Test
	public void meterBubbleTakesTwoItemsWithTheirSizes() throws Exception {
		MeterBubbleView view = open(new MeterBubbleView());
		// Each scan carries number, length, width and height, separated by commas.
		scan(view.getTextScanDo(), "1000000065,40,30,20");
		scan(view.getTextScanDo(), "1000000066,20,20,20");
		assertTrue(ScanScreens.DIALOGS.toString(), waitFor(() -> uploaded(179) == 2));
		// The second item is stored locally under op 179.
		assertNotNull(new ExpWayBillCheckItemDaoImpl().selectById("1000000066", 179));
	}

}
