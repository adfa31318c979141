package com.talnelin.coresystem.module.expwaybill.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillInputDao;

import com.ibm.gbs.ai.portal.app.client.common.other.service.IOrgInfoService;
import com.ibm.gbs.ai.portal.framework.client.util.ConfigFileLoader;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCustomerInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWaybillDownloadInfoItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalUnUploadQueryView;
import com.talnelin.coresystem.module.expwaybill.client.batch.WaybillBatchExec;
import com.talnelin.coresystem.module.expwaybill.client.batch.WaybillImport;
import com.talnelin.coresystem.module.expwaybill.client.biz.impl.ExpWayBillInputBizImpl;
import com.talnelin.coresystem.module.expwaybill.client.domain.ExpWayBillInputItem;
import com.talnelin.coresystem.module.expwaybill.client.ui.view.ExpWayBillInputView;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;

import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.eclipse.swt.SWT;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Waybill entry (录单, op 350) through its view, controllers and upload thread as the program joins
 * them: an import of a sheet, the rows uploaded to the in-process stand-in, the invalid-number
 * refusal and the address-to-org lookup over the synced districts and orgs.
 */
public class ExpWayBillInputViewTest {

	private CompanyServer server;
	private ExpWayBillInputView view;
	private final ExpWayBillCheckItemDaoImpl scans = new ExpWayBillCheckItemDaoImpl();

	@Before
	public void open() throws Exception {
		server = ScanScreens.login("zhaoliu", "zl123456");
		// the tables the sync and the background downloads create
		DbUtils.createTable(ExpCustomerInfoItemDaoImpl.class.getName(), "T_EXP_CUSTOMER_INFO", null, 0);
		DbUtils.createTable(ExpWaybillDownloadInfoItemDaoImpl.class.getName(), "T_EXP_WAYBILL_DOWNLOAD_INFO", null, 0);
		view = ScanScreens.open(new ExpWayBillInputView());
	}

	@After
	public void close() {
		if (view != null) {
			view.getThreadMgr().stopUpLoadingThread();
			view.getTextWayBillNo().getShell().dispose();
		}
		if (server != null) {
			server.stop();
		}
	}

	/** The taking scan (310) that entry requires, as the taking screen leaves it. */
	private void taken(String waybillNo) throws Exception {
		scans.insert(takingRow(waybillNo));
	}

	private static ExpWayBillCheckItem takingRow(String waybillNo) {
		ExpWayBillCheckItem row = new ExpWayBillCheckItem();
		row.setId(waybillNo + "-310");
		row.setWaybillno(waybillNo);
		row.setOpCode(310);
		row.setEffectiveTypeCode("C003");
		row.setStatus("1");
		row.setCreateTime(new Date());
		return row;
	}

	private boolean onServer(String waybillNo) {
		return server.getDatabase().inTransaction(
				s -> server.getDatabase().bean(IExpWaybillInputDao.class).load(waybillNo, null)) != null;
	}

	private static void row(WritableSheet sheet, int r, String... cells) throws Exception {
		for (int c = 0; c < cells.length; c++) {
			sheet.addCell(new Label(c, r, cells[c]));
		}
	}

	/** An import sheet of the numbers: sender 张三i, receiver 李四i. */
	private static File sheet(String... numbers) throws Exception {
		File sheet = new File(Files.createTempDirectory("import").toFile(), "waybills.xls");
		WritableWorkbook book = Workbook.createWorkbook(sheet);
		WritableSheet s = book.createSheet("录单", 0);
		row(s, 0, "运单号码", "收件员编码", "目的网点", "快件类型", "寄件日期", "时效", "寄件人客户编码", "寄件人姓名", "寄件人手机", "寄件人固话",
				"寄件地址省", "寄件地址市县", "寄件地址区镇", "寄件地址", "收件人客户编码", "收件人姓名", "收件人手机", "收件人固话", "收件地址省");
		for (int i = 0; i < numbers.length; i++) {
			row(s, i + 1, numbers[i], "00010003", "210002", "DOC", "", "", "", "张三" + i, "13800000000", "", "310000", "", "",
					"", "", "李四" + i, "13900000000", "", "310000");
		}
		book.write();
		book.close();
		return sheet;
	}

