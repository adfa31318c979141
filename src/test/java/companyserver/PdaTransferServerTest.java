package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.framework.config.ConfigManager;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SyncManager;
import com.ibm.gbs.ai.portal.framework.client.util.DbUtils;
import com.talnelin.coresystem.module.exptransfer.client.thread.TransferAutoTakingThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The PDA transfer server as TransferView's 启动 starts it: the message-adapter framework from the shipped
 * config/config.xml (NIO server, handler pool with the exptransfer client's AdapterEasHandler) through
 * ConfigManager.initFramework, logged in as the all-modules user, frames sent by TCP as a PDA sends
 * them (8 digits of GB18030 length, then the JSON body).
 */
public class PdaTransferServerTest {

	static final Charset GB = Charset.forName("GB18030");
	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		CompanyServer server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
		new LoginService().login("zhaoliu", "zl123456", false);
		// the base data the PDA's records are checked against (scan rules, materials, orgs)
		Session.getInstance().setDatabaseType("0");
		SynBaseDataSynchronizeUtil.syn(BaseDataSyncTest.HeadlessDisplay.create(), null, false);
		// the local tables the start's SyncManager creates: scans, upload queue, takings, packages
		String dao = "com.talnelin.coresystem.module.expcommon.client.base.dao.impl.";
		DbUtils.createTable(dao + "ExpWayBillCheckItemDaoImpl", SyncManager.T_EXP_WAYBILL_CHECK, null, 0);
		DbUtils.createTable(dao + "ExpUploadTaskItemDaoImpl", "T_EXP_UPLOAD_TASK", new String[] { "createExpUploadTimeIndex" }, 0);
		DbUtils.createTable(SyncManager.T_EXP_TAKING_DAO, SyncManager.T_EXP_TAKING, null, 0);
		DbUtils.createTable(SyncManager.T_EXP_PACKAGE_RECORD_DAO, SyncManager.T_EXP_PACKAGE_RECORD, null, 0);
		DbUtils.createTable(SyncManager.T_EXP_AUX_CONTAINER_CHECK_DAO, SyncManager.T_EXP_AUX_CONTAINER_CHECK, null, 0);
		// and the taking downloads' table, which the takings are checked against
		DbUtils.createTable(dao + "ExpTakingDownloadInfoItemDaoImpl", "T_EXP_TAKING_DOWNLOAD_INFO", null, 0);
		port = startFramework("config/config.xml");
	}

	/** Starts the framework with a copy of the config on a free port; initFramework never returns. */
	static int startFramework(String config) throws Exception {
		int free;
		try (ServerSocket s = new ServerSocket(0)) {
			free = s.getLocalPort();
		}
		String xml = new String(Files.readAllBytes(new File(config).toPath()), "UTF-8")
				.replaceAll("<ServerPort>\\d+</ServerPort>", "<ServerPort>" + free + "</ServerPort>");
		File copy = File.createTempFile("adapter", ".xml");
		Files.write(copy.toPath(), xml.getBytes("UTF-8"));
		// Log is a singleton of the JVM: a framework started by another test gives it up first
		ClientHarness.set(com.util.log.Log.class, "IBMLog", null, null);
		com.util.log.Log.setLibFile("config/loglibrary.properties");
		Thread t = new Thread(() -> ConfigManager.initFramework(copy.toURI().toString()));
		t.setDaemon(true);
		t.start();
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", free)) {
				return free;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("adapter did not listen on " + free);
	}

	/** Sends one frame and reads the reply; checks its length header against the GB18030 body. */
	static JSONObject send(int port, String body) throws Exception {
		byte[] b = body.getBytes(GB);
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.setSoTimeout(30000);
			OutputStream out = s.getOutputStream();
			out.write(String.format("%08d", b.length).getBytes("ASCII"));
			out.write(b);
			out.flush();
			InputStream in = s.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			int want = -1;
			while ((want < 0 || reply.size() < want) && (n = in.read(buf)) > 0) {
				reply.write(buf, 0, n);
				if (want < 0 && reply.size() >= 8) {
					want = 8 + Integer.parseInt(new String(reply.toByteArray(), 0, 8, "ASCII"));
				}
			}
			byte[] r = reply.toByteArray();
			assertEquals("length header counts the body's bytes", want, r.length);
			return JSONObject.fromObject(new String(r, 8, r.length - 8, GB));
		}
	}

	static String login(String terminal, String password) {
		return "{\"mty\":\"0800\",\"trace\":\"T1\",\"respcode\":\"\",\"opRecord\":{\"opCode\":1,\"userName\":\"zhangsan\","
				+ "\"passWord\":\"" + password + "\",\"orgCode\":\"210001\",\"timId\":\"" + terminal
				+ "\",\"createTerminal\":\"" + terminal + "\",\"versionNo\":\"2.2.38\"}}";
	}

	/** An operation record as the PDA sends it: the fields the message kinds read, then the op's own. */
	static String record(String mty, int opCode, String waybillNo, String... fields) {
		JSONObject r = JSONObject.fromObject("{\"id\":\"" + java.util.UUID.randomUUID() + "\",\"opCode\":" + opCode
				+ ",\"waybillNo\":\"" + waybillNo + "\",\"auxOpCode\":\"NEW\",\"orgCode\":\"210001\",\"sourceOrgCode\":\"210001\","
				+ "\"desOrgCode\":\"210002\",\"nextOrgCode\":\"210002\",\"createOrgCode\":\"210001\",\"createTerminal\":\"PDA0001\","
				+ "\"createTime\":\"2026-12-13 00:20:00.000\",\"createUserCode\":\"00010002\",\"createUserName\":\"张三\","
				+ "\"deviceType\":\"PDA\",\"empCode\":\"00010002\",\"empName\":\"张三\",\"expType\":\"1\",\"pkgQty\":1,"
				+ "\"weighWeight\":\"1.5\",\"inputWeight\":\"0\",\"volumeWeight\":\"0\",\"volume\":0,\"pkgLength\":\"0\","
				+ "\"pkgWidth\":\"0\",\"pkgHeight\":\"0\",\"feeFlag\":\"0\",\"remark\":\"\",\"inOutDiff\":0,\"sortingFlag\":\"1\","
				+ "\"frequencyNo\":\"T1\",\"effectiveTypeCode\":\"T1\",\"expressContentCode\":\"PKG\"}");
		for (int i = 0; i < fields.length; i += 2) {
			r.put(fields[i], fields[i + 1]);
		}
		return "{\"mty\":\"" + mty + "\",\"trace\":\"T" + opCode + "\",\"respcode\":\"\",\"opRecord\":" + r + "}";
	}

	static final String[] TRUCK = { "lineNo", "1", "lineFrequencyNo", "1", "vehiclePlateNo", "1", "driverNo", "1",
			"sealStatus", "1", "backGateSealNo", "1", "midGateSealNo", "1", "sealBreakReason", "1", "transportTypeCode", "1",
			"needArrTruck", "1", "status", "1", "type", "1", "otFlag", "1", "newModule", "1", "auxRouteCode", "1", "refId", "1",
			"ioType", "1", "pdaNo", "1", "previousOrgCode", "1", "transitType", "1", "returnPart", "1", "delPackageFlag", "1",
			"containerNo", "1", "line", "1", "lattice", "1", "datoubi", "1", "destCenter", "1", "repairCode", "1" };

	static String[] with(String[] common, String... more) {
		String[] all = java.util.Arrays.copyOf(common, common.length + more.length);
		System.arraycopy(more, 0, all, common.length, more.length);
		return all;
	}

	@Test
	public void eachMessageKindIsValidatedStoredAndAnswered() throws Exception {
		String taking = record("0220", 310, "812345678908", "customerCode", "", "customerName", "", "payType", "", "orderNo", "",
				"parentWaybillNo", "", "returnWaybillNo", "", "businessTypeCode", "", "airForbidden", "0", "ieFlag", "0",
				"parentchildFlag", "0", "checkPdaTaking", "false", "autoDesOrg", "false");
		assertEquals("000", send(port, taking).getString("respcode"));
		// the same taking again is refused by the taking rules
		assertEquals("101", send(port, taking).getString("respcode"));
		// bag label from the org's activated materials; a label outside them is refused
		assertEquals("000", send(port, record("0140", 110, "1000000005", TRUCK)).getString("respcode"));
		assertEquals("150", send(port, record("0140", 110, "1000000199", TRUCK)).getString("respcode"));
		assertEquals("000", send(port, record("0100", 140, "812345678910", TRUCK)).getString("respcode"));
		assertEquals("000", send(port, record("0160", 230, "812345678910", with(TRUCK, "handonType", "1"))).getString("respcode"));
		// air container loading (136) and unloading (176), answered since pda.properties maps them
		assertEquals("000", send(port, record("0140", 136, "812345678910", TRUCK)).getString("respcode"));
		assertEquals("000", send(port, record("0140", 176, "812345678910", TRUCK)).getString("respcode"));
		String[] sign = { "signoffTypeCode", "1", "receiverSignoff", "李四", "amountCollected", "0", "amountAgency", "0",
				"contact", "", "contactTime", "", "contactResult", "", "deliveryFailReason", "", "deliveryFailReasonCode", "1" };
		// signing in before the delivery scan is refused; after it the sign-in is taken
		assertEquals("107", send(port, record("0200", 740, "812345678910", sign)).getString("respcode"));
		assertEquals("000", send(port, record("0160", 710, "812345678910", with(TRUCK, "handonType", "1"))).getString("respcode"));
		assertEquals("000", send(port, record("0200", 740, "812345678910", sign)).getString("respcode"));
		// a B-network three-section lookup (365, not yet printed) asks the server for the addresses and is answered;
		// the server knows no distribution for it, so no three-section code matches
		JSONObject bline = send(port, record("0366", 365, "812345678910", "printObyect", "0"));
		assertEquals("0366", bline.getString("mty"));
		assertEquals("902", bline.getString("respcode"));
		// each taken record waits in the upload queue for the upload pollers
		try (java.sql.Connection c = java.sql.DriverManager.getConnection(
				"jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp");
				java.sql.ResultSet rs = c.createStatement().executeQuery(
						"select count(distinct OP_CODE) from T_EXP_UPLOAD_TASK where OP_CODE in (310,110,140,230,710,740)")) {
			rs.next();
			assertEquals(6, rs.getInt(1));
		}
	}

	@Test
	public void anAutoTakingFileThatIsNoWorkbookIsListedAsFailed() throws Exception {
		// a text export saved under the .xls name the auto-taking thread picks up; the file is deleted after it
		File xls = File.createTempFile("taking", ".xls");
		Files.write(xls.toPath(), "812345678908,00010002,1.5\r\n".getBytes(GB));
		var thread = new TransferAutoTakingThread() {
			List<String> taking(String path) throws Exception {
				return execTaking(Collections.singletonList(path));
			}
		};
		List<String> failed = thread.taking(xls.getPath());
		assertEquals(1, failed.size());
		assertTrue(failed.get(0), failed.get(0).startsWith("文件：" + xls.getPath()));
	}

	@Test
	public void aRecordOfAnOpCodeThisClientDoesNotHandleIsAnswered() throws Exception {
		assertEquals("100", send(port, record("0140", 999, "812345678910", TRUCK)).getString("respcode"));
	}

	@Test
	public void aTakingWithABlankWeightIsAnsweredIncomplete() throws Exception {
		assertEquals("901", send(port, record("0220", 310, "812345678908", "weighWeight", "")).getString("respcode"));
	}

	@Test
	public void aRecordFailingItsCheckWithAnUnreadableCountIsAnsweredIncomplete() throws Exception {
		assertEquals("901", send(port, record("0180", 320, "812345678912", "pkgQty", "x")).getString("respcode"));
		assertEquals("901", send(port, record("0200", 740, "812345678912", "pkgQty", "x")).getString("respcode"));
		assertEquals("901", send(port, record("0290", 114, "812345678912", "pkgQty", "x")).getString("respcode"));
	}

	@Test
	public void aSignInWithoutAmountsIsTaken() throws Exception {
		assertEquals("000", send(port, record("0160", 710, "812345678925", with(TRUCK, "handonType", "1"))).getString("respcode"));
		assertEquals("000", send(port, record("0200", 740, "812345678925", "signoffTypeCode", "1", "receiverSignoff", "李四",
				"amountCollected", "", "amountAgency", "")).getString("respcode"));
	}

	@Test
	public void aCollectAndBagWithoutSizesIsTaken() throws Exception {
		assertEquals("000", send(port, record("0290", 114, "812345678935", "containerNo", "1000000013", "effectiveFeeCode", "T1",
				"businessTypeCode", "", "airForbidden", "0", "ioType", "", "parentWaybillNo", "", "returnWaybillNo", "",
				"customerCode", "", "customerName", "", "payType", "", "orderNo", "", "pkgLength", "", "pkgWidth", "",
				"pkgHeight", "")).getString("respcode"));
	}

	@Test
	public void anAirUnloadingGetsTheFlightContainerItCreates() throws Exception {
		try (java.sql.Connection c = java.sql.DriverManager.getConnection(
				"jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB, "exp", "exp")) {
			// no local 175 record of the default flight container yet (the server knows none for the waybill)
			c.createStatement().executeUpdate("delete from T_EXP_WAYBILL_CHECK where WAYBILL_NO = 'CQ00000000' and OP_CODE = 175");
			assertEquals("000", send(port, record("0140", 176, "812345678946", TRUCK)).getString("respcode"));
			java.sql.ResultSet rs = c.createStatement().executeQuery(
					"select CONTAINER_NO from T_EXP_WAYBILL_CHECK where WAYBILL_NO = '812345678946' and OP_CODE = 176");
			rs.next();
			assertEquals("CQ00000000", rs.getString(1));
		}
	}

	@Test
	public void pdaDownloadsBaseDataAndAFileLength() throws Exception {
		JSONObject orgs = send(port, "{\"mty\":\"0800\",\"trace\":\"T2\",\"respcode\":\"\",\"downPage\":false,"
				+ "\"opRecord\":{\"opCode\":10,\"orgCode\":\"210001\",\"version\":0,\"downType\":\"ORG\",\"downParam\":[]}}");
		assertEquals("000", orgs.getString("respcode"));
		assertTrue(orgs.getJSONObject("opRecord").getJSONArray("downParam").size() > 0);
	}

	@Test
	public void badFrameGetsFormatError() throws Exception {
		JSONObject r = send(port, "{not json");
		assertEquals("002", r.getString("respcode"));
		assertEquals("报文格式错误！", r.getString("resMessage"));
	}

	@Test
	public void pdaLoginAndEachRefusalGetsItsCode() throws Exception {
		JSONObject ok = send(port, login("PDA0001", "zs123456"));
		assertEquals("000", ok.getString("respcode"));
		assertEquals("0810", ok.getString("mty"));
		assertEquals("张三", ok.getJSONObject("opRecord").getString("opName"));
		assertEquals("017", send(port, login("PDA9999", "zs123456")).getString("respcode"));
		assertEquals("018", send(port, login("PDA0002", "zs123456")).getString("respcode"));
		// the server's wrong password falls back to the local check, which answers 012
		assertEquals("012", send(port, login("PDA0001", "wrong")).getString("respcode"));
	}
}
