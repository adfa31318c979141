/*
 * Tests upload op records with exptransfer/persistExpOpRecords and read them back, either through
 * the query actions sent on the client transporter or through server DAOs called inside a database
 * transaction. Every test starts its own server, connects, and logs in as the same user, so
 * records from one test never reach another. The record helper stamps each record with a new
 * random id, org 210001 and the current time, which is why the day-based queries, built from the
 * start of today, find them.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpWriteDto;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpIeInvoiceDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordIeInboundDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordIeOutboundDao;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The op-record queries the screens call, answered by exptransferupload's DAOs from what uploads stored in H2:
 * a round trip through the upload and the query action, the empty answer, and the repeated upload.
 */
public class OpRecordQueryTest {

	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		// Every action sent below runs on the session this login opens; the login's result is not
		// asserted.
		new LoginService().login("exp", "exptest", false);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Fills the fields that all uploads share and returns the same object typed as its subclass,
	 * so callers can go on setting op-specific fields. The random id makes each call a distinct
	 * record even for the same waybill and op code.
	 */
	static <T extends AbstractExpOpRecord> T record(T record, String waybillNo, int opCode) {
		record.setId(UUID.randomUUID().toString());
		record.setWaybillNo(waybillNo);
		record.setOpCode(opCode);
		record.setOrgCode("210001");
		record.setAuxOpCode("NEW");
		record.setDeviceType("PC");
		record.setCreateTime(new Date());
		return record;
	}

	@SuppressWarnings("unchecked")
	private static List<ExpOpRecordResponse> upload(AbstractExpOpRecord... records) throws Exception {
		ArrayList<AbstractExpOpRecord> list = new ArrayList<AbstractExpOpRecord>();
		for (AbstractExpOpRecord r : records) {
			list.add(r);
		}
		return (List<ExpOpRecordResponse>) send("exptransfer/persistExpOpRecords", list);
	}

	private static Object send(String action, Object body) throws Exception {
		// Wraps the body in a DataBundle and returns the answer's object, so a null answer from
		// the server reaches the caller as null, which the not-found checks rely on.
		return ((DataBundle) Client.getTransporter().sendData(action, new DataBundle(body))).getObject();
	}

