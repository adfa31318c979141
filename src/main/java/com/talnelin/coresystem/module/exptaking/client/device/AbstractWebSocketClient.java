/*
 * WebSocket client base that uses RFC 6455 framing. It prints the handshake status on open and
 * ignores close and error events. onMessage is left to subclasses, and sendMessage simply forwards
 * to send.
 */
package com.talnelin.coresystem.module.exptaking.client.device;

import java.net.URI;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public abstract class AbstractWebSocketClient extends org.java_websocket.client.WebSocketClient {

    public AbstractWebSocketClient(URI serverUri) {
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        System.out.println("客户端：" + handshakedata.getHttpStatusMessage());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception ex) {

    }

    public void sendMessage(String message) {
        this.send(message);
    }
}
