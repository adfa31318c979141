/*
 * Shares polling and listener handling among connection monitors: a positive interval starts one
 * scheduler thread that calls refreshConnectionStatus through a ConnectionChecker, which asks the
 * subclass's isConnection, stores the answer and notifies listeners through the publisher. The
 * status is read and written under the instance lock.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import com.ibm.gbs.ai.portal.framework.client.core.event.ConnectionListener;
import com.ibm.gbs.ai.portal.framework.client.core.event.ConnectionPublisher;
import com.ibm.gbs.ai.portal.framework.client.core.transport.ConnectionMonitor;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 抽象连接监控器
 */
public abstract class BaseConnectionMonitor implements ConnectionMonitor {
    private static final Log logger = LogFactory.getLog(BaseConnectionMonitor.class);
    /**
     * This set is given to the publisher at construction, and add, remove and clear change this
     * same set; HashSet keeps a listener once.
     */
    private final Set<ConnectionListener> connectionListeners = new HashSet<ConnectionListener>();
    protected final ConnectionPublisher connectionPublisher = new ConnectionPublisher(connectionListeners);
    private final ScheduledExecutorService scheduler;
    private final ScheduledFuture<?> connectionHandle;
    /**
     * Starts false, so getConnectionStatus reports offline until the first refresh.
     */
    private boolean connectionStatus;
    /**
     * 构造器
     */
    public BaseConnectionMonitor(int interval) {
        if (interval > 0) { //轮询
            //创建定时任务
            scheduler = Executors.newScheduledThreadPool(1);
            // First check after 5000 ms, then interval ms between the end of one check and the
            // start of the next; with Client's default of 10, checks run 10 ms apart.
            connectionHandle = scheduler.scheduleWithFixedDelay(new ConnectionChecker(this), 5000, interval, TimeUnit.MILLISECONDS);
        } else {
            // With interval zero or less nothing polls, and the status changes only when
            // refreshConnectionStatus is called directly.
            scheduler = null;
            connectionHandle = null;
        }
    }
    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }
    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }
    public void clearConnectionListeners() {
        connectionListeners.clear();
    }

    public void close() {
        if (connectionHandle != null) {
            // cancel(true) interrupts a check in progress, then shutdown lets the thread end.
            connectionHandle.cancel(true);
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }
    /**
     * 刷新连接状态
     */
    public synchronized void refreshConnectionStatus() {
        try {
            logger.trace("Check network connection status...");
            boolean currentConnection = isConnection();
            setConnectionStatus(currentConnection);
            if (currentConnection) {
                connectionPublisher.setConnection(); //通知监听器：已连接
                logger.debug("Network status: Online");
            } else {
                connectionPublisher.setDisconnection(); //通知监听器：已断开
                logger.debug("Network status: Offline");
            }
        } catch (Throwable e) {
            logger.warn(e.getMessage(), e);
        }
    }
    /**
     * 设置连接状态
     */
    protected synchronized void setConnectionStatus(boolean status) {
        logger.debug("Set Network status: "+status);
        connectionStatus  = status;
    }
    /**
     * 获得连接状态
     */
    public synchronized boolean getConnectionStatus() {
        return connectionStatus;
    }
}
