package com.framework.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.framework.cache.ICacheManager;
import com.framework.cache.vo.FieldProperty;
import com.framework.cache.vo.MessageStructure;
import com.framework.tracegen.ITraceGenerator;
import com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis.LocalDatabase;

import esbstandin.EsbProvider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * the message-adapter framework's shipped requester configuration (config/adapter/requester.xml) through
 * ConfigManager.initFramework: the ESB metadata of config/adapter/esb-mysql.sql in the test
 * database, the ESB stand-in on a free port, and framed messages of the requester system sent to
 * the adapter's socket server as the frame sender sends them.
 */
public class RequesterAdapterTest {

	private static int port;

	@BeforeClass
	public static void adapter() throws Exception {
		String url = "jdbc:mysql://127.0.0.1:3306/" + LocalDatabase.TEST_DB;
		try (Connection c = DriverManager.getConnection(url, "exp", "exp"); Statement s = c.createStatement()) {
			// (?m) makes ^ and $ match per line, so each "--" comment line is blanked before the
			// script is split on ';'. A ';' inside a statement's text would split it.
			for (String sql : AdapterConfigTest.read("config/adapter/esb-mysql.sql").replaceAll("(?m)^--.*$", "").split(";")) {
				if (sql.trim().length() > 0) {
					s.execute(sql);
				}
			}
			// a return code the requester system has its own code for
			s.execute("replace into ESB_RTNCODE_MAPPING values ('REQ', 'E000A403', 'REQ', '000403', 'no such transaction')");
		}
		// Port 0 lets the ESB side bind any free port; esb.getPort() supplies it to the
		// configuration.
		EsbProvider esb = new EsbProvider(0);
		Thread t = new Thread(esb);
		t.setDaemon(true);
		t.start();
		port = AdapterConfigTest.freePort();
		// Each replace must match the shipped text exactly; if one does not, the shipped port or
		// database stays and the test reaches the wrong endpoint.
		String xml = AdapterConfigTest.read("config/adapter/requester.xml")
				.replace("<ServerPort>18891</ServerPort>", "<ServerPort>" + port + "</ServerPort>")
				.replace("<Port>18892</Port>", "<Port>" + esb.getPort() + "</Port>")
				.replace("3306/expdb?", "3306/" + LocalDatabase.TEST_DB + "?");
		String config = AdapterConfigTest.write(xml).toURI().toString();
		// The log is cleared before setLibFile because another class in this JVM may already have
		// set it up.
		AdapterConfigTest.resetLog();
		com.util.log.Log.setLibFile("config/loglibrary.properties");
		Thread a = new Thread(() -> ConfigManager.initFramework(config));
		a.setDaemon(true);
		a.start();
		// Up to 100 tries × 100 ms, about 10 s, for the server socket to listen. Each probe
		// connection is closed at once.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("adapter did not listen on " + port);
	}

	/** One frame (8-digit length, then the body) and the answer's body after its length header. */
	static String send(String body) throws Exception {
		byte[] b = body.getBytes("GB18030");
		try (Socket s = new Socket("127.0.0.1", port)) {
			// A silent adapter ends the test with a read timeout after 30 s instead of hanging.
			s.setSoTimeout(30000);
			// The header counts GB18030 bytes, not characters: "100001YT1000000001001250" is 24
			// bytes, so "00000024" is sent first.
			s.getOutputStream().write((String.format("%08d", b.length) + body).getBytes("GB18030"));
			InputStream in = s.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int want = -1;
			// Reads until the length header plus that many bytes have arrived, or until the stream
			// ends. If fewer than 8 bytes ever come, want stays -1 and the assertion below fails.
			for (int n; (want < 0 || reply.size() < want) && (n = in.read(buf)) > 0;) {
				reply.write(buf, 0, n);
				if (want < 0 && reply.size() >= 8) {
					want = 8 + Integer.parseInt(new String(reply.toByteArray(), 0, 8, "ASCII"));
				}
			}
			byte[] r = reply.toByteArray();
			assertEquals("length header counts the answer's bytes", want, r.length);
			return new String(r, 8, r.length - 8, "GB18030");
		}
	}

