/*
 * Tests the return screen by first uploading earlier operation records for each waybill through
 * the client transporter, then scanning it through the view's controller and checking what the
 * screen says, its table, the local T_EXP_WAYBILL_RETURN rows and the records the server stores.
 * One server, started and logged in before any test, is shared by both tests, so each test uses
 * its own waybill numbers to keep the other's records out of its checks. Accepted scans answer an
 * empty string, and refusals answer the dialog text.
 */
package com.talnelin.coresystem.module.expreturn.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expreturn.client.domain.ExpRetOperationItem;
import com.talnelin.coresystem.module.expreturn.client.ui.view.ExpRetOperationView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.UploadActions;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The return screen of expreturn (退回件): scans through its controller, as the scan box's Enter runs them,
 * against the stand-in's answers over earlier uploaded records and MariaDB; the server's refusals;
 * the waybill query (运单查询).
 */
public class ExpRetOperationScanTest {

	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = ScanScreens.start("zhangsan", "zs123456");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Appends the value of DecodeUtil.encryptYTO(n) to the decimal digits of n, so 80000004511
	 * gives "80000004511" followed by that value.
	 */
	static String waybill(long n) throws Exception {
		return n + "" + DecodeUtil.encryptYTO(n);
	}

	/** Earlier work of other orgs, uploaded as their screens upload it. */
	private static void earlier(AbstractExpOpRecord record, String waybillNo, int opCode, String orgCode) throws Exception {
		// A fresh UUID per call lets one waybill carry several uploaded records, for example a
		// taking and then a signature, without their ids colliding.
		record.setId(UUID.randomUUID().toString());
		record.setWaybillNo(waybillNo);
		record.setOpCode(opCode);
		record.setOrgCode(orgCode);
		record.setAuxOpCode("NEW");
		record.setCreateTime(new Date());
		// The single record goes up in a one-element list, the shape the persist action receives
		// from the screens.
		Client.getTransporter().sendData("exptransfer/persistExpOpRecords",
				new DataBundle(new ArrayList<AbstractExpOpRecord>(Arrays.asList(record))));
	}

	private static ExpRetOperationView open() {
		// Each test opens a new view, so its table starts empty and the row counts below count
		// only that test's scans.
		ExpRetOperationView view = new ExpRetOperationView();
		ScanScreens.open(view);
		return view;
	}

	/** Enter in the scan box; answers what the screen says (its dialog, else its message line). */
	private static String scan(ExpRetOperationView view, String code) {
		// Clearing first makes lastDialog report only a dialog raised by this scan.
		ScanScreens.DIALOGS.clear();
		view.getTextScanDo().setText(code);
		view.getController().startScan();
		// Pumping lets queued UI work from the scan run before the dialog and the message line are
		// read.
		ScanScreens.pump(50);
		String dialog = ScanScreens.lastDialog();
		// An empty message line with no dialog is what the tests treat as an accepted scan.
		return dialog != null ? dialog : view.getLblErrorMessage().getText();
	}

	private static int local(String waybillNo) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				PreparedStatement st = c.prepareStatement("select count(*) from T_EXP_WAYBILL_RETURN where WAYBILL_NO = ? and OP_CODE = 835")) {
			st.setString(1, waybillNo);
			try (ResultSet rs = st.executeQuery()) {
				// count(*) always yields one row, so next() is called without checking its result.
				rs.next();
				return rs.getInt(1);
			}
		}
	}

	private static List<String> uploaded() {
		List<String> keys = new ArrayList<String>();
		for (Object o : UploadActions.stored(server.getDatabase(), server.getStore())) {
			AbstractExpOpRecord r = (AbstractExpOpRecord) o;
			// Keys look like "waybill/835/210001". The earlier takings appear here too, for
			// example "waybill/310/210002", because every stored record is listed.
			keys.add(r.getWaybillNo() + "/" + r.getOpCode() + "/" + r.getOrgCode());
		}
		return keys;
	}

	@Test
	public void waybillsTakenElsewhereAreReturnedToTheirTakingOrgStoredAndUploaded() throws Exception {
		String[] waybills = { waybill(80000004511L), waybill(80000004512L) };
		for (String w : waybills) {
			earlier(new ExpOpRecordTaking(), w, 310, "210002");
		}
		ExpRetOperationView view = open();
		for (String w : waybills) {
			assertEquals(w, "", scan(view, w));
		}
		assertEquals(2, view.getTableViewer().getTable().getItemCount());
		ExpRetOperationItem row = (ExpRetOperationItem) view.getTableViewer().getElementAt(0);
		// The destination of the return is the org that took the waybill, 210002, not the scanning
		// org.
		assertEquals("210002", row.getDesOrgCode());
		for (String w : waybills) {
			assertEquals(w, 1, local(w));
		}
		// The upload runs in the background, so this polls. On failure the message shows every
		// stored key.
		assertTrue(uploaded().toString(), ScanScreens.waitFor(() -> uploaded().containsAll(
				Arrays.asList(waybills[0] + "/835/210001", waybills[1] + "/835/210001"))));

		// 运单查询: the server's return record of the waybill, alone in the table
		view.getTextCheckWayBillNo().setText(waybills[0]);
		// The query replaces the table's rows with the server's return record, so the count falls
		// from 2 to 1.
		view.getController().checkButtonClick();
		assertEquals(1, view.getTableViewer().getTable().getItemCount());
		row = (ExpRetOperationItem) view.getTableViewer().getElementAt(0);
		assertEquals(waybills[0], row.getExpOpRecord().getWaybillNo());
		assertEquals("210001", row.getOrgCode());
		assertEquals("210002", ((ExpOpRecordReturn) row.getExpOpRecord()).getDesOrgCode());
		// and its slip printed again (打印 with the one row)
		view.getController().printButtonClick();
	}

	@Test
	public void theServersChecksRefuseUnknownOwnSignedDeliveredAndReturnedWaybills() throws Exception {
		ExpRetOperationView view = open();
		// no taking known anywhere: the taking org cannot be found
		assertEquals("[错误] 揽收网点匹配有误, 请勾选揽收网点后手动输入正确的网点信息", scan(view, waybill(80000004521L)));
		// taken at this org
		String own = waybill(80000004522L);
		earlier(new ExpOpRecordTaking(), own, 310, "210001");
		assertEquals("[错误] 始发网点, 不可做退回件", scan(view, own));
		// signed for already
		String signed = waybill(80000004523L);
		earlier(new ExpOpRecordTaking(), signed, 310, "210002");
		earlier(new ExpOpRecordSignature(), signed, 740, "210002");
		assertEquals("[错误] 退回件, 该件已经成功签收，不可退回", scan(view, signed));
		// handed over for delivery: returned only after its unloading here
		String delivered = waybill(80000004525L);
		earlier(new ExpOpRecordTaking(), delivered, 310, "210002");
		earlier(new ExpOpRecordHandon(), delivered, 710, "210001");
		assertEquals("[错误] 退回件, 没有收入请做下车操作", scan(view, delivered));
		// returned here already (the server's return validation)
		String returned = waybill(80000004524L);
		earlier(new ExpOpRecordTaking(), returned, 310, "210002");
		earlier(new ExpOpRecordReturn(), returned, 835, "210001");
		// This waybill's return record reached the server only through earlier(), so the server
		// refuses the repeat even though the local table has no row for it.
		assertEquals("[错误] 退回件, 重复操作", scan(view, returned));
		assertEquals(0, view.getTableViewer().getTable().getItemCount());
		// A refused scan writes nothing locally, so the count stays 0.
		assertEquals(0, local(returned));
	}
}
