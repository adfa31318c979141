/*
 * Worker thread that takes readable connections from its server's queue, reads requests from them
 * in blocking mode and puts filled requests into a message buffer. The NioParameter constructor
 * finds the owning BaseNioServer in ConfigManager under getClassInstance() and shares its pool.
 * Subclasses supply the decoding in read(ServiceRequest, NioParameter) and the error handling. One
 * static running flag governs every reader, so askStop() ends them all together.
 */
package com.framework.connection.server.niosocket;

import com.adapter.connection.nioserver.NioParameter;
import com.framework.buffer.AbstractMsgReceiveSend;
import com.framework.buffer.IMsgBuffer;
import com.framework.config.ConfigManager;
import com.framework.connection.para.niosocket.NioSocketConnection;
import com.framework.connection.server.IServerCon;
import com.framework.exception.EsbException;
import com.framework.msgobject.ServiceRequest;
import com.framework.msgobject.ServiceResponse;
import com.util.log.Log;

import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;

public abstract class BaseReader extends Thread implements IServerCon {

    /**
     * The server's own list, as returned by getPool; all access synchronizes on it.
     */
    private List<SelectionKey> pool = null;

    /**
     * Shared by every reader in the JVM; the server sets it true in run() and askStop() clears it.
     */
    private static boolean running = true;

    /**
     * Key of the connection being read, so setStop() can close it from another thread; null when
     * idle.
     */
    private SelectionKey key = null;

    private BaseNioServer server = null;

    protected NioParameter para;

    protected IMsgBuffer readBuffer = null;

    /**
     * Leaves para, pool, server and readBuffer unset.
     */
    public BaseReader() throws EsbException {

    }

    /**
     * The server must already be retrievable from ConfigManager under getClassInstance(), and the
     * reader buffer name must resolve, or construction fails.
     */
    public BaseReader(NioParameter para) throws EsbException {
        this.para = para;
        server = (BaseNioServer) ConfigManager.getInstance().get(para.getClassInstance());
        pool = server.getPool();
        readBuffer = AbstractMsgReceiveSend.getMsgBufferInstance(para.getReaderBuffer());
    }

    public static void setRunning(boolean run) {
        BaseReader.running = run;
    }

    /**
     * Linger on with a zero timeout makes close() reset the connection at once instead of closing
     * it normally; a null key means there is nothing to close.
     */
    protected synchronized void setStop() {

        if (key == null) {

            Log.getInstance().stdDebug("BaseReader key is null");
            return;
        } else {
            Log.getInstance().stdDebug("BaseReader setStop");
            SocketChannel sc = (SocketChannel) key.channel();

            try {
                if (sc != null) {
                    Log.getInstance().stdDebug("Server client-con Close " + sc.socket().getRemoteSocketAddress());
                    sc.socket().setSoLinger(true, 0);
                    sc.socket().close();
                    sc.close();

                }
            } catch (Exception ex) {
                Log.getInstance().stdError(ex);
            }

            key = null;
        }
    }

    public static void askStop() {
        setRunning(false);
    }

    /**
     * running is checked after each wake, so the notifyAll in stop() ends the thread; the inner
     * loop waits again when another reader took the key first.
     */
    public void run() {
        while (running) {
            try {
                synchronized (pool) {

                    while (pool.isEmpty()) {
                        pool.wait();
                        if (!running) {
                            return;
                        }
                    }
                    key = pool.remove(0);
                }

                read(key);
            } catch (Exception e) {
                Log.getInstance().stdError(e);

            } finally {
                // Clearing the key after each read keeps a later setStop() from closing a
                // connection that has been passed on to a writer.
                key = null;
            }
        }
    }

    public abstract void read(ServiceRequest servReq, NioParameter para) throws Exception;

    public void read(SelectionKey key) {

        try {
            ServiceRequest servReq = null;
            SocketChannel sc = (SocketChannel) key.channel();
            try {
                // Blocking mode lets the subclass read a whole message from the stream; a failure
                // here is only logged, and reading goes ahead.
                sc.configureBlocking(true);
            } catch (Exception e1) {
                Log.getInstance().stdError(e1);
            }
            NioSocketConnection niosc = null;
            // ConType 0 to 3 selects the four combinations of the two flags passed to
            // NioSocketConnection; any other value is logged and the method returns without
            // reading.
            switch (para.getConType()) {
            case 0:
                niosc = new NioSocketConnection(sc, key, 0, 1);
                break;
            case 1:
                niosc = new NioSocketConnection(sc, key, 1, 1);
                break;
            case 2:
                niosc = new NioSocketConnection(sc, key, 0, 0);
                break;
            case 3:
                niosc = new NioSocketConnection(sc, key, 1, 0);
                break;
            default:
                Log.getInstance().stdError("This connection is not supported: " + para.getConType());
                return;
            }

            // Synchro flag 0 keeps this reader on the connection. With connection-type flag 1 it
            // keeps reading, skipping null requests, until read throws; with flag 0 it closes the
            // connection after the first read and leaves the loop.
            if (niosc.getSynchroFlag() == 0) {
                while (true) {
                    servReq = new ServiceRequest();
                    servReq.setSC(niosc);
                    try {
                        read(servReq, para);
                        if (null == servReq.getRequest()) {
                            if (servReq.getSC().getConTypeFlag() == 1) {
                                continue;
                            } else {
                                setStop();
                                break;
                            }
                        } else {
                            if (servReq.getSC().getConTypeFlag() == 0) {
                                setStop();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        setStop();
                        Log.getInstance().stdWarn("Error occured in Reader: ");
                        Log.getInstance().stdWarn(e);
                        // The connection is already closed when the subclass handler runs.
                        handleReadRequestException(servReq);
                        break;

                    }
                    readBuffer.put(servReq);
                }
            } else if (niosc.getSynchroFlag() == 1) {
                // Synchro flag 1 reads one request and leaves the connection open for the writer
                // that answers it; a null request closes it instead.
                servReq = new ServiceRequest();
                servReq.setSC(niosc);
                try {
                    read(servReq, para);
                    if (null == servReq.getRequest()) {
                        setStop();
                        return;
                    }
                } catch (Exception e) {
                    setStop();
                    Log.getInstance().stdWarn("Error occured in Reader: ");
                    Log.getInstance().stdWarn(e);
                    handleReadRequestException(servReq);

                    return;
                }
                readBuffer.put(servReq);
            } else {
                // Reached only when the synchro flag is neither 0 nor 1.
                Log.getInstance().stdWarn("不可能到达的程序逻辑 ");
            }

        } catch (Exception e) {
            Log.getInstance().stdWarn("Error occured in Reader: ");
            Log.getInstance().stdWarn(e);
        }
    }

    public abstract void handleReadRequestException(ServiceRequest servReq);

    public void handleWriteResponseException(ServiceResponse servResponse) {

    }
}
