/*
 * Tests the truck screens by running one truck pair through sealing, departure, arrival and
 * unsealing, typing each number followed by an Enter key event into the screen's scan box. Each
 * step's records are checked both in the local check-item store and, by op code, among the truck
 * records the server stores. The first login is zhaoliu's. loginAt210002 then reconnects the
 * client as a second machine under lisi, and later steps run there. Every test logs in to its own
 * server and @After stops it. The second test checks that, where loading is compared, sealing
 * refuses a truck with no loading record.
 */
package com.talnelin.coresystem.module.exptruck.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.app.client.common.logic.ChangePasswordService;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpLineFrequencyCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.SeriesLineDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.exptruck.client.biz.impl.ExpTruckBizImpl;
import com.talnelin.coresystem.module.exptruck.client.domain.ExpTruckArriveItem;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckArriveView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckBaseView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckClosedView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckDepartView;
import com.talnelin.coresystem.module.exptruck.client.ui.view.ExpTruckOpenView;

import companyserver.ClientHarness;
import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.UploadActions;

import java.util.Date;

import org.eclipse.swt.SWT;
import org.junit.After;
import org.junit.Test;

/**
 * The truck screens driven through their views, controllers and biz as the program joins them: a
 * truck is sealed (139) and departs (140) at 210001, arrives (160) at 210002, where the seal check
 * and the previous/next comparison are on, and is unsealed there (169); local stores on MariaDB
 * and db4o, uploads to the in-process stand-in.
 */
public class ExpTruckViewsTest {

