/*
 * Each test starts a fresh company server through ClientHarness, points the client's transporters
 * at it and stops it afterwards, so sessions and user-store changes never carry over between
 * tests. Most tests log in through LoginService and then read the result from three places: the
 * client's Session, the server's session table or its user store. Refused logins are collected as
 * exception messages by refusal and pdaRefusal, and tests match those messages against keys such
 * as Authorize.error.password.
 */
package companyserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.torbevik.coresystem.module.logic.expupdate.dto.ExpUpdateVersionResponse;
import cn.com.torbevik.coresystem.module.logic.expupdate.dto.ExpVesrionInfoDto;
import cn.com.torbevik.coresystem.module.logic.expuploadbasedata.domain.ExpClientSystemInfo;

import com.ibm.gbs.ai.portal.app.client.common.exception.ErrorPasswordException;
import com.ibm.gbs.ai.portal.app.client.common.logic.ChangePasswordService;
import com.ibm.gbs.ai.portal.app.client.common.logic.LocalUser;
import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.service.ICacheManager;
import com.ibm.gbs.ai.portal.framework.client.core.service.Toolkit;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.session.SyncUserInfoController;
import com.ibm.gbs.ai.portal.framework.client.core.syn.ExpUpdateVersionCheckThread;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.server.metadata.SystemMenu;
import com.ibm.gbs.ai.portal.framework.share.domain.ClientUser;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.util.Date;
import java.util.List;

import org.apache.commons.httpclient.Cookie;
import org.eclipse.jface.action.IAction;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Login, user info, password change, version check and PDA login against the company server
 * stand-in, through the client's LoginService, SyncUserInfoController, ChangePasswordService,
 * ExpUpdateVersionCheckThread and HttpTransporter.
 */
public class LoginTest {

	/**
	 * A new server is created for each test, and tests query its sessions, store and database
	 * directly to check what the client's calls left on the server side.
	 */
	private CompanyServer server;

