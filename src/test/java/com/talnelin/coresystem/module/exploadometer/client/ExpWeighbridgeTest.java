/*
 * Tests the weighbridge screen against an in-process server that is started once for the whole
 * class. Setup stores a sealed-truck record (op 139) through the transfer action, then opens one
 * view that every test shares. Each test first picks its tab with tab(), then calls controller
 * methods directly and reads results from the view's fields, its table, the dialog text collected
 * in ScanScreens.DIALOGS, or the server's store. Because the view and the server outlive each
 * test, and JUnit 4 fixes no method order, each test selects its own tab rather than relying on
 * the tab an earlier test left behind.
 */
package com.talnelin.coresystem.module.exploadometer.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.CarTareInfoRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpLoadometerWeighing;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.exploadometer.client.domain.ExpLoadometerQueryParaItem;
import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpWeighbridgeView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.LoadometerActions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 电子地磅 (ExpWeighbridgeView, op 266) against the in-process stand-in: a truck tag scanned on
 * the weighing tab fills the truck sealed with it at its source org, an unknown tag is refused;
 * a tare maintained on its tab uploads and comes back with the plate; the query tab lists the
 * weighings the stand-in holds.
 */
public class ExpWeighbridgeTest {

	private static CompanyServer server;
	private static ExpWeighbridgeView view;

