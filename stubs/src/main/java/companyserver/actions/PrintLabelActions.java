// Stands in for the company server: the bag-label print service of expprint (expprint/*, the
// actions config/exp-print.properties names), over the labels it hands out and the uploads it got.
package companyserver.actions;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintDetailData;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintRequestObject;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.PrintSumdata;
import cn.com.torbevik.coresystem.module.logic.expprint.domain.SelectResultForPage;
import cn.com.torbevik.coresystem.module.logic.matactivate.domain.ActivedMaterial;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.ScanRule;

import com.google.gson.Gson;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.DataStore;
import companyserver.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bag labels (包签): numbers are handed out of the printing org's activated material ranges of the
 * bag-number scan rule (CODE0002), one counter per org; the print details and totals the client
 * uploads are kept by label and id; a label is in use once a bag record with its number was
 * uploaded (ExpOpRecordContainer), and recycling ends a printed label that is not in use.
 */
public class PrintLabelActions implements ActionGroup {

	/** Label number -> detail row (the uploaded fields, "state": issued, printed or recycled). */
	public static final String LABELS = "printLabels";
	/** Total id -> uploaded print total. */
	public static final String TOTALS = "printTotals";
	private static final String NEXT = "printLabelNext";

	public void register(ActionRegistry registry) {
		registry.register("expprint/getPrintOrderNoByCode", req -> {
			DataBundle in = req.bundle();
			return list(issue(req.getStore(), in.getString(), in.getInt()));
		});
		registry.register("expprint/getPrintSum", req -> {
			DataBundle answer = new DataBundle();
			answer.setString(String.valueOf(available(req.getStore(), req.getSession().getOrgCode())));
			return answer;
		});
		registry.register("expprint/getNotPrintNum", req -> {
			Map<String, Map<String, Object>> counts = new LinkedHashMap<String, Map<String, Object>>();
			for (Map<String, Object> l : labels(req, req.getSession().getOrgCode(), "printed")) {
				if (inUse(req, l)) {
					continue;
				}
				String key = l.get("takeApartOrgCode") + "/" + l.get("packageName");
				Map<String, Object> c = counts.get(key);
				if (c == null) {
					c = new LinkedHashMap<String, Object>();
					c.put("websiteCode", l.get("takeApartOrgCode"));
					c.put("packageName", l.get("packageName"));
					c.put("NotprintNum", 0);
					counts.put(key, c);
				}
				c.put("NotprintNum", (Integer) c.get("NotprintNum") + 1);
			}
			DataBundle answer = new DataBundle();
			answer.setString(new Gson().toJson(counts.values()));
			return answer;
		});
		registry.register("expprint/uploadPrintDetail", req -> {
			List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> d : json(req)) {
				Map<String, Object> r = new HashMap<String, Object>();
				r.put("id", d.get("id"));
				@SuppressWarnings("unchecked")
				Map<String, Object> label = (Map<String, Object>) req.getStore().get(LABELS, String.valueOf(d.get("wayBillNo")));
				if (label == null || !label.get("websiteCode").equals(d.get("websiteCode"))) {
					r.put("error", "1");
					r.put("message", "包签号未分配给本网点");
				} else {
					label.putAll(d);
					label.put("printData", printTime(d.get("printData")));
					label.put("state", "printed");
					req.getStore().put(LABELS, String.valueOf(d.get("wayBillNo")), label);
				}
				result.add(r);
			}
			return list(result);
		});
		registry.register("expprint/uploadPrintTotal", req -> {
			List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> t : json(req)) {
				req.getStore().put(TOTALS, String.valueOf(t.get("id")), new HashMap<String, Object>(t));
				Map<String, Object> r = new HashMap<String, Object>();
				r.put("id", t.get("id"));
				result.add(r);
			}
			return list(result);
		});
		registry.register("expprint/getPrintInfo", req -> {
			PrintRequestObject q = (PrintRequestObject) req.bundle().getObject();
			Map<String, PrintSumdata> sums = new LinkedHashMap<String, PrintSumdata>();
			for (Map<String, Object> l : matching(req, q, true)) {
				String day = ((String) l.get("printData")).substring(0, 10);
				String key = day + "/" + l.get("takeApartOrgCode") + "/" + l.get("packageName") + "/" + l.get("packageType");
				PrintSumdata s = sums.get(key);
				if (s == null) {
					s = new PrintSumdata();
					s.setPrintData(day);
					s.setWebsiteCode((String) l.get("websiteCode"));
					s.setPageOrgCode((String) l.get("takeApartOrgCode"));
					s.setPageOrgName((String) l.get("takeApartOrgName"));
					s.setPackageName((String) l.get("packageName"));
					s.setPackageType((String) l.get("packageType"));
					s.setPrintCount("0");
					s.setOperCount("0");
					sums.put(key, s);
				}
				s.setPrintCount(String.valueOf(Integer.parseInt(s.getPrintCount()) + 1));
				if (inUse(req, l)) {
					s.setOperCount(String.valueOf(Integer.parseInt(s.getOperCount()) + 1));
				}
			}
			return page(q, new ArrayList<PrintSumdata>(sums.values()));
		});
		registry.register("expprint/getPrintDetail", req -> {
			PrintRequestObject q = (PrintRequestObject) req.bundle().getObject();
			List<PrintDetailData> rows = new ArrayList<PrintDetailData>();
			for (Map<String, Object> l : matching(req, q, false)) {
				if (inUse(req, l) == (q.getIs_oper() == 1)) {
					rows.add(detail(l));
				}
			}
			return page(q, rows);
		});
		registry.register("expprint/getPrintDetailPackage", req -> {
			PrintRequestObject q = (PrintRequestObject) req.bundle().getObject();
			List<PrintDetailData> rows = new ArrayList<PrintDetailData>();
			for (Map<String, Object> l : labels(req, q.getPrintOrgCode(), "printed")) {
				if (l.get("wayBillNo").equals(q.getWaybillNo()) && !inUse(req, l)) {
					rows.add(detail(l));
				}
			}
			return page(q, rows);
		});
		registry.register("expprint/uploadRecycle", req -> {
			int recycled = 0;
			for (Map<String, Object> d : json(req)) {
				recycled += recycle(req, String.valueOf(d.get("wayBillNo")));
			}
			return status(recycled > 0 ? 0 : 1);
		});
		registry.register("expprint/uploadAbnormalRecycle", req -> {
			int recycled = 0;
			for (Map<String, Object> l : labels(req, req.bundle().getString(), "printed")) {
				recycled += recycle(req, (String) l.get("wayBillNo"));
			}
			return status(recycled > 0 ? 0 : 1);
		});
	}

	/** The activated ranges of the org for bag numbers (the prefix of scan rule CODE0002). */
	private static List<ActivedMaterial> ranges(DataStore store, String orgCode) {
		String prefix = null;
		for (ScanRule r : store.entities(ScanRule.class)) {
			if ("CODE0002".equals(r.getCode())) {
				prefix = r.getPrefix();
			}
		}
		List<ActivedMaterial> ranges = new ArrayList<ActivedMaterial>();
		for (ActivedMaterial m : store.entities(ActivedMaterial.class)) {
			if (prefix != null && m.getStartNo().startsWith(prefix) && "ORG".equals(m.getOrgType())
					&& m.getOrgCode().equals(orgCode) && "VALID".equals(m.getStatus())) {
				ranges.add(m);
			}
		}
		return ranges;
	}

	private static synchronized List<String> issue(DataStore store, String orgCode, int count) {
		List<String> numbers = new ArrayList<String>();
		for (ActivedMaterial m : ranges(store, orgCode)) {
			String prefix = m.getStartNo().replaceAll("[0-9]+$", "");
			int digits = m.getStartNo().length() - prefix.length();
			long end = Long.parseLong(m.getEndNo().substring(prefix.length()));
			Long next = (Long) store.get(NEXT, m.getId());
			long n = next != null ? next : Long.parseLong(m.getStartNo().substring(prefix.length()));
			for (; n <= end && numbers.size() < count; n++) {
				String no = prefix + String.format("%0" + digits + "d", n);
				Map<String, Object> label = new HashMap<String, Object>();
				label.put("wayBillNo", no);
				label.put("websiteCode", orgCode);
				label.put("state", "issued");
				store.put(LABELS, no, label);
				numbers.add(no);
			}
			store.put(NEXT, m.getId(), n);
		}
		return numbers;
	}

	/** Numbers still to hand out in the org's ranges. */
	private static long available(DataStore store, String orgCode) {
		long left = 0;
		for (ActivedMaterial m : ranges(store, orgCode)) {
			String prefix = m.getStartNo().replaceAll("[0-9]+$", "");
			long end = Long.parseLong(m.getEndNo().substring(prefix.length()));
			Long next = (Long) store.get(NEXT, m.getId());
			left += end + 1 - (next != null ? next : Long.parseLong(m.getStartNo().substring(prefix.length())));
		}
		return left;
	}

	/** The org's labels in the state, oldest print first. */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> labels(Request req, String orgCode, String state) {
		List<Map<String, Object>> labels = new ArrayList<Map<String, Object>>();
		for (Object o : req.getStore().list(LABELS)) {
			Map<String, Object> l = (Map<String, Object>) o;
			if (state.equals(l.get("state")) && l.get("websiteCode").equals(orgCode)) {
				labels.add(l);
			}
		}
		labels.sort((a, b) -> String.valueOf(a.get("printData")).compareTo(String.valueOf(b.get("printData"))));
		return labels;
	}

	/** Printed labels of the query's org, date range (day of print), package and unpacking org (the screen sends its code). */
	private static List<Map<String, Object>> matching(Request req, PrintRequestObject q, boolean toInclusive) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> l : labels(req, q.getPrintOrgCode(), "printed")) {
			String day = ((String) l.get("printData")).substring(0, 10);
			if ((blank(q.getPrintDataFrom()) || day.compareTo(q.getPrintDataFrom()) >= 0)
					&& (blank(q.getPrintDatato()) || (toInclusive ? day.compareTo(q.getPrintDatato()) <= 0
							: day.compareTo(q.getPrintDatato()) < 0))
					&& (blank(q.getPackageName()) || q.getPackageName().equals(l.get("packageName")))
					&& (blank(q.getTakeApartOrgName()) || q.getTakeApartOrgName().equals(l.get("takeApartOrgName"))
							|| q.getTakeApartOrgName().equals(l.get("takeApartOrgCode")))) {
				rows.add(l);
			}
		}
		return rows;
	}

	/** A label is in use once a bag with its number was uploaded. */
	private static boolean inUse(Request req, Map<String, Object> label) {
		return OpRecordQueryActions.inTx(req, db -> OpRecordAnswerActions.first(db, ExpOpRecordContainer.class,
				"waybillNo = ?", label.get("wayBillNo"))) != null;
	}

	@SuppressWarnings("unchecked")
	private static int recycle(Request req, String no) {
		Map<String, Object> label = (Map<String, Object>) req.getStore().get(LABELS, no);
		if (label == null || !"printed".equals(label.get("state")) || inUse(req, label)) {
			return 0;
		}
		label.put("state", "recycled");
		req.getStore().put(LABELS, no, label);
		return 1;
	}

	private static PrintDetailData detail(Map<String, Object> l) {
		PrintDetailData d = new PrintDetailData((String) l.get("totalid"), (String) l.get("websiteCode"),
				(String) l.get("packageName"));
		d.setPrintData((String) l.get("printData"));
		d.setTakeApartOrgCode((String) l.get("takeApartOrgCode"));
		d.setTakeApartOrgName((String) l.get("takeApartOrgName"));
		d.setPrintPersonName((String) l.get("printPersonName"));
		d.setPrintPersonCode((String) l.get("printPersonCode"));
		d.setWayBillNo((String) l.get("wayBillNo"));
		d.setPackageType((String) l.get("packageType"));
		return d;
	}

	private static <T> DataBundle page(PrintRequestObject q, List<T> rows) {
		SelectResultForPage<T> page = new SelectResultForPage<T>();
		int size = q.getPageSize() > 0 ? q.getPageSize() : Math.max(rows.size(), 1);
		int index = Math.max(q.getIndex(), 0);
		page.setPage(index);
		page.setPageSize(size);
		page.setRecords(rows.size());
		page.setTotal((rows.size() + size - 1) / size);
		page.setRows(new ArrayList<T>(rows.subList(Math.min(index * size, rows.size()), Math.min((index + 1) * size, rows.size()))));
		return new DataBundle(page);
	}

	/** The JSON array string the client sends (json-lib of its rows). */
	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> json(Request req) {
		return new Gson().fromJson(req.bundle().getString(), List.class);
	}

	/** The print time as json-lib writes it: a string, or a date object with its milliseconds. */
	@SuppressWarnings("rawtypes")
	private static String printTime(Object value) {
		if (value instanceof Map) {
			return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new java.util.Date(((Number) ((Map) value).get("time")).longValue()));
		}
		return String.valueOf(value);
	}

	private static DataBundle list(List<?> list) {
		DataBundle answer = new DataBundle();
		answer.setList(list);
		return answer;
	}

	private static DataBundle status(int status) {
		DataBundle answer = new DataBundle();
		answer.setInt(status);
		return answer;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
