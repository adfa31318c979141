// Stands in for the company server: the weighbridge and loadometer actions that the
// exploadometer client calls through its expcontainerInfoWeb transporter.
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.exp.domain.APIResponse;
import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.CQInfoRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.CarTareInfoRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpLoadometerQueryPara;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpLoadometerWeighing;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpRecordResponse;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.Line;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;
import companyserver.ServerError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * The weighbridge: a truck tag's electronic operation bill (getCQInfoByCode: the truck sealed with
 * that tag at its source org, its line and the plate's last tare), a plate's tare (getCarInfoByCarNumber),
 * the weighings of the org (query), and the batch uploads of weighings (loadometerWeighing/save)
 * and tares (uploadTareInfo), answered one ExpOpRecordResponse a record as exptransfer answers.
 * exploadometer/suspense stores a loadometer record never uploaded, as exptransfer/saveExpOpRecord.
 * Answers are APIResponse with responseCode "0" and the data, or "1" when nothing is found.
 */
public class LoadometerActions implements ActionGroup {

	/** Uploaded weighings (id -> ExpOpLoadometerWeighing) and tares (plate -> CarTareInfoRecord). */
	public static final String WEIGHINGS = "loadometerWeighings";
	public static final String TARES = "carTares";
	/** Op code of the truck seal, the record a truck tag's operation bill is made from. */
	static final int SEAL = 139;

	public void register(final ActionRegistry registry) {
		registry.register("loadometerWeighingEx/getCQInfoByCode", this::cqInfo);
		registry.register("loadometerWeighingEx/getCarInfoByCarNumber", this::carInfo);
		registry.register("loadometerWeighing/query", this::query);
		registry.register("loadometerWeighing/save", req -> upload(req, WEIGHINGS));
		registry.register("loadometerWeighingEx/uploadTareInfo", req -> upload(req, TARES));
		registry.register("exploadometer/suspense", req -> registry.get("exptransfer/saveExpOpRecord").handle(req));
	}

	@SuppressWarnings("unchecked")
	private Object cqInfo(Request req) {
		String tag = (String) req.bundle().getObject();
		DataStore store = req.getStore();
		// the truck sealed with that tag (exptruck's seal record, kept by exptransferupload on the server database)
		List<ExpOpRecordTruck> sealed = new HibernateTemplate(req.getDatabase().getSessionFactory()).find(
				"from ExpOpRecordTruck t where upper(t.waybillNo) = ? and t.opCode = ? order by t.createTime desc",
				tag == null ? "" : tag.toUpperCase(), Integer.valueOf(SEAL));
		if (sealed.isEmpty()) {
			return answer(response(null));
		}
		ExpOpRecordTruck truck = sealed.get(0);
		CQInfoRecord cq = new CQInfoRecord();
		cq.setCarNumber(truck.getVehiclePlateNo());
		cq.setSourceOrgCode(truck.getOrgCode());
		for (OrgInfo org : store.entities(OrgInfo.class)) {
			if (org.getCode().equals(truck.getOrgCode())) {
				cq.setSourceOrgCodeName(org.getName());
			}
		}
		cq.setLineCode(truck.getLineNo());
		for (Line line : store.entities(Line.class)) {
			if (line.getLineNo().equals(truck.getLineNo())) {
				cq.setLineName(line.getLineName());
			}
		}
		CarTareInfoRecord tare = truck.getVehiclePlateNo() == null ? null
				: (CarTareInfoRecord) store.get(TARES, truck.getVehiclePlateNo().toUpperCase());
		cq.setTareWeight(tare == null ? null : tare.getTareWeight());
		return answer(response(cq));
	}

	private Object carInfo(Request req) {
		String plate = (String) req.bundle().getObject();
		return answer(response(plate == null ? null : req.getStore().get(TARES, plate.toUpperCase())));
	}

	private Object query(Request req) {
		ExpLoadometerQueryPara para = (ExpLoadometerQueryPara) req.bundle().getObject();
		List<ExpOpLoadometerWeighing> found = new ArrayList<ExpOpLoadometerWeighing>();
		for (Object o : req.getStore().list(WEIGHINGS)) {
			ExpOpLoadometerWeighing w = (ExpOpLoadometerWeighing) o;
			if (matches(para.getOrgCode(), w.getOpOrgCode()) && matches(para.getSerialNumber(), w.getSerialNumber())
					&& matches(para.getCarNumber(), w.getCarNumber())
					&& matches(para.getSourceOrgCode(), w.getSourceOrgCode())
					&& matches(para.getContainerNo(), w.getContainerNo())
					&& within(w.getWeighingTime(), para.getWeighingTimeStart(), para.getWeighingTimeEnd())) {
				found.add(w);
			}
		}
		return answer(response(found.isEmpty() ? null : found));
	}

	@SuppressWarnings("unchecked")
	private Object upload(Request req, String collection) {
		Object body = req.bundle().getObject();
		if (!(body instanceof Collection)) {
			throw new ServerError(req.getAction() + ": the request holds no list of records");
		}
		List<ExpOpRecordResponse> responses = new ArrayList<ExpOpRecordResponse>();
		for (Object o : (Collection<Object>) body) {
			AbstractExpOpRecord record = (AbstractExpOpRecord) o;
			String key;
			String no;
			if (record instanceof CarTareInfoRecord) {
				no = ((CarTareInfoRecord) record).getCarNumber();
				key = no == null ? null : no.toUpperCase();
			} else {
				no = ((ExpOpLoadometerWeighing) record).getContainerNo();
				key = record.getId();
			}
			if (key == null || key.isEmpty()) {
				responses.add(new ExpOpRecordResponse(no, ExpOpRecordResponse.RESPONSE_TYPE_CHECK_ERR,
						ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_PARAMS_FAIL));
				continue;
			}
			if (record.getId() == null) {
				record.setId(UUID.randomUUID().toString());
			}
			record.setUploadTime(new Date());
			req.getStore().put(collection, key, record);
			ExpOpRecordResponse r = new ExpOpRecordResponse(no, ExpOpRecordResponse.RESPONSE_TYPE_SUCCESS,
					ExpOpRecordResponse.RESPONSE_MESSAGE_CHECK_SUCCESS);
			r.setId(record.getId());
			r.setRefId(record.getRefId() == null ? record.getId() : record.getRefId());
			responses.add(r);
		}
		return answer(responses);
	}

	private static boolean matches(String wanted, String value) {
		return wanted == null || wanted.trim().isEmpty() || wanted.trim().equalsIgnoreCase(value);
	}

	private static boolean within(Date time, Date start, Date end) {
		return (start == null || (time != null && !time.before(start))) && (end == null || (time != null && !time.after(end)));
	}

	private static APIResponse response(Object data) {
		APIResponse r = new APIResponse();
		r.setResponseCode(data == null ? "1" : "0");
		r.setResponseMsg(data == null ? "没有查到任何信息" : "成功");
		r.setData(data);
		return r;
	}

	private static DataBundle answer(Object o) {
		DataBundle out = new DataBundle();
		out.setObject(o);
		return out;
	}
}
