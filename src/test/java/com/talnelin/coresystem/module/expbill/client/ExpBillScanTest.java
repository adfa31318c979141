/*
 * Drives the expbill scan screens end to end. Each case opens a view through ScanScreens, feeds
 * codes into its scan box and reads what the screen shows. It then checks the view's table rows,
 * the local T_EXP_WAYBILL_CHECK rows per waybill and operation code, and the records the company
 * server received. The first test covers accepted scans on every screen, including the return
 * bill's waybill filled from the upload answer and sign binding over queried signatures. The
 * second test checks each validator's refusal text.
 */
package com.talnelin.coresystem.module.expbill.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expbill.client.domain.ExpReturnBillItem;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpAgentBillBandingView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillBaseView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillCustBindingView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpBillSignBindingView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpFootBillView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpOrderBillBandingView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReceiptBillView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillBandingView;
import com.talnelin.coresystem.module.expbill.client.ui.view.ExpReturnBillView;

import companyserver.CompanyServer;
import companyserver.ScanScreens;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The eight bill and binding screens of expbill (面单): scans through each view's controller and biz
 * as BeanHolder joins them, on MariaDB and the db4o stand-in, uploaded to the company server
 * stand-in in-process; sign binding over the unnamed signatures the server lists, the return
 * bill's original waybill from the upload answer; then the validators' refusals.
 */
public class ExpBillScanTest {

	/**
	 * Started once for the class and stopped after it; the upload checks read the records it
	 * received.
	 */
	private static CompanyServer server;

	@BeforeClass
	public static void start() throws Exception {
		// Every view opened below runs against this server and the account given here.
		server = ScanScreens.start("zhaoliu", "zl123456");
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}


	/** Enter in the scan box; answers what the screen says (its dialog, else its message line). */
	static String scan(ExpBillBaseView view, String code) {
		// Cleared first, so lastDialog reports only a dialog raised by this scan and not one left
		// over from an earlier step.
		ScanScreens.DIALOGS.clear();
		view.getTextScanDo().setText(code);
		// startScan handles the code typed into the box; pump is called between the scan and the
		// read so that whatever the scan raised is shown before it is inspected.
		view.getController().startScan();
		ScanScreens.pump(50);
		String dialog = ScanScreens.lastDialog();
		return dialog != null ? dialog : view.getLblErrorMessage().getText();
	}

	/**
	 * For screens that need a second field, such as an order number or signer name, the field is
	 * set before the scan so its value is present when the scan is validated.
	 */
	static String type(Text field, String text, ExpBillBaseView view, String code) {
		field.setText(text);
		return scan(view, code);
	}

	static int rows(ExpBillBaseView view) {
		return view.getTableViewer().getTable().getItemCount();
	}

