package com.talnelin.coresystem.module.exphandon.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpDeliveryView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonBaseView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonInView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpHandonOutView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpIssueDeliveryView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpMotAirTransfromView;
import com.talnelin.coresystem.module.exphandon.client.ui.view.ExpRetCargoView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The handover screens of exphandon (交接): handover in and out (containers and their items), delivery,
 * issue delivery, road/air transform and returned cargo, each scan through the view's controller
 * and biz on MariaDB and the db4o stand-in with the company server stand-in in-process; then the
 * validators' refusals and Modify of a container whose rows come from the server.
 */
public class ExpHandonScanTest {

	/**
	 * One server for the whole class, so its uploads build up across tests. Checks use
	 * containsAll, not counts.
	 */
	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = ScanScreens.start("zhaoliu", "zl123456");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}


	/** Enter in the scan box; answers the refusal the screen shows (its dialog, else its message line). */
	static String scan(ExpHandonBaseView view, String code) {
		// Cleared so lastDialog can only come from this scan.
		ScanScreens.DIALOGS.clear();
		view.getTextScanDo().setText(code);
		view.getController().startScan();
		ScanScreens.pump(50);
		String dialog = ScanScreens.lastDialog();
		// With no dialog and an empty message line this returns "", which an accepted scan yields.
		return dialog != null ? dialog : view.getLblErrorMessage().getText();
	}

	static int rows(ExpHandonBaseView view) {
		return view.getTableViewer().getTable().getItemCount();
	}

	/**
	 * Counts local rows directly over JDBC, independent of the screens' DAOs.
	 */
	static int local(String table, String number, int opCode) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				PreparedStatement st = c.prepareStatement("select count(*) from " + table + " where WAYBILL_NO = ? and OP_CODE = ?")) {
			st.setString(1, number);
			st.setInt(2, opCode);
			try (ResultSet rs = st.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	/** A waybill taken (310) on this machine, as the taking screen leaves it in the local scans. */
	static void taken(String waybillNo) throws Exception {
		// The motor-to-air screen refuses waybills without this 310 row (see 1000000093 in the
		// validator test).
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				PreparedStatement st = c.prepareStatement("insert into T_EXP_WAYBILL_CHECK (ID, WAYBILL_NO, OP_CODE, STATUS, ORG_CODE, CREATE_TIME)"
						+ " values (?, ?, 310, '1', '210001', now())")) {
			st.setString(1, UUID.randomUUID().toString());
			st.setString(2, waybillNo);
			st.executeUpdate();
		}
	}


	/**
	 * Each scan must not be refused. Each 10-digit code must be stored once under opCode and add
	 * one table row. Other codes (containers, the courier) add none: CQ20000001 plus two items
	 * grows the table by 2.
	 */
	private static void scans(ExpHandonBaseView view, String table, int opCode, String... codes) throws Exception {
		int before = rows(view);
		int items = 0;
		for (String code : codes) {
			// (a warning, e.g. of a container no truck brought, is answered; a refusal is not)
			String said = scan(view, code);
			// Answered warnings pass; only text starting with "[错误]" counts as a refusal.
			assertTrue(code + ": " + said, !said.startsWith("[错误]"));
			// Exactly ten digits. The 8-digit courier code and CQ numbers are not counted as
			// items.
			if (code.matches("\\d{10}")) {
				items++;
				assertEquals(code, 1, local(table, code, opCode));
			}
		}
		assertEquals(before + items, rows(view));
	}

	@Test
	public void eachScreenTakesItsScansIntoTheTableTheLocalStoresAndTheServer() throws Exception {
		// handover in (235/236) and out (230/231): the container, then its items (the warnings of a
		// container and items no truck brought are answered)
		ExpHandonInView in = ScanScreens.open(new ExpHandonInView());
		scans(in, "T_EXP_WAYBILL_CHECK", 236, "CQ20000001", "1000000081", "1000000082");
		assertEquals(1, local("T_EXP_WAYBILL_CHECK", "CQ20000001", 235));
		// The container goes up under 235, its items under 236.
		sent("CQ20000001/235", "1000000081/236", "1000000082/236");
		ExpHandonOutView out = ScanScreens.open(new ExpHandonOutView());
		scans(out, "T_EXP_WAYBILL_CHECK", 231, "CQ20000002", "1000000083", "1000000084");
		assertEquals(1, local("T_EXP_WAYBILL_CHECK", "CQ20000002", 230));
		sent("CQ20000002/230", "1000000083/231", "1000000084/231");

		// delivery (710) by a courier, issue delivery (210) with a deal type
		ExpDeliveryView delivery = ScanScreens.open(new ExpDeliveryView());
		// The courier code comes first; it is not an item.
		scans(delivery, "T_EXP_WAYBILL_CHECK", 710, "00010002", "1000000085", "1000000086");
		sent("1000000085/710", "1000000086/710");
		ExpIssueDeliveryView issue = ScanScreens.open(new ExpIssueDeliveryView());
		issue.getComboDealType().select(1);
		scans(issue, "T_EXP_WAYBILL_CHECK", 210, "1000000087", "1000000088");
		sent("1000000087/210", "1000000088/210");

		// road to air (238) for waybills taken here; returned cargo (831)
		taken("1000000089");
		taken("1000000090");
		ExpMotAirTransfromView motAir = ScanScreens.open(new ExpMotAirTransfromView());
		// This screen keeps its scans in the transit table, not the check table.
		scans(motAir, "T_EXP_WAYBILL_TRANSIT", 238, "1000000089", "1000000090");
		sent("1000000089/238", "1000000090/238");
		ExpRetCargoView cargo = ScanScreens.open(new ExpRetCargoView());
		scans(cargo, "T_EXP_WAYBILL_CHECK", 831, "1000000091", "1000000092");
		sent("1000000091/831", "1000000092/831");
	}

	/** The screen's upload thread hands its records to the server (before the screen closes). */
	private static void sent(String... keys) {
		// Keys are "number/opCode".
		final List<String> expected = Arrays.asList(keys);
		assertTrue(ScanScreens.uploaded(server).toString(), ScanScreens.waitFor(() -> ScanScreens.uploaded(server).containsAll(expected)));
	}

	@Test
	public void validatorsRefuseWithTheCodesMessages() throws Exception {
		ExpHandonInView in = ScanScreens.open(new ExpHandonInView());
		assertEquals("[错误] 条码错误", scan(in, "99"));
		ExpDeliveryView delivery = ScanScreens.open(new ExpDeliveryView());
		assertEquals("[错误] 收派员, 无效的收派员", scan(delivery, "00099999"));
		ExpMotAirTransfromView motAir = ScanScreens.open(new ExpMotAirTransfromView());
		assertEquals("[错误] 实物条码[1000000093]未做收入", scan(motAir, "1000000093"));
		assertEquals(0, rows(motAir));
		ExpIssueDeliveryView issue = ScanScreens.open(new ExpIssueDeliveryView());
		assertEquals("[错误] 页面无对应条码", scan(issue, "210002"));
		assertEquals(0, rows(issue));
		// returned cargo once, then again on the screen opened anew
		ExpRetCargoView cargo = ScanScreens.open(new ExpRetCargoView());
		// The first scan is accepted, so nothing is said.
		assertEquals("", scan(cargo, "1000000095"));
		// The reopened screen's table is empty, yet the local row of the first scan makes this a
		// duplicate.
		cargo = ScanScreens.open(new ExpRetCargoView());
		assertEquals("[错误] 实物条码[1000000095]操作重复", scan(cargo, "1000000095"));
		// A refused scan adds no row.
		assertEquals(0, rows(cargo));
	}

	/**
	 * A container handed in on another day has no local rows left: Modify with its number loads the
	 * container and its items from the server (exphandon/listFltHandons).
	 */
	@Test
	public void modifyOfAContainerWithoutLocalRowsLoadsItFromTheServer() throws Exception {
		ExpHandonInView in = ScanScreens.open(new ExpHandonInView());
		scans(in, "T_EXP_WAYBILL_CHECK", 236, "CQ20000009", "1000000096", "1000000097");
		// Wait for the upload before deleting local rows, so the server has the container to
		// return.
		assertTrue(ScanScreens.waitFor(() -> ScanScreens.uploaded(server).containsAll(Arrays.asList("CQ20000009/235", "1000000096/236",
				"1000000097/236"))));
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				PreparedStatement st = c.prepareStatement("delete from T_EXP_WAYBILL_CHECK where WAYBILL_NO = ? or CONTAINER_NO = ?")) {
			st.setString(1, "CQ20000009");
			st.setString(2, "CQ20000009");
			st.executeUpdate();
		}
		in = ScanScreens.open(new ExpHandonInView());
		in.getTextContainerNumber().setText("CQ20000009");
		// Modify with the container number.
		in.getController().updateButtonClick();
		// Longer pump for the server round trip.
		ScanScreens.pump(200);
		assertEquals(2, rows(in));
	}
}
