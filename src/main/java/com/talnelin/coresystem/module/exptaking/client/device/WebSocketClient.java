package com.talnelin.coresystem.module.exptaking.client.device;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Client that connects on creation and, whenever an open connection closes, opens a new
 * connection to the same URI on its own thread.
 */
public class WebSocketClient extends AbstractWebSocketClient {

    private URI uri;

    private WebSocketClient client;

    private WebSocketClient(URI serverUri) {
        super(serverUri);
        this.uri = serverUri;
        // Self-reference; onClose reconnects this same instance.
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
        // A failed connect ends here too, before connectBlocking returns: reconnecting from here
        // would keep that caller waiting and start a new client for each failure. Only a
        // connection that was open is reconnected, on its own thread. The reconnect reuses this
        // instance, so the reference the caller holds stays usable.
        if (code == CloseFrame.NEVER_CONNECTED) {
            return;
        }
        System.out.println("尝试重连WS服务器.....");
        new Thread(new Runnable() {
            public void run() {
                try {
                    WebSocketClient.this.reconnectBlocking();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, "ws-reconnect").start();
    }
}
