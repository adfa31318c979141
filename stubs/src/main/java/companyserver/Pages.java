// Stands in for the company server: the web pages the client's browser views open.
package companyserver;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillIssue;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWaybillInputDao;
import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;

import companyserver.actions.UploadActions;

import org.apache.commons.beanutils.PropertyUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The server pages of the client's browser views (expcompare, expissue, expquery, expie gui*
 * actions): one handler answers each as text/html, the plainest page of its kind.
 * <ul>
 * <li>query pages: a form of the fields the page's name implies (GET); the records of the page's
 * source that match every filled field are listed;</li>
 * <li>comparison pages (expcompare): the operation records of the first kind (e.g. delivery)
 * whose waybill has no record of the second kind (e.g. sign-in);</li>
 * <li>create pages (issue, sanction, wanted): a form (POST) whose record is stored; the list pages
 * show it, and a wanted record is base data that the client's wanted download (expwdserver) sends.</li>
 * </ul>
 * The pages read and store the stand-in's records through {@link #records} and {@link #store} only.
 */
public class Pages {

	/** Collections of the records the create pages store (besides wanted records: base data). */
	public static final String ISSUES = "issues";
	public static final String SANCTIONS = "sanctions";

	/** Sources of the records a page lists. */
	static final String OPS = "opRecords", WAYBILLS = "waybills", ORGS = "orgs", INVOICES = "invoices",
			WANTED = "wanted";

	private static final String[] OP_COLUMNS = { "waybillNo", "运单号", "opCode", "操作码", "orgCode", "操作网点",
			"pkgQty", "件数", "createUserName", "操作员", "createTime", "操作时间", "uploadTime", "上传时间" };
	private static final String[] OP_FILTER = { "waybillNo", "运单号", "orgCode", "网点", "startTime", "开始日期",
			"endTime", "结束日期" };
	private static final String[] ISSUE_COLUMNS = { "waybillNo", "运单号", "issueType", "问题类型", "issueDesc",
			"问题描述", "recOrgCode", "处理网点", "createOrgCode", "登记网点", "createUserName", "登记人", "createTime",
			"登记时间" };
	private static final String[] ISSUE_FIELDS = { "waybillNo", "运单号", "issueType", "问题类型", "issueDesc", "问题描述",
			"recOrgCode", "处理网点" };
	private static final String[] SANCTION_COLUMNS = { "form", "处罚单", "waybillNo", "运单号", "sanctionOrgCode",
			"被处罚网点", "reason", "处罚原因", "amount", "金额", "remark", "备注", "createOrgCode", "登记网点",
			"createTime", "登记时间" };
	private static final String[] SANCTION_FIELDS = { "waybillNo", "运单号", "sanctionOrgCode", "被处罚网点", "amount",
			"金额", "remark", "备注" };
	private static final String[] WANTED_COLUMNS = { "waybillNo", "运单号", "wantedType", "通缉类型", "wantedDesc",
			"通缉说明", "expireTime", "截止日期", "claimOrgCode", "通缉网点", "claimer", "通缉人", "status", "状态",
			"createTime", "登记时间" };
	private static final String[] WANTED_FIELDS = { "waybillNo", "运单号", "wantedType", "通缉类型", "wantedDesc",
			"通缉说明", "expireTime", "截止日期", "claimOrgCode", "通缉网点", "claimer", "通缉人", "claimTel", "联系电话" };

	/** One page: its title, the records it lists or stores, its form and its columns. */
	static final class Page {
		final String title;
		final String source;
		final String[] fields;
		final String[] columns;
		/** Comparison: op codes of the records listed, and of those whose presence excludes them. */
		final Set<Integer> listed;
		final Set<Integer> excluding;
		/** Create page: the list page of its records; else null. */
		final String list;
		/** Only records of more than one piece (pkgQty). */
		boolean multiPiece;
		/** Values every record a create page stores has (the sanction form and its reason). */
		final Map<String, String> fixed = new LinkedHashMap<String, String>();

