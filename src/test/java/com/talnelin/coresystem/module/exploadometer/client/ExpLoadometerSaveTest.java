/*
 * Drives the weighbridge screen against an in-process company server started once for the class.
 * fill scans a truck tag and then org 210002, sets the plate, the first frequency and the weight,
 * and pumps UI events. The test then saves, checks the table row and polls the server's stored
 * records for the tag under op code 511. The view is shared static state, so the second, refused
 * save still sees the first row.
 */
package com.talnelin.coresystem.module.exploadometer.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.talnelin.coresystem.module.exploadometer.client.ui.view.ExpLoadometerView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;
import companyserver.actions.UploadActions;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 地磅 (ExpLoadometerView): a whole truck (511) weighed with its truck tag, charging org, plate
 * and frequency stands in the table and reaches the stand-in; a truck without plate is refused
 * with the validator's message.
 */
public class ExpLoadometerSaveTest {

	private static CompanyServer server;
	private static ExpLoadometerView view;

	@BeforeClass
	public static void start() throws Exception {
		server = ScanScreens.start("zhangsan", "zs123456");
		view = new ExpLoadometerView();
		ScanScreens.open(view);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static void fill(String tag, String plate, String weight) {
		// The tag goes in first, then 210002; the test expects this second scan to fill the truck
		// org field with 210002.
		for (String code : new String[] { tag, "210002" }) {
			view.getTextScanDo().setText(code);
			view.getController().startScan();
		}
		view.getTextVehiclePlateNo().setText(plate);
		view.getCmbFrequency().select(0);
		view.getTextWeighWeight().setText(weight);
		// Runs the queued UI events so the scans and field edits take effect before the caller
		// saves.
		ScanScreens.pump(50);
	}

	private static boolean uploaded(String tag) {
		for (Object o : UploadActions.stored(server.getDatabase(), server.getStore())) {
			AbstractExpOpRecord r = (AbstractExpOpRecord) o;
			// Only a record with this tag as waybill number and op code 511 counts; calling equals
			// on Integer.valueOf(511) copes with a null op code without unboxing it.
			if (tag.equals(r.getWaybillNo()) && Integer.valueOf(511).equals(r.getOpCode())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aWholeTruckIsSavedAndUploadedAndOneWithoutPlateRefused() {
		assertTrue("frequencies of type 30", view.getCmbFrequency().getItemCount() > 0);
		fill("CQ00000005", "沪A55555", "15230.5");
		assertEquals("210002", view.getTextTruckOrgCode().getText());
		view.getController().saveButtonClick();
		ScanScreens.pump(50);
		assertEquals(1, view.getTableViewer().getTable().getItemCount());
		assertTrue(ScanScreens.waitFor(() -> uploaded("CQ00000005")));

		// Cleared so that lastDialog can only report a dialog raised by the second save.
		ScanScreens.DIALOGS.clear();
		fill("CQ00000006", "", "12000");
		view.getController().saveButtonClick();
		ScanScreens.pump(50);
		String said = ScanScreens.lastDialog() != null ? ScanScreens.lastDialog() : view.getLblErrorMessage().getText();
		assertTrue(said, said.contains("请输入车牌号码"));
		assertEquals(1, view.getTableViewer().getTable().getItemCount());
	}
}