	@Before
	public void start() throws Exception {
		server = ClientHarness.startServer();
		ClientHarness.connectClient(server);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Attempts a desktop login that must fail and returns the exception's message, after checking
	 * that the failure left Session logged out. If the login returns normally, the test fails; the
	 * trailing return null is never reached because fail throws.
	 */
	private static String refusal(String user, String password) {
		try {
			// The third argument false asks for an online login; syncUserInfoRefreshesTheLocalUser
			// passes true for the offline one.
			new LoginService().login(user, password, false);
		} catch (Exception e) {
			assertFalse(Session.getInstance().isLogin());
			return e.getMessage();
		}
		fail("login of " + user + " must be refused");
		return null;
	}

	@Test
	public void loginAnswersOrganisationEmployeeFunctionsAndMenus() throws Exception {
		assertTrue(new LoginService().login("exp", "exptest", false));

		Session session = Session.getInstance();
		assertTrue(session.isLogin());
		assertFalse(session.isOffLineLogin());
		ClientUser user = session.getClientUser();
		assertEquals("210001", user.getOrgCode());
		assertEquals("O210001", user.getOrgId());
		assertEquals("系统测试员", user.getEmployeeName());
		assertEquals("1", session.getDatabaseType());
		assertTrue(user.getOrgFunctions().contains("TRANSFER"));
		assertTrue(user.getOrgFunctions().contains("PICKUP"));
		assertNotNull(user.getLoginTime());

		// one menu per client module; every item names an Action class that AuthMenuBar can build
		List<SystemMenu> menus = user.getGuiMenus();
		// The seeded user sees 20 top-level menus holding 115 items in all; top-level entries
		// carry no location, only their items do.
		assertEquals(20, menus.size());
		int items = 0;
		int built = 0;
		for (SystemMenu menu : menus) {
			assertTrue(menu.getLocation() == null || menu.getLocation().isEmpty());
			assertFalse(menu.getSubMenus().isEmpty());
			for (SystemMenu item : menu.getSubMenus()) {
				items++;
				assertEquals(menu.getId(), item.getParentId());
				Class<?> type;
				try {
					// Each item's location is read as a fully qualified class name. An item whose
					// class is absent is counted in items but not in built, so built can fall
					// below 115 and the check only demands at least 90.
					type = Class.forName(item.getLocation());
				} catch (ClassNotFoundException e) {
					continue; // an action class not in this build
				}
				// A class that is found must implement IAction and must be creatable through
				// newInstance, which needs an accessible no-argument constructor.
				assertTrue(item.getLocation(), IAction.class.isAssignableFrom(type));
				assertNotNull((IAction) type.newInstance());
				built++;
			}
		}
		assertEquals(115, items);
		assertTrue("menu actions built: " + built, built >= 90);

		// the session cookie of the login is handed to the other transporters
		Cookie cookie = (Cookie) Client.getTransporter("expUploadInfoWeb").getCookie();
		// After a single login, the expUploadInfoWeb transporter and the default transporter must
		// hold equal cookies, and the server must map that cookie's value back to the logged-in
		// user.
		assertEquals(user.getSessionId(), cookie.getValue());
		assertEquals(cookie, Client.getTransporter().getCookie());
		assertEquals("exp", server.getSessions().find(cookie.getValue()).getUserName());
	}

	@Test
	public void wrongPasswordUnknownAndDisabledUsersAreRefused() throws Exception {
		// These are three distinct refusals: a wrong password, an unknown user and a user seeded
		// as disabled. None of them may leave a session open on the server.
		assertTrue(refusal("exp", "wrong").contains("Authorize.error.password"));
		assertTrue(refusal("nobody", "exp").contains("Authorize.not.exist.user"));
		assertTrue(refusal("wangwu", "ww123456").contains("Authorize.invalid.user"));
		assertEquals(0, server.getSessions().size());
	}

	@Test
	public void disabledUsersSessionIsForbidden() throws Exception {
		assertTrue(new LoginService().login("exp", "exptest", false));
		String id = Session.getInstance().getClientUser().getSessionId();
		// The user is disabled only after the session is opened, so the next request tests a
		// session that was valid when it was created.
		server.getStore().setUserEnabled("exp", false);
		// A bare HttpURLConnection bypasses the client's transporter so the raw status can be
		// read; the server refuses the existing session with 403 instead of serving it.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				Client.getTransporter().parseUrl("loginmgmt/syncuserinfo")).openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("Cookie", server.getCookieName() + "=" + id);
		assertEquals(403, c.getResponseCode());
		// Client session state is cleared so the second attempt starts from nothing; a fresh login
		// of the newly disabled user then gets the same invalid-user refusal as the seeded
		// disabled user.
		ClientHarness.resetSession();
		assertTrue(refusal("exp", "exptest").contains("Authorize.invalid.user"));
	}

	@Test
	public void tooOldClientIsRefusedWithTheVersionToInstall() throws Exception {
		// Setting the client's configured version below the server's minimum makes the login fail;
		// the message joins the key with the version the client should install.
		Toolkit.getConfigs(Toolkit.SYSTEM_CONFIG).setProperty("version.number", "1.0.99");
		String message = refusal("exp", "exptest");
		assertTrue(message, message.contains("gui.login.version.invalid1.0.141*"));
	}

	@Test
	public void flaggedUserChangesThePasswordBeforeLoggingIn() throws Exception {
		// This user is flagged to change the password, so the first login is refused with
		// authorize.password.change.
		assertTrue(refusal("lisi", "ls123456").contains("authorize.password.change"));

		// as ChangePasswordDialog does it, on the system transporter
		new ChangePasswordService().changePassword("ls123456", "lisi2026", "lisi2026");

		// After the change, the old password is treated as an ordinary wrong password, while the
		// new one logs in and lands in org 210002 with its own org functions.
		assertTrue(refusal("lisi", "ls123456").contains("Authorize.error.password"));
		assertTrue(new LoginService().login("lisi", "lisi2026", false));
		ClientUser user = Session.getInstance().getClientUser();
		assertEquals("210002", user.getOrgCode());
		assertTrue(user.getOrgFunctions().contains("INTERNATIONAL_UNIT"));

		// a logged-in user with a wrong old password
		try {
			// The two-argument form is the one used by a logged-in user; a wrong old password must
			// raise ErrorPasswordException, so the empty catch is the expected path.
			new ChangePasswordService().changePassword("nope", "other2026");
			fail("wrong old password");
		} catch (ErrorPasswordException expected) {
		}
		new ChangePasswordService().changePassword("lisi2026", "lisi2027");

		// the stored password outlives a restart of the server
		server.stop();
		// A second server opened over the same store directory reads back the persisted user
		// record. The stored form is md5: followed by the Md5Encoder hash of the latest password,
		// and the must-change flag stays cleared.
		CompanyServer again = ClientHarness.startServer(server.getStore().getDir());
		try {
			assertEquals("md5:" + new com.ibm.gbs.ai.portal.framework.util.Md5Encoder().encode("lisi2027"),
					again.getStore().findUser("lisi").password);
			assertFalse(again.getStore().findUser("lisi").mustChangePassword());
		} finally {
			again.stop();
		}
	}

	@Test
	public void syncUserInfoRefreshesTheLocalUser() throws Exception {
		assertTrue(new LoginService().login("exp", "exptest", false));
		// The first sync puts the logged-in user into the system cache, where it is found under id
		// U0001.
		assertTrue(new SyncUserInfoController().syncUserInfo());
		ICacheManager cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		// Each cache manager obtained here is released in finally, so a failed assertion does not
		// leave it held.
		try {
			LocalUser local = (LocalUser) cache.getById(LocalUser.class, "U0001");
			assertEquals("exp", local.getUserName());
			// a cached record out of date: the sync saves what the server answers
			local.setEmployeeName("old");
			cache.save(local);
		} finally {
			cache.release();
		}
		assertTrue(new SyncUserInfoController().syncUserInfo());
		cache = Toolkit.getCacheManager(Toolkit.CacheType.system);
		try {
			assertEquals("系统测试员", ((LocalUser) cache.getById(LocalUser.class, "U0001")).getEmployeeName());
		} finally {
			cache.release();
		}
		// the offline login still finds the password
		assertTrue(new LoginService().login("exp", "exptest", true));
	}

	@Test
	public void expiredSessionIsRenewedBySilentLogin() throws Exception {
		assertTrue(new LoginService().login("exp", "exptest", false));
		String id = Session.getInstance().getClientUser().getSessionId();
		// Every server session is expired while the client still holds its id.
		server.getSessions().expireAll();

		// 401: the client logs in again with the stored credentials; this request was not carried out
		assertFalse(new SyncUserInfoController().syncUserInfo());
		// The renewal leaves exactly one session on the server, and that session is found under
		// the id the client held before expiry.
		assertEquals(1, server.getSessions().size());
		assertNotNull(server.getSessions().find(id));

		// the renewed session serves every transporter again
		assertTrue(new SyncUserInfoController().syncUserInfo());
		ExpVesrionInfoDto dto = new ExpVesrionInfoDto();
		dto.setAppVersionNo("1.0.141");
		dto.setOrgCode("210001");
		assertNotNull(new ExpUpdateVersionCheckThread().getRemoteData("expupdate/queryVersionInfo", dto));
	}

	@Test
	public void versionCheckAndClientSystemInfo() throws Exception {
		assertTrue(new LoginService().login("exp", "exptest", false));
		ExpVesrionInfoDto dto = new ExpVesrionInfoDto();
		dto.setOrgCode("210001");
		dto.setAppVersionNo("1.0.120");
		// An app version older than the server's is answered with isUpdate true, with the server's
		// newest version first in the list; asking with that newest version is answered with no
		// update.
		ExpUpdateVersionResponse older = new ExpUpdateVersionCheckThread().getRemoteData("expupdate/queryVersionInfo", dto);
		assertTrue(older.isUpdate());
		assertEquals("1.0.141", older.getExpVersionList().get(0).getApp_version_no());
		dto.setAppVersionNo("1.0.141");
		assertFalse(new ExpUpdateVersionCheckThread().getRemoteData("expupdate/queryVersionInfo", dto).isUpdate());

		// machine info as the client sends it (SigarTool: otherInfo = version@date@type)
		ExpClientSystemInfo info = new ExpClientSystemInfo();
		// otherInfo joins version, date and type with @, and the server's reply echoes the version
		// it read from that string.
		info.setOrgCode("210001");
		info.setMacAddress("00-11-22-33-44-55");
		info.setHostName("pc1");
		info.setOtherInfo("1.0.120@2026-01-01@prod");
		info.setCreateTime(new Date());
		DataBundle req = new DataBundle();
		req.setObject(info);
		DataBundle resp = Client.getTransporter("expUploadInfoWeb").sendDataBundle(
				SyncUserInfoController.GATHER_CLIENT_SYSTEM_INFO_ACTION, req);
		assertTrue(((String) resp.getObject()).contains("1.0.120"));
		// The stored row is counted directly in the server's database through a JdbcTemplate over
		// its DataSource, not through any client call.
		assertEquals(1, new org.springframework.jdbc.core.JdbcTemplate(server.getDatabase().getDataSource())
				.queryForInt("SELECT COUNT(*) FROM YTEXP.T_EXP_CLIENT_SYSTEM_INFO WHERE HOST_NAME = 'pc1'"));
	}

	@Test
	public void pdaTerminalLoginChecksTerminalOrganisationAndUser() throws Exception {
		assertTrue(new LoginService().login("exp", "exptest", false));
		// The PDA request is a ClientUser inside a DataBundle, sent on the default transporter
		// after a desktop login has opened the session.
		ClientUser pda = pdaUser("zhangsan", "zs123456", "PDA0001", "210001");
		DataBundle req = new DataBundle();
		req.setObject(pda);
		ClientUser answer = (ClientUser) Client.getTransporter().sendDataBundle("loginmgmt/pdaTerminalLogin", req).getObject();
		assertEquals("210001", answer.getBelongToOrgCode());
		assertEquals("张三", answer.getEmployeeName());

		// Each of these four requests changes exactly one thing from the accepted one: an unknown
		// terminal, a terminal that is not opened, a terminal belonging to another org, and a
		// wrong password.
		assertTrue(pdaRefusal(pdaUser("zhangsan", "zs123456", "PDA9999", "210001")).contains("Authorize.illegal.LoginTermminal"));
		assertTrue(pdaRefusal(pdaUser("zhangsan", "zs123456", "PDA0002", "210001")).contains("Authorize.illegal.IsNotOpen"));
		assertTrue(pdaRefusal(pdaUser("zhangsan", "zs123456", "PDA0101", "210001")).contains("Authorize.illegal.NotThisOrg"));
		assertTrue(pdaRefusal(pdaUser("zhangsan", "bad", "PDA0001", "210001")).contains("Authorize.error.password"));
	}

	private static ClientUser pdaUser(String name, String password, String terminal, String org) {
		ClientUser u = new ClientUser();
		u.setUserName(name);
		u.setUserPwd(password);
		u.setUserItPwd(password);
		u.setLoginTermminal(terminal);
		u.setOrgCode(org);
		return u;
	}

	/**
	 * Unlike refusal, a refused PDA login surfaces as a RuntimeException from sendDataBundle, and
	 * its message is returned; a normal return fails the test.
	 */
	private static String pdaRefusal(ClientUser user) throws Exception {
		DataBundle req = new DataBundle();
		req.setObject(user);
		try {
			Client.getTransporter().sendDataBundle("loginmgmt/pdaTerminalLogin", req);
		} catch (RuntimeException e) {
			return e.getMessage();
		}
		fail("PDA login must be refused");
		return null;
	}
}
