// Stands in for the company server: the op-record queries the client calls that have no server
// code in the project, answered by the stand-in itself over the records exptransferupload's DAOs stored in H2.
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBlineThreeSectionItem;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpPDABLineThreeeListInfoItem;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpShortAddressInfoItem;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.logic.expwaybill.dto.WaybillResponse;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordContainerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordIeInboundDao;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.Pages;
import companyserver.Request;
import companyserver.ServerDatabase;
import companyserver.sync.Records;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * expreturn/* (the return screen's checks), expcontainer/listExpOpRecordForRevise,
 * listWaybillInputDeliveryAmt and updateExpOpRecordContainer, exptransfer/synContainer,
 * expsignin/listExpOpRecordSigninCod, exptruck/loadDepartTruck, expissue/guiissueSave,
 * expcustomer/saveExpCustomer and motbaseinfo-gui/synDriverData, synVehicleData. The record
 * queries read the records uploads stored (valid ones: status other than 0, newest first) and the
 * waybill inputs; where a caller reads the answer without a null check an empty object is answered.
 */
public class OpRecordAnswerActions implements ActionGroup {

	/** Customer differences the customer screen uploaded (expcustomer/saveExpCustomer). */
	public static final String CUSTOMERS = "customers";

	private static final String MOT = "cn.com.torbevik.coresystem.module.logic.motbasedata.domain.";

