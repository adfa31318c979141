/*
 * Starts a local WebSocket listener on a fixed port, connects the screen's client to it and sends
 * a print request built from a map and serialised to JSON. It then polls the listener's received
 * list until the first message arrives, and checks that the message carries the waybill code as
 * documentID and the recipient's name. A second test connects, on a worker thread, to a port where
 * nothing listens. It then counts the threads whose names start with "WebSocket".
 */
package devicestandin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.talnelin.coresystem.module.exptaking.client.device.NoobPrintPersonalityBean;
import com.talnelin.coresystem.module.exptaking.client.device.WebSocketClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The personalised-taking screen's WebSocket client (exptaking client.device.WebSocketClient) with
 * the print component stand-in, and without it.
 */
public class PrintComponentTest {

	@Test
	public void printGoesToTheComponent() throws Exception {
		PrintComponent component = new PrintComponent(15528);
		component.start();
		// Gives the listener time to bind its port before the client connects.
		Thread.sleep(500);
		try {
			WebSocketClient client = WebSocketClient.newInstance("ws://127.0.0.1:15528");
			assertTrue(client.isOpen());
			Map<String, String> map = new HashMap<String, String>();
			map.put("content", "{\"recipient\":{\"name\":\"张三\",\"address\":\"北京市朝阳区\"}}");
			map.put("waybillCode", "YT1000000001");
			client.send(JSON.toJSONString(new NoobPrintPersonalityBean(map)));
			// Polls up to 50 times at 100 ms, about five seconds, and stops at the first message;
			// if none comes, get(0) below throws.
			for (int i = 0; i < 50 && component.received.isEmpty(); i++) {
				Thread.sleep(100);
			}
			// The waybillCode put in the map must reach the listener under the key documentID.
			assertTrue(component.received.get(0).contains("\"documentID\":\"YT1000000001\""));
			assertTrue(component.received.get(0).contains("张三"));
		} finally {
			// Stopping in finally frees port 15528 even when an assertion fails.
			component.stop();
		}
	}

	@Test
	public void noComponentLeavesTheCallerFree() throws Exception {
		ExecutorService caller = Executors.newSingleThreadExecutor();
		// Connecting on another thread lets get with a 10-second limit fail the test instead of
		// hanging it.
		Future<WebSocketClient> connect = caller.submit(() -> WebSocketClient.newInstance("ws://127.0.0.1:15529"));
		// nothing listens: the connect fails, the caller gets its unopened client back
		assertFalse(connect.get(10, TimeUnit.SECONDS).isOpen());
		caller.shutdown();
		// Waits so threads left by the failed connect can end before the count.
		Thread.sleep(1000);
		int clients = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("WebSocket")) {
				clients++;
			}
		}
		// The count covers every thread in the JVM, so threads from the other test can add to it.
		assertTrue("client threads: " + clients, clients < 3);
	}
}
