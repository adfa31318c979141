// Stands in for the company server: the op-record queries the screens call, handed on to the
// exptransferupload DAOs that hold their answers.
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillDigest;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordContainerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordGenericDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpIeInvoiceDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordHandonDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordTakingDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOrgDbInfoGenericDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillDigestDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillInputDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.service.IExpRedisOpRecordPersistService;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;

import com.ibm.gbs.ai.portal.framework.util.BeanUtils;
import com.ibm.gbs.ai.portal.framework.util.DateUtils;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.Request;
import companyserver.ServerDatabase;
import companyserver.ServerError;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * expbill/queryWrite and queryWriteOff, expsignin/queryPdaNoNameSignature (ExpOpRecordGenericDaoImpl),
 * exphandon/listFltHandons and updateHandonSummary (ExpOpRecordHandonDaoImpl),
 * expcontainer/getFltContainerNo and listExpOpRecordContainer (ExpOpRecordContainerDaoImpl),
 * expwaybill/queryNoInputDigest and getIncrementAmtSummary(WithOrgCode) (ExpWaybillDigestDaoImpl),
 * expwaybill/saveExpWaybill, updateExpWaybill, loadExpWaybillInput and deleteExpWaybillInput
 * (ExpWaybillInputDaoImpl and the Redis waybill-input methods), expie/synIeInvoice (ExpIeInvoiceDaoImpl),
 * expie/getIeWaybillInfo (the taking and digest DAOs: what its caller reads) and
 * exptransfer/queryFrontDbInfo (ExpOrgDbInfoGenericDaoImpl). Each runs in one transaction.
 */
public class OpRecordQueryActions implements ActionGroup {

	public static final String WAYBILL_SUCCESS = "expwaybill.gui.check.success";

	public void register(ActionRegistry registry) {
		registry.register("expbill/queryWrite", req -> query(req, (g, r) -> g.queryWrite(((ExpOpRecordBill) r).getEmpCode(), r.getOrgCode(),
				r.getCreateTime(), null, r.getFrequencyNo())));
		registry.register("expbill/queryWriteOff", req -> query(req, (g, r) -> g.queryWriteOff(((ExpOpRecordBill) r).getEmpCode(), r.getOrgCode(),
				r.getCreateTime(), null, r.getFrequencyNo())));
		// sign binding asks for the query date's day (its date picker's value holds the time it was set)
		registry.register("expsignin/queryPdaNoNameSignature", req -> query(req, (g, r) -> g.queryPdaNoNameSignature(
				r.getCreateTime() == null ? null : DateUtils.getStartDatetime(r.getCreateTime()), null, r.getOrgCode(),
				r.getOpCode() == null ? 0 : r.getOpCode())));
		registry.register("exphandon/listFltHandons", this::listFltHandons);
		registry.register("exphandon/updateHandonSummary", this::updateHandonSummary);
		registry.register("expcontainer/getFltContainerNo", req -> UploadActions.answer(inTx(req,
				db -> db.bean(IExpOpRecordContainerDao.class).getFltContainerNo((String) req.bundle().getObject()))));
		registry.register("expcontainer/listExpOpRecordContainer", this::listExpOpRecordContainer);
		// the client reads the not-entered digests as waybill inputs (the digest's fields under the same names)
		registry.register("expwaybill/queryNoInputDigest", req -> UploadActions.answer(inTx(req, db -> {
			List<ExpWaybillInput> inputs = new ArrayList<ExpWaybillInput>();
			for (ExpWaybillDigest d : db.bean(IExpWaybillDigestDao.class).queryNoInputDigest((ExpWaybillInput) req.bundle().getObject())) {
				inputs.add(new ExpWaybillInput());
				try {
					BeanUtils.copyBasicTypeProperties(inputs.get(inputs.size() - 1), d);
				} catch (InvocationTargetException e) {
					throw new IllegalStateException(e);
				}
			}
			return inputs;
		})));
		registry.register("expwaybill/getIncrementAmtSummary", req -> UploadActions.answer(inTx(req,
				db -> orEmpty(db.bean(IExpWaybillDigestDao.class).getIncrementAmtSummary(waybillNo(req))))));
		registry.register("expwaybill/getIncrementAmtSummaryWithOrgCode", req -> UploadActions.answer(inTx(req,
				db -> orEmpty(db.bean(IExpWaybillDigestDao.class).getIncrementAmtSummaryWithWaybillOrgCode(waybillNo(req))))));
		registry.register("expwaybill/loadExpWaybillInput", req -> UploadActions.answer(inTx(req,
				db -> db.bean(IExpWaybillInputDao.class).load(waybillNo(req), null))));
		registry.register("expie/synIeInvoice", req -> UploadActions.answer(inTx(req,
				db -> db.bean(IExpIeInvoiceDao.class).getSyncMatListForAll((ClientUpdateDataPack) req.bundle().getObject()))));
		// the export receipt fills its form from the waybill's taking record, else its digest
		registry.register("expie/getIeWaybillInfo", req -> UploadActions.answer(inTx(req, db -> {
			ExpOpRecordTaking taking = db.bean(IExpOpRecordTakingDao.class).loadByWaybillNo(waybillNo(req), 310);
			return taking != null ? taking : db.bean(IExpWaybillDigestDao.class).load(waybillNo(req));
		})));
		registry.register("exptransfer/queryFrontDbInfo", req -> {
			ExpOpRecordResponse r = new ExpOpRecordResponse();
			r.setType(ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS);
			r.setExpOrgDbInfoDto(inTx(req,
					db -> db.bean(IExpOrgDbInfoGenericDao.class).queryExpOrgDbFrontInfo((String) req.bundle().getObject())));
			return UploadActions.answer(r);
		});
		registry.register("expwaybill/saveExpWaybill", req -> waybillInput(req, "NEW"));
		registry.register("expwaybill/updateExpWaybill", req -> waybillInput(req, "UPDATE"));
		registry.register("expwaybill/deleteExpWaybillInput", req -> waybillInput(req, "DELETE"));
	}

