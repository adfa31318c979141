/*
 * Checks that the first base-data sync loads late reasons and organisations from CompanyServer's
 * FTP port, and that the version sync right after it finds none newer. The shipped FTP settings
 * are copied into the install location's config folder with only the port changed, and the FTP
 * config is reloaded. The client then logs in and syncs with a headless display. The display's
 * progress lines and the system cache contents are checked.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.torbevik.coresystem.module.commons.mdm.domain.OrgInfo;
import cn.com.torbevik.coresystem.module.logic.mdmbasedata.domain.LateReason;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.syn.SynBaseDataSynchronizeUtil;
import com.ibm.gbs.ai.portal.framework.client.util.FTPConfigManager;
import com.ibm.gbs.ai.portal.framework.client.util.FTPManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/**
 * The first base-data sync takes the shared data sets from the stand-in's FTP server
 * (SynBaseDataSynchronizeUtil.synFtpData through FTPUtil, with the shipped config/ftp.properties
 * pointed at the in-process server's port); the version sync after it finds nothing newer.
 */
public class FtpBaseDataSyncTest {

	/**
	 * Started inside the test and stopped after it.
	 */
	private CompanyServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void firstSyncTakesTheSharedBaseDataFromTheFtpServer() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
		BaseDataSyncTest.sortingConfig();
		Properties ftp = new Properties();
		// Read relative to the working directory, from the shipped config folder.
		try (FileInputStream in = new FileInputStream("config/" + FTPConfigManager.CONFIG_FILE)) {
			ftp.load(in);
		}
		ftp.setProperty(FTPManager.KEY_PORT, String.valueOf(server.getFtpPort()));
		// platform() returns the install directory it created once for the JVM, so the file goes
		// into that location's config folder.
		try (FileOutputStream out = new FileOutputStream(new File(ClientHarness.platform(), "config/"
				+ FTPConfigManager.CONFIG_FILE))) {
			ftp.store(out, null);
		}
		// Reloading makes the FTP config manager take the new port instead of settings it read
		// earlier.
		FTPConfigManager.getInstance().reload();
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		Session.getInstance().setDatabaseType("0");

		assertTrue(SynBaseDataSynchronizeUtil.syn(BaseDataSyncTest.HeadlessDisplay.create(), null, false));
		String lines = String.valueOf(BaseDataSyncTest.HeadlessDisplay.LINES);
		// The FTP step reports 3 late reasons and the version step after it 0 newer ones. That
		// matches the 3 LateReason objects counted in the cache below.
		assertTrue(lines, lines.contains("获取较新[FTP+留仓原因]资料3条"));
		assertTrue(lines, lines.contains("获取较新[留仓原因]资料0条"));
		assertTrue(lines, lines.contains("获取较新[FTP+组织]资料2条"));
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			assertEquals(3, new ArrayList<LateReason>(cache.query(LateReason.class)).size());
			List<OrgInfo> orgs = new ArrayList<OrgInfo>(cache.query(OrgInfo.class));
			assertEquals(2, orgs.size());
		} finally {
			// In finally, so the cache is released even when a count differs.
			cache.release();
		}
	}
}