	@Test
	public void importedWaybillsAreEnteredAndUploaded() throws Exception {
		String[] numbers = { "1000000011", "1000000012", "1000000013" };
		for (String n : numbers) {
			taken(n);
		}
		ScanScreens.collectDialogs();
		WaybillBatchExec batch = new WaybillBatchExec(view);
		batch.batchExec(sheet(numbers));
		assertEquals(3, batch.getSuccList().size());
		assertEquals(3, view.getTableViewerMgr().getCount());
		for (String n : numbers) {
			assertNotNull(n, scans.selectById(n, new int[] { 350 }));
		}
		// the senders and receivers kept for the phone lookup
		assertEquals(1, new ExpCustomerInfoItemDaoImpl().selectById("13900000000").size());
		// the result workbook goes to the install location's temp folder
		File temp = new File(ConfigFileLoader.getInstallLocation(), "temp");
		assertTrue(Arrays.toString(temp.list()), temp.isDirectory() && temp.list().length > 0);

		assertTrue("the entered waybills reach the server", ScanScreens.await(
				() -> onServer(numbers[0]) && onServer(numbers[1]) && onServer(numbers[2]), 60000));
		// the waybill query page (ExpWayBillQueryView) lists them
		String page = new String(new URL(Client.getTransporter().parseUrl("expquery/guiWaybillQueryInit")).openStream()
				.readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page, page.contains("<td>" + numbers[2] + "</td>") && page.contains("张三0"));

		// an entry changed in the form is saved on both sides, once its upload has let it go (a row
		// being uploaded is refused: 数据正在上传)
		ExpBaseAux row = view.getTableViewerMgr().getData(0);
		assertTrue(ScanScreens.await(() -> !row.isLocked(), 30000));
		view.getController().tableViewerDoubleClick(row);
		view.getTextReceiverName().setText("王五");
		view.getController().saveButtonClick();
		assertEquals("王五", scans.selectById(row.getKey(), new int[] { 350 }).getExtend19());
		// its row is marked uploaded, as the upload thread marks a first upload (not listed by 本地未上传查询)
		assertEquals("1", scans.selectById(row.getKey(), new int[] { 350 }).getExtend12());
		assertTrue("the change reaches the server", ScanScreens.await(() -> "王五".equals(server.getDatabase().inTransaction(
				tx -> server.getDatabase().bean(IExpWaybillInputDao.class).load(row.getKey(), null).getReceiverName())), 60000));
	}

	@Test
	public void anImportedCollectionAmountIsCollectedNotCharged() {
		WaybillImport imported = new WaybillImport();
		imported.setWaybillNo("1000000051");
		imported.setDesOrgCode("210002");
		imported.setTransAmt("10");
		imported.setProtectServiceAmt("2");
		imported.setAgencyPaymentAmt("150");
		ExpWayBillInputItem item = (ExpWayBillInputItem) new WaybillBatchExec(view).getItemInfo(null, imported);
		assertEquals("2.0", item.getIncrementAmt());
		assertEquals("12.0", item.getToatalAmt());
		// the amount goes up as the collection service's amount
		assertTrue(item.getUpLoadingWaybillInput().getExpIncrementServices().stream()
				.anyMatch(s -> "COLLECT".equals(s.getIncrementCode()) && "150.0".equals(s.getAttribute1())));
	}