	/** Rows of the local scan table (T_EXP_WAYBILL_CHECK) for the number and operation. */
	static int local(String waybillNo, int opCode) throws Exception {
		// Counts rows by waybill and op code in the local test schema; taken expects exactly one
		// row per accepted scan.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				PreparedStatement st = c.prepareStatement("select count(*) from T_EXP_WAYBILL_CHECK where WAYBILL_NO = ? and OP_CODE = ?")) {
			st.setString(1, waybillNo);
			st.setInt(2, opCode);
			try (ResultSet rs = st.executeQuery()) {
				// count(*) without grouping always returns one row, so the result of next() is not
				// checked.
				rs.next();
				return rs.getInt(1);
			}
		}
	}


	/** Records uploaded as another screen (sign-in, taking) uploads them. */
	public static void upload(AbstractExpOpRecord record, String waybillNo, int opCode, String orgCode) throws Exception {
		// Fills the fields an uploading screen sets, with a fresh random id, then sends a
		// one-element list in a DataBundle to the exptransfer/persistExpOpRecords action.
		record.setId(UUID.randomUUID().toString());
		record.setWaybillNo(waybillNo);
		record.setOpCode(opCode);
		record.setOrgCode(orgCode);
		record.setAuxOpCode("NEW");
		record.setDeviceType("PC");
		record.setCreateTime(new Date());
		Client.getTransporter().sendData("exptransfer/persistExpOpRecords",
				new DataBundle(new ArrayList<AbstractExpOpRecord>(Arrays.asList(record))));
	}

	/**
	 * Checks that the table holds as many rows as numbers given, and that each number has one
	 * local row for the op code. The number is used as the assertion message, so a failure names
	 * it.
	 */
	private static void taken(ExpBillBaseView view, int opCode, String... numbers) throws Exception {
		assertEquals(numbers.length, rows(view));
		for (String n : numbers) {
			assertEquals(n, 1, local(n, opCode));
		}
	}

	@Test
	public void eachScreenTakesItsScansIntoTheTableTheLocalStoresAndTheServer() throws Exception {
		ExpFootBillView foot = ScanScreens.open(new ExpFootBillView());
		// The first scan on the foot and receipt screens is an employee code; the waybills scanned
		// after it are taken under that employee.
		assertEquals("", scan(foot, "00010002"));
		assertEquals("", scan(foot, "1000000011"));
		assertEquals("", scan(foot, "1000000012"));
		// an 18-digit waybill issued by 210002, among the related orgs of 210001
		assertEquals("", scan(foot, "880000000001540642"));
		// Op code 320 belongs to this screen. Each screen below has its own code, and the final
		// upload list pairs each number with it.
		taken(foot, 320, "1000000011", "1000000012", "880000000001540642");

		ExpReceiptBillView receipt = ScanScreens.open(new ExpReceiptBillView());
		assertEquals("", scan(receipt, "00010002"));
		assertEquals("", scan(receipt, "1000000013"));
		assertEquals("", scan(receipt, "1000000014"));
		taken(receipt, 730, "1000000013", "1000000014");

		ExpOrderBillBandingView order = ScanScreens.open(new ExpOrderBillBandingView());
		// Order binding needs the order number typed before each waybill scan, hence type instead
		// of scan.
		assertEquals("", type(order.getTextOrderNo(), "ORD0001", order, "1000000015"));
		assertEquals("", type(order.getTextOrderNo(), "ORD0002", order, "1000000016"));
		taken(order, 331, "1000000015", "1000000016");

		ExpAgentBillBandingView agent = ScanScreens.open(new ExpAgentBillBandingView());
		for (String w : new String[] { "1000000017", "1000000018" }) {
			// Agent binding takes the agent org code before every waybill, so the pair is repeated
			// per waybill.
			assertEquals("", scan(agent, "210002"));
			assertEquals("", scan(agent, w));
		}
		taken(agent, 340, "1000000017", "1000000018");

		ExpBillCustBindingView cust = ScanScreens.open(new ExpBillCustBindingView());
		for (String w : new String[] { "1000000019", "1000000020" }) {
			assertEquals("", scan(cust, "K21000003"));
			assertEquals("", scan(cust, w));
		}
		taken(cust, 332, "1000000019", "1000000020");

		// a return bill bound to a waybill (330); scanned on return (750), the server's answer
		// names the waybill as the original one (原运单号码)
		ExpReturnBillBandingView binding = ScanScreens.open(new ExpReturnBillBandingView());
		for (String[] b : new String[][] { { "H100000001", "1000000021" }, { "H100000002", "1000000022" } }) {
			// The return bill number is scanned first, then the waybill it is bound to.
			assertEquals("", scan(binding, b[0]));
			assertEquals("", scan(binding, b[1]));
		}
		taken(binding, 330, "1000000021", "1000000022");
		// The return screen fills the original waybill from the server's answer, so the 330
		// bindings must have reached the server before the return bills are scanned.
		assertTrue(ScanScreens.waitFor(() -> ScanScreens.uploaded(server).containsAll(Arrays.asList("1000000021/330", "1000000022/330"))));
		final ExpReturnBillView back = ScanScreens.open(new ExpReturnBillView());
		assertEquals("", scan(back, "H100000001"));
		assertEquals("", scan(back, "H100000002"));
		taken(back, 750, "H100000001", "H100000002");
		// Polls until original finds both return bill rows holding their bound waybills.
		assertTrue(ScanScreens.waitFor(() -> "1000000021".equals(original(back, "H100000001"))
				&& "1000000022".equals(original(back, "H100000002"))));

		// sign binding: the day's signatures uploaded without the signer's name are queried, then
		// a name is bound to each (333)
		upload(new ExpOpRecordSignature(), "1000000023", 740, "210001");
		upload(new ExpOpRecordSignature(), "1000000024", 740, "210001");
		ExpBillSignBindingView sign = ScanScreens.open(new ExpBillSignBindingView());
		// Firing a Selection event on the query button runs its listeners as a click would; the
		// query table's input then holds the signatures the server listed.
		sign.getBtnQuery().notifyListeners(SWT.Selection, new Event());
		List<String> listed = new ArrayList<String>();
		for (Object o : (List<?>) sign.getQueryTableViewer().getInput()) {
			listed.add(((ExpOpRecordSignature) o).getWaybillNo());
		}
		// containsAll rather than equality, because signatures uploaded by the other case may also
		// be listed.
		assertTrue(listed.toString(), listed.containsAll(Arrays.asList("1000000023", "1000000024")));
		assertEquals("", type(sign.getTextSignName(), "韩梅梅", sign, "1000000023"));
		assertEquals("", type(sign.getTextSignName(), "李雷", sign, "1000000024"));
		taken(sign, 333, "1000000023", "1000000024");

		// Every number the screens took, written as waybill/op code. The server's list is polled
		// until it contains them all, and the failure message shows what it did hold.
		final List<String> expected = Arrays.asList("1000000011/320", "1000000012/320", "1000000013/730", "1000000014/730",
				"1000000015/331", "1000000016/331", "1000000017/340", "1000000018/340", "1000000019/332", "1000000020/332",
				"H100000001/750", "H100000002/750", "1000000023/333", "1000000024/333");
		assertTrue(ScanScreens.uploaded(server).toString(), ScanScreens.waitFor(() -> ScanScreens.uploaded(server).containsAll(expected)));
	}

	/**
	 * Returns the original waybill of the table item whose key is the return bill number. It
	 * returns null while that row is missing, which keeps waitFor polling.
	 */
	private static String original(ExpReturnBillView view, String returnBillNo) {
		for (Object o : (List<?>) view.getTableViewer().getInput()) {
			ExpReturnBillItem item = (ExpReturnBillItem) o;
			if (returnBillNo.equals(item.getKey())) {
				return item.getItemReturnWaybillNo();
			}
		}
		return null;
	}

	@Test
	public void validatorsRefuseWithTheCodesMessages() throws Exception {
		ExpFootBillView foot = ScanScreens.open(new ExpFootBillView());
		// an employee code that is no employee, a number outside the org's activated material
		assertEquals("[错误] 收件员, 不存在该收件员", scan(foot, "00099999"));
		assertEquals("", scan(foot, "00010002"));
		assertEquals("[错误] 运单号码不存在于物料中！", scan(foot, "1000000101"));
		// a waybill already written off, on the screen opened again
		assertEquals("", scan(foot, "1000000031"));
		foot = ScanScreens.open(new ExpFootBillView());
		assertEquals("", scan(foot, "00010002"));
		// A freshly opened view starts with an empty table, so this refusal comes from the stored
		// scan; zero rows confirms nothing was added.
		assertEquals("[错误] 运单号码重复", scan(foot, "1000000031"));
		assertEquals(0, rows(foot));

		ExpOrderBillBandingView order = ScanScreens.open(new ExpOrderBillBandingView());
		// An org code is not a barcode this screen accepts, so the scan is refused with the
		// no-matching-barcode text.
		assertEquals("[错误] 页面无对应条码", scan(order, "210002"));
		assertEquals("[错误] 订单号码, 请输入订单号码", scan(order, "1000000032"));
		assertEquals(0, rows(order));
		ExpAgentBillBandingView agent = ScanScreens.open(new ExpAgentBillBandingView());
		assertEquals("[错误] 委托网点, 无效的委托网点", scan(agent, "999999"));
		ExpBillCustBindingView cust = ScanScreens.open(new ExpBillCustBindingView());
		// An unknown customer code is accepted at scan time; it is refused only when a waybill
		// follows it.
		assertEquals("", scan(cust, "K99999999"));
		assertEquals("[错误] 寄件客户, 寄件客户不存在", scan(cust, "1000000033"));
		assertEquals(0, rows(cust));
		// a return bill outside the org's activated material
		ExpReturnBillBandingView binding = ScanScreens.open(new ExpReturnBillBandingView());
		assertEquals("", scan(binding, "H200000001"));
		// The return bill outside the material list is refused only when the waybill after it is
		// scanned.
		assertEquals("[错误] 不存在于物料中！", scan(binding, "1000000034"));
		assertEquals(0, rows(binding));
		// sign binding before any query, and for a waybill the query did not list
		ExpBillSignBindingView sign = ScanScreens.open(new ExpBillSignBindingView());
		assertEquals("[错误] 请先查询出未录入签收人姓名的记录，再做绑定操作", type(sign.getTextSignName(), "韩梅梅", sign, "1000000035"));
		upload(new ExpOpRecordSignature(), "1000000036", 740, "210001");
		sign.getBtnQuery().notifyListeners(SWT.Selection, new Event());
		// The query listed 1000000036 but not 1000000035, so binding 35 is refused. The text is
		// trimmed before the comparison.
		assertEquals("[错误] 该单号未查询出来，请先查询出该单号再操作", type(sign.getTextSignName(), "韩梅梅", sign, "1000000035").trim());
		assertEquals(0, rows(sign));
	}
}
