/*
 * Drives the in/out comparison screen end to end. Each test resets the database, creates the scan
 * table and builds the view on a new shell. It stores scans through the DAO, picks a sign type in
 * the combo and runs the controller's query. Assertions read the view's table and the controller's
 * export list; the first test also reads a CSV written by ExpCsvFileUtil. Without a DISPLAY
 * variable, setup stops through Assume and the test is skipped rather than failed.
 */
package com.talnelin.coresystem.module.expcompare.client.controller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcommon.client.utils.ExpCsvFileUtil;
import com.talnelin.coresystem.module.expcompare.client.ui.view.LocalInOutView;

import companyserver.ScanScreens;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The local in/out comparison (expcompare IOAction's LocalInOutView): its controller queries the scan
 * table T_EXP_WAYBILL_CHECK on MariaDB for waybills scanned in (or out) and not the other way,
 * fills the view's table and exports the rows as CSV. Needs a display (Xvfb).
 */
public class LocalInOutControllerTest {

	private Display display;
	private Shell shell;

	@Before
	public void open() throws Exception {
		Assume.assumeTrue("needs a display", System.getenv("DISPLAY") != null);
		LocalDatabase.reset();
		DbUtils.createTable(ExpWayBillCheckItemDaoImpl.class.getName(), "T_EXP_WAYBILL_CHECK", null, 0);
		display = Display.getDefault();
		shell = new Shell(display);
	}

	@After
	public void close() {
		// display stays null when the assumption skipped setup, so nothing is disposed then.
		if (display != null) {
			display.dispose();
		}
	}

	/**
	 * Stores one scan row with status 1, one package and the current time; the op code selects the
	 * kind of scan.
	 */
	private static void scan(String id, String waybillNo, int opCode) throws Exception {
		ExpWayBillCheckItem item = new ExpWayBillCheckItem();
		item.setId(id);
		item.setWaybillno(waybillNo);
		item.setOpCode(opCode);
		item.setStatus("1");
		item.setPkgQty(1);
		item.setCreateTime(new Date());
		new ExpWayBillCheckItemDaoImpl().insert(item);
	}

	@Test
	public void listsAndExportsTheWaybillsScannedInButNotOut() throws Exception {
		scan("A1", "WB1", 310); // taken in, not sent out
		scan("A2", "WB2", 310); // taken in and packed out
		scan("A3", "WB2", 111);
		scan("A4", "WB3", 710); // out (delivery) without coming in

		LocalInOutView view = new LocalInOutView();
		view.createPartControl(shell);
		LocalInOutController controller = (LocalInOutController) view.getController();
		// The combo entry is chosen by its label text through indexOf.
		view.getCmbSignType().select(view.getCmbSignType().indexOf("有进无出"));
		controller.queryButtonClick();
		Table table = view.getTableViewer().getTable();
		assertEquals(1, table.getItemCount());
		assertEquals("WB1", table.getItem(0).getText(0));

		// The header line plus one CSV line per listed waybill gives 2 for the single result.
		List<Object> lines = controller.getExportList();
		assertEquals(2, lines.size());
		assertEquals("运单号码,差异种类,收入时间,发出时间,单据状态", lines.get(0));
		// The line starts with the waybill number and difference type, followed by a time that
		// begins with 20.
		assertTrue(String.valueOf(lines.get(1)), String.valueOf(lines.get(1)).startsWith("WB1,有进无出,20"));
		File dir = Files.createTempDirectory("inout").toFile();
		ExpCsvFileUtil.writeCsv(dir.getPath(), "inout.csv", lines);
		// The data line read back from the file as GBK must equal the one written, so the file is
		// GBK-encoded.
		assertEquals(lines.get(1), Files.readAllLines(new File(dir, "inout.csv").toPath(), Charset.forName("GBK")).get(1));

		view.getCmbSignType().select(view.getCmbSignType().indexOf("有出无进"));
		controller.queryButtonClick();
		assertEquals(1, table.getItemCount());
		assertEquals("WB3", table.getItem(0).getText(0));
		// For the out-without-in case the receive time is empty, hence the two commas before the
		// send time.
		assertTrue(String.valueOf(controller.getExportList().get(1)).matches("WB3,有出无进,,20.*"));
	}

	@Test
	public void anEmptyEndDateIsRefusedAndNothingExported() throws Exception {
		scan("A1", "WB1", 310);
		// Called before the view opens so that the date error dialog is captured in DIALOGS for
		// the last assertion.
		ScanScreens.collectDialogs();
		LocalInOutView view = new LocalInOutView();
		view.createPartControl(shell);
		view.getCmbSignType().select(view.getCmbSignType().indexOf("有进无出"));
		// An empty end date must stop the query before an export list is built, leaving
		// getExportList null.
		view.getEndDate().setText("");
		view.getController().queryButtonClick();
		assertNull(((LocalInOutController) view.getController()).getExportList());
		assertTrue(ScanScreens.DIALOGS.toString(), ScanScreens.lastDialog().contains("日期格式不正确"));
	}
}
