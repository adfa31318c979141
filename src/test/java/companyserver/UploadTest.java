package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.framework.server.exception.BaseRuntimeException;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.talnelin.coresystem.module.expcommon.client.base.BaseExp;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpFrontDbInfoDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpBaseAux;

import cn.com.torbevik.coresystem.module.core.redisclient.redis.IRedisClient;
import cn.com.torbevik.coresystem.module.core.redisclient.redis.RedisClient;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpRedisOpRecordPersistService;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.impl.ExpRedisOpRecordPersistServiceImpl;

import companyserver.actions.UploadActions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Uploads of operation records to the company server stand-in through the client's upload step
 * (BaseExp.connectRemote, as the upload threads call it), and the server error paths the client
 * handles.
 */
public class UploadTest {

	/** The program's upload step, called as ExpUpLoadingDataThread's processing does. */
	static class OpRecordUploadThread extends BaseExp {
		/**
		 * Gives the upload step a front-database DAO before any of the methods below reach
		 * connectRemote.
		 */
		OpRecordUploadThread() {
			setExpFrontDbInfoDao(new ExpFrontDbInfoDaoImpl());
		}

		void upload(ExpBaseAux<?>[] items) throws Exception {
			connectRemote(items);
		}

		void suspense(ExpBaseAux<?>[] items) throws Exception {
			// Points the batch upload at the suspense action; the assignment is never undone, so
			// later batch calls that read the field use it too.
			MULTI_DATA_ACTION = "exptransfer/suspenseExpOpRecords";
			connectRemote(items);
		}

		void update(ExpBaseAux<?> item) throws Exception {
			// Update and delete go through the single-item overload with the base class's action
			// constant; the tests also set the record's auxOpCode to match.
			connectRemote(item, UPDATE_DATA_ACTION);
		}

		void delete(ExpBaseAux<?> item) throws Exception {
			connectRemote(item, DELETE_DATA_ACTION);
		}