	@Test
	public void anEntryLeftUnUploadedIsReUploadedWithItsSenderAndReceiver() throws Exception {
		taken("1000000021");
		// as while the stand-in is down: the entry stays in the local store, not uploaded
		view.getThreadMgr().setCanStartThread(false);
		ScanScreens.collectDialogs();
		WaybillBatchExec batch = new WaybillBatchExec(view);
		batch.batchExec(sheet("1000000021"));
		assertEquals(1, batch.getSuccList().size());
		view = null; // (its shell goes with the next view's)

		// 本地未上传查询 (today's rows, the view's checked boxes) re-uploads it: 从本地库直接上传
		LocalUnUploadQueryView query = ScanScreens.open(new LocalUnUploadQueryView());
		query.getStartDate().setDate(Calendar.getInstance());
		query.getEndDate().setDate(Calendar.getInstance());
		query.getController().uploadFromSQLServer();
		ExpWaybillInput input = server.getDatabase().inTransaction(
				s -> server.getDatabase().bean(IExpWaybillInputDao.class).load("1000000021", null));
		assertEquals("李四0", input.getReceiverName());
		assertEquals("张三0", input.getSenderName());
		assertEquals("13800000000", input.getSenderMobilePhone());
		assertEquals("00010003", input.getTakingEmpCode());
	}

	@Test
	public void anEntrySavedWithoutASendDateIsAskedForIt() throws Exception {
		taken("1000000061");
		view.getThreadMgr().setCanStartThread(false);
		ScanScreens.collectDialogs();
		new WaybillBatchExec(view).batchExec(sheet("1000000061"));
		view.getController().tableViewerDoubleClick(view.getTableViewerMgr().getData(0));
		view.getTextSendTime().setDate((Calendar) null);
		view.getController().saveButtonClick();
		assertTrue(ScanScreens.lastDialog(), ScanScreens.lastDialog().contains("请输入寄件日期"));
	}

	@Test
	public void aTakingStoredWithoutSizesLoadsIntoTheForm() throws Exception {
		// taking scans (310) as the taking screen stores them when no sizes or volume were typed
		for (String waybillNo : new String[] { "1000000031", "1000000041" }) {
			ExpWayBillCheckItem row = takingRow(waybillNo);
			row.setDesOrgCode("210002");
			row.setExtend2("00010003");
			row.setExtend6("null;null;null");
			row.setExtend9("null");
			scans.insert(row);
		}
		// typed in the waybill box
		view.getTextWayBillNo().setText("1000000031");
		ScanScreens.key(view.getTextWayBillNo(), SWT.CR);
		assertTrue(view.getLblErrorMessage().getText(),
				ScanScreens.await(() -> "210002".equals(view.getTextDesOrgCode().getText()), 10000));
		// double-clicked in the pending list (未录单查询)
		view.getTextTakingEmpCode().setText("");
		ExpWayBillInputItem pending = new ExpWayBillInputItem();
		pending.setWaybillNo("1000000041");
		assertEquals(0, view.getController().queryTableDoubleClick(pending));
		assertEquals("00010003", view.getTextTakingEmpCode().getText());
	}

	@Test
	public void aNumberThatIsNoWaybillIsRefused() {
		view.getTextWayBillNo().setText("ABC");
		ScanScreens.key(view.getTextWayBillNo(), SWT.CR);
		assertTrue(view.getLblErrorMessage().getText(), view.getLblErrorMessage().getText().startsWith("无效运单号码"));
	}

	@Test
	public void anAddressFindsTheOrgOfItsMostSpecificDistrict() throws Exception {
		// the orgs' districts (the seed's orgs carry none)
		IOrgInfoService orgs = BeanHolder.getBean(IOrgInfoService.class);
		OrgInfo center = orgs.getOrgInfo("210001");
		center.setDistrictId("D3101");
		ScanScreens.save(center);
		OrgInfo pudong = orgs.getOrgInfo("210002");
		pudong.setDistrictId("D310115");
		ScanScreens.save(pudong);

		assertEquals(Arrays.asList("310115-210002;1", "310100-210001;1", ";0"), new ExpWayBillInputBizImpl()
				.getOrgCodeByAddress(Arrays.asList("上海市浦东新区世纪大道1号", "上海市黄浦区南京东路1号", "北京市海淀区")));
	}
}
