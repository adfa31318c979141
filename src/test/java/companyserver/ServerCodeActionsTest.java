/*
 * Runs the server's download and upload actions over a real client connection and checks which
 * seeded records come back for a given org code and version. Before each test, a server starts,
 * the client connects and logs in. Each request is built with pack, sent by action path through a
 * named transporter in ask, and the answer is compared by record ids. Some tests change rows
 * directly through JdbcTemplate to show that later requests see the change, and others call DAO
 * beans without going through the transporter. Each test gets its own server, which stop shuts
 * down.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgRelation;
import cn.com.torbevik.coresystem.module.logic.expbasedata.domain.ExpTakingDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.expoutportdownload.domain.ExpOpRecordPortItem;
import cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;
import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgBusinessRuleDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgInfoDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.CodExpControl;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OPFrequency;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgBusinessRule;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgCityMap;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgGroupBuild;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPackageRule;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WantDownloading;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The base-data and download actions that the project's own server code answers (mdmorganization, expuploadbasedata, exptruck, expoutportdownload,
 * expbasedata) through the stand-in, on its H2 database: what the seed rows give, the version filter (a row
 * changed on the server comes again, alone) and the empty answer.
 */
public class ServerCodeActionsTest {

	/**
	 * Created in start and stopped in stop, so no test reuses another test's server.
	 */
	private CompanyServer server;
	/**
	 * Uses the same data source the server reads, so an update made here is visible to the next
	 * action the server answers.
	 */
	private JdbcTemplate jdbc;

	@Before
	public void start() throws Exception {
		// The client can only connect once the server is running, and login runs after connecting;
		// assertTrue turns a failed login into a setup failure instead of unclear errors later.
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		jdbc = new JdbcTemplate(server.getDatabase().getDataSource());
	}

	@After
	public void stop() {
		// Runs even when a test fails, so the next test's start does not run against a server left
		// over from this one.
		server.stop();
	}

