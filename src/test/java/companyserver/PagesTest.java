/*
 * Opens CompanyServer's HTML pages at the URLs the client's transporter builds, sending the
 * logged-in session cookie, and checks the listed counts and contents. Operation records are first
 * stored through exptransfer/saveBatch. Issue, sanction and wanted records are stored by form
 * posts to the create pages. The last test then downloads wanted records with WantDownloading over
 * the expwanted transporter, after copying the session cookie to it.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WantDownloading;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server pages of the browser views, opened as the views open them (the view's URL with the
 * session cookie): query pages list the stand-in's stored records that match, comparison pages the
 * records of one kind without the other, create pages store what they submit.
 */
public class PagesTest {

	/**
	 * A new server for each test, stopped in stop().
	 */
	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		// Login sets up the session whose cookie page() sends.
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The page at the URL the view opens (action through the client's transporter), with the session cookie. */
	private String page(String action, String query, String form) throws Exception {
		// parseUrl gives the action's full URL on the server connectClient configured; the query
		// is appended after "?" only when one is given.
		URL url = new URL(Client.getTransporter().parseUrl(action) + (query == null ? "" : "?" + query));
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestProperty("Cookie", Session.getInstance().getCookie());
		// A non-null form makes the request a form post, since setDoOutput switches
		// HttpURLConnection to POST. An empty string still posts, with an empty body.
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Every page must answer 200 with HTML, including refused submissions, whose error text is
		// part of the page.
		assertEquals(200, c.getResponseCode());
		assertTrue(c.getContentType(), c.getContentType().startsWith("text/html"));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/**
	 * Every record is for org 210001, has auxOpCode "NEW" and is created now, so today's date
	 * range matches them all.
	 */
	private static AbstractExpOpRecord record(AbstractExpOpRecord r, String waybillNo, int opCode) {
		r.setWaybillNo(waybillNo);
		r.setOpCode(Integer.valueOf(opCode));
		r.setOrgCode("210001");
		r.setAuxOpCode("NEW");
		r.setCreateTime(new Date());
		return r;
	}

	@Test
	public void queryAndComparisonPagesListTheUploadedRecordsThatMatch() throws Exception {
		List<AbstractExpOpRecord> records = new ArrayList<AbstractExpOpRecord>();
		// Four ExpOpRecordTaking rows across four waybills: op 310 for the first two and 710 for
		// the last two. The third waybill also gets a signature (740).
		records.add(record(new ExpOpRecordTaking(), "YT3000000001", 310));
		records.add(record(new ExpOpRecordTaking(), "YT3000000002", 310));
		records.add(record(new ExpOpRecordTaking(), "YT3000000003", 710));
		records.add(record(new ExpOpRecordSignature(), "YT3000000003", 740));
		records.add(record(new ExpOpRecordTaking(), "YT3000000004", 710));
		Client.getTransporter().sendData("exptransfer/saveBatch", new DataBundle(records));

		String taking = page("expquery/guiTakingQueryInit", "waybillNo=YT3000000002", null);
		assertTrue(taking, taking.contains("zhangsan") && taking.contains("共 1 条") && taking.contains("YT3000000002"));
		assertFalse(taking.contains("YT3000000001"));
		// the whole day's takings of the org; none of another day
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The day query for the org counts 2 of the four ExpOpRecordTaking rows stored above.
		assertTrue(page("expquery/guiTakingQueryInit", "orgCode=210001&startTime=" + today + "&endTime=" + today, null)
				.contains("共 2 条"));
		// An end time in the past, so nothing created today is listed.
		assertTrue(page("expquery/guiTakingQueryInit", "endTime=2020-01-01", null).contains("共 0 条"));

		// delivered without a sign-in record: only the fourth waybill
		String compare = page("expcompare/guiExpDeliverySignInit", null, null);
		// Only the fourth waybill has a 710 record and no signature; the third has its 740
		// signature, so it is left out.
		assertTrue(compare, compare.contains("共 1 条") && compare.contains("YT3000000004"));
		assertFalse(compare.contains("YT3000000003"));
	}

	@Test
	public void createdIssuesSanctionsAndWantedRecordsAreListedAndWantedOnesDownloaded() throws Exception {
		// The issue type is URL-encoded as UTF-8, as the form content type needs.
		String created = page("expissue/guiIssueCreate", "requestSource=gui",
				"waybillNo=YT4000000001&issueType=" + URLEncoder.encode("破损", "UTF-8") + "&issueDesc=x");
		assertTrue(created, created.contains("已保存：YT4000000001"));
		// a missing waybill number is refused and nothing is stored
		assertTrue(page("expissue/guiIssueCreate", null, "waybillNo=&issueDesc=y").contains("运单号不能为空"));
		String issues = page("expissue/guiIssueList", "requestSource=gui", null);
		assertTrue(issues, issues.contains("共 1 条") && issues.contains("破损") && issues.contains("210001"));

		// Posts to guiSanctionCreate1 through 5, each with waybill YT400000010 followed by the
		// form number; for example, form 3 gives YT4000000103.
		for (int form = 1; form <= 5; form++) {
			page("expissue/guiSanctionCreate" + form, null, "waybillNo=YT400000010" + form + "&sanctionOrgCode=210002");
		}
		// An empty form posted to the list lists all five; the form=3 query lists only that form's
		// one.
		assertTrue(page("expissue/guiSanctionList", null, "").contains("共 5 条"));
		String third = page("expissue/guiSanctionList", "form=3", null);
		assertTrue(third, third.contains("共 1 条") && third.contains("YT4000000103") && third.contains("建包不规范"));

		page("expissue/guiWantedCreate", null, "waybillNo=YT4000000201&wantedDesc=" + URLEncoder.encode("拦截退回", "UTF-8")
				+ "&expireTime=2030-01-01");
		// An expireTime not in yyyy-MM-dd is refused with a page naming that pattern. The wanted
		// list after it counts 1.
		assertTrue(page("expissue/guiWantedCreate", null, "waybillNo=YT4000000202&expireTime=soon").contains("yyyy-MM-dd"));
		String wanted = page("expissue/guiWantedList", "waybillNo=YT40000002", null);
		assertTrue(wanted, wanted.contains("共 1 条") && wanted.contains("拦截退回"));
		// the client's wanted download brings it (its transporter carries the session, as WantDownloading sets it)
		Client.getTransporter("expwanted").setCookie(Client.getTransporter().getCookie());
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setOrgCode("210001");
		pack.setVersionNo(Long.valueOf(0));
		List<ExpWaybillWantedNew> downloaded = new WantDownloading().getRemoteData(Client.getTransporter("expwanted"),
				WantDownloading.EXP_WANTED_ACTION_ALL, pack);
		boolean found = false;
		for (ExpWaybillWantedNew w : downloaded) {
			// Only checks that some downloaded record has the created waybill number and
			// description; other records may be present too.
			found |= "YT4000000201".equals(w.getWaybillNo()) && "拦截退回".equals(w.getWantedDesc());
		}
		assertTrue(found);
	}
}