		Page(String title, String source, String[] fields, String[] columns, int[] listed, int[] excluding, String list) {
			this.title = title;
			this.source = source;
			this.fields = fields;
			this.columns = columns;
			this.listed = codes(listed);
			this.excluding = codes(excluding);
			this.list = list;
		}
	}

	static final Map<String, Page> PAGES = new LinkedHashMap<String, Page>();

	private static final int[] IN = { 310, 311, 150, 161, 162, 171, 176, 181, 191, 235, 236 };
	private static final int[] OUT = { 111, 121, 131, 136, 210, 230, 231, 710 };
	private static final int[] TAKING = { 310, 311 };

	private static void query(String key, String title, String source, int... opCodes) {
		String[] fields = OP_FILTER;
		String[] columns = OP_COLUMNS;
		if (ORGS.equals(source)) {
			fields = new String[] { "code", "网点代码", "name", "网点名称" };
			columns = new String[] { "code", "网点代码", "name", "网点名称", "districtProvince", "省", "districtCity", "市",
					"status", "状态" };
		} else if (INVOICES.equals(source)) {
			fields = new String[] { "waybillNo", "运单号", "orgCode", "网点" };
			columns = new String[] { "waybillNo", "运单号", "carrierName", "承运商", "goodsName", "品名", "goodsValue", "申报价值",
					"receiverName", "收件人", "receiverAddress", "收件地址", "orgCode", "网点", "status", "状态" };
		} else if (WAYBILLS.equals(source)) {
			fields = new String[] { "waybillNo", "运单号", "sourceOrgCode", "寄件网点", "desOrgCode", "目的网点" };
			columns = new String[] { "waybillNo", "运单号", "sourceOrgCode", "寄件网点", "desOrgCode", "目的网点", "senderName",
					"寄件人", "receiverName", "收件人", "inputWeight", "重量", "payType", "付款方式", "createTime", "录单时间" };
		} else if (key.endsWith("OpCodeQueryInit")) {
			fields = new String[] { "waybillNo", "运单号", "opCode", "操作码", "orgCode", "网点", "startTime", "开始日期",
					"endTime", "结束日期" };
		}
		PAGES.put(key, new Page(title, source, fields, columns, opCodes, null, null));
	}

	private static Page compare(String method, String title, int[] listed, int[] excluding) {
		Page page = new Page(title, OPS, OP_FILTER, OP_COLUMNS, listed, excluding, null);
		PAGES.put("expcompare/" + method, page);
		return page;
	}

