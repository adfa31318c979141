/*
 * Drives the sign-in and COD-return sign-in screens end to end. Each test seeds delivery scans (op
 * code 710) into the local check table, opens a view, types the employee and receiver, and presses
 * Enter in the scan box. Results are checked in three places: the view's table count, the local
 * check rows for op code 740, and the signature records held by the in-process server. Those
 * server records are polled with await, because uploads run on the view's thread manager. Every
 * test stores the view it opened in `view`, so that close can stop that view's upload thread and
 * dispose its shell before the server is stopped.
 */
package com.talnelin.coresystem.module.expsignin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;

import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpWayBillCheckItemDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpWayBillCheckItem;
import com.talnelin.coresystem.module.expquery.client.ui.view.LocalSignView;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpRetSigninView;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpSigninBaseView;
import com.talnelin.coresystem.module.expsignin.client.ui.view.ExpSigninView;

import companyserver.CompanyServer;
import companyserver.Pages;
import companyserver.ScanScreens;
import companyserver.actions.UploadActions;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sign-in (740) and COD-return sign-in (747) through their views, controllers and biz as the
 * program joins them: waybills delivered before (710), the COD amounts and the return amount
 * from the in-process stand-in, local stores on MariaDB and db4o, uploads to the stand-in.
 */
public class ExpSigninViewsTest {

	/**
	 * Assigned by login and stopped in close; it stays null if login throws before returning.
	 */
	private CompanyServer server;
	/**
	 * Set right after a screen opens, so close can clean it up; null when no screen was opened or
	 * when the screen was handed off.
	 */
	private ExpSigninBaseView view;
	/**
	 * One DAO on the local check table, used both to seed the 710 rows and to read back the 740
	 * rows a sign-in writes.
	 */
	private final ExpWayBillCheckItemDaoImpl scans = new ExpWayBillCheckItemDaoImpl();

	@Before
	public void login() throws Exception {
		server = ScanScreens.login("zhaoliu", "zl123456");
		// Dialog texts gather in ScanScreens.DIALOGS, which the asserts print as their failure
		// message and search for refusals.
		ScanScreens.collectDialogs();
	}

	@After
	public void close() {
		if (view != null) {
			// The upload thread is stopped before the shell goes, so the view's widgets are not
			// disposed while uploading still runs.
			view.getThreadMgr().stopUpLoadingThread();
			view.getTextScanDo().getShell().dispose();
		}
		// Null when login failed, and then there is nothing to stop.
		if (server != null) {
			server.stop();
		}
	}

	/** The delivery scan (710) that sign-in requires, as the delivery screen leaves it. */
	private void delivered(String waybillNo) throws Exception {
		ExpWayBillCheckItem row = new ExpWayBillCheckItem();
		// A random id lets the same waybill be seeded in different tests without a key clash.
		row.setId(UUID.randomUUID().toString());
		row.setWaybillno(waybillNo);
		row.setOpCode(710);
		row.setStatus("1");
		row.setCreateTime(new Date());
		// The row sign-in looks for: op code 710 with status "1".
		scans.insert(row);
	}

	private void scan(String number) {
		view.getTextScanDo().setText(number);
		// The Enter key goes through the scan box's key listener, the same path a hand scanner
		// takes.
		ScanScreens.key(view.getTextScanDo(), SWT.CR);
	}

