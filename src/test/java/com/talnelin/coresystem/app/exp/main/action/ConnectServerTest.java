package com.talnelin.coresystem.app.exp.main.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.gbs.ai.portal.app.client.common.logic.LoginService;
import com.ibm.gbs.ai.portal.framework.client.core.session.LoginController;
import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.session.SyncUserInfoController;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;

import companyserver.ClientHarness;
import companyserver.CompanyServer;

import java.io.File;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

/**
 * Menu 系统 / 连接服务器 (ConnectServerViewAction.testConnection): a user who started offline,
 * while the server could not be reached, goes online through LoginController's TRYONLINELOGIN once
 * the server answers again; while it does not, the client stays offline.
 */
public class ConnectServerTest {

	private CompanyServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/** What the action does once the connection test has passed. */
	private static boolean connect() {
		// The offline flag is cleared before the online login, which may set it again. The return
		// value reads whatever the login left.
		Session.getInstance().setOffLineLogin(false);
		new LoginController().execute(LoginController.LoginType.TRYONLINELOGIN);
		Client.getConnectionMonitor().refreshConnectionStatus();
		return !Session.getInstance().isOffLineLogin();
	}

	@Test
	public void offlineUserGoesOnlineWhenTheServerIsBack() throws Exception {
		server = ClientHarness.startServer();
		Properties config = ClientHarness.connectClient(server);
		// one online login leaves the user in the local store, as the start does
		assertTrue(new LoginService().login("zhangsan", "zs123456", false));
		assertTrue(new SyncUserInfoController().syncUserInfo());
		// The port and store directory are kept so the server can come back on the same address
		// with the same data.
		int port = server.getPort();
		File dir = server.getStore().getDir();
		server.stop();

		// the next start: the server is down, the user chooses the offline login
		Client.init(config);
		ClientHarness.resetSession();
		assertTrue(new LoginService().login("zhangsan", "zs123456", true));
		assertTrue(Session.getInstance().isOffLineLogin());
		assertFalse("the action's connection test fails: it says so and stays offline",
				Client.getConnectionMonitor().isConnectionOffLine());

		// the server is back on the same address
		server = new CompanyServer("127.0.0.1", port, dir);
		server.start();
		assertTrue(Client.getConnectionMonitor().isConnectionOffLine());
		assertTrue(connect());
		assertEquals("zhangsan", Session.getInstance().getClientUser().getUserName());
		// online again: requests that need the server session are served
		assertTrue(new SyncUserInfoController().syncUserInfo());
	}
}
