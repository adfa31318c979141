package com.talnelin.coresystem.module.expie.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeBaseView;
import com.talnelin.coresystem.module.expie.client.controller.IExpIeExportReceiptController;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExchangeView;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeExportRecieptView;
import com.talnelin.coresystem.module.expie.client.ui.view.ExpIeHandOutView;

import companyserver.ClientHarness;
import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;
import java.util.UUID;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * International parcels (expie): the invoice sync into the local invoice tables, then an
 * exchange (729) and a hand-out (920) of a waybill taken in at import (521), through the views'
 * controllers, uploaded to the in-process stand-in; and the refusals of a waybill with no invoice
 * or no import scan; the views' diff worker; the export receipt's input weight and save.
 */
public class ExpIeTest {

	/** Waybills of the stand-in's invoices (org 210001); 800000001039 has none. */
	private static final String WAYBILL = "800000001024";
	private static final String NO_INVOICE = "800000001039";

	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = ScanScreens.start("zhangsan", "zs123456");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static int local(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				ResultSet rs = c.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}

	private static void syncInvoices() {
		SynBaseDataSynchronizeUtil.synToDatabase(Display.getDefault(), null, false, "T_EXP_IE_INVOICE_LOCK", 0);
	}


	private static String scan(ExpIeBaseView view, String code) {
		ScanScreens.DIALOGS.clear();
		view.getTextScanDo().setText(code);
		view.getController().startScan();
		ScanScreens.pump(50);
		return ScanScreens.lastDialog();
	}

	/** The import scan (521) the exchange and the hand-out ask for, as expcontainer's import screen keeps it. */
	private static void takenIn(String waybillNo) throws Exception {
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		item.setId(UUID.randomUUID().toString());
		item.setWaybillno(waybillNo);
		item.setOpCode(521);
		item.setStatus("1");
		item.setWeight(3.2);
		item.setPkgQty(1);
		item.setCreateTime(new Date());
		new ExpWayBillCheckItemDaoImpl().insert(item);
	}

	@Test
	public void invoiceSyncFillsTheLocalInvoiceTables() throws Exception {
		syncInvoices();
		assertEquals(1, local("select count(*) from T_EXP_IE_INVOICE where WAYBILL_NO = '" + WAYBILL + "' and FC_FEE = 80"));
		assertEquals(1, local("select count(*) from T_EXP_IE_INVOICE_DETAIL where REF_ID = 'IV4'"));
	}

	@Test
	public void exchangeThenHandOutAreKeptAndUploaded() throws Exception {
		syncInvoices();
		ExpIeExchangeView exchange = ScanScreens.open(new ExpIeExchangeView());
		// no import scan yet: the exchange is refused
		scan(exchange, WAYBILL);
		exchange.getController().saveButtonClick();
		ScanScreens.pump(300);
		String said = ScanScreens.lastDialog() + " / " + exchange.getLblErrorMessage().getText();
		assertTrue(said, said.contains("未做国际件收入,请检查"));

		takenIn(WAYBILL);
		scan(exchange, WAYBILL);
		assertEquals("德国柏林", exchange.getTxtDestCityName().getText());
		exchange.getController().saveButtonClick();
		assertEquals(1, exchange.getTableViewer().getTable().getItemCount());
		assertTrue(ScanScreens.waitFor(() -> rows("YTEXP.T_EXP_WAYBILL_EXCH") == 1));

		ExpIeHandOutView handOut = ScanScreens.open(new ExpIeHandOutView());
		scan(handOut, WAYBILL);
		// the invoice's arrival fee, the exchange's destination
		assertEquals("80.0", handOut.getTxtArriveFee().getText());
		assertEquals("DE01", handOut.getTxtDestCity().getText());
		scan(handOut, "FW001");
		assertEquals("东方货代", handOut.getTxtCarrierName().getText());
		handOut.getTextWeight1().setText("3.2");
		// the synced prices of 210001 to DE01 by DHL: 120 (90 payable) for the first 0.5 kg, 40 (30)
		// for each further 0.5 kg; DHL's fuel surcharge 15 %
		assertEquals("360.0", handOut.getTxtReceReferAmt().getText());
		assertEquals("54.0", handOut.getTxtReceOilAmt().getText());
		assertEquals("270.0", handOut.getTxtPayReferAmt().getText());
		assertEquals("40.5", handOut.getTxtPayOilAmt().getText());
		handOut.getTxtReceCertAmt().setText("120");
		handOut.getTxtPayCertAmt().setText("90");
		handOut.getController().saveButtonClick();
		assertEquals(1, handOut.getTableViewer().getTable().getItemCount());
		assertTrue(ScanScreens.waitFor(() -> rows("YTEXP.T_EXP_OP_RECORD_IEOUTBOUND") == 1));
		assertEquals(1, local("select count(*) from T_EXP_WAYBILL_CHECK where WAYBILL_NO = '" + WAYBILL + "' and OP_CODE = 920"));
	}

	@Test
	public void aWaybillWithNoInvoiceGetsTheCodesMessage() throws Exception {
		syncInvoices();
		takenIn(NO_INVOICE);
		assertEquals("国际件发票数据不存在，请先下载国际件发票数据", scan(ScanScreens.open(new ExpIeExchangeView()), NO_INVOICE));
		assertEquals("国际件发票数据不存在，请先下载国际件发票数据", scan(ScanScreens.open(new ExpIeHandOutView()), NO_INVOICE));
	}

	@Test
	public void theDiffWorkerStartsAndEnds() throws Exception {
		ExpIeExchangeView exchange = ScanScreens.open(new ExpIeExchangeView());
		Thread diff = exchange.getThreadMgr().startDiffThread("00010003", null);
		assertNotNull(diff);
		// it asks the server after 4 s and hands the answer to the viewer on the UI thread
		assertTrue(ScanScreens.waitFor(() -> !diff.isAlive()));
	}

	@Test
	public void leavingTheInputWeightKeepsTheSourceSite() throws Exception {
		ExpIeExportRecieptView receipt = ScanScreens.open(new ExpIeExportRecieptView());
		// a waybill's taking record fills the source site without looking it up
		receipt.getTxtSrcOrg().setText("999999");
		receipt.getTxtInputW().setText("2.5");
		receipt.getTxtInputW().notifyListeners(SWT.FocusOut, new Event());
		assertEquals("999999", receipt.getTxtSrcOrg().getText());
		assertEquals("", receipt.getLblMessage().getText());
	}

	@Test
	public void saveKeepsLengthWidthAndHeight() throws Exception {
		ExpIeExportRecieptView receipt = ScanScreens.open(new ExpIeExportRecieptView());
		receipt.getTxtWayBillNo().setText(WAYBILL);
		receipt.getTxtWeightW().setText("3.0");
		receipt.getTxtInputW().setText("2.5");
		receipt.getTxtVolumeW().setText("1.0");
		receipt.getTxtLength().setText("10");
		receipt.getTxtWidth().setText("20");
		receipt.getTxtHeight().setText("30");
		assertTrue(BeanHolder.getBean(IExpIeExportReceiptController.class).save());
		ExpOpRecordTaking saved = (ExpOpRecordTaking) receipt.getTableViewer().getElementAt(0);
		assertEquals(Double.valueOf(10), saved.getPkgLength());
		assertEquals(Double.valueOf(20), saved.getPkgWidth());
		assertEquals(Double.valueOf(30), saved.getPkgHeight());
	}

	private static int rows(String table) {
		try {
			return ClientHarness.rows(server, table);
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