	@Test
	public void aRequestGoesThroughFormatterFilterAndConnectionPoolToTheEsbAndBack() throws Exception {
		ITraceGenerator traces = (ITraceGenerator) ConfigManager.getInstance().get(ITraceGenerator.TRACE_GENERATOR_INSTANCE);
		// This call itself takes one serial number and the request takes the next, hence before +
		// 2 afterwards.
		long before = traces.getNextValue();
		// transaction code, the request's ext fields; waybill and weight, the service's fields
		String answer = send("100001" + "YT1000000001" + "001250");
		// the request took the next serial number of the trace generator
		assertEquals(before + 2, traces.getNextValue());
		// 6 characters of transaction code, then the 8-character return code.
		assertEquals("100001" + "S000A000", answer.substring(0, 14));
		// the ESB answered the service with the fields it got, formatted as the response structure says
		assertEquals("YT1000000001" + "001250", answer.substring(54));
	}

	@Test
	public void malformedMessagesGetTheCodesErrorCodes() throws Exception {
		assertEquals("E000A318", send("100001" + "YT1000000001" + "0012a0").substring(6, 14));
		assertEquals("E000A318", send("100001" + "YT1000000001" + "      ").substring(6, 14));
		// A message too short for the request structure and one with a single extra character both
		// give E000A304.
		assertEquals("E000A304", send("100001" + "YT100000").substring(6, 14));
		assertEquals("E000A304", send("100001" + "YT1000000001" + "001250" + "X").substring(6, 14));
		assertEquals("E000A323", send("100001" + "            " + "001250").substring(6, 14));
		// an unknown transaction code: the requester's own code from the return code mapping
		assertEquals("999999" + "000403  " + "no such transaction", send("999999" + "YT1000000001" + "001250").trim());
	}

	@Test
	public void theCacheManagerReadsTheEsbMetadataTheComponentsUse() throws Exception {
		ICacheManager cache = (ICacheManager) ConfigManager.getInstance().get("CacheManager.Instance");
		assertEquals("[MSG_LEN, TRANS_CODE]", names(cache.getExtensionMsg("REQ", 0).req_ext));
		assertEquals("[TRANS_CODE, RTN_CODE, RTN_MSG]", names(cache.getExtensionMsg("REQ", 0).res_ext));
		assertEquals("S00000000001", cache.getServIDMapping("REQ", "100001").serviceID);
		// An unmapped transaction code yields a mapping with a null serviceID, not an exception.
		assertNull(cache.getServIDMapping("REQ", "999999").serviceID);
		MessageStructure ms = cache.getMsgStructure("S00000000001", "REQ", 0);
		assertEquals("[WAYBILL_NO, WEIGHT]", names(ms.reqTotalFields));
		assertEquals("N", cache.getMetaData(ms.reqTotalFields.get(1).metaId).type);
		// WEIGHT is type N with length 6, which is why the messages above send it as six
		// characters such as "001250".
		assertEquals(6, cache.getMetaData(ms.reqTotalFields.get(1).metaId).length);
		// another requester system has no structure for the service
		assertEquals(0, cache.getMsgStructure("S00000000001", "OTHER", 0).reqMsgId);
		// There is no mapping row for E000A318, so no requester-specific code is returned.
		assertNull(cache.getRtnCodeMsg("REQ", "E000A318", "datatype error", "REQ"));
		assertEquals("000403", cache.getRtnCodeMsg("REQ", "E000A403", "x", "REQ").getRtncode());
	}

	static String names(List<FieldProperty> fields) {
		List<String> names = new ArrayList<String>();
		for (FieldProperty f : fields) {
			names.add(f.req_field_name);
		}
		return names.toString();
	}
}