	interface GenericQuery {
		List<?> run(IExpOpRecordGenericDao dao, AbstractExpOpRecord record);
	}

	public interface Work<T> {
		T run(ServerDatabase db);
	}

	public static <T> T inTx(Request req, Work<T> work) {
		ServerDatabase db = req.getDatabase();
		return db.inTransaction(s -> work.run(db));
	}

	private static Object query(Request req, GenericQuery q) {
		AbstractExpOpRecord record = UploadActions.record(req.bundle().getObject());
		return UploadActions.answer(inTx(req, db -> q.run(db.bean(IExpOpRecordGenericDao.class), record)));
	}

	private static <K, V> Map<K, V> orEmpty(Map<K, V> map) {
		return map == null ? new HashMap<K, V>() : map;
	}

	/** The waybill number the request carries: as its string, or the record's. */
	private static String waybillNo(Request req) {
		Object o = req.bundle().getObject();
		if (o instanceof ExpWaybillInput) {
			return ((ExpWaybillInput) o).getWaybillNo();
		}
		return o instanceof AbstractExpOpRecord ? ((AbstractExpOpRecord) o).getWaybillNo() : (String) o;
	}

	/** The hand-over container (235, 230) followed by its waybills (236, 231) at the org. */
	private Object listFltHandons(Request req) {
		AbstractExpOpRecord c = UploadActions.record(req.bundle().getObject());
		return UploadActions.answer(inTx(req, db -> {
			IExpOpRecordHandonDao dao = db.bean(IExpOpRecordHandonDao.class);
			ExpOpRecordHandon header = dao.load(c.getWaybillNo(), c.getExpType(), c.getOrgCode(), c.getOpCode(), null);
			if (header == null) {
				return null;
			}
			List<AbstractExpOpRecord> list = new ArrayList<AbstractExpOpRecord>();
			list.add(header);
			int sub = c.getOpCode() == 235 ? 236 : c.getOpCode() == 230 ? 231 : -1;
			list.addAll(dao.listSubHandons(header.getWaybillNo(), c.getOrgCode(), sub));
			return list;
		}));
	}