	private boolean uploaded(String waybillNo, int opCode) {
		// Each stored object is checked; only signature records for the waybill and op code count,
		// so await keeps polling until one arrives.
		for (Object o : UploadActions.stored(server.getDatabase(), server.getStore())) {
			if (o instanceof ExpOpRecordSignature && waybillNo.equals(((AbstractExpOpRecord) o).getWaybillNo())
					&& ((AbstractExpOpRecord) o).getOpCode() == opCode) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void deliveredWaybillsAreSignedPlainAndCod() throws Exception {
		delivered("1000000021");
		delivered("CAE000000021");
		ExpSigninView signin = ScanScreens.open(new ExpSigninView());
		view = signin;
		// The sign-off type combo must already be filled from the synced data, or the scans below
		// would have no type to use.
		assertTrue(signin.getCmbSignoffType().getItemCount() > 0);
		signin.getTextEmpCode().setText("00010003");
		signin.getTxtReceiverSignoff().setText("王五");
		scan("1000000021");
		// a COD waybill: the due amounts come from the server (expwaybill/getIncrementAmtSummaryWithOrgCode)
		signin.getTxtReceiverSignoff().setText("赵六");
		signin.getTxtAmountAgency().setText("0");
		scan("CAE000000021");
		// Passing DIALOGS as the message means any refusal dialog shows in the failure report.
		assertEquals(ScanScreens.DIALOGS.toString(), 2, signin.getTableViewerMgr().getCount());
		assertNotNull(scans.selectById("1000000021", new int[] { 740 }));
		assertNotNull(scans.selectById("CAE000000021", new int[] { 740 }));
		// Allows up to 30000 ms for the background upload of both signatures.
		assertTrue(ScanScreens.await(() -> uploaded("1000000021", 740) && uploaded("CAE000000021", 740), 30000));
	}

	@Test
	public void signQueryCountsTheEmployeesSignIns() throws Exception {
		delivered("1000000023");
		delivered("1000000024");
		ExpSigninView signin = ScanScreens.open(new ExpSigninView());
		view = signin;
		signin.getTextEmpCode().setText("00010003");
		for (String waybillNo : new String[] { "1000000023", "1000000024" }) {
			signin.getTxtReceiverSignoff().setText("王五");
			scan(waybillNo);
		}
		// Once view is null, close no longer stops this thread, so it is stopped here.
		view.getThreadMgr().stopUpLoadingThread();
		view = null; // (its shell goes with the next view's)
		// 签收查询, 详细数据 of the day (it opens on yesterday) for the employee typed: the paging label's count
		LocalSignView query = ScanScreens.open(new LocalSignView());
		// an end date left empty is refused
		query.getEndDate().setText("");
		query.getController().queryButtonClick();
		query.getStartDate().setDate(Calendar.getInstance());
		query.getEndDate().setDate(Calendar.getInstance());
		query.getTextReceiverID().setText("00010003");
		query.getBottomTabFolder().setSelection(1);
		query.getController().queryButtonClick();
		assertEquals(2, query.getTableViewerMgr().getTableViewer().getTable().getItemCount());
		// The paging area is made of several Label children; their texts are joined so the count
		// can be searched as one string.
		String paging = "";
		for (Control c : query.getSplitPageLabel().getChildren()) {
			paging += c instanceof Label ? ((Label) c).getText() : "";
		}
		assertTrue(paging, paging.contains("共2件"));
	}

	@Test
	public void aWaybillNotDeliveredIsRefused() throws Exception {
		ExpSigninView signin = ScanScreens.open(new ExpSigninView());
		view = signin;
		signin.getTextEmpCode().setText("00010003");
		signin.getTxtReceiverSignoff().setText("王五");
		scan("1000000022");
		assertTrue(ScanScreens.DIALOGS.toString(), ScanScreens.DIALOGS.toString().contains("未做派送扫描"));
		assertEquals(0, signin.getTableViewerMgr().getCount());
		// A refused scan must write no 740 row at all.
		assertNull(scans.selectById("1000000022", new int[] { 740 }));
	}

	@Test
	public void aCodReturnIsSignedWithTheServersAmount() throws Exception {
		delivered("1000000023");
		// the waybill was entered with no amount left to collect
		ExpWaybillInput input = new ExpWaybillInput();
		input.setId(UUID.randomUUID().toString());
		input.setWaybillNo("1000000023");
		input.setIncrementAmt(0.0);
		input.setCreateTime(new Date());
		input.setSendTime(new Date());
		input.setSourceOrgCode("210001");
		input.setDesOrgCode("210001");
		DataBundle bundle = new DataBundle();
		bundle.setObject(input);
		// The waybill record reaches the server through the client transporter, so the return
		// screen's amount lookup finds an increment of 0.0.
		Client.getTransporter().sendData("expwaybill/saveExpWaybill", bundle);

		ExpRetSigninView ret = ScanScreens.open(new ExpRetSigninView());
		view = ret;
		ret.getTextEmpCode().setText("00010003");
		ret.getTxtReceiverSignoff().setText("王五");
		scan("1000000023");
		assertEquals(ScanScreens.DIALOGS.toString(), 1, ret.getTableViewerMgr().getCount());
		assertNotNull(scans.selectById("1000000023", new int[] { 740 }));
		assertTrue(ScanScreens.await(() -> uploaded("1000000023", 740), 30000));

		// the issue button raises the waybill's problem item at the server
		ret.getTextWayBillNo().setText("1000000023");
		// The Selection event is fired directly on the button, which runs its listeners without a
		// real click.
		ret.getBtnIssue().notifyListeners(SWT.Selection, new Event());
		assertTrue(ret.isIssued());
		// Exactly one problem item must exist at the server after one press.
		assertEquals(1, server.getStore().list(Pages.ISSUES).size());
	}
}
