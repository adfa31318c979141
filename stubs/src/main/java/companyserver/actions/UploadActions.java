// Stands in for the company server: uploads of operation records (exptransfer/*), handed on
// to exptransferupload's per-type DAOs (H2) and its Redis persist service.
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordBillDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordGenericDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordTakingDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpOpRecordContainerPersistService;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;
import companyserver.ServerDatabase;
import companyserver.ServerError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * exptransfer/persistExpOpRecords, suspenseExpOpRecords, saveBatch (a list of records, one
 * ExpOpRecordResponse each, in the order sent), saveExpOpRecord, updateExpOpRecord,
 * deleteExpOpRecord (one record, one ExpOpRecordResponse), loadExpOpRecord (the stored record; a
 * container through exptransferupload's container persist service) and
 * saveErrorWaybill. Each record goes, in its own transaction, to the exptransferupload DAO of its type and to the
 * Redis persist service ({@link OpRecordServer}); the record's auxOpCode says what to do: NEW (or
 * none) saves (the same record again is answered as a repeat), UPDATE replaces, DELETE removes.
 */
public class UploadActions implements ActionGroup {

	private static final Logger LOG = Logger.getLogger(UploadActions.class.getName());

	/** Records of the types no server code in the project keeps (id -> record): the stand-in's own store. */
	public static final String OWN_RECORDS = "opRecords";
	/** Waybills the client reported as not valid (saveErrorWaybill). */
	public static final String ERROR_WAYBILLS = "errorWaybills";
	/** Largest batch the server takes; a larger one is answered with the batch error and this maximum. */
	public static final int MAX_BATCH = 500;
	public static final String BATCH_ERROR = "exptransfer.records.batch.upload.error";

	public void register(ActionRegistry registry) {
		registry.register("exptransfer/persistExpOpRecords", this::batch);
		registry.register("exptransfer/suspenseExpOpRecords", this::batch);
		registry.register("exptransfer/saveBatch", this::batch);
		registry.register("exptransfer/saveExpOpRecord", req -> single(req, null));
		registry.register("exptransfer/updateExpOpRecord", req -> single(req, "UPDATE"));
		registry.register("exptransfer/deleteExpOpRecord", req -> single(req, "DELETE"));
		registry.register("exptransfer/loadExpOpRecord", this::load);
		registry.register("exptransfer/saveErrorWaybill", this::saveErrorWaybill);
	}

	private Object batch(Request req) {
		List<AbstractExpOpRecord> records = records(req.bundle().getObject());
		List<ExpOpRecordResponse> responses = new ArrayList<ExpOpRecordResponse>();
		if (records.size() > MAX_BATCH) {
			ExpOpRecordResponse r = new ExpOpRecordResponse(null, ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR, BATCH_ERROR);
			r.setMaximum(MAX_BATCH);
			responses.add(r);
		} else {
			for (AbstractExpOpRecord record : records) {
				responses.add(persist(req, record, record.getAuxOpCode()));
			}
		}
		return answer(responses);
	}

	private Object single(Request req, String forcedOp) {
		Object o = req.bundle().getObject();
		if (o instanceof Collection) {
			return batch(req);
		}
		AbstractExpOpRecord record = record(o);
		return answer(persist(req, record, forcedOp != null ? forcedOp : record.getAuxOpCode()));
	}

	private Object load(Request req) {
		AbstractExpOpRecord record = record(req.bundle().getObject());
		OpRecordServer.Kind kind = OpRecordServer.kind(record);
		ServerDatabase db = req.getDatabase();
		if (record instanceof ExpOpRecordContainer) {
			// containers load through exptransferupload's container persist service, which recounts a master pack
			return answer(db.inTransaction(s -> {
				ExpOpRecordContainer c = db.bean(IExpOpRecordContainerPersistService.class)
						.loadMasterOpRecord((ExpOpRecordContainer) record);
				if (c != null) {
					new HibernateTemplate(db.getSessionFactory()).evict(c);
				}
				return c;
			}));
		}
		return answer(kind == null ? null : db.inTransaction(s -> OpRecordServer.load(db, kind, record)));
	}

	private Object saveErrorWaybill(Request req) {
		AbstractExpOpRecord record = record(req.bundle().getObject());
		if (isBlank(record.getWaybillNo())) {
			return answer(new ExpOpRecordResponse(null, ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR,
					ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_PARAMS_FAIL));
		}
		if (isBlank(record.getId())) {
			record.setId(UUID.randomUUID().toString());
		}
		record.setUploadTime(new Date());
		req.getStore().put(ERROR_WAYBILLS, record.getId(), record);
		ExpOpRecordResponse r = new ExpOpRecordResponse(record.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS,
				ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS);
		r.setId(record.getId());
		return answer(r);
	}