	private static ExpOpRecordBill footBillQuery(String empCode, int opCode) {
		ExpOpRecordBill q = new ExpOpRecordBill();
		q.setEmpCode(empCode);
		q.setOrgCode("210001");
		q.setOpCode(opCode);
		// The query starts at the beginning of today, so records stamped with new Date() fall
		// inside its range.
		q.setCreateTime(DateUtils.getStartDatetime(new Date()));
		return q;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void footBillCompareListsTheDaysTakingsOfTheEmployee() throws Exception {
		ExpOpRecordTaking t1 = record(new ExpOpRecordTaking(), "YT5000000001", 310);
		ExpOpRecordTaking t2 = record(new ExpOpRecordTaking(), "YT5000000002", 310);
		t1.setEmpCode("E01");
		t2.setEmpCode("E01");
		upload(t1, t2);
		// the same taking again is a repeat: answered as success, kept once
		ExpOpRecordResponse again = upload(t1).get(0);
		assertEquals(ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS, again.getType());
		assertEquals(ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_REPEAT, again.getMessage());
		assertEquals(t1.getId(), again.getId());

		List<ExpOpWriteDto> write = (List<ExpOpWriteDto>) send("expbill/queryWrite", footBillQuery("E01", 310));
		assertEquals(2, write.size());
		assertEquals("YT5000000001", write.get(0).getWaybillNo());
		// A different employee gets an empty list, and the op-710 write-off query also finds
		// nothing because only takings were uploaded.
		assertTrue(((List<?>) send("expbill/queryWrite", footBillQuery("E02", 310))).isEmpty());
		assertTrue(((List<?>) send("expbill/queryWriteOff", footBillQuery("E01", 710))).isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void footBillCompareLeavesOutTheTakingsWithABillScan() throws Exception {
		ExpOpRecordTaking t1 = record(new ExpOpRecordTaking(), "YT5000000011", 310);
		ExpOpRecordTaking t2 = record(new ExpOpRecordTaking(), "YT5000000012", 310);
		ExpOpRecordBill bill = record(new ExpOpRecordBill(), "YT5000000011", 320);
		t1.setEmpCode("E03");
		t2.setEmpCode("E03");
		bill.setEmpCode("E03");
		upload(t1, t2, bill);

		List<ExpOpWriteDto> write = (List<ExpOpWriteDto>) send("expbill/queryWrite", footBillQuery("E03", 310));
		// The 320 bill scan on the first waybill drops that waybill from the employee's list,
		// leaving only the second taking.
		assertEquals(1, write.size());
		assertEquals("YT5000000012", write.get(0).getWaybillNo());
	}

	@Test
	public void returnBillUploadAnswersTheWaybillTheReturnBillIsBoundTo() throws Exception {
		// The 330 record binds the return-bill number to its waybill. Only a return number that
		// was bound this way gets an origWaybillNo when uploaded at 750; the unbound one gets
		// null.
		ExpOpRecordBill binding = record(new ExpOpRecordBill(), "YT5600000001", 330);
		binding.setReturnWaybillNo("R5600000001");
		upload(binding);
		// the return-bill screen (750) uploads the return bill's number as the record's number
		ExpOpRecordResponse r = upload(record(new ExpOpRecordBill(), "R5600000001", 750)).get(0);
		assertEquals(ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS, r.getType());
		assertEquals("YT5600000001", r.getOrigWaybillNo());
		assertNull(upload(record(new ExpOpRecordBill(), "R5600000002", 750)).get(0).getOrigWaybillNo());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void signBindingListsTheUnnamedSignatures() throws Exception {
		// the server marks a signature without the signer's name as unnamed
		ExpOpRecordSignature unnamed = record(new ExpOpRecordSignature(), "YT5100000001", 740);
		ExpOpRecordSignature named = record(new ExpOpRecordSignature(), "YT5100000002", 740);
		named.setReceiverSignoff("Han Meimei");
		upload(unnamed, named);
		ExpOpRecordSignature q = new ExpOpRecordSignature();
		q.setOrgCode("210001");
		q.setCreateTime(DateUtils.getStartDatetime(new Date()));
		List<ExpOpRecordSignature> list = (List<ExpOpRecordSignature>) send("expsignin/queryPdaNoNameSignature", q);
		// Only the signature uploaded without receiverSignoff is listed, and only for the org it
		// was uploaded under.
		assertEquals(1, list.size());
		assertEquals("YT5100000001", list.get(0).getWaybillNo());
		q.setOrgCode("210002");
		assertTrue(((List<?>) send("expsignin/queryPdaNoNameSignature", q)).isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void handOverContainerLoadsItsWaybillsAndKeepsItsTotals() throws Exception {
		// The 235 record is the container itself, and the 236 records point to it through
		// containerNo.
		ExpOpRecordHandon bag = record(new ExpOpRecordHandon(), "C5200000001", 235);
		bag.setExpType("10");
		ExpOpRecordHandon w1 = record(new ExpOpRecordHandon(), "YT5200000001", 236);
		ExpOpRecordHandon w2 = record(new ExpOpRecordHandon(), "YT5200000002", 236);
		w1.setContainerNo("C5200000001");
		w2.setContainerNo("C5200000001");
		upload(bag, w1, w2);

		ExpOpRecordHandon q = record(new ExpOpRecordHandon(), "C5200000001", 235);
		q.setExpType("10");
		List<AbstractExpOpRecord> rows = (List<AbstractExpOpRecord>) send("exphandon/listFltHandons", q);
		assertEquals(3, rows.size());
		// The listing returns the container row first, followed by its two waybill rows.
		assertEquals(bag.getId(), rows.get(0).getId());

		// updateHandonSummary finds the container row by id and writes the package count and
		// weight onto it; the next listing reads the count back.
		q.setPkgQty(2);
		q.setWeighWeight(3.5);
		q.setId(bag.getId());
		assertEquals(ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS,
				((ExpOpRecordResponse) send("exphandon/updateHandonSummary", q)).getType());
		rows = (List<AbstractExpOpRecord>) send("exphandon/listFltHandons", q);
		assertEquals(Integer.valueOf(2), rows.get(0).getPkgQty());

		q.setWaybillNo("C5200000009");
		q.setId(null);
		// For an unknown container with no id, the listing answers null rather than an empty list,
		// and the summary update answers a check error.
		assertNull(send("exphandon/listFltHandons", q));
		assertEquals(ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR,
				((ExpOpRecordResponse) send("exphandon/updateHandonSummary", q)).getType());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void packageListsItsWaybillsAndTheWaybillItsFlightContainer() throws Exception {
		// The 110 record is the master pack, 111 is a waybill packed in it, and the 136 record
		// puts a different waybill into a flight container.
		ExpOpRecordContainer bag = record(new ExpOpRecordContainer(), "HQ5300000001", 110);
		bag.setExpType("20");
		ExpOpRecordContainer w1 = record(new ExpOpRecordContainer(), "YT5300000001", 111);
		w1.setContainerNo("HQ5300000001");
		w1.setExpType("10");
		ExpOpRecordContainer flt = record(new ExpOpRecordContainer(), "YT5300000002", 136);
		flt.setContainerNo("F5300000001");
		upload(bag, w1, flt);

		ExpOpRecordContainer q = record(new ExpOpRecordContainer(), "HQ5300000001", 110);
		q.setExpType("20");
		List<AbstractExpOpRecord> rows = (List<AbstractExpOpRecord>) send("expcontainer/listExpOpRecordContainer", q);
		assertEquals(2, rows.size());
		assertEquals("YT5300000001", rows.get(1).getWaybillNo());
		// loading the master pack recounts its waybills (exptransferupload's container persist service)
		bag.setCreateTime(null);
		// The loaded pack's count is 1 because only w1 names this pack; flt names a different
		// container.
		assertEquals(Integer.valueOf(1), ((ExpOpRecordContainer) send("exptransfer/loadExpOpRecord", bag)).getPkgQty());
		q.setWaybillNo("HQ5300000009");
		assertNull(send("expcontainer/listExpOpRecordContainer", q));

		// getFltContainerNo answers the container of a 136 record, and answers null for a waybill
		// that was only packed at 111.
		assertEquals("F5300000001", send("expcontainer/getFltContainerNo", "YT5300000002"));
		assertNull(send("expcontainer/getFltContainerNo", "YT5300000001"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void waybillInputIsSavedLoadedUpdatedAndDeleted() throws Exception {
		// a taken waybill is on the not-entered list until it is entered, and again once its entry is deleted
		ExpOpRecordTaking taking = record(new ExpOpRecordTaking(), "YT5400000001", 310);
		taking.setExpType("10");
		upload(taking);
		ExpWaybillInput q = new ExpWaybillInput();
		q.setSourceOrgCode("210001");
		// Right after the taking's upload, the not-entered digest for the source org lists the
		// waybill.
		assertEquals("YT5400000001", ((List<ExpWaybillInput>) send("expwaybill/queryNoInputDigest", q)).get(0).getWaybillNo());

		ExpWaybillInput input = new ExpWaybillInput();
		input.setId(UUID.randomUUID().toString());
		input.setWaybillNo("YT5400000001");
		input.setSourceOrgCode("210001");
		input.setCreateTime(new Date());
		WaybillResponse r = (WaybillResponse) send("expwaybill/saveExpWaybill", input);
		// A successful save answers the success message key together with the id of the input that
		// was saved.
		assertEquals("expwaybill.gui.check.success", r.getMessageKey());
		assertEquals(input.getId(), r.getId());

		assertTrue(((List<?>) send("expwaybill/queryNoInputDigest", q)).isEmpty());

		ExpWaybillInput loaded = (ExpWaybillInput) send("expwaybill/loadExpWaybillInput", "YT5400000001");
		assertEquals("210001", loaded.getSourceOrgCode());
		// The update is sent with the same id, and the following load shows that it replaced the
		// source org.
		input.setSourceOrgCode("210002");
		send("expwaybill/updateExpWaybill", input);
		assertEquals("210002", ((ExpWaybillInput) send("expwaybill/loadExpWaybillInput", "YT5400000001")).getSourceOrgCode());
		send("expwaybill/deleteExpWaybillInput", input);
		assertNull(send("expwaybill/loadExpWaybillInput", "YT5400000001"));
		// Once the entry is deleted, loading it answers null and the waybill is on the not-entered
		// list again, as its only row.
		assertEquals(1, ((List<?>) send("expwaybill/queryNoInputDigest", q)).size());

		// no digest for the waybill: an empty summary, which the sign-in check reads without a null check
		assertTrue(((Map<String, Object>) send("expwaybill/getIncrementAmtSummaryWithOrgCode", "YT5400000009")).isEmpty());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void invoicesFrontDatabaseAndExportReceiptComeFromTheServerTables() throws Exception {
		// the seed invoices (versions 15, 20, 30, 40) are in H2: a newer version asks for nothing
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setOrgCode("210001");
		pack.setVersionNo(Long.valueOf(0));
		List<ExpIeInvoice> invoices = (List<ExpIeInvoice>) send("expie/synIeInvoice", pack);
		// Version 0 is below every seed version, so all four invoices come back; 41 is above the
		// highest seed version, so none do.
		assertEquals(4, invoices.size());
		pack.setVersionNo(Long.valueOf(41));
		assertTrue(((List<?>) send("expie/synIeInvoice", pack)).isEmpty());

		// An org with front-database info answers its datasource name; an unknown org still gets a
		// response, but with a null info object.
		assertEquals("front_sh", ((ExpOpRecordResponse) send("exptransfer/queryFrontDbInfo", "210001")).getExpOrgDbInfoDto()
				.getDatasource());
		assertNull(((ExpOpRecordResponse) send("exptransfer/queryFrontDbInfo", "210009")).getExpOrgDbInfoDto());

		ExpOpRecordTaking taking = record(new ExpOpRecordTaking(), "YT5500000001", 310);
		taking.setGoods("books");
		upload(taking);
		// The goods set on the uploaded taking come back from the IE waybill lookup, while an
		// unknown waybill answers null.
		assertEquals("books", ((ExpOpRecordTaking) send("expie/getIeWaybillInfo", "YT5500000001")).getGoods());
		assertNull(send("expie/getIeWaybillInfo", "YT5500000009"));
	}

	@Test
	public void invoicePageBindsItsConditions() throws Exception {
		// the seed invoices were all created 2026-01-01 08:00; a blank filter (customer code) is ignored
		IExpIeInvoiceDao dao = server.getDatabase().bean(IExpIeInvoiceDao.class);
		QueryPage q = new QueryPage().addQueryCondition("CUSTOMERCODE", "")
				.addQueryCondition("BEGINTIME", Timestamp.valueOf("2026-01-01 00:00:00"));
		// The DAO is called inside inTransaction on the server database. A begin time before the
		// seed invoices were created finds two rows, and a begin time one day later finds none.
		assertEquals(2, server.getDatabase().inTransaction(s -> dao.queryByPage(q, "8000000001, '8000000002'")).getData().size());
		QueryPage later = new QueryPage().addQueryCondition("CUSTOMERCODE", "")
				.addQueryCondition("BEGINTIME", Timestamp.valueOf("2026-01-02 00:00:00"));
		assertTrue(server.getDatabase().inTransaction(s -> dao.queryByPage(later, null)).getData().isEmpty());
	}

	@Test
	public void ieOutboundPageListsTheRecordsOfTheOrg() throws Exception {
		ExpOpRecordIeOutbound outbound = record(new ExpOpRecordIeOutbound(), "YT5800000001", 530);
		outbound.setAgentName("DHL");
		outbound.setPkgLength(30.0);
		upload(outbound);
		IExpOpRecordIeOutboundDao dao = server.getDatabase().bean(IExpOpRecordIeOutboundDao.class);
		// Only orgCode is set, so the page holds every outbound record of org 210001; this test
		// uploaded exactly one.
		QueryPage q = new QueryPage().addQueryCondition("orgCode", "210001");
		List<ExpOpRecordIeOutbound> rows = server.getDatabase().inTransaction(s -> dao.queryExpOpRecordIeOutboundByPage(q)).getData();
		assertEquals(1, rows.size());
		assertEquals("DHL", rows.get(0).getAgentName());
		assertEquals(Double.valueOf(30.0), rows.get(0).getPkgLength());
	}

	@Test
	public void ieInboundPageReadsThePackageSizes() throws Exception {
		ExpOpRecordIeInbound inbound = record(new ExpOpRecordIeInbound(), "YT5800000002", 520);
		inbound.setPkgLength(30.0);
		upload(inbound);
		IExpOpRecordIeInboundDao dao = server.getDatabase().bean(IExpOpRecordIeInboundDao.class);
		QueryPage q = new QueryPage().addQueryCondition("orgCode", "210001");
		List<ExpOpRecordIeInbound> rows = server.getDatabase().inTransaction(s -> dao.queryExpOpRecordIeInboundByPage(q)).getData();
		// The package length uploaded on the inbound record is read back from the page as a
		// Double.
		assertEquals(Double.valueOf(30.0), rows.get(0).getPkgLength());
	}

	@Test
	public void exchangeOfAnotherOrgIsNoRepeat() throws Exception {
		upload(record(new ExpWaybillExch(), "YT5700000001", 729));
		ExpWaybillExch other = record(new ExpWaybillExch(), "YT5700000001", 729);
		other.setOrgCode("210002");
		// The same waybill and op code uploaded from another org is not treated as a repeat: the
		// answer carries the plain success message and the new record's id.
		ExpOpRecordResponse r = upload(other).get(0);
		assertEquals(ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS, r.getMessage());
		assertEquals(other.getId(), r.getId());
	}
}
