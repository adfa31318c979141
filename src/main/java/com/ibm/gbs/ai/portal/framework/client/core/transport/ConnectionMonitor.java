package com.ibm.gbs.ai.portal.framework.client.core.transport;

import com.ibm.gbs.ai.portal.framework.client.core.event.ConnectionListener;

/**
 * 连接监控器, 接口用于监控客户端与服务器端的连通性
 * 相关的状态存储在内存中
 */
public interface ConnectionMonitor {
    /**
     * 判断连接是否正常
     * judge the connection
     *
     * @return  boolean  bool type
     */
    boolean isConnection();

    /**
     * In HttpConnectionMonitor this does the same socket test as isConnection but leaves the
     * Session offline-login flag unchanged.
     */
    boolean isConnectionOffLine();
    /**
     * 获得连接状态
     *
     * @return boolean
     */
    boolean getConnectionStatus();
    /**
     * 刷新连接状态
     */
    void refreshConnectionStatus();
    /**
     * 添加连接状态监听器
     *
     * @param listener 连接状态监听器
     */
    void addConnectionListener(ConnectionListener listener);
    /**
     * 移除连接状态监听器
     */
    void removeConnectionListener(ConnectionListener listener);
    /**
     * 清除连接状态监听器
     */
    void clearConnectionListeners();
    /**
     * 关闭
     */
    void close();
    /**
     * 判断连接是否超时
     */
    boolean isLongResponse();
}
