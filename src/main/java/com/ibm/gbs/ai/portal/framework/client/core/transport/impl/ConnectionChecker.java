/*
 * Adapts a ConnectionMonitor to Runnable so a scheduler calls its refreshConnectionStatus on every
 * run; BaseConnectionMonitor schedules one per polling monitor.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import com.ibm.gbs.ai.portal.framework.client.core.transport.ConnectionMonitor;

/**
 * 连接检查者，实现Runnable<br>
 * 调用连接监控器(Monitor)的 <code>refreshConnectionStatus</code> 方法刷新当前状态<br>
 * 检查连接状态线程
 */
public class ConnectionChecker implements Runnable {
    //连接监视器
    private final ConnectionMonitor connectionMonitor;
    /**
     * 构造器
     */
    public ConnectionChecker(ConnectionMonitor connectionMonitor) {
        this.connectionMonitor = connectionMonitor; //赋值初始化
    }
    /**
     * 执行线程
     */
    public void run() {
        connectionMonitor.refreshConnectionStatus();
    }
}
