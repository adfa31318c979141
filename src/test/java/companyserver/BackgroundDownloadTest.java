/*
 * Checks the background download calls against the in-process company server that ClientHarness
 * starts, with a client connected and logged in as zhangsan. Each call builds a
 * ClientUpdateDataPack of an org code and the version the client already holds, and passes it to a
 * download thread's getRemoteData, which answers with the records newer than that version:
 * waybills and wanted entries per org, and trucks, which only 210001 has. A second test runs the
 * collection sync and reads back the stored COD controls with their versions.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;
import cn.com.torbevik.coresystem.module.logic.exptruck.domain.ExpSeriesLineDownloadInfo;
import cn.com.torbevik.coresystem.module.logic.expwdsoa.domain.ExpWaybillWantedNew;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.core.syn.TruckLoadingDownloadInfoThread;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WantDownloading;
import com.ibm.gbs.ai.portal.framework.client.core.syn.WaybillDownloadInfoThread;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.server.domain.ISynchronize;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpCodExpcontrolDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.domain.ExpCodExpcontrol;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Background downloads against the company server stand-in, read by the client's download threads:
 * packed (gzip) waybill and wanted lists, plain truck lists, each newer than the version sent and
 * of the org where the records belong to one.
 */
public class BackgroundDownloadTest {

	private CompanyServer server;

	@Before
	public void start() throws Exception {
		// Order matters here: connectClient needs the started server, and the login needs the
		// connected client.
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Builds the request that every download here sends: the org whose records are wanted and the
	 * version already held, so version 0 asks for everything the org has.
	 */
	private static ClientUpdateDataPack pack(String org, long version) {
		ClientUpdateDataPack pack = new ClientUpdateDataPack();
		pack.setOrgCode(org);
		pack.setVersionNo(version);
		return pack;
	}

	@Test
	public void packedAndPlainDownloadsBringTheOrgsNewerRecords() throws Exception {
		// Waybill and truck lists come through the transporter named expdownloadweb, while the
		// wanted list uses a transporter of its own.
		Transporter download = Client.getTransporter("expdownloadweb");

		List<ISynchronize> waybills = new WaybillDownloadInfoThread().getRemoteData(download,
				"expwaybill/synWaybillDownloadRarInfo", pack("210001", 0));
		assertEquals(1, waybills.size());
		assertEquals("1000000001", PropertyUtils.getProperty(waybills.get(0), "waybillNo"));
		assertEquals(1, new WaybillDownloadInfoThread().<ISynchronize> getRemoteData(download,
				"expwaybill/synWaybillDownloadRarInfo", pack("210002", 0)).size());
		// the client holds version 10 already: nothing, and no packed bytes at all
		assertNull(new WaybillDownloadInfoThread().getRemoteData(download, "expwaybill/synWaybillDownloadRarInfo",
				pack("210001", 10)));

		// WantDownloading hands the login's session cookie to its transporter before it asks
		Transporter wantedTransporter = Client.getTransporter("expwanted");
		wantedTransporter.setCookie(Client.getTransporter().getCookie());
		List<ExpWaybillWantedNew> wanted = new WantDownloading().getRemoteData(wantedTransporter,
				"expwdserver/expwdSearch", pack("210001", 0));
		assertEquals(1, wanted.size());
		assertEquals("1000000099", wanted.get(0).getWaybillNo());

		// Truck lists come unpacked from the same transporter; the only truck belongs to 210001,
		// so 210002 gets an empty list, not null as in the waybill case at version 10.
		List<ExpSeriesLineDownloadInfo> trucks = new TruckLoadingDownloadInfoThread().getRemoteData(download,
				"exptruck/synTruckDownloadInfo", pack("210001", 0));
		assertEquals(1, trucks.size());
		assertEquals("沪A12345", trucks.get(0).getVehiclePlateNo());
		assertTrue(new TruckLoadingDownloadInfoThread().<ExpSeriesLineDownloadInfo> getRemoteData(download,
				"exptruck/synTruckDownloadInfo", pack("210002", 0)).isEmpty());
	}

	@Test
	public void codControlsAreStoredWithTheirVersions() throws Exception {
		SynBaseDataSynchronizeUtil.synCollection();
		ExpCodExpcontrolDaoImpl dao = new ExpCodExpcontrolDaoImpl();
		// synCollection stores one control per org, and the greatest version among them, 20, is
		// what selectMaxVersion returns.
		assertEquals(20L, dao.selectMaxVersion());
		List<ExpCodExpcontrol> controls = dao.selectAll();
		assertEquals(2, controls.size());
		for (ExpCodExpcontrol c : controls) {
			// Each stored control keeps its own org's version as text: 10 for 210001 and 20 for
			// the other org.
			assertEquals("210001".equals(c.getOrgCode()) ? "10" : "20", c.getVersionNo());
		}
	}
}
