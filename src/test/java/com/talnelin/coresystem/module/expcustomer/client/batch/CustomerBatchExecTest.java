package com.talnelin.coresystem.module.expcustomer.client.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.torbevik.coresystem.module.logic.mdmscan.util.DecodeUtil;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerDiffCompInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCustomerDiffCompInfoItem;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expcustomer.client.domain.ExpCustomerDiffCompItem;
import com.talnelin.coresystem.module.expcustomer.client.ui.view.ExpCustomerDiffCompView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 直客比对导入: a sheet of the customer's waybills against the org's takings on MariaDB, as the
 * import dialog's confirm button runs it, with a row the importer refuses; then the upload of an
 * adjusted difference marks its local row.
 */
public class CustomerBatchExecTest {

	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = ScanScreens.start("zhangsan", "zs123456");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static String waybill(long n) throws Exception {
		return n + "" + DecodeUtil.encryptYTO(n);
	}

	/** Empty local tables and a taking (310) of the customer K21000001 for destination 210002 (上海). */
	private static void taking(String waybillNo) throws Exception {
		LocalDatabase.reset();
		DbUtils.createTable(ExpWayBillCheckItemDaoImpl.class.getName(), "T_EXP_WAYBILL_CHECK", null, 0);
		DbUtils.createTable(ExpCustomerDiffCompInfoItemDaoImpl.class.getName(), "T_EXP_CUSTOMER_DIFF_COMP_INFO", null, 0);
		ExpWayBillCheckItem taking = new ExpWayBillCheckItem();
		taking.setId("T1");
		taking.setWaybillno(waybillNo);
		taking.setOpCode(310);
		taking.setStatus("1");
		taking.setOrgCode("210001");
		taking.setExtend3("K21000001");
		taking.setDesOrgCode("210002");
		taking.setPkgQty(1);
		taking.setCreateTime(new Date());
		new ExpWayBillCheckItemDaoImpl().insert(taking);
	}

	private static final String[] HEAD = { "运单号码", "客户编号", "客户名称", "目的地省份", "重量" };

	/** An .xls file whose sheet holds the rows, the first at the top. */
	private static File sheet(String[][] rows) throws Exception {
		File file = File.createTempFile("customer", ".xls");
		WritableWorkbook book = Workbook.createWorkbook(file);
		WritableSheet sheet = book.createSheet("sheet", 0);
		for (int r = 0; r < rows.length; r++) {
			for (int c = 0; c < rows[r].length; c++) {
				sheet.addCell(new Label(c, r, rows[r][c]));
			}
		}
		book.write();
		book.close();
		return file;
	}

	@Test
	public void aSheetListsItsDifferencesAndRefusesABadRow() throws Exception {
		String taken = waybill(80000000311L), notTaken = waybill(80000000312L), bad = waybill(80000000313L);
		taking(taken);

		File file = sheet(new String[][] { HEAD,
				{ taken, "K21000001", "上海某电商", "北京", "1.5" },
				{ notTaken, "K21000001", "上海某电商", "上海", "2" },
				{ bad, "K21000001", "上海某电商", "上海", "abc" } });

		ExpCustomerDiffCompItem checks = new ExpCustomerDiffCompItem();
		checks.setIsWaybillNo(true);
		checks.setIsSendCustomer(true);
		checks.setIsDesProv(true);
		checks.setIsWeight(false);
		List<ExpCustomerDiffCompItem> listed = new ArrayList<ExpCustomerDiffCompItem>();
		CustomerBatchExec exec = new CustomerBatchExec(null);
		exec.batchExec(file, checks, listed, new double[1]);

		// the taking's destination 210002 lies in 上海, the sheet says 北京; the second has no taking
		List<String> found = new ArrayList<String>();
		for (ExpCustomerDiffCompItem item : listed) {
			found.add(item.getWaybillNo() + "/" + item.getDiffItemCode());
		}
		assertEquals("[" + taken + "/3, " + notTaken + "/1]", found.toString());
		assertEquals(2, exec.getSuccList().size());
		assertEquals(1, exec.getFailList().size());
		assertEquals("非法的重量", ((CustomerImport) exec.getFailList().get(0)).getResult());

		ExpCustomerDiffCompInfoItemDaoImpl dao = new ExpCustomerDiffCompInfoItemDaoImpl();
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("waybillNo", taken);
		row.put("diffItemCode", "3");
		ExpCustomerDiffCompInfoItem stored = dao.selectCustCompInfo(row).get(0);
		assertEquals("北京", stored.getDestination());
		row.put("waybillNo", notTaken);
		row.put("diffItemCode", "1");
		assertNotNull(dao.selectCustCompInfo(row));

		// the listed row adjusted straight away (修改), then uploaded: the server answers with its own id
		ExpCustomerDiffCompInfoItem adjust = new ExpCustomerDiffCompInfoItem();
		adjust.setId(listed.get(0).getId());
		adjust.setAdjustFlg("1");
		adjust.setDestination("上海");
		dao.batchUpdateAdjustInfo(Collections.singletonList(adjust));
		row.put("waybillNo", taken);
		row.put("diffItemCode", "3");
		assertEquals("上海", dao.selectCustCompInfo(row).get(0).getDestination());
		// 调整状态 已调整 (1) lists the adjusted row, 未调整 (0) the other
		Map<String, Object> status = new HashMap<String, Object>();
		status.put("adjustStatus", "1");
		assertEquals(taken, dao.selectCustomerDiffCompInfoItems(status).get(0).getWaybillNo());
		status.put("adjustStatus", "0");
		List<ExpCustomerDiffCompInfoItem> notAdjusted = dao.selectCustomerDiffCompInfoItems(status);
		assertEquals(1, notAdjusted.size());
		assertEquals(notTaken, notAdjusted.get(0).getWaybillNo());
		ExpCustomerDiffCompInfoItem uploaded = new ExpCustomerDiffCompInfoItem();
		uploaded.setId("server-side-id");
		uploaded.setWaybillNo(taken);
		uploaded.setDiffItemCode("3");
		uploaded.setUploadFlg("1");
		assertEquals(1, dao.updateUploadedCompInfo(uploaded));
	}

