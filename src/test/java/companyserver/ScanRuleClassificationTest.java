package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.app.client.common.other.exception.InvalidScanCodeException;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleNewService;
import com.ibm.gbs.ai.portal.app.client.common.other.service.IScanRuleService;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.ioc.BeanHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The screens branch on the barcode kind (CODE00xx) that IScanRuleNewService.getScanNumberType
 * finds among the scan rules synced from the server: each kind of number the stand-in's base data
 * holds is recognised as its kind once the client has synced.
 */
public class ScanRuleClassificationTest {

	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
		assertTrue(new LoginService().login("zhaoliu", "zl123456", false));
		// Same order as ScanScreens.loginAndSync: the database type is set first, then the base
		// data is synced. The rules classified with below come from that sync.
		Session.getInstance().setDatabaseType("0");
		// Asserted here, so a failed sync shows up as a failure of the setup rather than as wrong
		// kinds later.
		assertTrue(SynBaseDataSynchronizeUtil.syn(BaseDataSyncTest.HeadlessDisplay.create(), null, false));
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void eachKindOfNumberIsRecognisedWithTheSyncedRules() throws Exception {
		IScanRuleNewService rules = BeanHolder.getBean(IScanRuleNewService.class);
		// Each row holds a number and the kind it must be given. The order of the rows does not
		// matter.
		String[][] kinds = {
				// waybills: plain, electronic (e-sheet), COD, 18 digits; a peer's (CAE) waybill
				{ "1000000001", "CODE0001" }, { "800000000001", "CODE0001" }, { "D000000001", "CODE0001" },
				{ "880000000000000001", "CODE0001" }, { "CAE000000001", "CODE0027" },
				// bag, cage and truck labels, return bill, seal, car
				{ "ZB00000001", "CODE0002" }, { "LQ00000001", "CODE0003" }, { "CQ00000001", "CODE0004" },
				{ "H000000001", "CODE0019" }, { "QF00000001", "CODE0020" }, { "CP00000001", "CODE0018" },
				// org, customer, employee of the base data
				{ "210002", "CODE0010" }, { "K21000001", "CODE0011" }, { "00010002", "CODE0012" },
				// settlement type, marketing effective type, operation frequency, line and line frequency
				{ "O110", "CODE0015" }, { "C003", "CODE0024" }, { "TK001", "CODE0026" },
				{ "L210001-210002", "CODE0021" }, { "L210001-210002-01", "CODE0022" },
				// international: forwarder, carrier
				{ "FW001", "CODE0028" }, { "UPS", "CODE0029" } };
		for (String[] kind : kinds) {
			// The number is the assertion message, so a failure names the number that was
			// misclassified.
			assertEquals(kind[0], kind[1], rules.getScanNumberType(kind[0]));
		}
		// a weight after the comma is not part of the number
		assertEquals("CODE0001", rules.getScanNumberType("1000000001,2.5"));
		// the express detail kind of a waybill: normal, or collect-on-delivery for "D" numbers
		assertEquals("10010001", rules.getScanNumberDeatilType("1000000001"));
		assertEquals("10010002", rules.getScanNumberDeatilType("D000000001"));
		try {
			// A number matching no rule throws, with the message checked below. It never answers
			// null.
			rules.getScanNumberType("X1");
			fail("a number of no rule's shape is refused");
		} catch (InvalidScanCodeException expected) {
			assertEquals("输入条码非法", expected.getMessage());
		}
	}

	@Test
	public void theOlderRuleServiceKnowsTheInternationalKinds() throws Exception {
		// the expie screens classify through IScanRuleService and the synced ScanRule records
		IScanRuleService rules = BeanHolder.getBean(IScanRuleService.class);
		assertEquals("CODE0001", rules.getScanNumberType("8000000001"));
		// This service tells a carrier code (CODE0029) from a tracking number of that carrier
		// (CODE0030).
		assertEquals("CODE0029", rules.getScanNumberType("DHL"));
		assertEquals("CODE0030", rules.getScanNumberType("UPS1234567890"));
		assertEquals("CODE0010", rules.getScanNumberType("210001"));
	}
}