		/**
		 * Sends the record as a query and returns whatever the server answers; the tests expect
		 * null once the matching record has been deleted.
		 */
		Object load(AbstractExpOpRecord record) throws Exception {
			return connectRemote(record);
		}
	}

	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		// The login's result is not checked; a refused login shows up later as failing uploads.
		new LoginService().login("exp", "exptest", false);
	}

	@After
	public void stop() {
		server.stop();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static ExpBaseAux<?> item(AbstractExpOpRecord record, String waybillNo, int opCode) {
		record.setId(java.util.UUID.randomUUID().toString());
		record.setWaybillNo(waybillNo);
		record.setOpCode(opCode);
		record.setOrgCode("210001");
		record.setAuxOpCode("NEW");
		record.setDeviceType("PC");
		record.setCreateTime(new Date());
		record.setCreateUserCode("00010001");
		ExpBaseAux item = new ExpBaseAux();
		item.setExpOpRecord(record);
		item.setKey(waybillNo);
		return item;
	}

	/** Records the server code kept in H2 (the takings and containers these tests upload). */
	private int stored() throws Exception {
		// Only the taking and container tables are summed, so returns and Redis failure rows are
		// counted separately where a test needs them.
		return ClientHarness.rows(server, "YTEXP.T_EXP_OP_RECORD_TAKING")
				+ ClientHarness.rows(server, "YTEXP.T_EXP_OP_RECORD_CONTAINER");
	}

	@Test
	public void uploadedRecordsAreStoredUpdatedLoadedAndDeleted() throws Exception {
		ExpBaseAux<?>[] items = { item(new ExpOpRecordTaking(), "YT1000000001", 310),
				item(new ExpOpRecordTaking(), "YT1000000002", 310), item(new ExpOpRecordContainer(), "YT1000000003", 171) };
		OpRecordUploadThread uploader = new OpRecordUploadThread();
		uploader.upload(items);
		for (ExpBaseAux<?> item : items) {
			assertEquals(item.getMemo(), 1, item.getStatus());
			assertEquals("SUCCESS", item.getResponseType());
			assertEquals(item.getExpOpRecord().getId(), item.getUid());
		}
		assertEquals(3, stored());

		// the records outlive a restart of the server
		server.stop();
		// Restarts on the same store directory, so the three rows must survive. The client is then
		// reconnected and logged in again, because its transport and session belonged to the
		// stopped server.
		server = ClientHarness.startServer(server.getStore().getDir());
		ClientHarness.connectClient(server);
		new LoginService().login("exp", "exptest", false);
		assertEquals(3, stored());

		ExpBaseAux<?> first = items[0];
		first.getExpOpRecord().setAuxOpCode("UPDATE");
		first.getExpOpRecord().setRemark("weighed again");
		uploader.update(first);
		assertEquals(1, first.getStatus());
		// An update replaces the stored record in place, so the count stays at 3.
		assertEquals(3, stored());

		ExpOpRecordTaking query = new ExpOpRecordTaking();
		query.setWaybillNo("YT1000000001");
		query.setOpCode(310);
		query.setOrgCode("210001");
		query.setDeviceType("PC");
		// The query has no id; the server finds the record by waybill, op code, org and device,
		// and the id it returns proves it is the first item's record.
		AbstractExpOpRecord loaded = (AbstractExpOpRecord) uploader.load(query);
		assertEquals("weighed again", loaded.getRemark());
		assertEquals(first.getExpOpRecord().getId(), loaded.getId());

		items[1].getExpOpRecord().setAuxOpCode("DELETE");
		uploader.delete(items[1]);
		assertEquals(2, stored());
		query.setWaybillNo("YT1000000002");
		assertNull(uploader.load(query));
	}

	@Test
	public void uploadedReturnIsUpdatedAndDeletedInItsStoredRecord() throws Exception {
		// exptransferupload's return DAO only saves: the stand-in loads, updates and deletes the stored return itself
		ExpBaseAux<?> returned = item(new ExpOpRecordReturn(), "YT5000000001", 835);
		OpRecordUploadThread uploader = new OpRecordUploadThread();
		uploader.upload(new ExpBaseAux<?>[] { returned });
		returned.getExpOpRecord().setAuxOpCode("UPDATE");
		returned.getExpOpRecord().setRemark("taken at another site");
		uploader.update(returned);
		assertEquals(returned.getMemo(), 1, returned.getStatus());
		assertEquals(1, ClientHarness.rows(server, "YTEXP.T_EXP_OP_RECORD_RETURN"));
		AbstractExpOpRecord loaded = (AbstractExpOpRecord) uploader.load(returned.getExpOpRecord());
		assertEquals("taken at another site", loaded.getRemark());

		returned.getExpOpRecord().setAuxOpCode("DELETE");
		uploader.delete(returned);
		assertEquals(ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS, returned.getMemo());
		assertEquals(0, ClientHarness.rows(server, "YTEXP.T_EXP_OP_RECORD_RETURN"));
	}

	@Test
	public void redisKeepsTheRecordsAndContainerLinksAndFailuresAreRecorded() throws Exception {
		// The waybill is made unique per run because the local Redis keeps keys between runs; for
		// example, nanoTime 123456789012345 gives "YT4789012345".
		String waybillNo = "YT4" + System.nanoTime() % 1000000000L;
		ExpBaseAux<?> bagged = item(new ExpOpRecordContainer(), waybillNo, 131);
		ExpOpRecordContainer record = (ExpOpRecordContainer) bagged.getExpOpRecord();
		record.setExpType("10");
		record.setContainerNo("C" + waybillNo);
		record.setIoType("1");
		OpRecordUploadThread uploader = new OpRecordUploadThread();
		uploader.upload(new ExpBaseAux<?>[] { bagged });
		assertEquals(1, bagged.getStatus());

		// exptransferupload's Redis persist service wrote the record and both links (local redis-server)
		IExpRedisOpRecordPersistService redis = server.getDatabase().bean(IExpRedisOpRecordPersistService.class);
		// Three keys are checked: the record list under the waybill, the waybill's link to its
		// container, and the container's link back to the waybill.
		List<String> kept = redis.getWholeStringList(waybillNo + "101010");
		assertEquals(1, kept.size());
		assertTrue(kept.get(0).contains(record.getId()));
		assertEquals("[C" + waybillNo + "]", redis.getWholeStringList(waybillNo + "104060").toString());
		assertEquals("[" + waybillNo + "]", redis.getWholeStringList("C" + waybillNo + "401060").toString());

		record.setAuxOpCode("DELETE");
		uploader.delete(bagged);
		// Deleting the container record clears both the record list and the waybill's link, and
		// removes the H2 row.
		assertTrue(redis.getWholeStringList(waybillNo + "101010").isEmpty());
		assertTrue(redis.getWholeStringList(waybillNo + "104060").isEmpty());
		assertEquals(0, stored());

		// Redis out of reach: the record is still kept in H2, the failure in the fail-reason table
		ExpRedisOpRecordPersistServiceImpl service = (ExpRedisOpRecordPersistServiceImpl) redis;
		IRedisClient reachable = service.getRedisClient();
		// A client aimed at port 1 on localhost cannot connect; the finally block restores the
		// working client even if the upload throws.
		service.setRedisClient(new RedisClient("127.0.0.1", 1, 15, 60));
		try {
			ExpBaseAux<?> taking = item(new ExpOpRecordTaking(), waybillNo, 310);
			uploader.upload(new ExpBaseAux<?>[] { taking });
			assertEquals(1, taking.getStatus());
		} finally {
			service.setRedisClient(reachable);
		}
		// Only the new taking is counted, since the container row was deleted above; one row in
		// the fail-reason table records the Redis failure.
		assertEquals(1, stored());
		assertEquals(1, ClientHarness.rows(server, "YTEXP.T_EXP_REDIS_FAIL_REASON"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void oversizedBatchIsAnsweredWithTheServersMaximum() throws Exception {
		// One record over the server's limit, sent raw, must be answered with a single BATCH_ERROR
		// response that carries the maximum, and nothing may be stored.
		int n = UploadActions.MAX_BATCH + 1;
		ArrayList<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		for (int i = 0; i < n; i++) {
			// %09d pads the index to nine digits, so i = 5 gives "YT2000000005".
			records.add(item(new ExpOpRecordTaking(), String.format("YT2%09d", i), 310).getExpOpRecord());
		}
		DataBundle req = new DataBundle(records);
		req.setLong(n);
		DataBundle resp = (DataBundle) Client.getTransporter().sendData("exptransfer/suspenseExpOpRecords", req);
		List<ExpOpRecordResponse> answer = (List<ExpOpRecordResponse>) resp.getObject();
		assertEquals(1, answer.size());
		assertEquals(UploadActions.BATCH_ERROR, answer.get(0).getMessage());
		assertEquals(UploadActions.MAX_BATCH, answer.get(0).getMaximum());
		assertEquals(0, stored());

		// through the client's suspense upload, an oversized batch is split to the server's maximum
		ExpBaseAux<?>[] items = new ExpBaseAux<?>[2 * UploadActions.MAX_BATCH + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = item(new ExpOpRecordTaking(), String.format("YT2%09d", i), 310);
		}
		new OpRecordUploadThread().suspense(items);
		for (ExpBaseAux<?> item : items) {
			assertEquals(1, item.getStatus());
		}
		assertEquals(items.length, stored());
	}

	@Test
	public void checkErrorsAndServerErrorsReachTheClient() throws Exception {
		// a record the server refuses: answered per record, the item is marked failed with the reason
		ExpBaseAux<?> good = item(new ExpOpRecordTaking(), "YT3000000001", 310);
		// An empty waybill is refused per record with the paramslack key while the good record in
		// the same batch is still kept, hence one stored row.
		ExpBaseAux<?> bad = item(new ExpOpRecordTaking(), "", 310);
		new OpRecordUploadThread().upload(new ExpBaseAux<?>[] { good, bad });
		assertEquals(1, good.getStatus());
		assertEquals(2, bad.getStatus());
		assertEquals("exptransfer.gui.check.paramslack", bad.getMemo());
		assertEquals(1, stored());

		// an error raised on purpose comes back inside the DataBundle and is rethrown by the transport
		try {
			// The body is a String, not a list of records, which the action rejects with an error
			// returned inside the DataBundle.
			Client.getTransporter().sendData("exptransfer/persistExpOpRecords", new DataBundle("not a list"));
			fail("the server must refuse the request");
		} catch (BaseRuntimeException expected) {
			// as the project's exception: the product does not hold the stand-in's classes
			assertEquals(BaseRuntimeException.class, expected.getClass());
			assertTrue(expected.getMessage().contains("no list of operation records"));
		}

		// any other failure is an HTTP 500: IOException in the transport, items kept for a later upload
		server.getRegistry().register("exptransfer/persistExpOpRecords", req -> {
			throw new IllegalStateException("store unavailable");
		});
		try {
			Client.getTransporter().sendData("exptransfer/persistExpOpRecords", new DataBundle(new ArrayList<Object>()));
			fail("HTTP 500 expected");
		} catch (IOException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().startsWith("[500]"));
		}
		ExpBaseAux<?> later = item(new ExpOpRecordTaking(), "YT3000000002", 310);
		ExpBaseAux<?> container = item(new ExpOpRecordContainer(), "YT3000000003", 171);
		try {
			new OpRecordUploadThread().upload(new ExpBaseAux<?>[] { later, container });
			fail("the upload step reports the server error");
		} catch (Exception expected) {
		}
		// The failed upload leaves the item at status 2, and no row is added, so the items can be
		// uploaded again later.
		assertEquals(2, later.getStatus());
		assertEquals(1, stored());

		// unknown action
		try {
			// An action with no registered handler is answered with 404, which the transport
			// raises as an IOException.
			Client.getTransporter().sendData("exptransfer/noSuchAction", new DataBundle());
			fail("HTTP 404 expected");
		} catch (IOException expected) {
			assertTrue(expected.getMessage().startsWith("[404]"));
		}
	}
}