	/**
	 * The valid records (status other than 0) of every type the uploads keep, oldest first, then those
	 * of the stand-in's own store (the server pages).
	 */
	public static List<Object> stored(ServerDatabase db, DataStore store) {
		List<Object> all = db.inTransaction(s -> {
			List<Object> kept = new ArrayList<Object>();
			for (Class<?> type : OpRecordServer.types()) {
				kept.addAll(new HibernateTemplate(db.getSessionFactory())
						.find("from " + type.getName() + " where status is null or status <> '0' order by createTime"));
			}
			return kept;
		});
		all.addAll(store.list(OWN_RECORDS));
		return all;
	}

	/** Persists one record in its own transaction; a failure is answered for that record only. */
	static ExpOpRecordResponse persist(Request req, AbstractExpOpRecord record, String op) {
		ServerDatabase db = req.getDatabase();
		OpRecordServer.Kind kind = record == null ? null : OpRecordServer.kind(record);
		if (record == null || isBlank(record.getWaybillNo()) || record.getOpCode() == null) {
			return new ExpOpRecordResponse(record == null ? null : record.getWaybillNo(),
					ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR, ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_PARAMS_FAIL);
		}
		if (kind == null) {
			return keep(req.getStore(), record, op);
		}
		try {
			return db.inTransaction(s -> apply(db, kind, record, op));
		} catch (RuntimeException e) {
			LOG.log(Level.WARNING, "exptransfer: " + record.getWaybillNo() + "/" + record.getOpCode() + " not kept", e);
			return new ExpOpRecordResponse(record.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_UNKNOWN_ERR,
					ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_UNKONW_ERROR);
		}
	}

	private static ExpOpRecordResponse apply(ServerDatabase db, OpRecordServer.Kind kind, AbstractExpOpRecord record, String op) {
		Object dao = OpRecordServer.dao(db, kind);
		AbstractExpOpRecord existing = OpRecordServer.load(db, kind, record);
		String message = ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS;
		AbstractExpOpRecord kept = record;
		if ("DELETE".equals(op)) {
			if (existing == null) {
				message = ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_NOT_EXIST;
			} else {
				OpRecordServer.call(dao, kind, "delete", existing);
				OpRecordServer.redis(db, kind, "delete", existing);
				kept = existing;
			}
		} else if (existing != null && !"UPDATE".equals(op)) {
			message = ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_REPEAT;
			kept = existing;
		} else {
			record.setId(existing != null ? existing.getId() : isBlank(record.getId()) ? UUID.randomUUID().toString() : record.getId());
			if (isBlank(record.getRefId())) {
				record.setRefId(record.getId());
			}
			if (isBlank(record.getStatus())) {
				record.setStatus("1");
			}
			record.setUploadTime(new Date());
			if (record instanceof ExpOpRecordSignature && isBlank(((ExpOpRecordSignature) record).getHasSignName())) {
				// whether the signer's name is known: unnamed ones wait for sign binding (queryPdaNoNameSignature)
				ExpOpRecordSignature signature = (ExpOpRecordSignature) record;
				signature.setHasSignName(isBlank(signature.getReceiverSignoff()) ? "0" : "1");
			}
			boolean update = existing != null;
			OpRecordServer.call(dao, kind, update ? "update" : "save", record);
			OpRecordServer.redis(db, kind, update ? "update" : "save", record);
			if (record instanceof ExpOpRecordTaking && existing == null) {
				digest(db, (ExpOpRecordTaking) record);
			}
		}
		ExpOpRecordResponse r = new ExpOpRecordResponse(record.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS, message);
		r.setId(kept.getId());
		r.setRefId(kept.getRefId());
		r.setSourceOrgCode(kept.getOrgCode());
		r.setServerTime(new Date());
		if (kept instanceof ExpOpRecordContainer) {
			r.setWeight(db.bean(IExpOpRecordGenericDao.class).getWeight(kept.getWaybillNo()));
		}
		if (kept instanceof ExpOpRecordBill && kept.getOpCode() == 750) {
			r.setOrigWaybillNo(returnWaybillNo(db, kept));
		}
		return r;
	}

