/*
 * Worker thread that takes responses from a configured message buffer and writes their bytes to
 * the socket each one came from. Only synchro flag 1 connections are served. With connection-type
 * flag 0 the socket is closed after the write. With flag 1 the channel goes back to non-blocking
 * mode and its key goes to the server's processReadRequest to be registered again. A single static
 * running flag governs every writer.
 */
package com.framework.connection.server.niosocket;

import com.adapter.connection.nioserver.NioParameter;
import com.framework.buffer.AbstractMsgReceiveSend;
import com.framework.buffer.IMsgBuffer;
import com.framework.config.ConfigManager;
import com.framework.connection.server.IServerCon;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;
import com.util.PublicPrint;
import com.util.log.Log;

import java.io.DataOutputStream;
import java.net.Socket;


public abstract class BaseWriter extends Thread implements IServerCon {

    protected IMsgBuffer writerBuffer = null;

    private static boolean running = true;

    protected NioParameter nioPara;

    /**
     * Socket currently being written, kept so stopSC() can close it; cleared after each response.
     */
    private Socket client = null;

    private BaseNioServer server = null;

    public BaseWriter() throws EsbException {
    }

    /**
     * The server is looked up under the same getClassInstance() name BaseReader uses; it is needed
     * only to return kept connections.
     */
    public BaseWriter(NioParameter para) throws EsbException {
        nioPara = para;
        writerBuffer = AbstractMsgReceiveSend.getMsgBufferInstance(nioPara.getWriterBuffer());
        server = (BaseNioServer) ConfigManager.getInstance().get(nioPara.getClassInstance());
    }

    public static void setRunning(boolean run) {
        BaseWriter.running = run;
    }

    public static void askStop() {
        setRunning(false);
    }

    public void run() {
        ServiceResponse servResponse = null;

        while (running) {

            try {
                // Any exception outside the inner try, including a failed cast of the buffered
                // object, is swallowed by the outer catch, and the loop fetches again.
                servResponse = (ServiceResponse) writerBuffer.get();

                // A response without bytes is skipped: nothing is written and the connection is
                // left as it is.
                if (servResponse == null || servResponse.getResponse() == null) {
                    continue;
                }

                try {

                    if (servResponse.getSC().getSynchroFlag() == 1) {
                        if (servResponse.getSC().getConTypeFlag() == 0) {
                            client = servResponse.getSC().getSc().socket();
                            // A negative client timeout leaves the socket's timeout unchanged.
                            if (nioPara.getClientTimeOut() >= 0) {
                                client.setSoTimeout(nioPara.getClientTimeOut());
                            }

                            write(servResponse.getResponse(), client);
                            // Closing the channel's socket also closes the channel, ending this
                            // short connection.
                            stopSC();
                            client = null;
                        } else if (servResponse.getSC().getConTypeFlag() == 1) {

                            client = servResponse.getSC().getSc().socket();
                            if (nioPara.getClientTimeOut() >= 0) {
                                client.setSoTimeout(nioPara.getClientTimeOut());
                            }

                            write(servResponse.getResponse(), client);
                            try {
                                // register() needs non-blocking mode; if this switch fails, the
                                // register call in addRegister throws and the server closes the
                                // channel.
                                servResponse.getSC().getSc().configureBlocking(false);
                            } catch (Exception e1) {
                                Log.getInstance().stdError(e1);
                            }
                            // hand the connection back to the selector for the next request
                            server.processReadRequest(servResponse.getSC().getKey());
                            client = null;

                        }
                    } else {
                        Log.getInstance().stdWarn("不可能到达的程序逻辑 ");
                    }

                } catch (Exception ex) {
                    // On any write failure the socket is closed before the subclass handler runs.
                    Log.getInstance().stdError("Error occured in Writer: ");
                    Log.getInstance().stdError(ex);
                    ex.printStackTrace();
                    stopSC();
                    Log.getInstance().stdError("Error occured in Writer: ");
                    Log.getInstance().stdError(ex);
                    handleWriteResponseException(servResponse);
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * A null or already closed client only logs, so a repeated call changes nothing.
     */
    protected synchronized void stopSC() {
        if (client == null || client.isClosed()) {
            Log.getInstance().stdDebug("BaseWriter client is null or closed");
            return;
        } else {
            Log.getInstance().stdDebug("BaseWriter stopSC");
            try {
                Log.getInstance().stdDebug("Server client-con Close " + client.getRemoteSocketAddress());
                client.close();
            } catch (Exception ex) {
                Log.getInstance().stdError(ex);
            }

            client = null;
        }

    }

    /**
     * Returns without writing when either argument is null; the hex and text dumps are produced
     * only when debug logging is on.
     */
    protected void write(byte[] response, Socket client) throws Exception {
        if (response == null || client == null) {
            Log.getInstance().stdDebug("Socket response or client is null");
            return;
        }

        DataOutputStream out = null;

        try {
            if (Log.getInstance().isDebugEnabled()) {
                Log.getInstance().stdDebug("attemp to connect to socket server " + client.getRemoteSocketAddress());
                Log.getInstance().stdDebug("发送数据的长度 = " + response.length);

                PublicPrint.printBuffer(null, response, response.length);

                PublicPrint.printBufferString(null, response);
            }

        } catch (Exception e) {
            Log.getInstance().stdError("failed to connect to current socket " + client.getRemoteSocketAddress()
                    + " is invalid!");
            throw e;
        }

        try {
            // The stream is never closed, because closing a socket's output stream closes the
            // socket, which would end kept connections.
            out = new DataOutputStream(client.getOutputStream());
            out.write(response);
            out.flush();
        } catch (Exception e) {
            Log.getInstance().stdError(
                    "failed to send response to socket client. IP(port): " + client.getRemoteSocketAddress());
            throw e;
        } finally {
            out = null;
        }
        Log.getInstance().stdDebug("Send message successfully !");

    }

    public abstract void handleWriteResponseException(ServiceResponse servResponse);

    public void handleReadRequestException(ServiceRequest servReq) {

    }
}