	/** Writes the container's count and weight (the client's running totals). */
	private Object updateHandonSummary(Request req) {
		AbstractExpOpRecord c = UploadActions.record(req.bundle().getObject());
		return UploadActions.answer(inTx(req, db -> {
			AbstractExpOpRecord stored = OpRecordServer.load(db, OpRecordServer.kind(c), c);
			if (stored == null) {
				return new ExpOpRecordResponse(c.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR,
						ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_NOT_EXIST);
			}
			db.bean(IExpOpRecordHandonDao.class).updateSummary(stored.getId(), c.getPkgQty(),
					((ExpOpRecordHandon) c).getWeighWeight());
			ExpOpRecordResponse r = new ExpOpRecordResponse(c.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS,
					ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS);
			r.setId(stored.getId());
			r.setServerTime(new Date());
			return r;
		}));
	}

	/** The container (its waybill number is the container number) followed by the waybills in it. */
	private Object listExpOpRecordContainer(Request req) {
		AbstractExpOpRecord c = UploadActions.record(req.bundle().getObject());
		String nextOrg = c instanceof ExpOpRecordContainer ? ((ExpOpRecordContainer) c).getNextOrgCode() : null;
		return UploadActions.answer(inTx(req, db -> db.bean(IExpOpRecordContainerDao.class).list(c.getWaybillNo(),
				c.getExpType(), c.getOrgCode(), nextOrg, c.getOpCode())));
	}

	/** saveExpWaybill, updateExpWaybill, deleteExpWaybillInput: the input row and its Redis entry. */
	private Object waybillInput(Request req, String op) {
		Object o = req.bundle().getObject();
		if (!(o instanceof ExpWaybillInput)) {
			throw new ServerError("expwaybill: not a waybill input: " + (o == null ? null : o.getClass().getName()));
		}
		ExpWaybillInput input = (ExpWaybillInput) o;
		WaybillResponse r = new WaybillResponse();
		r.setWaybillNo(input.getWaybillNo());
		r.setServerTime(new Date());
		if (UploadActions.isBlank(input.getWaybillNo())) {
			r.setType(ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR);
			r.setMessageKey(ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_PARAMS_FAIL);
			r.setMessage(r.getMessageKey());
			return UploadActions.answer(r);
		}
		String id = inTx(req, db -> {
			IExpWaybillInputDao dao = db.bean(IExpWaybillInputDao.class);
			IExpRedisOpRecordPersistService redis = OpRecordServer.redisService(db);
			ExpWaybillInput existing = dao.load(input.getWaybillNo(), null);
			// an entered waybill leaves the not-entered list (queryNoInputDigest); a deleted entry comes back to it
			new JdbcTemplate(db.getDataSource()).update("UPDATE YTEXP.T_EXP_WAYBILL_DIGEST SET INPUT_TYPE = ? WHERE WAYBILL_NO = ?",
					"DELETE".equals(op) ? null : "1", input.getWaybillNo());
			if (existing != null) {
				dao.evict(existing);
			}
			if ("DELETE".equals(op)) {
				if (existing != null) {
					dao.delete(existing.getId());
					redis.deleteWaybillInputRedis(input.getWaybillNo(), existing);
				}
				return existing == null ? input.getId() : existing.getId();
			}
			if (existing != null) {
				input.setId(existing.getId());
			} else if (UploadActions.isBlank(input.getId())) {
				input.setId(UUID.randomUUID().toString());
			}
			if (UploadActions.isBlank(input.getStatus())) {
				input.setStatus("1");
			}
			if (existing != null) {
				dao.update(input);
				redis.updateWaybillInputRedis(input, input.getWaybillNo());
			} else {
				dao.save(input);
				redis.saveWaybillInputRedis(input.getWaybillNo(), input);
			}
			return input.getId();
		});
		r.setId(id);
		r.setType(ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS);
		r.setMessageKey(WAYBILL_SUCCESS);
		r.setMessage(WAYBILL_SUCCESS);
		return UploadActions.answer(r);
	}
}
