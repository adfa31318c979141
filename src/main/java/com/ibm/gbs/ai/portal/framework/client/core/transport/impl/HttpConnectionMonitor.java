/*
 * Checks reachability of one host and port with Apache Commons HttpClient. isConnection and
 * isConnectionOffLine only open and close a raw connection, and isConnection also stores the
 * result as the session's offline-login flag; isLongResponse instead posts an empty DataBundle to
 * a test action through doSendData and expects the result SUCCESS. doSendData posts a serialized
 * object to a URL built by the transporter registered under expUploadInfoWeb and deserializes the
 * reply, so that transporter must be set up in Client first.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport.impl;

import com.ibm.gbs.ai.portal.framework.client.core.session.Session;
import com.ibm.gbs.ai.portal.framework.client.core.transport.Client;
import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;
import com.ibm.gbs.ai.portal.framework.share.util.Toolkit;

import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnection;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HTTP连接监控器
 * <p>
 * HttpClient的连接监控器, 抽象了HttpClient, 提供判断连通性的方法
 */
public class HttpConnectionMonitor extends BaseConnectionMonitor {
    //客户端连接，用于发送连接测试请求
    private final HttpClient client;
    //测试连接成功与否
    private final static String TEST_CONNECTION_ACTION = "expcommon/testConnection";
    private final static String TEST_CONNECTION_SUCCESS = "SUCCESS";
    /**
     * 服务器错误调用
     */
    private static final int SERVER_ERR = 500;
    //日志记录初始化
    private Log logger = LogFactory.getLog(this.getClass());
    /**
     * 成功
     */
    private static final int SUCCESS = 200;
    /**
     * 构造方法
     *
     * @param host     主机
     * @param port     端口
     * @param interval 间隔
     */
    public HttpConnectionMonitor(String host, int port, int interval) {
        // super runs first, so a positive interval schedules the poller before the checks below;
        // its first run is 5000 ms later.
        super(interval);
        if (host == null) {
            throw new NullPointerException("host == null, 服务器主机名不能为空!");
        }
        // Port 0 passes; only negative ports are rejected.
        if (port < 0) {
            throw new NullPointerException("port < 0, 服务器端口必需大于零!");
        }
        client = new HttpClient();
        //暂时不用指定代理
        client.getHttpConnectionManager().getParams().setConnectionTimeout(8000);//连接超时   Return if wait > 8s
        client.getHttpConnectionManager().getParams().setIntParameter(HttpMethodParams.SO_TIMEOUT, 8000);//读取超时
        client.getHostConfiguration().setHost(host, port);
    }

    /**
     * 判断连接是否正常
     * Judge if the Http Connection is ok.
     *
     * @return<code>true</code>
     */
    public boolean isConnection() {
        HttpConnection conn = null;
        Session session = Session.getInstance();

        try {
            // Only a socket open is attempted and no HTTP request is sent, so any server listening
            // on the port counts as connected.
            conn = client.getHttpConnectionManager().getConnection(client.getHostConfiguration());
            if (!conn.isOpen()) {
                conn.open();
            }
            session.setOffLineLogin(false);
        } catch (Throwable e) {
            // Any failure, including a timeout, marks the session for offline login and reports
            // false.
            session.setOffLineLogin(true);
            return false;
        } finally {       //关闭并释放连接
            if (conn != null) {
                // The connection is closed and released on both outcomes, so each check opens a
                // fresh socket.
                conn.close();
            }
            client.getHttpConnectionManager().releaseConnection(conn);
        }
        return true;
    }

    /**
     * Same socket test as isConnection, but the session flag is left untouched.
     */
    public boolean isConnectionOffLine() {
        HttpConnection conn = null;
        try {
            conn = client.getHttpConnectionManager().getConnection(client.getHostConfiguration());
            if (!conn.isOpen()) {
                conn.open();
            }
        } catch (Throwable e) {
            return false;
        } finally {
            if (conn != null) {
                conn.close();
            }
            client.getHttpConnectionManager().releaseConnection(conn);
        }
        return true;
    }

    /**
     * 判断连接是否超时
     * Judge the Http Connection is Wrong
     *
     * @return<code>true</code>
     */
    public boolean isLongResponse() {

        //请求命令
        DataBundle req = new DataBundle();
        try {
            DataBundle responseBundle = (DataBundle) doSendData(TEST_CONNECTION_ACTION, req);
            // A null or different result counts as failure, since StringUtils.equals returns false
            // for null against SUCCESS.
            if (!StringUtils.equals(responseBundle.getResult(), TEST_CONNECTION_SUCCESS)) {
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            // Every other failure, including ClassCastException from a reply that is not a
            // DataBundle, returns false after printing the stack trace.
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * 发送数据对象
     *
     * @param action 后缀配置
     * @param data   序列化数据
     * @return 反序列化后的响应
     * @throws IOException 错误
     */
    public Object doSendData(String action, Object data) throws IOException {
        //TODO:暂不处理多client
        String url = Client.getTransporter(Client.ExpUploadInfoWeb_TRANSPORTER).parseUrl(action);
        // The URL comes from the transporter named expUploadInfoWeb, not from this monitor's host;
        // if Client has no such name, getTransporter throws RuntimeException.
        logger.debug("正在发送请求到:" + url);
        //Apache HttpClient --> PostMethod
        PostMethod method = null;
        try {
            method = new PostMethod(url);
            method.addRequestHeader("Accept-Language", "zh-CN");
            //分块传输
            method.setContentChunked(true);
            Object result = null;
            //构造请求内容
            try {
                // data must be Serializable; otherwise the cast throws ClassCastException, which
                // the RuntimeException branch logs and rethrows.
                method.setRequestEntity(new ObjectRequestEntity((Serializable) data));
                int retCode = client.executeMethod(method);
                // Any status other than 200 becomes an IOException whose message is the code in
                // brackets plus the response body, such as [404] followed by the page; a 500 is
                // also logged as a warning.
                if (SUCCESS != retCode) {  //error
                    if (SERVER_ERR == retCode) {
                        logger.warn("服务器内部错误");
                        throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
                    } else {
                        throw new IOException("[" + retCode + "]" + method.getResponseBodyAsString());
                    }
                }
                // The body is read as a serialized object by the shared serializer before finally
                // releases the connection.
                result = Toolkit.getSerializer().deserialize(method.getResponseBodyAsStream());
            }
            catch (RuntimeException e) {
                logger.error(e.getMessage(), e);
                throw e;
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
                throw e;
            } catch (Throwable t) {
                logger.error(t.getMessage(), t);
                throw new RuntimeException(t);
            } finally {
                if (method != null) {
                    method.releaseConnection();
                }
            }
            //返回结果
            return result;
        } finally {
            if (method != null) {
                method.releaseConnection();
            }
        }
    }
}
