// Stands in for the local print component (WebSocket) of the personalised-taking screen (exptaking).
package devicestandin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the local print component the personalised-taking screen sends its waybill prints
 * to (exptaking client.device.WebSocketClientHelper: ws://&lt;system.server.smallshopowner.host&gt;:13528,
 * messages NoobPrintBean / NoobPrintPersonalityBean as JSON). It listens on 127.0.0.1, prints each
 * document of a "print" command (its id and contents drawn as a label) to the default printer with
 * lp (the CUPS PDF queue, see scripts/printer.sh), and answers each command with its cmd,
 * requestID, taskID and status ("success", or "failed" with msg).
 * <p>
 * Usage: {@code PrintComponent [port (13528)]}.
 */
public class PrintComponent extends WebSocketServer {

	/** The print commands received, oldest first. */
	final List<String> received = new ArrayList<String>();

	PrintComponent(int port) {
		super(new InetSocketAddress("127.0.0.1", port));
		setReuseAddr(true);
	}

	public static void main(String[] args) throws Exception {
		PrintComponent component = new PrintComponent(args.length > 0 ? Integer.parseInt(args[0]) : 13528);
		component.start();
		System.out.println("print component on ws://127.0.0.1:" + component.getPort());
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		System.out.println("client " + conn.getRemoteSocketAddress());
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		ex.printStackTrace();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		synchronized (received) {
			received.add(message);
		}
		System.out.println("received: " + message);
		JSONObject answer = new JSONObject(true);
		try {
			JSONObject command = JSON.parseObject(message);
			answer.put("cmd", command.getString("cmd"));
			answer.put("requestID", command.getString("requestID"));
			JSONObject task = command.getJSONObject("task");
			if (!"print".equals(command.getString("cmd")) || task == null) {
				throw new IllegalArgumentException("unknown command");
			}
			answer.put("taskID", task.getString("taskID"));
			JSONArray documents = task.getJSONArray("documents");
			for (int i = 0; documents != null && i < documents.size(); i++) {
				print(documents.getJSONObject(i));
			}
			answer.put("status", "success");
		} catch (Exception e) {
			answer.put("status", "failed");
			answer.put("msg", String.valueOf(e.getMessage()));
		}
		conn.send(answer.toJSONString());
	}

	/** Draws the document as a label and sends it to the default printer. */
	private void print(JSONObject document) throws Exception {
		List<String> lines = new ArrayList<String>();
		String id = document.getString("documentID");
		lines.add("运单 " + id);
		JSONArray contents = document.getJSONArray("contents");
		for (int i = 0; contents != null && i < contents.size(); i++) {
			Object content = contents.get(i);
			if (content instanceof JSONObject) {
				addLines(lines, "", (JSONObject) content);
			} else {
				lines.add(String.valueOf(content));
			}
		}
		BufferedImage label = new BufferedImage(600, Math.max(850, 60 + 32 * lines.size()), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = label.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, label.getWidth(), label.getHeight());
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 22));
		for (int i = 0; i < lines.size(); i++) {
			g.drawString(lines.get(i), 30, 50 + 32 * i);
		}
		g.dispose();
		File file = File.createTempFile("print-" + id + "-", ".png");
		ImageIO.write(label, "png", file);
		Process lp = new ProcessBuilder("lp", "-o", "fit-to-page", "-t", "waybill-" + id, file.getPath()).inheritIO().start();
		if (lp.waitFor() != 0) {
			throw new IllegalStateException("lp failed");
		}
		file.delete();
	}

	private static void addLines(List<String> lines, String prefix, JSONObject object) {
		for (Map.Entry<String, Object> e : object.entrySet()) {
			if (e.getValue() instanceof JSONObject) {
				addLines(lines, prefix + e.getKey() + ".", (JSONObject) e.getValue());
			} else {
				lines.add(prefix + e.getKey() + ": " + e.getValue());
			}
		}
	}
}