	static {
		compare("guiExpOneOrMoreInit", "一票多件比对（件数大于一的收件）", TAKING, null).multiPiece = true;
		compare("guiSendReceiveInit", "发件与收件比对（有发无收）", OUT, IN);
		compare("guiExpHandonInit", "交接比对（有交无接）", new int[] { 230, 231 }, new int[] { 235, 236 });
		compare("guiExpCageInit", "装笼与拆笼比对（有装无拆）", new int[] { 120, 121 }, new int[] { 190, 191 });
		compare("guiExpAeromagneticInit", "航空件装卸比对（有装无卸）", new int[] { 135, 136 }, new int[] { 175, 176 });
		compare("guiExpUpDownInit", "装车与卸车比对（有装无卸）", new int[] { 130, 131 }, new int[] { 170, 171 });
		compare("guiTruckInit", "车辆装卸比对（有装无卸）", new int[] { 130, 131 }, new int[] { 170, 171 });
		compare("guiExpDeliverySignInit", "派件与签收比对（有派无签）", new int[] { 710 }, new int[] { 740, 741 });
		compare("guiExpBuildRemovePackageInit", "建包与拆包比对（有建无拆）", new int[] { 110, 111 }, new int[] { 180, 181 });
		compare("guiExpDeliveryReInit", "派件与回单比对（有派无回单）", new int[] { 710 }, new int[] { 730 });
		compare("guiExpStartOrgInit", "始发网点比对（有收无发）", TAKING, OUT);
		compare("guiExpInOutInit", "进出比对（有进无出）", IN, OUT);
		query("expquery/guiWaybillQueryInit", "运单查询", WAYBILLS);
		query("expquery/guiTakingQueryInit", "收件查询", OPS, TAKING);
		query("expquery/guiOpTakingQueryInit", "收件操作查询", OPS, TAKING);
		query("expquery/guiDeliveryQueryInit", "派件查询", OPS, 710);
		query("expquery/guiOpDeliveryQueryInit", "派件操作查询", OPS, 710);
		query("expquery/guiOpSigntureQueryInit", "签收操作查询", OPS, 740, 741);
		query("expquery/guiContainerQueryInit", "容器查询", OPS, 110, 111, 120, 121);
		query("expquery/guiOpContainerQueryInit", "容器操作查询", OPS, 110, 111, 120, 121, 180, 181, 190, 191);
		query("expquery/guiTransferQueryInit", "中转查询", OPS, 130, 131, 135, 136, 170, 171, 175, 176);
		query("expquery/guiWaybillTraceQueryInit", "运单跟踪查询", OPS);
		query("expquery/guiWaybillStatusQueryInit", "运单状态查询", OPS);
		query("expquery/guiOpCodeQueryInit", "操作码查询", OPS);
		query("expquery/guiCollectQueryInit", "汇总查询", OPS);
		query("expquery/guiInputBillCountQueryInit", "录单量查询", OPS);
		query("expquery/guiPayQueryInit", "到付查询", OPS);
		query("expquery/guiReceiverQueryInit", "收件人查询", OPS);
		query("expquery/guiSenderQueryInit", "寄件人查询", OPS);
		query("expquery/guiSellsQueryInit", "销售查询", OPS);
		query("expquery/guiOrgStandardQueryInit", "网点标准查询", ORGS);
		query("expie/guiIeInvoiceImportInit", "国际件发票", INVOICES);
		PAGES.put("expissue/guiIssueCreate", new Page("问题件登记", ISSUES, ISSUE_FIELDS, ISSUE_COLUMNS, null, null,
				"expissue/guiIssueList"));
		PAGES.put("expissue/guiIssueList", new Page("问题件查询", ISSUES, new String[] { "waybillNo", "运单号", "issueType",
				"问题类型", "createOrgCode", "登记网点" }, ISSUE_COLUMNS, null, null, null));
		String[] forms = { "记号笔不规范", "子母件违规", "建包不规范", "超标件", "其他违规" };
		for (int i = 0; i < forms.length; i++) {
			Page p = new Page("处罚单" + (i + 1) + "：" + forms[i], SANCTIONS, SANCTION_FIELDS, SANCTION_COLUMNS, null,
					null, "expissue/guiSanctionList");
			p.fixed.put("form", String.valueOf(i + 1));
			p.fixed.put("reason", forms[i]);
			PAGES.put("expissue/guiSanctionCreate" + (i + 1), p);
		}
		PAGES.put("expissue/guiSanctionList", new Page("处罚单查询", SANCTIONS, new String[] { "waybillNo", "运单号",
				"sanctionOrgCode", "被处罚网点", "form", "处罚单" }, SANCTION_COLUMNS, null, null, null));
		PAGES.put("expissue/guiWantedCreate", new Page("通缉件登记", WANTED, WANTED_FIELDS, WANTED_COLUMNS, null, null,
				"expissue/guiWantedList"));
		PAGES.put("expissue/guiWantedList", new Page("通缉件查询", WANTED, new String[] { "waybillNo", "运单号",
				"claimOrgCode", "通缉网点" }, WANTED_COLUMNS, null, null, null));
	}

	private final DataStore store;
	private final ServerDatabase database;

	public Pages(DataStore store, ServerDatabase database) {
		this.store = store;
		this.database = database;
	}

	/** Whether "module/method" is a page. */
	public static boolean isPage(String key) {
		return key != null && PAGES.containsKey(key);
	}

	// ------------------------------------------------------------------ the stand-in's records

