package com.framework.connection.client.socket;

import static org.junit.Assert.assertEquals;

import com.adapter.connection.socketclient.SocketPersistConnection;
import com.framework.config.AdapterConfigTest;
import com.framework.connection.client.DataBean;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The adapter's synchronous persistent socket client (SocketPersistConnection), in an adapter
 * started by ConfigManager.initFramework whose SocketConnection section names a peer on this
 * machine.
 */
public class SocketPersistConnectionTest {

	private static ServerSocket peer;

	@BeforeClass
	public static void adapter() throws Exception {
		com.util.log.Log.setLibFile("config/loglibrary.properties");
		peer = new ServerSocket(0);
		AdapterConfigTest.startLogAndCache("<SocketConnection><IP>127.0.0.1</IP><Port>" + peer.getLocalPort()
				+ "</Port><Timeout>1</Timeout></SocketConnection>");
	}

	@Test(timeout = 30000)
	public void aPeerThatNeverAnswersFailsTheReceiveAfterTheTimeout() throws Exception {
		// the peer accepts the connection and the request, and never writes
		SocketPersistConnection connection = new SocketPersistConnection();
		DataBean bean = new DataBean();
		bean.setSendMsgInfo(DataBean.STATUS_SUCCESS, "00000006100001".getBytes("GB18030"));
		connection.execute(null, bean);
		assertEquals(DataBean.STATUS_FAIL_RECEIVEMSG, bean.getStatus());
	}
}