	public void register(ActionRegistry registry) {
		registry.register("expreturn/listExpOpRecordReturnTaking", req -> answer(req, db -> {
			ExpOpRecordTaking t = first(db, ExpOpRecordTaking.class, "waybillNo = ? and opCode = 310", waybillNo(req));
			if (t == null) {
				return new ExpOpRecordTaking();
			}
			if (UploadActions.isBlank(t.getSourceOrgCode())) {
				t.setSourceOrgCode(t.getOrgCode());
			}
			return t;
		}));
		registry.register("expreturn/listExpOpRecordReturnThree", req -> answer(req, db -> {
			ExpShortAddressInfoItem info = new ExpShortAddressInfoItem();
			ExpOpRecordReturn r = first(db, ExpOpRecordReturn.class, "waybillNo = ?", waybillNo(req));
			info.setMatchCode(r == null ? null : r.getThreeCode());
			return info;
		}));
		registry.register("expreturn/listExpOpRecordReturnOrder", req -> answer(req, db -> returnOrder(db, waybillNo(req))));
		registry.register("expreturn/listExpOpRecordReturnRetValidator", req -> answer(req, db -> {
			AbstractExpOpRecord r = UploadActions.record(req.bundle().getObject());
			return first(db, ExpOpRecordReturn.class, "waybillNo = ? and opCode = ? and orgCode = ?", r.getWaybillNo(),
					r.getOpCode(), r.getOrgCode()) == null ? "0" : "1";
		}));
		registry.register("expreturn/listExpOpRecordReturnForDes",
				req -> answer(req, db -> find(db, ExpOpRecordReturn.class, "waybillNo = ?", waybillNo(req))));
		registry.register("expreturn/listExpOpRecordReturnIssueOrg", req -> answer(req, db -> {
			ExpOpRecordTaking t = first(db, ExpOpRecordTaking.class, "waybillNo = ? and opCode = 310", waybillNo(req));
			return t == null || t.getOrgCode() == null ? "" : t.getOrgCode();
		}));
		registry.register("expreturn/listExpOpRecordBlineThreeSectionAdress", req -> answer(req, db -> {
			ExpOpRecordBlineThreeSectionItem item = (ExpOpRecordBlineThreeSectionItem) req.bundle().getObject();
			ExpWaybillInput in = input(db, item.getWaybillNo());
			if (in != null) {
				item.setSenderProvName(in.getSenderProv());
				item.setSenderCityName(in.getSenderCity());
				item.setSenderTownName(in.getSenderTown());
				item.setSenderAddress(in.getSenderApp());
				item.setRecipientProvName(in.getReceiverProv());
				item.setRecipientCityName(in.getReceiverCity());
				item.setRecipientTownName(in.getReceiverTown());
				item.setRecipientAddress(in.getReceiverApp());
			}
			return item;
		}));
		// the B-network distribution is no record of the server's: none is known
		registry.register("expreturn/listExpOpRecordBlineThreeSectionInfo",
				req -> UploadActions.answer(new ExpPDABLineThreeeListInfoItem()));
		registry.register("expreturn/queryExpOpRecordReturnInfo", req -> answer(req, db -> {
			List<ExpOpRecordReturn> list = find(db, ExpOpRecordReturn.class, "waybillNo = ?", waybillNo(req));
			// the waybill's source org (its taking org, else where it was returned to), which the screen
			// shows, and the three-section code as uploaded ("" kept as null by the database), which its print reads
			ExpOpRecordTaking t = first(db, ExpOpRecordTaking.class, "waybillNo = ? and opCode = 310", waybillNo(req));
			for (ExpOpRecordReturn r : list) {
				new HibernateTemplate(db.getSessionFactory()).evict(r);
				if (UploadActions.isBlank(r.getBillSourceOrgCode())) {
					r.setBillSourceOrgCode(t != null ? t.getOrgCode() : r.getDesOrgCode());
				}
				if (r.getThreeCode() == null) {
					r.setThreeCode("");
				}
			}
			return list.isEmpty() ? "0" : list;
		}));
		registry.register("expreturn/querySignatureAndHandonInfo", req -> answer(req, db -> {
			String no = waybillNo(req);
			if (first(db, ExpOpRecordSignature.class, "waybillNo = ?", no) != null) {
				return "1";
			}
			return first(db, ExpOpRecordHandon.class, "waybillNo = ?", no) != null ? "3" : "0";
		}));
		registry.register("expcontainer/listExpOpRecordForRevise", req -> answer(req, db -> {
			// exptransferupload's listForRevise: this header (number, type, op code, org) as stored before
			AbstractExpOpRecord c = UploadActions.record(req.bundle().getObject());
			if (c instanceof ExpOpRecordIeInbound) {
				return db.bean(IExpOpRecordIeInboundDao.class).listForRevise(c.getWaybillNo(), c.getExpType(), c.getOrgCode(), c.getOpCode());
			}
			return db.bean(IExpOpRecordContainerDao.class).listForRevise(c.getWaybillNo(), c.getExpType(), c.getOrgCode(), c.getOpCode());
		}));
		registry.register("expcontainer/listWaybillInputDeliveryAmt", req -> answer(req, db -> {
			ExpWaybillInput in = input(db, waybillNo(req));
			return in == null || in.getToatalAmt() == null ? Double.valueOf(0) : in.getToatalAmt();
		}));
		registry.register("expsignin/listExpOpRecordSigninCod", req -> answer(req, db -> {
			ExpWaybillInput in = input(db, waybillNo(req));
			return in == null ? null : in.getIncrementAmt();
		}));
		registry.register("expcontainer/updateExpOpRecordContainer", req -> answer(req, db -> {
			AbstractExpOpRecord c = UploadActions.record(req.bundle().getObject());
			OpRecordServer.Kind kind = OpRecordServer.kind(c);
			AbstractExpOpRecord stored = kind == null ? null : OpRecordServer.load(db, kind, c);
			if (stored == null) {
				return new ExpOpRecordResponse(c.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR,
						ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_NOT_EXIST);
			}
			stored.setPkgQty(c.getPkgQty());
			copyWeighWeight(c, stored);
			OpRecordServer.call(OpRecordServer.dao(db, kind), kind, "update", stored);
			ExpOpRecordResponse r = new ExpOpRecordResponse(c.getWaybillNo(), ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS,
					ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS);
			r.setId(stored.getId());
			r.setServerTime(new Date());
			return r;
		}));
		registry.register("exptransfer/synContainer", req -> {
			List<ExpOpRecordResponse> responses = new ArrayList<ExpOpRecordResponse>();
			for (Object o : (Collection<?>) req.bundle().getObject()) {
				AbstractExpOpRecord r = UploadActions.record(o);
				responses.add(UploadActions.persist(req, r, r.getAuxOpCode()));
			}
			return UploadActions.answer(responses);
		});
		registry.register("exptruck/loadDepartTruck", req -> answer(req,
				db -> first(db, ExpOpRecordTruck.class, "waybillNo = ? and opCode = 140", waybillNo(req))));
		registry.register("expissue/guiissueSave", req -> {
			Object issue = req.bundle().getObject();
			req.getStore().put(Pages.ISSUES, UUID.randomUUID().toString(), issue);
			return UploadActions.answer(issue);
		});
		registry.register("expcustomer/saveExpCustomer", req -> {
			String id = UUID.randomUUID().toString();
			req.getStore().put(CUSTOMERS, id, req.bundle().getObject());
			WaybillResponse r = new WaybillResponse();
			r.setId(id);
			r.setType(ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS);
			r.setMessageKey(OpRecordQueryActions.WAYBILL_SUCCESS);
			r.setMessage(OpRecordQueryActions.WAYBILL_SUCCESS);
			r.setServerTime(new Date());
			return UploadActions.answer(r);
		});
		for (String suffix : new String[] { "", "Batch" }) {
			registry.register("motbaseinfo-gui/synDriverData" + suffix,
					req -> new DataBundle(Records.select(req, MOT + "Driver", null)));
			registry.register("motbaseinfo-gui/synVehicleData" + suffix,
					req -> new DataBundle(Records.select(req, MOT + "Vehicle", null)));
		}
	}