	/** The stored records of a source (the one place the pages read them). */
	public List<Object> records(String source) {
		if (OPS.equals(source)) {
			return UploadActions.stored(database, store);
		} else if (WAYBILLS.equals(source)) {
			return database.inTransaction(s -> new ArrayList<Object>(database.bean(IExpWaybillInputDao.class)
					.findExpWaybillInputInfo(null, null, null, null, null, null, null, 0, 0)));
		} else if (ORGS.equals(source)) {
			return store.entities(OrgInfo.class.getName());
		} else if (INVOICES.equals(source)) {
			return store.entities(ExpIeInvoice.class.getName());
		} else if (WANTED.equals(source)) {
			return wanted();
		}
		return store.list(source);
	}

	/** Stores a record a create page made (a wanted record as base data, with a new version). */
	void store(String source, String id, Object record) {
		if (WANTED.equals(source)) {
			saveWanted((ExpWaybillWantedNew) record);
		} else {
			store.put(source, id, record);
		}
	}

	/** The wanted records of the server's wanted table (what the wanted download sends). */
	private List<Object> wanted() {
		JdbcTemplate jdbc = new JdbcTemplate(database.getDataSource());
		return new ArrayList<Object>(jdbc.query("SELECT ID, WAYBILL_NO, WANTED_TYPE, WANTED_DESC, EXPIRE_TIME, CLAIM_ORG_CODE,"
				+ " CLAIMER, CLAIM_TEL, STATUS, CREATE_TIME, CREATE_USER_CODE, CREATE_ORG_CODE, VERSION_NO"
				+ " FROM YTEXP.T_EXP_WAYBILL_WANTED ORDER BY CREATE_TIME", (rs, i) -> {
					ExpWaybillWantedNew w = new ExpWaybillWantedNew();
					w.setId(rs.getString(1));
					w.setWaybillNo(rs.getString(2));
					w.setWantedType(rs.getString(3));
					w.setWantedDesc(rs.getString(4));
					w.setExpireTime(rs.getTimestamp(5));
					w.setClaimOrgCode(rs.getString(6));
					w.setClaimer(rs.getString(7));
					w.setClaimTel(rs.getString(8));
					w.setStatus(rs.getString(9));
					w.setCreateTime(rs.getTimestamp(10));
					w.setCreateUserCode(rs.getString(11));
					w.setCreateOrgCode(rs.getString(12));
					w.setVersionNo(rs.getLong(13));
					return w;
				}));
	}

	/** A wanted record into the server's wanted table, in the scope of the org that made it. */
	private void saveWanted(ExpWaybillWantedNew w) {
		w.setId(w.getId().replace("-", ""));
		JdbcTemplate jdbc = new JdbcTemplate(database.getDataSource());
		jdbc.update("INSERT INTO YTEXP.T_EXP_WAYBILL_WANTED (ID, WAYBILL_NO, WANTED_TYPE, WANTED_DESC, EXPIRE_TIME,"
				+ " CLAIM_ORG_CODE, CLAIMER, CLAIM_TEL, STATUS, CREATE_TIME, CREATE_USER_CODE, CREATE_USER_NAME,"
				+ " CREATE_ORG_CODE, VERSION_NO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", w.getId(),
				w.getWaybillNo(), w.getWantedType(), w.getWantedDesc(), w.getExpireTime(), w.getClaimOrgCode(),
				w.getClaimer(), w.getClaimTel(), w.getStatus(), w.getCreateTime(), w.getCreateUserCode(),
				w.getCreateUserName(), w.getCreateOrgCode(), w.getVersionNo());
		jdbc.update("INSERT INTO YTEXP.T_EXP_WAYBILL_WANTED_SCOPE (ID, WANTED_ID, ORG_CODE, STATUS, CREATE_TIME,"
				+ " CREATE_ORG_CODE) VALUES (?, ?, ?, ?, ?, ?)", "S" + w.getId().substring(1), w.getId(), w.getCreateOrgCode(),
				"VALID", w.getCreateTime(), w.getCreateOrgCode());
	}

	// ------------------------------------------------------------------ answering

