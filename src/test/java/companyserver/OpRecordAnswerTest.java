/*
 * Uploads operation records and a waybill input through the client's transporter, then calls
 * CompanyServer's return, container, truck, sign-in and waybill actions. It checks their answers
 * both for waybills it stored and for ones it never saw. send wraps the body in a DataBundle and
 * unwraps the answer's object, so each assertion reads an action's result as a client caller
 * would. Records are built by OpRecordQueryTest.record from a waybill number and an op code.
 */
package companyserver;

import static companyserver.OpRecordQueryTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpShortAddressInfoItem;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-in's own answers (no server code in the project) over the records uploads stored: the
 * return screen's checks, the container and truck look-ups, the waybill input's amounts; each
 * answers an object where its caller reads one without a null check.
 */
public class OpRecordAnswerTest {

	/**
	 * A new server for each test, stopped in stop().
	 */
	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		new LoginService().login("exp", "exptest", false);
	}

	@After
	public void stop() {
		server.stop();
	}

	private static Object send(String action, Object body) throws Exception {
		// The answer is cast to DataBundle, so an action answering anything else fails the test
		// with a ClassCastException.
		return ((DataBundle) Client.getTransporter().sendData(action, new DataBundle(body))).getObject();
	}

	private static void upload(AbstractExpOpRecord... records) throws Exception {
		// Copied into an ArrayList rather than sent as the list type Arrays.asList returns.
		send("exptransfer/persistExpOpRecords", new ArrayList<AbstractExpOpRecord>(Arrays.asList(records)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void returnChecksReadTheWaybillsTakingSigningHandOverAndReturn() throws Exception {
		// The return record carries the three-code, which listExpOpRecordReturnThree later answers
		// as the match code.
		ExpOpRecordReturn ret = record(new ExpOpRecordReturn(), "YT6000000001", 180);
		ret.setThreeCode("571-123-000");
		// The first waybill gets a taking (310) and the return, the second only a signature (740),
		// the third only a hand-over (710).
		upload(record(new ExpOpRecordTaking(), "YT6000000001", 310), ret,
				record(new ExpOpRecordSignature(), "YT6000000002", 740), record(new ExpOpRecordHandon(), "YT6000000003", 710));
		// A new return record with the first waybill number, so the answers come from what was
		// stored rather than from the uploaded object.
		ExpOpRecordReturn q = record(new ExpOpRecordReturn(), "YT6000000001", 180);

		assertEquals("210001", ((ExpOpRecordTaking) send("expreturn/listExpOpRecordReturnTaking", q)).getSourceOrgCode());
		assertEquals("210001", send("expreturn/listExpOpRecordReturnIssueOrg", q));
		assertEquals("571-123-000", ((ExpShortAddressInfoItem) send("expreturn/listExpOpRecordReturnThree", q)).getMatchCode());
		assertEquals("1", send("expreturn/listExpOpRecordReturnRetValidator", q));
		assertEquals(ret.getId(), ((List<ExpOpRecordReturn>) send("expreturn/queryExpOpRecordReturnInfo", "YT6000000001")).get(0).getId());
		assertEquals(1, ((List<?>) send("expreturn/listExpOpRecordReturnForDes", q)).size());
		// The three waybills answer "0" (taking and return), "1" (signature) and "3" (hand-over).
		assertEquals("0", send("expreturn/querySignatureAndHandonInfo", "YT6000000001"));
		assertEquals("1", send("expreturn/querySignatureAndHandonInfo", "YT6000000002"));
		assertEquals("3", send("expreturn/querySignatureAndHandonInfo", "YT6000000003"));

		// a waybill the server never saw: empty objects, "0" and "" where the screens test for them
		q.setWaybillNo("YT6000000009");
		// Only the waybill number of q changed. Object-typed answers come back as empty objects
		// whose fields are null, not as null.
		assertNull(((ExpOpRecordTaking) send("expreturn/listExpOpRecordReturnTaking", q)).getSourceOrgCode());
		assertEquals("", send("expreturn/listExpOpRecordReturnIssueOrg", q));
		assertNull(((ExpShortAddressInfoItem) send("expreturn/listExpOpRecordReturnThree", q)).getMatchCode());
		assertEquals("0", send("expreturn/listExpOpRecordReturnRetValidator", q));
		// For an unknown waybill this action answers the string "0", not an empty list.
		assertEquals("0", send("expreturn/queryExpOpRecordReturnInfo", "YT6000000009"));
		assertNull(((ExpOpRecordReturn) send("expreturn/listExpOpRecordReturnOrder", q)).getSender());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void containerAndTruckLookUpsReadTheStoredScans() throws Exception {
		// The bag header (op 110, type "40") and one waybill inside it (op 111) go through
		// synContainer. The truck departure (op 140) goes through the ordinary upload.
		ExpOpRecordContainer bag = record(new ExpOpRecordContainer(), "C6100000001", 110);
		bag.setExpType("40");
		ExpOpRecordContainer w1 = record(new ExpOpRecordContainer(), "YT6100000001", 111);
		w1.setContainerNo("C6100000001");
		ExpOpRecordTruck depart = record(new ExpOpRecordTruck(), "T6100000001", 140);
		send("exptransfer/synContainer", new ArrayList<AbstractExpOpRecord>(Arrays.asList(bag, w1)));
		upload(depart);

		// One row is answered for the bag.
		List<AbstractExpOpRecord> rows = (List<AbstractExpOpRecord>) send("expcontainer/listExpOpRecordForRevise", bag);
		assertEquals(1, rows.size());
		// the header itself as stored (exptransferupload's listForRevise), not its items
		assertEquals(bag.getId(), rows.get(0).getId());

		// After the update succeeds, loadExpOpRecord must return the new weight of 2.5, showing
		// the change was stored.
		bag.setPkgQty(1);
		bag.setWeighWeight(2.5);
		assertEquals(ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS,
				((ExpOpRecordResponse) send("expcontainer/updateExpOpRecordContainer", bag)).getType());
		assertEquals(Double.valueOf(2.5), ((ExpOpRecordContainer) send("exptransfer/loadExpOpRecord", bag)).getWeighWeight());

		assertEquals(depart.getId(), ((ExpOpRecordTruck) send("exptruck/loadDepartTruck", "T6100000001")).getId());
		// An unknown truck number answers null rather than an empty object.
		assertNull(send("exptruck/loadDepartTruck", "T6100000009"));
		bag.setWaybillNo("C6100000009");
		// With an unknown number and no id, the revise list is empty and the update answers the
		// check-error type instead of success.
		bag.setId(null);
		assertTrue(((List<?>) send("expcontainer/listExpOpRecordForRevise", bag)).isEmpty());
		assertEquals(ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR,
				((ExpOpRecordResponse) send("expcontainer/updateExpOpRecordContainer", bag)).getType());
	}

	@Test
	public void amountsAndSenderComeFromTheWaybillInput() throws Exception {
		ExpOpRecordContainer q = record(new ExpOpRecordContainer(), "YT6200000001", 131);
		// Before any waybill input is saved, the delivery amount is 0 and the COD answer is null.
		assertEquals(Double.valueOf(0), send("expcontainer/listWaybillInputDeliveryAmt", q));
		assertNull(send("expsignin/listExpOpRecordSigninCod", q));

		ExpWaybillInput input = new ExpWaybillInput();
		input.setWaybillNo("YT6200000001");
		// The total 12.0 comes back as the delivery amount and the increment -1.0 as the sign-in
		// COD value. The sender name is answered through the return order.
		input.setToatalAmt(12.0);
		input.setIncrementAmt(-1.0);
		input.setSenderName("Li Lei");
		input.setCreateTime(new Date());
		send("expwaybill/saveExpWaybill", input);
		assertEquals(Double.valueOf(12.0), send("expcontainer/listWaybillInputDeliveryAmt", q));
		assertEquals(Double.valueOf(-1.0), send("expsignin/listExpOpRecordSigninCod", q));
		assertEquals("Li Lei", ((ExpOpRecordReturn) send("expreturn/listExpOpRecordReturnOrder", q)).getSender());
	}
}