	/**
	 * Null version or row count goes into the pack unchanged; the truck test relies on a null
	 * version giving a null answer.
	 */
	private static ClientUpdateDataPack pack(String org, Long version, Integer rows) {
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setOrgCode(org);
		pack.setVersionNo(version);
		pack.setRowNum(rows);
		return pack;
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> ask(String action, ClientUpdateDataPack pack) throws Exception {
		// The cast does not check the element type T, so a wrong T shows up only when an element
		// is used. A null object in the answer comes back as null, which several tests assert with
		// assertNull.
		return (List<T>) Client.getTransporter("expdownloadweb").sendDataBundle(action, new DataBundle(pack)).getObject();
	}

	private static List<String> ids(List<?> records) throws Exception {
		List<String> ids = new ArrayList<String>();
		for (Object r : records) {
			// Calling getId by reflection lets one helper serve every record type; a type without
			// getId throws NoSuchMethodException. List order is kept, so toString gives strings
			// like "[O210001, O210002]".
			ids.add((String) r.getClass().getMethod("getId").invoke(r));
		}
		return ids;
	}

	@Test
	public void orgInfoCityMapAndRelationService() throws Exception {
		List<OrgInfo> orgs = ask("orginfo/synData", pack("210001", 0L, null));
		assertEquals("[O210001, O210002]", ids(orgs).toString());
		assertEquals("上海市青浦区华新镇1号", orgs.get(0).getOrgAddInfo().getAddress());
		// Nothing is newer than version 2, and this action then answers null rather than an empty
		// list.
		assertNull(ask("orginfo/synDataBatch", pack("210001", 2L, 100)));
		// changed on the server: the next sync brings that org alone
		jdbc.update("UPDATE YTMDM.T_MDM_ORG SET NAME = ?, VERSION_NO = 30 WHERE ID = 'O210001'", "上海总部");
		// Only O210001 was bumped to version 30, so a sync from version 2 returns exactly one org,
		// carrying the new name.
		orgs = ask("orginfo/synDataBatch", pack("210001", 2L, 100));
		assertEquals(1, orgs.size());
		assertEquals("上海总部", orgs.get(0).getName());

		// A row count of 1 caps the batch at the first city map, C1.
		List<OrgCityMap> cities = ask("orginfo/synDataOrgCityMapBatch", pack("210001", 0L, 1));
		assertEquals("[C1]", ids(cities).toString());
		// From version 10 only C2 remains, and from 20 the list is empty but not null.
		assertEquals("[C2]", ids(ask("orginfo/synDataOrgCityMap", pack("210001", 10L, null))).toString());
		assertTrue(ask("orginfo/synDataOrgCityMap", pack("210001", 20L, null)).isEmpty());

		List<OrgRelation> relations = ask("mdmorgrelation/synOrgRelationData", pack("210001", 0L, null));
		assertEquals("210002", relations.get(0).getRelationOrgCode());
		assertEquals(1, relations.size());
		// This action answers null, not an empty list, when no relation is newer than the version.
		assertNull(ask("mdmorgrelation/synOrgRelationData", pack("210001", 10L, null)));
	}

	@Test
	public void frequencyBusinessRuleAndCodControl() throws Exception {
		List<OPFrequency> frequencies = ask("mdmopfrequency/synData", pack("210001", 0L, null));
		assertEquals("[OF1, OF2, OF4, OF5, OF6, OF7, OF8, OF9]", ids(frequencies).toString());
		// From version 85 only OF9 is left. For the unknown org 210009, the next line expects an
		// empty list.
		assertEquals("[OF9]", ids(ask("mdmopfrequency/synData", pack("210001", 85L, null))).toString());
		assertTrue(ask("mdmopfrequency/synData", pack("210009", 0L, null)).isEmpty());

		// the valid rules of the org, whatever the version
		List<OrgBusinessRule> rules = ask("mdmorgbusinessrule/synData", pack("210001", 20L, null));
		assertEquals(42, rules.size());
		assertEquals("BR1", ids(rules).get(0));
		assertEquals("K6", rules.get(1).getKey());
		// Marking BR1 INVALID drops the count from 42 to 41 and makes BR2 the first rule, so the
		// status filter runs on every request.
		jdbc.update("UPDATE YTMDM.T_MDM_ORG_BUSINESS_RULE SET STATUS = 'INVALID' WHERE ID = 'BR1'");
		List<OrgBusinessRule> valid = ask("mdmorgbusinessrule/synData", pack("210001", 20L, null));
		assertEquals(41, valid.size());
		assertEquals("BR2", ids(valid).get(0));
		assertTrue(ask("mdmorgbusinessrule/synData", pack("210009", 0L, null)).isEmpty());

		// from the version the client holds on (it asks with its greatest version plus one)
		List<CodExpControl> cod = ask("mdmorgcodexpcontrol/orgCodExpControlAction", pack("210001", 0L, null));
		assertEquals("[COD1, COD2]", ids(cod).toString());
		// From 11 only COD2 is left, and from 21 nothing is.
		assertEquals("[COD2]", ids(ask("mdmorgcodexpcontrol/orgCodExpControlAction", pack("210001", 11L, null))).toString());
		assertTrue(ask("mdmorgcodexpcontrol/orgCodExpControlAction", pack("210001", 21L, null)).isEmpty());
	}

	@Test
	public void businessRulePageHoldsTheRulesOfTheOrgAndType() throws Exception {
		// Takes the DAO straight from the server's database, so the paging query is checked
		// without the transporter.
		IOrgBusinessRuleDao dao = server.getDatabase().bean(IOrgBusinessRuleDao.class);
		// With the last four arguments null, null, 0 and 10, every BIZ rule of org 210001 counts,
		// giving a total of 2. Passing "K6" as the third argument narrows the result to that key.
		IPage<OrgBusinessRule> page = dao.findOrgBusinessRuleByPage("210001", "BIZ", null, null, 0, 10);
		assertEquals(2, page.getTotalCount());
		for (OrgBusinessRule rule : page.getData()) {
			assertEquals("210001", rule.getOrgCode());
		}
		assertEquals("K6", dao.findOrgBusinessRuleByPage("210001", "BIZ", "K6", null, 0, 10).getData().get(0).getKey());
	}

	@Test
	public void orgSaveThatTheDatabaseRefusesFails() throws Exception {
		OrgInfo org = new OrgInfo();
		// Only the code is set and no id, so the insert is expected to fail in the database with a
		// DataAccessException.
		org.setCode("21000100000000000000001");
		try {
			server.getDatabase().bean(IOrgInfoDao.class).saveBaseOrgInfo(org);
			// Reached only if the save went through.
			fail("saved without an id");
		} catch (DataAccessException expected) {
		}
	}

	@Test
	public void groupBuildsAndPackageRules() throws Exception {
		// the 'end' groups of valid orgs, and the 'start' groups the org belongs to
		List<OrgGroupBuild> groups = ask("mdmpkgrule/synOrgGroupBuildDataBatch", pack("210001", 0L, 100));
		assertEquals("[GB1, GB2]", ids(groups).toString());
		assertEquals("end", groups.get(0).getType());
		// From version 15 only GB2 is returned; the BatchII action for org 210002 returns GB1.
		assertEquals("[GB2]", ids(ask("mdmpkgrule/synOrgGroupBuildData", pack("210001", 15L, null))).toString());
		assertEquals("[GB1]", ids(ask("mdmpkgrule/synOrgGroupBuildDataBatchII", pack("210002", 0L, 100))).toString());
		assertEquals("[GBD1]", ids(ask("mdmpkgrule/synOrgGroupBuildDetailDataBatch", pack("210001", 0L, 100))).toString());
		assertTrue(ask("mdmpkgrule/synOrgGroupBuildDetailData", pack("210001", 11L, null)).isEmpty());
		assertEquals("[GBO1, GBO2]", ids(ask("mdmpkgrule/synOrgGroupBuildOrgDataBatch", pack("210001", 0L, 100))).toString());
		assertEquals("[GBO1]", ids(ask("mdmpkgrule/synOrgGroupBuildOrgData", pack("210002", 0L, null))).toString());

		List<OrgPackageRule> rules = ask("mdmpkgrule/synData", pack("210001", 0L, null));
		assertEquals("210002", rules.get(0).getPackageOrgCode());
		// Org 210002 has no package rule, and the action answers null.
		assertNull(ask("mdmpkgrule/synData", pack("210002", 0L, null)));
	}

	@Test
	public void truckOutPortTakingAndWantedDownloads() throws Exception {
		List<ExpSeriesLineDownloadInfo> trucks = ask("exptruck/synTruckDownloadInfo", pack("210001", 0L, null));
		assertEquals("[SL1]", ids(trucks).toString());
		assertTrue(ask("exptruck/synTruckDownloadInfo", pack("210001", 11L, null)).isEmpty());
		// A null version gives a null answer rather than an empty list.
		assertNull(ask("exptruck/synTruckDownloadInfo", pack("210001", null, null)));

		List<ExpOpRecordPortItem> ports = ask("expoutportgui/synOutPort", pack("210001", 0L, null));
		assertEquals("[OP1, OP2]", ids(ports).toString());
		assertEquals("[OP2]", ids(ask("expoutportgui/synOutPort", pack("210001", 10L, null))).toString());

		List<ExpTakingDownloadInfo> takings = ask("exptakinggui/synTakingData", pack("210001", 0L, null));
		assertEquals("[TK1]", ids(takings).toString());
		assertEquals("00010002", takings.get(0).getEmpCode());
		assertEquals("C003", takings.get(0).getEffectiveTypeCode());
		assertEquals("zhangsan", takings.get(0).getCreateUserCode());
		assertEquals("VALID", takings.get(0).getStatus());
		assertTrue(ask("exptakinggui/synTakingData", pack("210001", 11L, null)).isEmpty());
		// more than 5000 rows: the first 5000 by version
		jdbc.update("INSERT INTO YTEXP.T_EXP_TAKING_DOWNLOAD_INFO (ID, WAYBILL_NO, ORG_CODE, UPLOAD_TIME, STATUS, VERSION_NO)"
				+ " SELECT 'B' || X, 'W' || X, '210003', SYSDATE, 'VALID', X FROM SYSTEM_RANGE(1, 5001)");
		// The inserted rows have versions 1 to 5001. Asking from 0 returns 5000 rows, and the last
		// one has version 5000, so rows come in ascending version order and the row with version
		// 5001 is cut off.
		takings = ask("exptakinggui/synTakingData", pack("210003", 0L, null));
		assertEquals(5000, takings.size());
		assertEquals(Long.valueOf(5000), takings.get(4999).getVersionNo());

		Transporter wanted = Client.getTransporter("expwanted");
		// Copies the session cookie from the default transporter, so requests on the wanted
		// transporter carry the logged-in session.
		wanted.setCookie(Client.getTransporter().getCookie());
		// WantDownloading fetches through the newer search action; the older one below is sent raw
		// to check its null answer.
		List<ExpWaybillWantedNew> found = new WantDownloading().getRemoteData(wanted, "expwdserver/expwdSearchNew",
				pack("210001", 0L, null));
		assertEquals("1000000099", found.get(0).getWaybillNo());
		assertEquals(1, found.size());
		// no packed list at all when nothing is wanted there
		assertNull(wanted.sendDataBundle("expwdserver/expwdSearch", new DataBundle(pack("210002", 0L, null))).getObject());
		assertNull(wanted.sendDataBundle("expwdserver/expwdSearch", new DataBundle(pack("210001", 11L, null))).getObject());
	}

	@Test
	public void clientSystemInfoIsSavedThenUpdatedPerMachine() throws Exception {
		Transporter upload = Client.getTransporter("expUploadInfoWeb");
		// The connection check answers with the result string SUCCESS.
		assertEquals("SUCCESS", upload.sendDataBundle("expcommon/testConnection", new DataBundle()).getResult());
		upload.sendDataBundle("expcommon/gatherClientSystemInfo", new DataBundle(info("pc1", "1.0.120@d@prod")));
		// The second upload from pc1 replaces the first row; queryForObject would throw on more
		// than one row, so this also proves there is still exactly one row.
		upload.sendDataBundle("expcommon/gatherClientSystemInfo", new DataBundle(info("pc1", "1.0.141@d@prod")));
		assertEquals("1.0.141@d@prod",
				jdbc.queryForObject("SELECT OTHER_INFO FROM YTEXP.T_EXP_CLIENT_SYSTEM_INFO", String.class));
		upload.sendDataBundle("expcommon/gatherClientSystemInfo", new DataBundle(info("pc2", "1.0.141@d@prod")));
		// A different fqdn and host name gives a second row instead of an update.
		assertEquals(2, jdbc.queryForInt("SELECT COUNT(*) FROM YTEXP.T_EXP_CLIENT_SYSTEM_INFO"));
	}

	/**
	 * Org code and MAC are fixed, so in this test machines differ only by fqdn, also used as host
	 * name.
	 */
	private static ExpClientSystemInfo info(String fqdn, String otherInfo) {
		ExpClientSystemInfo info = new ExpClientSystemInfo();
		info.setOrgCode("210001");
		info.setMacAddress("00-11-22-33-44-55");
		info.setFqdn(fqdn);
		info.setHostName(fqdn);
		info.setOtherInfo(otherInfo);
		return info;
	}
}