	/**
	 * Assigned at the start of each test. The null check in stop covers a login that throws before
	 * the assignment.
	 */
	private CompanyServer server;
	/**
	 * Reads scans by label and op code, and inserts the preset cage, bag or loading rows that a
	 * test needs before it opens a screen.
	 */
	private final ExpWayBillCheckItemDaoImpl scans = new ExpWayBillCheckItemDaoImpl();

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}


	private static void close(ExpTruckBaseView view) {
		// Stops the upload thread before the shell is disposed. Tests await their upload counts
		// before calling this.
		view.getThreadMgr().stopUpLoadingThread();
		view.getTextScanDo().getShell().dispose();
	}

	private static void scan(ExpTruckBaseView view, String... numbers) {
		for (String number : numbers) {
			view.getTextScanDo().setText(number);
			// The order of the numbers matters: each sequence below ends with the CQ label, which
			// completes the record.
			ScanScreens.key(view.getTextScanDo(), SWT.CR);
		}
	}

	private int uploaded(int opCode) {
		int n = 0;
		// Counts are cumulative over the server's store, so the departure count rises from 2 to 3
		// after the second departure at 210002.
		for (Object o : UploadActions.stored(server.getDatabase(), server.getStore())) {
			if (o instanceof ExpOpRecordTruck && ((AbstractExpOpRecord) o).getOpCode() == opCode) {
				n++;
			}
		}
		return n;
	}

	private void local(int opCode, String... labels) throws Exception {
		for (String label : labels) {
			// The assertion message names the label and op code that have no local row.
			assertNotNull(label + " " + opCode, scans.selectById(label, new int[] { opCode }));
		}
	}

	/** A machine of 210002 (its own local database), logged in by lisi after the forced change. */
	private void loginAt210002() throws Exception {
		ClientHarness.connectClient(server);
		try {
			// A login that throws is taken as the forced password change, so the password is
			// changed and the login repeated with the new one.
			new LoginService().login("lisi", "ls123456", false);
		} catch (Exception mustChange) {
			new ChangePasswordService().changePassword("ls123456", "lisi2026", "lisi2026");
		}
		ScanScreens.login(server, "lisi", "lisi2026");
		// Without these tables the screens fail on a machine that has not yet run the downloads.
		tables();
	}

	/** The tables the background downloads and the sync create on a new machine. */
	private static void tables() throws Exception {
		DbUtils.createTable(ExpLineFrequencyCheckItemDaoImpl.class.getName(), "T_EXP_LINE_FREQUENCY_CHECK", null, 0);
		DbUtils.createTable(SeriesLineDownloadInfoItemDaoImpl.class.getName(), "T_EXP_SERIESLINE_DOWNLOAD_INFO", null, 0);
	}

	@Test
	public void trucksAreSealedDepartArriveWithTheSealCheckAndAreUnsealed() throws Exception {
		server = ScanScreens.login("zhaoliu", "zl123456");
		tables();
		// Dialogs are collected rather than left open, and their text serves as the failure
		// message for the row counts.
		ScanScreens.collectDialogs();

		ExpTruckClosedView closed = ScanScreens.open(new ExpTruckClosedView());
		// The first truck is sealed with two seals and the second with one. Unsealing later scans
		// the same seals in the same groups.
		scan(closed, "QF00000001", "QF00000002", "L210001-210002", "L210001-210002-01", "CP12345678", "CQ00000001");
		scan(closed, "QF00000003", "L210001-210002", "L210001-210002-01", "CP12345679", "CQ00000002");
		assertEquals(ScanScreens.DIALOGS.toString(), 2, closed.getTableViewerMgr().getCount());
		ExpWayBillCheckItem sealed = scans.selectById("CQ00000001", new int[] { 139 });
		assertNotNull(sealed);
		// Polls for up to 30000 ms, because the upload thread sends the records in the background.
		assertTrue(ScanScreens.await(() -> uploaded(139) == 2, 30000));
		close(closed);

		ExpTruckDepartView depart = ScanScreens.open(new ExpTruckDepartView());
		scan(depart, "CQ00000001", "CQ00000002");
		assertEquals(ScanScreens.DIALOGS.toString(), 2, depart.getTableViewerMgr().getCount());
		local(140, "CQ00000001", "CQ00000002");
		assertTrue(ScanScreens.await(() -> uploaded(140) == 2, 30000));
		close(depart);

		loginAt210002();
		// a PDA arrival declaring intact seals that are not the depart record's (from the stand-in)
		ExpTruckArriveItem pda = new ExpTruckArriveItem();
		pda.setItemNumber("CQ00000002");
		pda.setOpCode(160);
		pda.setExptype("40");
		// The PDA device type and the declared seal status bring this record under the seal
		// comparison. QF00000009 matches neither of CQ00000002's seals, QF00000003 or the others.
		pda.getExpOpRecord().setDeviceType("PDA");
		((ExpOpRecordTruck) pda.getExpOpRecord()).setFeeFlag("0");
		pda.setBackGateSealNo("QF00000009");
		pda.setMidGateSealNo("");
		pda.setSealStatus("ST10");
		ExpTruckBizImpl biz = new ExpTruckBizImpl();
		biz.initBiz(ExpTruckArriveItem.class);
		try {
			// The item goes straight to the biz, not through a screen, so the refusal comes back
			// as an ExpException carrying its code.
			biz.insertItem(pda, false);
			fail("differing seals are refused");
		} catch (ExpException e) {
			assertEquals("230", e.getErrorCode());
			assertEquals("发车/到车的铅封号不一致，不是完好状态", e.getErrorMessage());
		}
		ExpTruckArriveView arrive = ScanScreens.open(new ExpTruckArriveView());
		scan(arrive, "CQ00000001", "CQ00000002");
		assertEquals(ScanScreens.DIALOGS.toString(), 2, arrive.getTableViewerMgr().getCount());
		local(160, "CQ00000001", "CQ00000002");
		assertTrue(ScanScreens.await(() -> uploaded(160) == 2, 30000));
		close(arrive);

		ExpTruckOpenView unseal = ScanScreens.open(new ExpTruckOpenView());
		// The unsealing screen needs its seal-status choices loaded before any scan.
		assertTrue(unseal.getCmbSealStatus().getItemCount() > 0);
		scan(unseal, "QF00000001", "QF00000002", "CQ00000001");
		scan(unseal, "QF00000003", "CQ00000002");
		assertEquals(ScanScreens.DIALOGS.toString(), 2, unseal.getTableViewerMgr().getCount());
		local(169, "CQ00000001", "CQ00000002");
		assertTrue(ScanScreens.await(() -> uploaded(169) == 2, 30000));
		close(unseal);

		// 210002 departs only a truck sealed (139) or arrived (160) here
		ExpTruckDepartView departHere = ScanScreens.open(new ExpTruckDepartView());
		// Clearing first keeps dialogs from earlier steps out of the check on this refusal.
		ScanScreens.DIALOGS.clear();
		// CQ00000009 was never sealed or arrived at 210002, so it is refused.
		scan(departHere, "CQ00000009");
		String said = ScanScreens.DIALOGS + " / " + departHere.getLblErrorMessage().getText();
		assertTrue(said, said.contains("未进行封车扫描"));
		// CQ00000001 arrived at 210002 earlier, so it departs. That makes three departures on the
		// server: two from 210001 and this one.
		scan(departHere, "CQ00000001");
		assertEquals(ScanScreens.DIALOGS.toString(), 1, departHere.getTableViewerMgr().getCount());
		assertTrue(ScanScreens.await(() -> uploaded(140) == 3, 30000));
		close(departHere);
	}

	@Test
	public void whereLoadingIsComparedOnlyALoadedTruckIsSealed() throws Exception {
		server = ScanScreens.login("zhaoliu", "zl123456");
		loginAt210002();
		ScanScreens.collectDialogs();
		// CQ00000008 was loaded (130) at 210002, CQ00000007 was not
		ExpWayBillCheckItem loading = new ExpWayBillCheckItem();
		// The id follows the "label-opCode" form of the other rows, and the row is stored before
		// the sealing screen opens so the comparison can find it.
		loading.setId("CQ00000008-130");
		loading.setWaybillno("CQ00000008");
		loading.setOpCode(130);
		loading.setPkgQty(1);
		loading.setStatus("1");
		loading.setCreateTime(new Date());
		scans.insert(loading);

		ExpTruckClosedView closed = ScanScreens.open(new ExpTruckClosedView());
		scan(closed, "QF00000007", "L210001-210002", "L210001-210002-01", "CP12345677", "CQ00000007");
		String said = ScanScreens.DIALOGS + " / " + closed.getLblErrorMessage().getText();
		// The refusal text is looked for in the dialogs and the message line together, since
		// either may carry it.
		assertTrue(said, said.contains("未进行上车扫描"));
		scan(closed, "QF00000008", "L210001-210002", "L210001-210002-01", "CP12345678", "CQ00000008");
		// Only CQ00000008 is sealed, because the refused truck added no row.
		assertEquals(ScanScreens.DIALOGS.toString(), 1, closed.getTableViewerMgr().getCount());
		close(closed);
	}
}
