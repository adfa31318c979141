package com.talnelin.coresystem.module.exptaking.client.device;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Client that connects on creation and, whenever the connection closes, blocks to open a new
 * connection to the same URI.
 */
public class WebSocketClient extends AbstractWebSocketClient {

    private URI uri;

    private WebSocketClient client;

    private WebSocketClient(URI serverUri) {
        super(serverUri);
        this.uri = serverUri;
        // Self-reference that onClose replaces with the reconnected instance.
        this.client = this;
    }

    public static WebSocketClient newInstance(String urlString) {
        try {
            WebSocketClient client = new WebSocketClient(new URI(urlString));
            try {
                // Blocks until the handshake completes or fails; a failed connect still returns
                // the unopened instance.
                client.connectBlocking();
            } catch (InterruptedException e) {
                // 连接被中断时仍返回该实例
            }
            return client.client;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Reached only when the URL cannot be parsed.
        return null;
    }

    @Override
    public void onMessage(String message) {
        System.out.println("服务器返回消息：" + message);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        System.out.println("尝试重连WS服务器.....");
        // Runs on every close, including failed connects, so an unreachable server leads to
        // repeated reconnect attempts. The caller keeps the old instance; only this field points
        // to the new one.
        WebSocketClient ws = WebSocketClient.newInstance(this.uri.toString());
        client = ws;
    }
}