	/**
	 * The page's HTML for a GET (query string) or POST (form body) with these parameters to its path;
	 * session is the caller's (null without one).
	 */
	public String answer(String key, String path, boolean post, Map<String, String> params, ServerSession session) {
		Page page = PAGES.get(key);
		StringBuilder html = new StringBuilder();
		html.append("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>").append(esc(page.title))
				.append("</title><style>body{font:13px sans-serif}table{border-collapse:collapse}"
						+ "td,th{border:1px solid #999;padding:2px 6px}.msg{color:#c00}</style></head><body>");
		html.append("<h3>").append(esc(page.title)).append("</h3>");
		if (session != null) {
			html.append("<p>登录用户：").append(esc(session.getUserName())).append(" 网点：")
					.append(esc(session.getOrgCode())).append("</p>");
		}
		String action = path;
		if (page.list != null) {
			if (post) {
				html.append("<p class=\"msg\">").append(esc(create(page, params, session))).append("</p>");
			}
			form(html, action, "post", page.fields, post ? new LinkedHashMap<String, String>() : params, "保存");
			html.append("<p><a href=\"").append(path.substring(0, path.length() - (key + ".action").length()))
					.append(page.list).append(".action\">查询</a></p>");
		} else {
			form(html, action, "get", page.fields, params, "查询");
			table(html, page, find(page, params));
		}
		return html.append("</body></html>").toString();
	}

	/** The records of the page that match the filled fields (dates: createTime within the days). */
	List<Object> find(Page page, Map<String, String> params) {
		Date start = date(params.get("startTime"), 0);
		Date end = date(params.get("endTime"), 86400000L);
		List<Object> all = records(page.source);
		Set<String> excluded = new HashSet<String>();
		if (page.excluding != null) {
			for (Object r : all) {
				if (page.excluding.contains(opCode(r))) {
					excluded.add(text(r, "waybillNo"));
				}
			}
		}
		List<Object> found = new ArrayList<Object>();
		for (Object r : all) {
			if (page.listed != null && !page.listed.contains(opCode(r))) {
				continue;
			}
			if (excluded.contains(text(r, "waybillNo"))
					|| page.multiPiece && !(value(r, "pkgQty") instanceof Integer && (Integer) value(r, "pkgQty") > 1)) {
				continue;
			}
			boolean match = true;
			for (int i = 0; i < page.fields.length && match; i += 2) {
				String f = page.fields[i];
				String want = params.get(f);
				if (want == null || want.trim().isEmpty() || f.equals("startTime") || f.equals("endTime")) {
					continue;
				}
				match = text(r, f).contains(want.trim());
			}
			Object created = value(r, "createTime");
			if (created instanceof Date && (start != null && ((Date) created).before(start)
					|| end != null && !((Date) created).before(end))) {
				match = false;
			}
			if (match) {
				found.add(r);
			}
		}
		return found;
	}

