/*
 * Drives the client end to end against a server it starts itself: logs in, uploads one taking and
 * one delivery record for the same courier code, then opens the foot bill and receipt bill views
 * and checks that scanning the courier fills their comparison tabs. The server is stopped in the
 * finally block whatever fails before, and compared reads each tab back as text for the asserts.
 */
package com.talnelin.coresystem.module.expbill.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.app.client.common.logic.ChangePasswordService;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillBaseView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpFootBillView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView;

import companyserver.ClientHarness;
import companyserver.CompanyServer;
import companyserver.ScanScreens;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

/**
 * At 210002 the org rules switch the comparison tabs of foot bill and receipt bill on: entering
 * the courier lists the day's taking and delivery (signature) records the server holds for the
 * courier (expbill/queryWrite, queryWriteOff).
 */
public class ExpBillCompareTest {

	@Test
	public void theComparisonTabsListTheCouriersTakingAndDeliveryOfTheDay() throws Exception {
		ScanScreens.display();
		CompanyServer server = ClientHarness.startServer();
		try {
			ClientHarness.connectClient(server);
			try {
				// Any exception from the first login is treated as a forced password change; after
				// the change the client connects again and logs in and syncs with the new
				// password.
				new LoginService().login("lisi", "ls123456", false);
			} catch (Exception mustChange) {
				new ChangePasswordService().changePassword("ls123456", "lisi2026", "lisi2026");
			}
			ClientHarness.connectClient(server);
			ScanScreens.loginAndSync(server, "lisi", "lisi2026");
			ExpOpRecordTaking taking = new ExpOpRecordTaking();
			taking.setEmpCode("00020001");
			// Both records carry the courier code scanned below, each with its own waybill number,
			// so each view's tab can be checked for its own record.
			ExpBillScanTest.upload(taking, "1000000041", 310, "210002");
			ExpOpRecordSignature delivery = new ExpOpRecordSignature();
			delivery.setEmpCode("00020001");
			ExpBillScanTest.upload(delivery, "1000000042", 740, "210002");

			ExpFootBillView foot = ScanScreens.open(new ExpFootBillView());
			// An empty string from the scan is what the test expects when the courier code is
			// accepted.
			assertEquals("", ExpBillScanTest.scan(foot, "00020001"));
			// The tab is filled later, so the assertion polls through waitFor until the taking's
			// waybill number appears in the tab text.
			assertTrue(ScanScreens.waitFor(() -> compared(foot).contains("1000000041")));
			ExpReceiptBillView receipt = ScanScreens.open(new ExpReceiptBillView());
			assertEquals("", ExpBillScanTest.scan(receipt, "00020001"));
			assertTrue(ScanScreens.waitFor(() -> compared(receipt).contains("1000000042")));
		} finally {
			server.stop();
		}
	}

	/** The texts of the comparison tab (比对揽收 / 比对派件), the last tab of the bottom folder. */
	private static String compared(ExpBillBaseView view) {
		// The comparison tab is taken to be the last item of the bottom folder; its first child
		// must be the Table, or the casts here and below throw ClassCastException.
		Composite area = (Composite) view.getBottomTabFolder().getItem(view.getBottomTabFolder().getItemCount() - 1).getControl();
		StringBuilder text = new StringBuilder();
		for (TableItem item : ((Table) area.getChildren()[0]).getItems()) {
			// Only the first three columns of each row are read, each followed by a space: a row
			// 1000000041, A, B gives "1000000041 A B ", so contains finds the waybill in any of
			// them.
			for (int i = 0; i < 3; i++) {
				text.append(item.getText(i)).append(' ');
			}
		}
		return text.toString();
	}
}