	/** 直客绑定扫描: a difference just scanned and listed is ignored (忽略), and its row says so. */
	@Test
	public void ignoringADifferenceJustScannedStoresIt() throws Exception {
		String taken = waybill(80000000314L);
		taking(taken);
		ExpCustomerDiffCompView view = ScanScreens.open(new ExpCustomerDiffCompView());
		view.getSearchBtn().notifyListeners(SWT.Selection, new Event());
		ScanScreens.pump(300);
		// another customer than the taking's, the taking's province
		view.getCustomerCodeText().setText("K21000003");
		view.getCustomerNameText().setText("上海寄件客户");
		view.getDesOrgCodeText().setText("310000");
		view.getDesOrgNameText().setText("上海");
		// the scan box starts the scan on the release of Enter
		view.getTextScanDo().setText(taken);
		ScanScreens.key(view.getTextScanDo(), SWT.CR);
		List<?> listed = (List<?>) view.getTableViewer1().getInput();
		assertEquals(1, listed.size());
		assertEquals("2", ((ExpCustomerDiffCompItem) listed.get(0)).getDiffItemCode());
		view.getCheckboxTableViewer().setChecked(listed.get(0), true);
		view.getBtnCancel().notifyListeners(SWT.Selection, new Event());
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("waybillNo", taken);
		row.put("diffItemCode", "2");
		assertEquals("1", new ExpCustomerDiffCompInfoItemDaoImpl().selectCustCompInfo(row).get(0).getIgnoreFlg());
	}

	/** 导入数据比对 from the screen: the total weight under the table adds up the weights of the listed rows. */
	@Test
	public void anImportShowsTheWeightOfItsRows() throws Exception {
		taking(waybill(80000000316L));
		File file = sheet(new String[][] { HEAD, { waybill(80000000317L), "K21000001", "上海某电商", "上海", "2.5" } });
		ExpCustomerDiffCompView view = ScanScreens.open(new ExpCustomerDiffCompView());
		view.getSearchBtn().notifyListeners(SWT.Selection, new Event());
		ScanScreens.pump(300);
		view.getBtnWaybillNo().setSelection(true);
		// the file dialog: path typed, 确定 pressed; the result message: closed
		ScanScreens.onDialog(shell -> {
			if (view.getImportDialog().getShell() == shell) {
				((Text) control(shell, Text.class, null)).setText(file.getPath());
				control(shell, Button.class, "确   定").notifyListeners(SWT.Selection, new Event());
			} else {
				shell.close();
			}
		});
		view.getBtnImport().notifyListeners(SWT.Selection, new Event());
		ScanScreens.onDialog(null);
		assertEquals("合计重量：2.5", view.getLblWeight().getText());
	}

	private static Control control(Composite parent, Class<?> type, String text) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c) && (text == null || text.equals(((Button) c).getText()))) {
				return c;
			}
			Control inner = c instanceof Composite ? control((Composite) c, type, text) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	/** A sheet of more than 1000 rows is handled in chunks: each difference is stored once. */
	@Test
	public void aLongSheetStoresEachDifferenceOnce() throws Exception {
		taking(waybill(80000000315L));
		String[][] rows = new String[1002][];
		rows[0] = HEAD;
		for (int r = 1; r <= 1001; r++) {
			rows[r] = new String[] { waybill(80000010000L + r), "K21000001", "上海某电商", "上海", "1" };
		}
		File file = sheet(rows);
		ExpCustomerDiffCompItem checks = new ExpCustomerDiffCompItem();
		checks.setIsWaybillNo(true);
		new CustomerBatchExec(null).batchExec(file, checks, new ArrayList<ExpCustomerDiffCompItem>(), new double[1]);
		// none of the 1001 has a taking: one 无揽收 row each
		Map<String, Object> status = new HashMap<String, Object>();
		status.put("adjustStatus", "0");
		assertEquals(1001, new ExpCustomerDiffCompInfoItemDaoImpl().selectCustomerDiffCompInfoItems(status).size());
	}
}