	/** Stores the record of a create page's form; the message shown. */
	String create(Page page, Map<String, String> params, ServerSession session) {
		String waybillNo = params.get("waybillNo") == null ? "" : params.get("waybillNo").trim();
		if (waybillNo.isEmpty()) {
			return "运单号不能为空";
		}
		String id = UUID.randomUUID().toString();
		Date now = new Date();
		String user = session == null ? null : session.getUserName();
		String org = session == null ? null : session.getOrgCode();
		if (ISSUES.equals(page.source)) {
			ExpWaybillIssue issue = new ExpWaybillIssue();
			issue.setId(id);
			issue.setWaybillNo(waybillNo);
			issue.setIssueType(params.get("issueType"));
			issue.setIssueDesc(params.get("issueDesc"));
			issue.setRecOrgCode(params.get("recOrgCode"));
			issue.setOrgCode(org);
			issue.setStatus("NEW");
			issue.setCreateTime(now);
			issue.setCreateUserCode(user);
			issue.setCreateUserName(user);
			issue.setCreateOrgCode(org);
			store(page.source, id, issue);
		} else if (WANTED.equals(page.source)) {
			Date expire = date(params.get("expireTime"), 0);
			if (params.get("expireTime") != null && !params.get("expireTime").trim().isEmpty() && expire == null) {
				return "截止日期格式应为 yyyy-MM-dd";
			}
			ExpWaybillWantedNew wanted = new ExpWaybillWantedNew();
			wanted.setId(id);
			wanted.setWaybillNo(waybillNo);
			wanted.setWantedType(params.get("wantedType"));
			wanted.setWantedDesc(params.get("wantedDesc"));
			wanted.setExpireTime(expire);
			wanted.setClaimOrgCode(params.get("claimOrgCode"));
			wanted.setClaimer(params.get("claimer"));
			wanted.setClaimTel(params.get("claimTel"));
			wanted.setStatus("VALID");
			wanted.setCreateTime(now);
			wanted.setCreateUserCode(user);
			wanted.setCreateUserName(user);
			wanted.setCreateOrgCode(org);
			wanted.setVersionNo(Long.valueOf(store.nextSequence()));
			store(page.source, id, wanted);
		} else {
			LinkedHashMap<String, Object> record = new LinkedHashMap<String, Object>();
			for (int i = 0; i < page.fields.length; i += 2) {
				record.put(page.fields[i], params.get(page.fields[i]));
			}
			record.putAll(page.fixed);
			record.put("waybillNo", waybillNo);
			record.put("createUserName", user);
			record.put("createOrgCode", org);
			record.put("createTime", now);
			store(page.source, id, record);
		}
		return "已保存：" + waybillNo;
	}

	// ------------------------------------------------------------------ HTML

	private static void form(StringBuilder html, String action, String method, String[] fields,
			Map<String, String> values, String button) {
		html.append("<form method=\"").append(method).append("\" action=\"").append(action)
				.append("\" accept-charset=\"UTF-8\">");
		for (int i = 0; i < fields.length; i += 2) {
			String v = values.get(fields[i]);
			html.append(esc(fields[i + 1])).append(" <input name=\"").append(fields[i]).append("\" value=\"")
					.append(esc(v == null ? "" : v)).append("\"")
					.append(fields[i].endsWith("Time") ? " placeholder=\"yyyy-MM-dd\"" : "").append("> ");
		}
		html.append("<input type=\"submit\" value=\"").append(button).append("\"></form>");
	}

	private static void table(StringBuilder html, Page page, List<Object> rows) {
		html.append("<p>共 ").append(rows.size()).append(" 条</p><table><tr>");
		for (int i = 1; i < page.columns.length; i += 2) {
			html.append("<th>").append(esc(page.columns[i])).append("</th>");
		}
		html.append("</tr>");
		for (Object r : rows) {
			html.append("<tr>");
			for (int i = 0; i < page.columns.length; i += 2) {
				html.append("<td>").append(esc(text(r, page.columns[i]))).append("</td>");
			}
			html.append("</tr>");
		}
		html.append("</table>");
	}

	// ------------------------------------------------------------------ values

	static Object value(Object record, String property) {
		if (record instanceof Map) {
			return ((Map<?, ?>) record).get(property);
		}
		try {
			return PropertyUtils.getProperty(record, property);
		} catch (Exception e) {
			return null;
		}
	}

	static String text(Object record, String property) {
		Object v = value(record, property);
		if (v instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) v);
		}
		return v == null ? "" : v.toString();
	}

	private static Integer opCode(Object record) {
		Object v = value(record, "opCode");
		return v instanceof Integer ? (Integer) v : null;
	}

	/** yyyy-MM-dd plus the offset; null when blank or not a date. */
	private static Date date(String s, long offset) {
		if (s == null || s.trim().isEmpty()) {
			return null;
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			return new Date(f.parse(s.trim()).getTime() + offset);
		} catch (ParseException e) {
			return null;
		}
	}

	private static Set<Integer> codes(int[] codes) {
		if (codes == null || codes.length == 0) {
			return null;
		}
		Set<Integer> set = new HashSet<Integer>();
		for (int c : codes) {
			set.add(Integer.valueOf(c));
		}
		return set;
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Parameters of a query string or form body (UTF-8). */
	public static Map<String, String> params(String query) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return params;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}