	/**
	 * The server's digest of a taken waybill (T_EXP_WAYBILL_DIGEST, which the waybill entry's
	 * not-entered list, expwaybill/queryNoInputDigest, reads until an entry sets its INPUT_TYPE).
	 */
	private static void digest(ServerDatabase db, ExpOpRecordTaking t) {
		JdbcTemplate jdbc = new JdbcTemplate(db.getDataSource());
		if (jdbc.queryForObject("SELECT COUNT(*) FROM YTEXP.T_EXP_WAYBILL_DIGEST WHERE WAYBILL_NO = ?", Integer.class,
				t.getWaybillNo()) == 0) {
			jdbc.update("INSERT INTO YTEXP.T_EXP_WAYBILL_DIGEST (ID, WAYBILL_NO, BILL_SOURCE_ORG_CODE, SOURCE_ORG_CODE,"
					+ " DES_ORG_CODE, TAKING_FLAG, TAKING_EMP_CODE, TAKING_EMP_NAME, CREATE_TIME, SEND_TIME, EXP_TYPE, PID,"
					+ " STATUS) VALUES (?, ?, ?, ?, ?, '1', ?, ?, ?, ?, ?, ?, '1')", UUID.randomUUID().toString(),
					t.getWaybillNo(), t.getOrgCode(), t.getOrgCode(), t.getDesOrgCode(), t.getEmpCode(), t.getEmpName(),
					t.getCreateTime(), t.getCreateTime(), t.getExpType(), DateUtils.getPidFromDate(t.getCreateTime()));
		}
	}

	/** A record of a type no server code keeps (e.g. collect-and-bag's 114) in the stand-in's own store. */
	private static ExpOpRecordResponse keep(DataStore store, AbstractExpOpRecord record, String op) {
		String message = ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS;
		AbstractExpOpRecord existing = isBlank(record.getId()) ? null : (AbstractExpOpRecord) store.get(OWN_RECORDS, record.getId());
		if ("DELETE".equals(op)) {
			message = existing == null ? ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_NOT_EXIST : message;
			store.remove(OWN_RECORDS, record.getId());
		} else if (existing != null && !"UPDATE".equals(op)) {
			message = ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_REPEAT;
		} else {
			record.setId(isBlank(record.getId()) ? UUID.randomUUID().toString() : record.getId());
			record.setRefId(isBlank(record.getRefId()) ? record.getId() : record.getRefId());
			record.setStatus(isBlank(record.getStatus()) ? "1" : record.getStatus());
			record.setUploadTime(new Date());
			store.put(OWN_RECORDS, record.getId(), record);
		}
		ExpOpRecordResponse r = new ExpOpRecordResponse(record.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS, message);
		r.setId(record.getId());
		r.setRefId(record.getRefId());
		r.setSourceOrgCode(record.getOrgCode());
		r.setServerTime(new Date());
		return r;
	}

	/**
	 * The original waybill of a scanned return bill (the record's number) at the org: the waybill
	 * it was bound to (330), else the taking (310) that carried it.
	 */
	private static String returnWaybillNo(ServerDatabase db, AbstractExpOpRecord record) {
		ExpOpRecordBill binding = db.bean(IExpOpRecordBillDao.class).loadReturnWaybill(record.getWaybillNo(), record.getOrgCode(), 330);
		if (binding != null) {
			return binding.getWaybillNo();
		}
		List<?> takings = new HibernateTemplate(db.getSessionFactory()).find("from " + ExpOpRecordTaking.class.getName()
				+ " where returnWaybillNo = ? and orgCode = ? and opCode = 310 and status <> '0'",
				new Object[] { record.getWaybillNo(), record.getOrgCode() });
		return takings.isEmpty() ? null : ((ExpOpRecordTaking) takings.get(0)).getWaybillNo();
	}

	@SuppressWarnings("unchecked")
	private static List<AbstractExpOpRecord> records(Object o) {
		if (!(o instanceof Collection)) {
			throw new ServerError("exptransfer: the request holds no list of operation records");
		}
		List<AbstractExpOpRecord> list = new ArrayList<AbstractExpOpRecord>();
		for (Object x : (Collection<Object>) o) {
			list.add(record(x));
		}
		return list;
	}

	static AbstractExpOpRecord record(Object o) {
		if (!(o instanceof AbstractExpOpRecord)) {
			throw new ServerError("exptransfer: not an operation record: " + (o == null ? null : o.getClass().getName()));
		}
		return (AbstractExpOpRecord) o;
	}

	static DataBundle answer(Object o) {
		DataBundle out = new DataBundle();
		out.setObject(o);
		return out;
	}

	static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
