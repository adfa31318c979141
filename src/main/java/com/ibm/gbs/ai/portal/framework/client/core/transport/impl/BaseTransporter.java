/*
 * Adds automatic relogin to every send: each public send calls the subclass's matching doSend
 * method, and when that throws NotLoginException it logs in again with the SESSIONTIMEOUT type,
 * refreshes the default connection monitor from Client and retries the call once. It also holds
 * the process listener set and the publisher built over it, which subclasses reach through
 * getProcessPublisher.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import com.ibm.gbs.ai.portal.framework.client.core.event.ProcessListener;
import com.ibm.gbs.ai.portal.framework.client.core.event.ProcessPublisher;
import com.ibm.gbs.ai.portal.framework.client.core.session.LoginController;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Transporter;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseException;
import com.ibm.gbs.ai.portal.framework.server.exception.NotLoginException;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * 抽象传输代理
 */
public abstract class BaseTransporter implements Transporter {
    /**
     * 发送数据包
     *
     * @param action       映射地址
     * @param data         数据
     * @return DataBundle
     * @throws IOException, BaseException
     */
    public DataBundle sendDataBundle(String action, DataBundle data) throws IOException, BaseException {
        // A null bundle becomes an empty DataBundle, and the reply is cast back, so a reply of
        // another type ends in ClassCastException.
        return (DataBundle) sendData(action, data == null ? new DataBundle() : data);
    }
    /**
     * 发送数据对象
     *
     * @param action    映射地址
     * @param data      数据
     * @return 对象
     * @throws IOException, BaseException
     */
    public Object sendData(String action, Object data) throws IOException, BaseException {
        try {
            // A second NotLoginException from the retry is not caught and reaches the caller.
            return doSendData(action, data);
        } catch (NotLoginException ex) {
            //处理未登录，则自动登录
                LoginController loginController = new LoginController();
                // If the login succeeds, Client.getConnectionMonitor() must already be set up or
                // it throws ConfigException before the retry.
                boolean ok = loginController.execute(LoginController.LoginType.SESSIONTIMEOUT);
                if (ok) {
                    //重新刷新链接
                    Client.getConnectionMonitor().refreshConnectionStatus();
                    //重新执行操作
                    return doSendData(action, data);
                }
                // Reached only when the relogin returned false; the original exception is
                // rethrown.
                throw ex;
        }

    }

    /**
     * Same relogin-and-retry-once path as sendData, but through doSendData1.
     */
    public Object sendData1(String action, Object data) throws IOException, BaseException {
        try {
            return doSendData1(action, data);
        } catch (NotLoginException ex) {
            //处理未登录，则自动登录
            LoginController loginController = new LoginController();
            boolean ok = loginController.execute(LoginController.LoginType.SESSIONTIMEOUT);
            if (ok) {
                //重新刷新链接
                Client.getConnectionMonitor().refreshConnectionStatus();
                //重新执行操作
                return doSendData1(action, data);
            }
            throw ex;
        }

    }
    /**
     * 发送数据对象
     *
     * @param action    映射地址
     * @param data      数据
     * @param host      主机
     * @param port      端口
     * @param context   内容
     * @return 对象，由调用方自行强转
     * @throws IOException,BaseException
     */
    public Object sendData(String action, Object data, String host, String port, String context) throws IOException, BaseException {
        try {
            // The retry after relogin reuses the same host, port and context.
            return doSendData(action, data, host, port, context);
        } catch (NotLoginException ex) {
            //处理未登录，则自动登录
                LoginController loginController = new LoginController();
                boolean ok = loginController.execute(LoginController.LoginType.SESSIONTIMEOUT);
                if (ok) {
                    //重新刷新链接
                    Client.getConnectionMonitor().refreshConnectionStatus();
                    //重新执行操作
                    return doSendData(action, data, host, port, context);
                }
                throw ex;
        }

    }
    /**
     * 发送数据包
     */
    protected abstract Object doSendData(String action, Object data) throws IOException;
    /**
     * 发送数据包
     */
    protected abstract Object doSendData1(String action, Object data) throws IOException;
    /**
     * 发送数据包到指定主机
     *
     * @param action    映射地址
     * @param data      数据
     * @param host      主机
     * @param port      端口
     * @param context   上下文
     */
    protected abstract Object doSendData(String action, Object data, String host, String port, String context) throws IOException;
    /**
     * 数据包过程监听器
     */
    private final Set<ProcessListener> processListeners = new HashSet<ProcessListener>();
    /**
     * Field initializers run in declaration order, so processListeners already exists when handed
     * to the publisher; placing this line above it would pass null.
     */
    private final ProcessPublisher processPublisher = new ProcessPublisher(processListeners);
    /**
     * 添加数据包过程监听器
     */
    public void addProcessListener(ProcessListener listener) {
        processListeners.add(listener);
    }
    /**
     * 删除数据包过程监听器
     */
    public void removeProcessListener(ProcessListener listener) {
        processListeners.remove(listener);
    }
    /**
     * 清除数据包过程监听器
     */
    public void clearProcessListeners() {
        processListeners.clear();
    }
    /**
     * 获得发布者
     */
    protected ProcessPublisher getProcessPublisher() {
        // Subclasses get the publisher built over the listener set held here.
        return processPublisher;
    }
}