	private static Object answer(Request req, OpRecordQueryActions.Work<?> work) {
		return UploadActions.answer(OpRecordQueryActions.inTx(req, work));
	}

	/** The waybill number the request carries: as its string, or the record's. */
	private static String waybillNo(Request req) {
		Object o = req.bundle().getObject();
		if (o instanceof ExpWaybillInput) {
			return ((ExpWaybillInput) o).getWaybillNo();
		}
		return o instanceof AbstractExpOpRecord ? ((AbstractExpOpRecord) o).getWaybillNo() : (String) o;
	}

	/** The stored valid records of the class matching the condition, newest first. */
	@SuppressWarnings("unchecked")
	static <T> List<T> find(ServerDatabase db, Class<T> type, String where, Object... args) {
		HibernateTemplate t = new HibernateTemplate(db.getSessionFactory());
		return (List<T>) t.find("from " + type.getName() + " where " + where + " and status <> '0' order by createTime desc",
				args);
	}

	static <T> T first(ServerDatabase db, Class<T> type, String where, Object... args) {
		List<T> list = find(db, type, where, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The container's weight (the record types that the container screens update all carry one). */
	private static void copyWeighWeight(Object from, Object to) {
		try {
			PropertyUtils.setProperty(to, "weighWeight", PropertyUtils.getProperty(from, "weighWeight"));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static ExpWaybillInput input(ServerDatabase db, String waybillNo) {
		return first(db, ExpWaybillInput.class, "waybillNo = ?", waybillNo);
	}

	/** The waybill's return record, else its sender from the waybill input, else an empty one. */
	private static ExpOpRecordReturn returnOrder(ServerDatabase db, String waybillNo) {
		ExpOpRecordReturn r = first(db, ExpOpRecordReturn.class, "waybillNo = ?", waybillNo);
		if (r != null) {
			return r;
		}
		r = new ExpOpRecordReturn();
		ExpWaybillInput in = input(db, waybillNo);
		if (in != null) {
			r.setWaybillNo(waybillNo);
			r.setSender(in.getSenderName());
			r.setSenderMobile(in.getSenderMobilePhone());
			r.setSenderAddress(in.getSenderApp());
		}
		return r;
	}
}
