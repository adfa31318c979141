/*
 * Runs a non-blocking TCP listener and hands readable connections to worker threads. The
 * constructor binds a ServerSocketChannel to the configured port and registers it for accepts.
 * run() then starts the configured reader and writer threads by reflection and loops on the
 * selector. Accepted channels are registered for reads with a Request attached; a readable key is
 * cancelled and queued in pool for BaseReader threads. Connections kept open after a reply come
 * back through processReadRequest into rpool, and addRegister, called only from run, registers
 * them again. Status 2 means running; stop() sets 0 and closes the channels.
 */
package com.framework.connection.server.niosocket;

import com.adapter.connection.nioserver.NioParameter;
import com.framework.common.AbstractMultiThread;
import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.connection.para.niosocket.Request;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public abstract class BaseNioServer extends AbstractMultiThread implements IConfigurable {

    private static String LOG_PREFIX = "BaseNioServer";

    /**
     * Keys handed back by writer threads for registering again; guarded by its own monitor and
     * emptied on the selector thread.
     */
    private List<SelectionKey> rpool = new LinkedList<SelectionKey>();

    /**
     * Readable keys waiting for a reader; shared with BaseReader through getPool and guarded by
     * synchronizing on the list itself, with wait/notifyAll for the hand-off.
     */
    private List<SelectionKey> pool = new LinkedList<SelectionKey>();

    /**
     * Started reader threads, kept so stop() can close each one's current connection.
     */
    private Vector<Object> readervec = new Vector<Object>();

    private Vector<Object> writervec = new Vector<Object>();

    private Selector selector;

    private ServerSocketChannel sschannel;

    private InetSocketAddress address;

    private SocketChannel sc;

    protected String prefix = null;

    private INioParameter para;

    public List<SelectionKey> getPool() {
        return this.pool;
    }

    /**
     * Runs inside the constructor before any channel is opened, so the returned parameters decide
     * the port; subclass instance fields are not yet initialized at that point.
     */
    protected abstract INioParameter initCfgData(String key) throws EsbException;

    /**
     * Binding happens here, so a port already in use fails construction with EsbException E000A705
     * rather than failing in run().
     */
    public BaseNioServer(String key) throws EsbException {
        prefix = key;
        para = initCfgData(key);

        try {
            selector = Selector.open();
            sschannel = ServerSocketChannel.open();
            sschannel.configureBlocking(false);

            Log.getInstance().stdDebug("Server listening on port: " + para.getServerPort());
            address = new InetSocketAddress(para.getServerPort());
            ServerSocket ss = sschannel.socket();
            ss.bind(address);
            sschannel.register(selector, SelectionKey.OP_ACCEPT);

        } catch (Exception e) {
            Log.getInstance().stdError(e);
            throw new EsbException("E000A705", e);

        }

    }

    public void run() {
        Log.getInstance().stdDebug("Server started ...");
        // status 2: running
        setStatus(2);
        // a server made again after a stop runs its readers and writers again
        BaseReader.setRunning(true);
        BaseWriter.setRunning(true);

        // For each reader, first looks for a public constructor taking NioParameter. If there is
        // none, getConstructor throws, the empty catch leaves cstr null, and the no-arg
        // constructor is used instead.
        for (int r = 0; r < para.getReaderNum(); r++) {
            Log.getInstance().stdDebug(LOG_PREFIX + " reader classname: " + para.getReaderClassName());
            Object o = null;
            Constructor cstr = null;

            try {

                try {
                    Class c = Class.forName(para.getReaderClassName());
                    Class[] types = { NioParameter.class };
                    cstr = c.getConstructor(types);
                } catch (Exception e) {
                }
                if (cstr != null) {
                    Object[] params = { this.para };
                    o = cstr.newInstance(params);
                } else {
                    Class c = Class.forName(para.getReaderClassName());
                    o = c.newInstance();
                }

            } catch (Exception e) {
                Log.getInstance().stdError(e);

            }
            // The configured class must extend Thread; daemon threads do not keep the JVM alive
            // once the other threads end.
            Thread r1 = (Thread) o;
            r1.setDaemon(true);
            r1.start();
            readervec.add(r1);
        }
        for (int r2 = 0; r2 < para.getWriterNum(); r2++) {
            Log.getInstance().stdDebug(LOG_PREFIX + " writer classname: " + para.getWriterClassName());
            Object o = null;
            try {
                Constructor cstr = null;

                try {
                    Class c = Class.forName(para.getWriterClassName());
                    Class[] types = { NioParameter.class };
                    cstr = c.getConstructor(types);
                } catch (Exception e) {
                }
                if (cstr != null) {
                    Object[] params = { this.para };
                    o = cstr.newInstance(params);

                } else {
                    Class c = Class.forName(para.getWriterClassName());
                    o = c.newInstance();
                }

            } catch (Exception e) {
                Log.getInstance().stdError(e);
            }
            Thread w = (Thread) o;
            w.setDaemon(true);
            w.start();
            this.writervec.add(w);
        }

        // Loops until stop() changes the status; an exception in one pass is logged and the next
        // pass starts.
        while (2 == getStatus()) {

            try {
                int num = 0;

                // 0 would also mean no limit to select(long), so only positive values bound the
                // wait.
                if (para.getServerTimeOut() >= 0) {
                    num = selector.select(para.getServerTimeOut());
                } else {
                    num = selector.select();
                }

                if (num > 0) {

                    Set<SelectionKey> selectedKeys = selector.selectedKeys();
                    Iterator<SelectionKey> it = selectedKeys.iterator();

                    while (it.hasNext()) {
                        SelectionKey key = it.next();
                        // The selector never removes keys from the selected set itself, so without
                        // this the same key would be handled again after the next select.
                        it.remove();

                        if ((key.readyOps() & SelectionKey.OP_ACCEPT) == SelectionKey.OP_ACCEPT) {

                            ServerSocketChannel ssc = (ServerSocketChannel) key.channel();
                            Log.getInstance().stdDebug("Accept the new connection");
                            sc = ssc.accept();
                            sc.configureBlocking(false);
                            Request request = new Request(sc);
                            sc.register(selector, SelectionKey.OP_READ, request);

                        } else if ((key.readyOps() & SelectionKey.OP_READ) == SelectionKey.OP_READ) {
                            Log.getInstance().stdDebug("process read message from connection");
                            // Cancelling stops the selector from reporting this channel while a
                            // reader uses it in blocking mode; a kept connection is registered
                            // anew through processReadRequest.
                            key.cancel();
                            processRequest(key);

                        }

                    }

                }
                // Re-registration runs after every select; processReadRequest wakes the selector
                // so returned keys are registered promptly.
                addRegister();

            } catch (Exception e) {
                Log.getInstance().stdError("Error occured in Server: " + e);
                Log.getInstance().stdError(e);

            }

        }

        Log.getInstance().stdInfo("Server stopped!");
        if (stopReason != null) {
            Log.getInstance().stdInfo("Servern stop reason is: " + stopReason);
        }
        // status 0: stopped
        setStatus(0);
    }

    /**
     * Appends at the tail while readers remove index 0, so keys are served in arrival order;
     * notifyAll wakes every waiting reader, and those that find the list empty wait again.
     */
    public void processRequest(SelectionKey key) {
        synchronized (pool) {
            pool.add(pool.size(), key);
            pool.notifyAll();
        }

    }

    /**
     * Clears the shared flags first so readers woken below see running false and return. It then
     * closes each reader's current connection, ends the select loop and releases the port.
     */
    protected void stop() {
        BaseReader.askStop();
        BaseWriter.askStop();

        int i = 0;
        int j = this.readervec.size();
        for (i = 0; i < j; i++) {
            // The cast needs every reader class to extend BaseReader; a failure is logged and the
            // remaining readers are still stopped.
            try {
                ((BaseReader) this.readervec.get(i)).setStop();
            } catch (Exception ex) {
                Log.getInstance().stdError(ex);
            }
        }

        synchronized (pool) {
            pool.notifyAll();
        }

        // Leaves the selector loop and releases the listening port.
        setStatus(0);
        try {
            sschannel.close();
        } catch (Exception ex) {
            Log.getInstance().stdError(ex);
        }
        try {
            // Closing the selector makes a select() in progress return, so the run loop sees
            // status 0 without waiting out its timeout.
            selector.close();
        } catch (Exception ex) {
            Log.getInstance().stdError(ex);
        }
    }

    public void refresh() throws EsbException {

    }

    public void release() {
        stop();
    }

    /**
     * Reports unhealthy only for status 0; running, or any other status, counts as healthy.
     */
    public IStatus checkStatus() throws EsbException {

        if (getStatus() == 0) {
            return new BasicStatus(false, LOG_PREFIX + " is stopped normally!");
        }

        return new BasicStatus(true);
    }

    public void compensate() throws EsbException {
    }

    /**
     * Runs on the selector thread because register() can block while another thread sits in
     * select() on the same selector; queueing in rpool avoids that.
     */
    private void addRegister() {

        synchronized (rpool) {
            while (!rpool.isEmpty()) {
                SelectionKey key = rpool.remove(0);
                SocketChannel schannel = (SocketChannel) key.channel();
                try {

                    // The cancelled key cannot be reused, so registering makes a new key carrying
                    // the old attachment, which keeps the connection's Request.
                    schannel.register(selector, SelectionKey.OP_READ, key.attachment());
                } catch (Exception e) {
                    // If registering fails, for example on a closed or still-blocking channel, the
                    // channel is closed and dropped.
                    try {
                        schannel.finishConnect();
                        schannel.close();
                        schannel.socket().close();
                    } catch (Exception ex) {
                        Log.getInstance().stdError(ex);
                    }

                }
            }
        }

    }

    /**
     * Called by writer threads; wakeup() makes a blocked select() return at once, so the key is
     * registered again without waiting for the timeout.
     */
    public void processReadRequest(SelectionKey key) {
        synchronized (rpool) {
            rpool.add(rpool.size(), key);
            rpool.notifyAll();
        }
        selector.wakeup();
    }

}
