package com.talnelin.coresystem.module.expstay.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;

import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expstay.client.biz.impl.ExpStayBizImpl;
import com.talnelin.coresystem.module.expstay.client.domain.ExpStayItem;
import com.talnelin.coresystem.module.expstay.client.ui.view.ExpStayView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.UploadActions;

import java.util.Date;

import org.eclipse.swt.SWT;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The held-items screen (留仓, op 150) driven through its view, controller and biz as the program
 * joins them: local stores on MariaDB and db4o, upload to the in-process stand-in.
 */
public class ExpStayViewTest {

	private CompanyServer server;
	private ExpStayView view;
	private final ExpWayBillCheckItemDaoImpl scans = new ExpWayBillCheckItemDaoImpl();

	@Before
	public void open() throws Exception {
		// A fresh server and view per test; close() stops both.
		server = ScanScreens.login("zhaoliu", "zl123456");
		view = ScanScreens.open(new ExpStayView());
	}

	@After
	public void close() {
		if (view != null) {
			view.getThreadMgr().stopUpLoadingThread();
			view.getTextScanDo().getShell().dispose();
		}
		if (server != null) {
			server.stop();
		}
	}

	private void scan(String number, String reason) {
		if (reason != null) {
			// Selects by text; a reason not in the combo gives indexOf -1, which SWT's select
			// ignores, leaving the earlier choice.
			view.getComboStayReasonCode().select(view.getComboStayReasonCode().indexOf(reason));
		}
		view.getTextScanDo().setText(number);
		ScanScreens.key(view.getTextScanDo(), SWT.CR);
	}

	private boolean uploaded(String waybillNo) {
		for (Object o : UploadActions.stored(server.getDatabase(), server.getStore())) {
			if (o instanceof ExpOpRecordStay && waybillNo.equals(((AbstractExpOpRecord) o).getWaybillNo())) {
				return true;
			}
		}
		return false;
	}

	private static ExpWayBillCheckItem row(String waybillNo, int opCode, String containerNo) {
		ExpWayBillCheckItem row = new ExpWayBillCheckItem();
		// The id joins waybill and op code, so one number under two ops gets two ids.
		row.setId(waybillNo + "-" + opCode);
		row.setWaybillno(waybillNo);
		row.setOpCode(opCode);
		row.setStatus("1");
		row.setContainerNo(containerNo);
		row.setCreateTime(new Date());
		return row;
	}

	@Test
	public void holdsWaybillsAndABagWithTheirReasonAndCancelsTheBagsCageScan() throws Exception {
		// the bag was put into a cage before (121, no weight) and the cage holds it (120)
		ExpWayBillCheckItem cage = row("LQ00000001", 120, null);
		// The cage counts its one bag.
		cage.setPkgQty(1);
		scans.insert(cage);
		// The bag's cage scan names the cage in its container number.
		scans.insert(row("ZB00000001", 121, "LQ00000001"));

		scan("1000000001", "客户不在");
		scan("1000000002", "地址不详");
		// Holding the bag removes its 121 scan and takes one off the cage: 1 - 1 = 0, checked
		// below.
		scan("ZB00000001", "天气原因");
		assertEquals(3, view.getTableViewerMgr().getCount());

		ExpWayBillCheckItem held = scans.selectById("1000000002", new int[] { 150 });
		assertNotNull(held);
		// The reason is stored in desc1 of the local row.
		assertEquals("地址不详", held.getDesc1());
		// the bag's cage scan is cancelled and the cage counts one piece less
		assertNull(scans.selectById("ZB00000001", new int[] { 121 }));
		assertNotNull(scans.selectById("ZB00000001", new int[] { 150 }));
		assertEquals(Integer.valueOf(0), scans.selectById("LQ00000001", new int[] { 120 }).getPkgQty());

		assertTrue("the held items reach the server", ScanScreens.await(
				() -> uploaded("1000000001") && uploaded("1000000002") && uploaded("ZB00000001"), 30000));

		// a row rebuilt from the local database keeps its reason (local query, re-upload)
		ExpStayItem rebuilt = new ExpStayItem();
		// Reads desc1 back into the stay reason.
		new ExpStayBizImpl().convertDataFromSQLServer(held, rebuilt);
		assertEquals("地址不详", rebuilt.getStayReason());
	}

	@Test
	public void refusesAHoldWithoutReason() throws Exception {
		// Collecting starts before the scan so its dialog is caught.
		ScanScreens.collectDialogs();
		// no reason chosen (the combo selects the first one when it is filled)
		view.getComboStayReasonCode().deselectAll();
		scan("1000000003", null);
		// The dialog may come after the scan returns, so it is awaited for up to 5 s.
		assertTrue(ScanScreens.DIALOGS.toString(),
				ScanScreens.await(() -> ScanScreens.DIALOGS.toString().contains("请选择留仓原因"), 5000));
		assertEquals(0, view.getTableViewerMgr().getCount());
		assertNull(scans.selectById("1000000003", new int[] { 150 }));
	}
}
