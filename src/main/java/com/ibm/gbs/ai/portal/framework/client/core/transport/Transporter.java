package com.ibm.gbs.ai.portal.framework.client.core.transport;

import com.ibm.gbs.ai.portal.framework.client.core.event.ProcessListener;
import com.ibm.gbs.ai.portal.framework.server.exception.BaseException;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import java.io.IOException;

/**
 * 传输代理 定义传输的必要属性和行为
 */
public interface Transporter {
    /**
     * 发送数据
     * send data to server
     *
     * @param action 后缀配置
     * @param data   序列化数据
     * @return 返回Object
     * @throws IOException, BaseException
     */
    Object sendData(String action, Object data) throws IOException, BaseException;
    /**
     * Goes through doSendData1. In BaseTransporter it gets the same re-login-and-retry-once
     * handling as sendData.
     */
    Object sendData1(String action, Object data) throws IOException, BaseException;
    /**
     * @param action  后缀配置
     * @param data    序列化数据
     * @param host    配置host
     * @param port    配置port
     * @param context 配置url
     * @return 返回Oject
     *
     * @throws IOException, BaseException
     */
    Object sendData(String action, Object data, String host, String port, String context) throws IOException, BaseException;
    /**
     * 发送数据包 (重载方法) send data bundle to server
     *
     * @param action 后缀配置
     * @param data   要操作的DataBundle
     * @return DataBundle
     * @throws IOException, BaseException
     */
    DataBundle sendDataBundle(String action, DataBundle data) throws IOException, BaseException;
    /**
     * 添加数据过程监听器
     */
    void addProcessListener(ProcessListener listener);
    /**
     * 移除数据过程监听器
     */
    void removeProcessListener(ProcessListener listener);
    /**
     * 清除数据过程监听器
     */
    void clearProcessListeners();
    /**
     * 解析url地址
     * 拼连成标准的http地址, 如: http://localhost:8080/myATC/xxxAction.action
     */
    String parseUrl(String host);
    /**
     * 获得url的domain
     */
    String getDomain();

    void keepCurrentCookie(String name);

    Object getCookie();

    void setCookie(Object cookie);
}