	@BeforeClass
	public static void start() throws Exception {
		server = ScanScreens.start("zhangsan", "zs123456");
		// the truck sealed (139) at 210001 with tag CQ00000001, as exptruck uploads it
		ExpOpRecordTruck seal = new ExpOpRecordTruck();
		// The id, tag, org, line and plate set here are what the first test expects after scanning
		// tag CQ00000001.
		seal.setId("SEAL1");
		seal.setWaybillNo("CQ00000001");
		seal.setOpCode(139);
		seal.setOrgCode("210001");
		seal.setLineNo("L210001-210002");
		seal.setVehiclePlateNo("沪A12345");
		seal.setCreateTime(new Date());
		seal.setAuxOpCode("NEW");
		// Stored through the same action the truck module uploads with, so the weighing tab's
		// lookup finds it on the server.
		send("exptransfer/persistExpOpRecords", new ArrayList<Object>(Arrays.asList(seal)));
		// Opened only after the seal is stored, so that a scan made from any test can already see
		// that truck.
		view = new ExpWeighbridgeView();
		ScanScreens.open(view);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Wraps the payload in a DataBundle, posts it with the transporter named expcontainerInfoWeb,
	 * and returns the object inside the reply bundle. The cast fails if the reply is not a
	 * DataBundle.
	 */
	private static Object send(String action, Object payload) throws Exception {
		DataBundle in = new DataBundle();
		in.setObject(payload);
		return ((DataBundle) Client.getTransporter("expcontainerInfoWeb").sendData(action, in)).getObject();
	}

	private static void tab(Button which) {
		// Only the chosen button stays selected, as in a radio group, so the view's listener sees
		// a consistent state.
		for (Button b : new Button[] { view.getBtnWeight(), view.getBtnhistorybill(), view.getBtntareMainte() }) {
			b.setSelection(b == which);
		}
		// The event is fired by hand because setSelection alone raises no Selection event in SWT;
		// pumping for 50 ms then lets the queued UI work finish.
		which.notifyListeners(SWT.Selection, null);
		ScanScreens.pump(50);
	}

	private static String scan(String code) {
		// Cleared first, so lastDialog reports only a message raised by this scan.
		ScanScreens.DIALOGS.clear();
		view.getTextScanDo().setText(code);
		view.getController().startScan();
		ScanScreens.pump(50);
		return ScanScreens.lastDialog();
	}

	@Test
	public void aTruckTagFillsItsSealedTruckAndAnUnknownOneIsRefused() {
		tab(view.getBtnWeight());
		// Java evaluates the arguments left to right, so the unknown tag is scanned twice: the
		// first result is only the failure message, and the second is the one checked.
		assertTrue(scan("CQ00000009"), scan("CQ00000009").contains("该车签号码未生成电子营运单"));
		scan("CQ00000001");
		assertEquals("沪A12345", view.getTextLicensePlateNumber().getText());
		assertEquals("L210001-210002", view.getTextLineID().getText());
		assertEquals("210001", view.getTextSourceOrgID().getText());
	}

	@Test
	public void aFailedScaleReadOpensNoWeighingDialog() {
		// no scale here (digital weighing off): the read fails
		tab(view.getBtnWeight());
		scan("CQ00000001");
		ScanScreens.DIALOGS.clear();
		view.getController()
.weightButtonClick();
		ScanScreens.pump(300);
		// Exactly one dialog is expected, so the failed read must show only its error and not go
		// on to open the weighing dialog.
		assertEquals(ScanScreens.DIALOGS.toString(), 1, ScanScreens.DIALOGS.size());
		assertTrue(ScanScreens.lastDialog(), ScanScreens.lastDialog().contains("取重量失败"));
	}

	@Test
	public void aFailedScaleReadKeepsTheTareField() {
		tab(view.getBtntareMainte());
		// A value set before the read, so the test can show that a failed read leaves the field as
		// it was.
		view.getTextTareWeight().setText("7030.5");
		ScanScreens.DIALOGS.clear();
		view.getController()
.tareMainteWeightButtonClick();
		ScanScreens.pump(300);
		assertEquals("7030.5", view.getTextTareWeight().getText());
		assertTrue(String.valueOf(ScanScreens.lastDialog()), ScanScreens.lastDialog().contains("取重量失败"));
	}

	@Test
	public void aMaintainedTareUploadsAndComesBackWithThePlate() throws Exception {
		tab(view.getBtntareMainte());
		view.getTextLicensePlateNumbertareMa().setText("沪B77777");
		ScanScreens.DIALOGS.clear();
		view.getController()
.tareMainteScan();
		ScanScreens.pump(50);
		// The plate is not yet on the server, so the lookup reports that no vehicle matches it.
		assertTrue(String.valueOf(ScanScreens.lastDialog()), ScanScreens.lastDialog().contains("没有找到该车牌对应的车辆信息"));

		view.getTextLicensePlateNumbertareMa().setText("沪B77777");
		view.getTextTareWeight().setText("7030.5");
		view.getController()
.tareMaintUploadeButtonClick();
		// The upload runs off the UI thread, so the test polls the store's TARES entry, keyed by
		// plate, until it appears.
		assertTrue(ScanScreens.waitFor(() -> server.getStore().get(LoadometerActions.TARES, "沪B77777") != null));
		CarTareInfoRecord tare = (CarTareInfoRecord) server.getStore().get(LoadometerActions.TARES, "沪B77777");
		// Boxed so that assertEquals compares the two Double objects with equals.
		assertEquals(Double.valueOf(7030.5), tare.getTareWeight());
	}

	@Test
	public void queryConditionsSetOnTheHistoryTabShowTheirDates() throws Exception {
		tab(view.getBtnhistorybill());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// the conditions as the tab gives them before any date is picked
		ExpLoadometerQueryParaItem para = (ExpLoadometerQueryParaItem) view.getItemInfo();
		// The start and end are set on the conditions object and pushed back to the view, so this
		// checks only the conditions-to-combos direction.
		para.setWeighingTimeStart(day.parse("2026-12-01"));
		para.setWeighingTimeEnd(day.parse("2026-12-12"));
		view.setItemInfo(para);
		assertEquals("2026-12-01", view.getCalenderComboWeightFrom().getDateAsString());
		assertEquals("2026-12-12", view.getCalenderComboWeightTo().getDateAsString());
		assertEquals(day.parse("2026-12-12"), view.getCalenderComboWeightTo().getDate().getTime());

		// Null dates must clear both combos, giving an empty text and a null date.
		para.setWeighingTimeStart(null);
		para.setWeighingTimeEnd(null);
		view.setItemInfo(para);
		assertEquals("", view.getCalenderComboWeightFrom().getDateAsString());
		assertNull(view.getCalenderComboWeightTo().getDate());
	}

	@Test
	public void theQueryListsTheOrgsWeighings() throws Exception {
		ExpOpLoadometerWeighing w = new ExpOpLoadometerWeighing();
		w.setId("W1");
		w.setContainerNo("CQ00000001");
		w.setCarNumber("沪A12345");
		w.setSerialNumber("210001202612120001");
		w.setOpOrgCode("210001");
		w.setIoStatus("1");
		// The net weight is gross minus tare: 15230.5 − 7030.5 = 8200.0.
		w.setRoughWeight(15230.5);
		w.setTareWeight(7030.5);
		w.setSuttleWeight(8200.0);
		w.setWeighingTime(new Date());
		List<Object> batch = new ArrayList<Object>(Arrays.asList(w));
		send("loadometerWeighing/save", batch);

		tab(view.getBtnhistorybill());
		ScanScreens.DIALOGS.clear();
		view.getController()
.queryButtonClick();
		ScanScreens.pump(50);
		// With the plate filter empty, the query returns only W1 here, because W2 is saved later
		// in this same test.
		assertEquals(1, view.getTableViewer().getTable().getItemCount());
		// A plate that no saved weighing has, so the query finds nothing and shows its no-result
		// message.
		view.getTextLicensePlateNumberHistory().setText("沪C00000");
		view.getController()
.queryButtonClick();
		ScanScreens.pump(50);
		assertTrue(String.valueOf(ScanScreens.lastDialog()), ScanScreens.lastDialog().contains("没有查到任何信息"));

		// a weighing whose net weight is not set yet is listed with all its columns
		ExpOpLoadometerWeighing in = new ExpOpLoadometerWeighing();
		in.setId("W2");
		in.setCarNumber("沪A54321");
		in.setSerialNumber("210001202612120002");
		in.setOpOrgCode("210001");
		in.setIoStatus("1");
		in.setRoughWeight(15230.5);
		in.setWeighingTime(new Date());
		send("loadometerWeighing/save", new ArrayList<Object>(Arrays.asList(in)));
		view.getTextLicensePlateNumberHistory().setText("沪A54321");
		view.getController()
.queryButtonClick();
		ScanScreens.pump(50);
		assertEquals(1, view.getTableViewer().getTable().getItemCount());
		// The plate is read from column 2 and the result text from column 13 of the table.
		assertEquals("沪A54321", view.getTableViewer().getTable().getItem(0).getText(2));
		assertEquals("成功", view.getTableViewer().getTable().getItem(0).getText(13));
	}
}
