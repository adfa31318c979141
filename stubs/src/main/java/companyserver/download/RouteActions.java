// Stands in for the company server: route downloads (rutdownload/*, rutrouteissue/*, rutmonitor/checkRouteExist).
package companyserver.download;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.core.rar.impl.Compress;
import cn.com.torbevik.coresystem.module.core.rar.impl.UnCompress;
import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutDeptTimeDto;
import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutIssuedInfoNew2;
import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutSameOfficeDto;
import cn.com.torbevik.coresystem.module.logic.rutdownload.dto.RutSpeArrDto;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.Action;
import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;
import companyserver.ServerError;
import companyserver.download.dto.DownMachineDto;
import companyserver.download.dto.RouteCheckTempDto;
import companyserver.download.dto.TimeEffectiveDto;
import companyserver.sync.Records;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Route downloads. The route tables (time effectiveness, dept times, same-office groups, special
 * arrivals, temporary checks, download machines) are versioned lists like the base data. The
 * waybill routes (RutIssuedInfoNew2 records) are handed out in gzip-serialized batches (the
 * project's rar Compress, as UnCompress reads them) of the pack's downCount: a batch stays
 * reserved until the client calls back rutdownload/callbackRutRarData with the keys it saved,
 * after which those routes are delivered and never sent again.
 */
public class RouteActions implements ActionGroup {

	/** Delivered route keys (key -> delivery time). */
	static final String DELIVERED = "rut.delivered";
	/** Batches handed out and not yet called back (batch key -> ArrayList of route keys). */
	static final String PENDING = "rut.pending";
	/** Route download machines applied for through rutrouteissue/applyRutDown (mac -> DownMachineDto). */
	static final String MACHINES = "rut.machines";

	/** A batch not called back within this time is handed out again. */
	static final long PENDING_MILLIS = 10L * 60L * 1000L;

	static final int DEFAULT_DOWN_COUNT = 500;

	static final int ROUTE_OK = 0;
	static final int ROUTE_NOT_FOUND = -1;
	static final int ROUTE_WRONG_ARRIVE = 1;

	public void register(ActionRegistry registry) {
		versioned(registry, "rutdownload/effectiveDown", TimeEffectiveDto.class.getName(), "origOrgCode");
		versioned(registry, "rutdownload/deptTimeDown", RutDeptTimeDto.class.getName(), "orgCode");
		versioned(registry, "rutdownload/sameOfficeDown", RutSameOfficeDto.class.getName(), null);
		versioned(registry, "rutdownload/speArrDown", RutSpeArrDto.class.getName(), null);
		versioned(registry, "rutdownload/tmpDispatchDown", RouteCheckTempDto.class.getName(), "orgCode");
		registry.register("rutrouteissue/synData", new Action() {
			public Object handle(Request req) throws Exception {
				return new DataBundle(machines(req));
			}
		});
		registry.register("rutrouteissue/applyRutDown", new Action() {
			public Object handle(Request req) throws Exception {
				return applyRutDown(req);
			}
		});
		registry.register("rutdownload/getRutIssuedRarDataNew2", new Action() {
			public Object handle(Request req) throws Exception {
				return issueRoutes(req);
			}
		});
		registry.register("rutdownload/callbackRutRarData", new Action() {
			public Object handle(Request req) throws Exception {
				return callback(req);
			}
		});
		registry.register("rutmonitor/checkRouteExist", new Action() {
			public Object handle(Request req) throws Exception {
				return checkRoute(req);
			}
		});
	}

	static void versioned(ActionRegistry registry, String action, final String className, final String orgProperty) {
		registry.register(action, new Action() {
			public Object handle(Request req) throws Exception {
				return new DataBundle(Records.select(req, className, orgProperty));
			}
		});
	}

	// ------------------------------------------------------------------ download machines

	/** Machines of the org allowed to download routes: seed ones plus those applied for. */
	static List<Object> machines(Request req) {
		Object pack = Records.pack(req);
		String org = Records.org(req, pack);
		List<Object> all = new ArrayList<Object>(req.getStore().entities(DownMachineDto.class.getName()));
		all.addAll(req.getStore().list(MACHINES));
		return Records.newer(Records.ofOrg(all, "orgCode", org), Records.packVersion(pack), Records.packRows(pack));
	}

	/**
	 * A client asks that its machine (MAC address of the ExpOpRecordTaking's createTerminal, host
	 * name in modifyTerminal) download the org's routes; the machine is recorded (one download
	 * thread, default batch size) and appears in rutrouteissue/synData from then on.
	 */
	static DataBundle applyRutDown(Request req) {
		Object o = Records.pack(req);
		if (!(o instanceof ExpOpRecordTaking)) {
			throw new ServerError("rutrouteissue.apply.invalid");
		}
		ExpOpRecordTaking t = (ExpOpRecordTaking) o;
		String mac = t.getCreateTerminal();
		if (mac == null || mac.trim().length() == 0 || t.getOrgCode() == null) {
			throw new ServerError("rutrouteissue.apply.nomachine");
		}
		DataStore store = req.getStore();
		DownMachineDto m = (DownMachineDto) store.get(MACHINES, mac);
		if (m == null) {
			m = new DownMachineDto();
			m.setId(mac);
			m.setMacAddress(mac);
			m.setThreadCount(Integer.valueOf(1));
			m.setDownCount(Integer.valueOf(DEFAULT_DOWN_COUNT));
		}
		m.setMachineName(t.getModifyTerminal());
		m.setUserId(t.getCreateUserName());
		m.setOrgCode(t.getOrgCode());
		m.setEnabled("Y");
		m.setStatus("VALID");
		m.setVersionNo(Long.valueOf(store.nextSequence()));
		store.put(MACHINES, mac, m);
		DataBundle b = new DataBundle(m);
		b.setString("success");
		return b;
	}

	// ------------------------------------------------------------------ waybill routes

	/** One batch of the org's undelivered routes, gzip-packed; string = batch key (null object when none). */
	static synchronized DataBundle issueRoutes(Request req) throws Exception {
		Object pack = Records.pack(req);
		String org = Records.org(req, pack);
		Object dc = Records.property(pack, "downCount");
		int downCount = dc instanceof Number && ((Number) dc).intValue() > 0 ? ((Number) dc).intValue() : DEFAULT_DOWN_COUNT;
		DataStore store = req.getStore();
		List<String> reserved = reservedKeys(store);
		List<RutIssuedInfoNew2> candidates = new ArrayList<RutIssuedInfoNew2>();
		for (RutIssuedInfoNew2 r : store.entities(RutIssuedInfoNew2.class)) {
			if (org != null && !org.equals(r.getOpOrgCode())) {
				continue;
			}
			if (r.getKey() == null || store.get(DELIVERED, r.getKey()) != null || reserved.contains(r.getKey())) {
				continue;
			}
			candidates.add(r);
		}
		Collections.sort(candidates, new Comparator<RutIssuedInfoNew2>() {
			public int compare(RutIssuedInfoNew2 a, RutIssuedInfoNew2 b) {
				return a.getVersionNo() < b.getVersionNo() ? -1 : (a.getVersionNo() == b.getVersionNo() ? 0 : 1);
			}
		});
		DataBundle answer = new DataBundle();
		if (candidates.isEmpty()) {
			return answer;
		}
		List<RutIssuedInfoNew2> batch = new ArrayList<RutIssuedInfoNew2>(
				candidates.subList(0, Math.min(downCount, candidates.size())));
		ArrayList<Object> keys = new ArrayList<Object>();
		keys.add(Long.valueOf(System.currentTimeMillis()));
		for (RutIssuedInfoNew2 r : batch) {
			keys.add(r.getKey());
		}
		String uuid = Records.string(pack, "uuid");
		String batchKey = "RUT-" + org + "-" + (uuid == null ? "" : uuid + "-") + store.nextSequence();
		store.put(PENDING, batchKey, keys);
		answer.setObject(Compress.getInstance().compressListToByte(batch));
		answer.setString(batchKey);
		return answer;
	}

	/** Keys of batches handed out and not called back yet (those older than PENDING_MILLIS are released). */
	private static List<String> reservedKeys(DataStore store) {
		List<String> reserved = new ArrayList<String>();
		for (String batchKey : store.keys(PENDING)) {
			@SuppressWarnings("unchecked")
			List<Object> keys = (List<Object>) store.get(PENDING, batchKey);
			if (keys == null || keys.isEmpty()) {
				continue;
			}
			if (System.currentTimeMillis() - ((Long) keys.get(0)).longValue() > PENDING_MILLIS) {
				store.remove(PENDING, batchKey);
				continue;
			}
			for (Object k : keys.subList(1, keys.size())) {
				reserved.add((String) k);
			}
		}
		return reserved;
	}

	/**
	 * The client's answer for a batch (pack string = batch key, flag 1 = saved, bytes = gzip Map of
	 * saved route key -> create time): the saved routes become delivered; a failed save (flag 0)
	 * releases the batch so it is handed out again.
	 */
	static synchronized DataBundle callback(Request req) throws Exception {
		Object pack = Records.pack(req);
		String batchKey = pack instanceof DataBundle ? ((DataBundle) pack).getString() : null;
		Object flag = Records.property(pack, "flag");
		boolean saved = flag instanceof Number && ((Number) flag).intValue() == 1;
		DataStore store = req.getStore();
		@SuppressWarnings("unchecked")
		List<Object> keys = batchKey == null ? null : (List<Object>) store.remove(PENDING, batchKey);
		if (saved) {
			Object bytes = Records.property(pack, "bytes");
			Map<String, Object> delivered = new java.util.LinkedHashMap<String, Object>();
			if (bytes instanceof byte[]) {
				Map<?, ?> savedKeys = new UnCompress().unCompressByteToMap((byte[]) bytes);
				for (Object k : savedKeys.keySet()) {
					delivered.put(String.valueOf(k), new java.util.Date());
				}
			} else if (keys != null) {
				for (Object k : keys.subList(1, keys.size())) {
					delivered.put((String) k, new java.util.Date());
				}
			}
			if (!delivered.isEmpty()) {
				store.putAll(DELIVERED, delivered);
			}
		}
		DataBundle answer = new DataBundle();
		answer.setString("success");
		return answer;
	}

	/**
	 * Does the waybill's route pass the org? int 0 (route found; date = its arrive time at the
	 * org), 1 (the waybill has routes, none through the org), -1 (no route for the waybill).
	 */
	static DataBundle checkRoute(Request req) {
		Object pack = Records.pack(req);
		String waybill = Records.string(pack, "waybillNum");
		String org = Records.packOrg(pack);
		DataBundle answer = new DataBundle();
		answer.setInt(ROUTE_NOT_FOUND);
		if (waybill == null) {
			return answer;
		}
		for (RutIssuedInfoNew2 r : req.getStore().entities(RutIssuedInfoNew2.class)) {
			if (!waybill.equals(r.getWaybillNo())) {
				continue;
			}
			if (org != null && (org.equals(r.getOpOrgCode()) || contains(r.getNextOrgs(), org))) {
				answer.setInt(ROUTE_OK);
				answer.setDate(org.equals(r.getOpOrgCode()) ? r.getArriveTime() : null);
				return answer;
			}
			answer.setInt(ROUTE_WRONG_ARRIVE);
		}
		return answer;
	}

	private static boolean contains(String list, String org) {
		if (list == null) {
			return false;
		}
		for (String s : list.split("[,;|\\s]+")) {
			if (org.equals(s.trim())) {
				return true;
			}
		}
		return false;
	}
}
