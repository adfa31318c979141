// Stands in for the company server (issue 4): uploads of operation records (exptransfer/*).
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;
import companyserver.ServerError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * exptransfer/persistExpOpRecords, suspenseExpOpRecords, saveBatch (a list of records, one
 * ExpOpRecordResponse each, in the order sent), saveExpOpRecord, updateExpOpRecord,
 * deleteExpOpRecord, saveErrorWaybill (one record, one ExpOpRecordResponse) and loadExpOpRecord
 * (the stored record). Records are kept in the collection {@link #OP_RECORDS}, keyed by the
 * record id (the client's UUID) or, without one, waybill/opCode/org; the record's auxOpCode says
 * what to do: NEW (or none) stores, UPDATE replaces, DELETE removes.
 */
public class UploadActions implements ActionGroup {

	/** Stored operation records (key -> AbstractExpOpRecord). */
	public static final String OP_RECORDS = "opRecords";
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
		DataBundle in = req.bundle();
		List<AbstractExpOpRecord> records = records(in.getObject());
		List<ExpOpRecordResponse> responses = new ArrayList<ExpOpRecordResponse>();
		if (records.size() > MAX_BATCH) {
			ExpOpRecordResponse r = new ExpOpRecordResponse(null, ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR, BATCH_ERROR);
			r.setMaximum(MAX_BATCH);
			responses.add(r);
		} else {
			synchronized (req.getStore()) {
				Map<String, Object> puts = new LinkedHashMap<String, Object>();
				for (AbstractExpOpRecord record : records) {
					responses.add(apply(req.getStore(), record, record.getAuxOpCode(), puts));
				}
				if (!puts.isEmpty()) {
					req.getStore().putAll(OP_RECORDS, puts);
				}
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
		ExpOpRecordResponse response;
		synchronized (req.getStore()) {
			Map<String, Object> puts = new LinkedHashMap<String, Object>();
			response = apply(req.getStore(), record, forcedOp != null ? forcedOp : record.getAuxOpCode(), puts);
			if (!puts.isEmpty()) {
				req.getStore().putAll(OP_RECORDS, puts);
			}
		}
		return answer(response);
	}

	private Object load(Request req) {
		AbstractExpOpRecord record = record(req.bundle().getObject());
		String key = find(req.getStore(), record);
		return answer(key == null ? null : req.getStore().get(OP_RECORDS, key));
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

	/** Applies one record to the store (the changes to put are collected in puts). */
	private ExpOpRecordResponse apply(DataStore store, AbstractExpOpRecord record, String op, Map<String, Object> puts) {
		if (record == null || isBlank(record.getWaybillNo()) || record.getOpCode() == null) {
			return new ExpOpRecordResponse(record == null ? null : record.getWaybillNo(),
					ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR, ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_PARAMS_FAIL);
		}
		String existing = find(store, record);
		if (existing == null) {
			for (Map.Entry<String, Object> e : puts.entrySet()) {
				if (e.getValue() != null && sameRecord((AbstractExpOpRecord) e.getValue(), record)) {
					existing = e.getKey();
				}
			}
		}
		String message = ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS;
		if ("DELETE".equals(op)) {
			if (existing == null) {
				message = ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_NOT_EXIST;
			} else {
				puts.remove(existing);
				store.remove(OP_RECORDS, existing);
			}
		} else {
			if (isBlank(record.getId())) {
				record.setId(existing != null ? existing : UUID.randomUUID().toString());
			}
			if (isBlank(record.getRefId())) {
				record.setRefId(record.getId());
			}
			record.setUploadTime(new Date());
			if (existing != null && !existing.equals(record.getId())) {
				puts.remove(existing);
				store.remove(OP_RECORDS, existing);
			}
			puts.put(record.getId(), record);
		}
		ExpOpRecordResponse r = new ExpOpRecordResponse(record.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS, message);
		r.setId(record.getId());
		r.setRefId(record.getRefId());
		r.setSourceOrgCode(record.getOrgCode());
		return r;
	}

	/** Key of the stored record with the same id, or (without id) the same waybill, op code and org. */
	static String find(DataStore store, AbstractExpOpRecord record) {
		if (!isBlank(record.getId()) && store.get(OP_RECORDS, record.getId()) != null) {
			return record.getId();
		}
		List<String> keys = store.keys(OP_RECORDS);
		String found = null;
		for (String key : keys) {
			AbstractExpOpRecord r = (AbstractExpOpRecord) store.get(OP_RECORDS, key);
			if (isBlank(record.getId()) && sameRecord(r, record)) {
				found = key;
			}
		}
		return found;
	}

	private static boolean sameRecord(AbstractExpOpRecord a, AbstractExpOpRecord b) {
		return eq(a.getWaybillNo(), b.getWaybillNo()) && eq(a.getOpCode(), b.getOpCode())
				&& (b.getOrgCode() == null || eq(a.getOrgCode(), b.getOrgCode()));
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

	private static AbstractExpOpRecord record(Object o) {
		if (!(o instanceof AbstractExpOpRecord)) {
			throw new ServerError("exptransfer: not an operation record: " + (o == null ? null : o.getClass().getName()));
		}
		return (AbstractExpOpRecord) o;
	}

	private static DataBundle answer(Object o) {
		DataBundle out = new DataBundle();
		out.setObject(o);
		return out;
	}

	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
