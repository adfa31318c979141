/*
 * Keeps a static registry of named HTTP transporters and connection monitors built from a
 * properties configuration. Every init overload narrows to init(Properties, String[]): a classpath
 * path becomes a stream, the stream becomes Properties, and when no names are passed they are
 * taken from keys containing .server.host. For each name the host, port, context, action suffix
 * and check interval are read, and one HttpTransporter and one HttpConnectionMonitor are stored
 * under it; the name system also becomes the default transporter and gets its own default monitor.
 * The getters throw when asked for something init did not create.
 */
package com.ibm.gbs.ai.portal.framework.client.core.transport;

import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpConnectionMonitor;
import com.ibm.gbs.ai.portal.framework.client.core.transport.impl.HttpTransporter;
import com.ibm.gbs.ai.portal.framework.server.exception.ConfigException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 客户端控制、维护操作 (初始化、销毁及传输代理)
 */
public class Client {
    private static Log log = LogFactory.getLog(Client.class);
    /**
     * 服务器IP地址配置 IP config
     */
    private static final String CONFIG_SERVER_HOST = ".server.host";
    /**
     * 服务器端口配置 Port config
     */
    private static final String CONFIG_SERVER_PORT = ".server.port";
    /**
     * 服务器应用上下文配置 Context config
     */
    private static final String CONFIG_SERVER_CONTEXT = ".server.context";
    /**
     * 服务器控制器后缀配置 Action config
     */
    private static final String CONFIG_SERVER_ACTION = ".server.action";
    /**
     * 服务器连接检查间隔配置 timeout
     */
    private static final String CONFIG_SERVER_TIMEOUT = ".server.timeout";
    /**
     * 默认
     * 传输代理名
     */
    private static final String DEFAULT_TRANSPORTER = "system";
    /**
     * 下载
     */
    public static final String RUT_TRANSPORTER = "rutdownload";
    /**
     * Names a caller can pass to getTransporter(String) or getConnectionMonitor(String); each
     * resolves only if the configuration gave that name a host.
     */
    public static final String DOWNLOAD_TRANSPORTER = "expdownloadweb";
    public static final String WANTED_DOWNLOAD_TRANSPORTER = "expwanted";
    public static final String ExpcontainerInfoWeb_TRANSPORTER = "expcontainerInfoWeb";
    public static final String ExpUploadInfoWeb_TRANSPORTER =  "expUploadInfoWeb";
    /**
     * 服务器端的字符编码设置
     */
    public static final String LOCALE = "locale";
    public static final String DEFAULT_LOCALE = "locale";
    private static String versionWarnMessage = "";
    /**
     * 管理器 Map   ||   TM Transport TransportMonitor
     */
    private static final Map<String, Transporter> transports = new HashMap<String, Transporter>();
    /**
     * Keyed by the same names as transports; a later init replaces entries with the same name and
     * keeps the rest.
     */
    private static final Map<String, HttpConnectionMonitor> monitors = new HashMap<String, HttpConnectionMonitor>();
    /**
     * Set only when a name equal to system is initialized; until then getTransporter() throws.
     */
    private static Transporter transporter;
    /**
     * 连接监控器
     */
    private static ConnectionMonitor connectionMonitor;

    /**
     * 构造方法 constructor
     * private just for tools class
     */
    private Client() {
    }

    /**
     * 设置版本警告信息
     */
    public static void setVersionWarnMessage(String versionWarn) {
        versionWarnMessage = versionWarn;
    }
    /**
     * 获取版本警告信息
     */
    public static String getVersionWarnMessage() {
        return versionWarnMessage;
    }
    /**
     * 初始化
     * 注：在配置加载和传输代理间建立缓存起来的传输代理，在使用中，可以直接从内存取用，减少资源浪费
     *
     * @param propertiesFilePath 传输代理配置的路径
     */
    public static synchronized void init(String propertiesFilePath) {
        init(propertiesFilePath, null);
    }
    /**
     * 初始化
     * 注：在配置加载和传输代理间建立缓存起来的传输代理，在使用中，可以直接从内存取用，减少资源浪费
     *
     * @param propertiesFilePath 传输代理配置路径
     * @param transporters          传输代理列表
     */
    public static synchronized void init(String propertiesFilePath, String[] transporters) {
        if (propertiesFilePath == null || propertiesFilePath.length() == 0) {
            throw new ConfigException("Client配置路径不能为空!");
        }
        // The path is looked up as a context class loader resource; if nothing is found the stream
        // is null and the stream overload raises ConfigException.
        init(Thread.currentThread().getContextClassLoader().getResourceAsStream(propertiesFilePath));
    }
    /**
     * 初始化
     * initialize method
     * 注：在配置加载和传输代理间建立缓存起来的传输代理，在使用中，可以直接从内存取用，减少资源浪费
     *
     * @param propertiesInputStream 配置信息输入流
     */
    public static synchronized void init(InputStream propertiesInputStream) {
        init(propertiesInputStream, null);
    }
    /**
     * 初始化
     * initialize method
     * 注：在配置加载和传输代理间建立缓存起来的传输代理，在使用中，可以直接从内存取用，减少资源浪费
     *
     * @param propertiesInputStream 配置信息输入流
     * @param transporters          传输代理列表
     */
    public static synchronized void init(InputStream propertiesInputStream, String[] transporters) {
        if (propertiesInputStream == null) {
            throw new ConfigException("Client配置流不能为空!");
        }
        try {
            Properties properties = new Properties();
            //-->加载配置Stream至Properties
            properties.load(propertiesInputStream);

            init(properties, transporters);
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new ConfigException("Client配置流读取失败! 错误信息: " + e.getMessage());
        }
    }

    /**
     * 从配置中找出所有带 .server.host 的传输代理名
     */
    private static String[] preInit(Properties properties) {
        Iterator<Object> it = properties.keySet().iterator();
        String key;
        Map<String, Integer> names = new HashMap<String, Integer>();

        while (it.hasNext()) {
            key = it.next().toString();
            // The suffix may sit anywhere in the key and every occurrence is removed, so
            // system.server.host and expwanted.server.host give system and expwanted; only the map
            // keys matter, to drop duplicates.
            if (key.indexOf(CONFIG_SERVER_HOST) != -1) {
                names.put(key.replace(CONFIG_SERVER_HOST, ""), 0);
            }
        }

        return names.keySet().toArray(new String[0]);
    }
    /**
     * 初始化
     * initialize method
     * 注：在配置加载和传输代理间建立缓存起来的传输代理，在使用中，可以直接从内存取用，减少资源浪费
     *
     * @param properties 配置属性
     */
    public static synchronized void init(Properties properties) {
        init(properties, null);
    }
    /**
     * 初始化
     * initialize method
     * 注：在配置加载和传输代理间建立缓存起来的传输代理，在使用中，可以直接从内存取用，减少资源浪费
     *
     * @param properties    配置属性
     * @param transporters  传输代理列表
     */
    public static synchronized void init(Properties properties, String[] transporters) {
        // Without an explicit list every name having a host key is set up; with a list only those
        // names are, and each must have a host.
        if (transporters == null) { //预初始化
            transporters = preInit(properties);
        }

        if (transporters == null) {
            transporters = new String[1];
            transporters[0] = DEFAULT_TRANSPORTER;
        }
        log.debug("client:read the config:" + properties);
        for (String name : transporters) {
            String host = properties.getProperty(name + CONFIG_SERVER_HOST);
            // A missing host aborts with ConfigException, while names handled earlier in the loop
            // stay registered.
            if (host == null) {
                throw new ConfigException(name
                        + " server.host必需配置! 配置如: server.host=localhost 可选配置: server.port=8080, server.context=portal.example, action.suffix=action, server.timeout=5");
            }
            String portString = properties.getProperty(name + CONFIG_SERVER_PORT);
            int port = 80;
            // A missing or empty port keeps 80, and a non-numeric one such as 80a is ignored and
            // also keeps 80.
            if (portString != null && portString.length() > 0) {
                try {
                    port = Integer.parseInt(portString);
                } catch (Exception e) {
                }
            }
            String context = properties.getProperty(name + CONFIG_SERVER_CONTEXT);
            // A missing context becomes the empty string and a missing suffix becomes action.
            if (context == null) {
                context = "";
            }
            String suffix = properties.getProperty(name + CONFIG_SERVER_ACTION);
            if (suffix == null) {
                suffix = "action";
            }
            String intervalString = properties.getProperty(name + CONFIG_SERVER_TIMEOUT);
            //默认间隔10
            int interval = 10;
            // A missing or non-numeric interval keeps 10 because parseInt throws on null;
            // BaseConnectionMonitor uses it as milliseconds between checks, and zero or less turns
            // polling off.
            try {
                interval = Integer.parseInt(intervalString);
            } catch (Exception e) {
            }
            // The locale key has no name prefix, so every transporter gets the same value.
            String locale = properties.getProperty(LOCALE);
            if (locale == null) {
                locale = DEFAULT_LOCALE;
            }
            Transporter tp = new HttpTransporter(host, port, context, suffix, locale);
            HttpConnectionMonitor hcm = new HttpConnectionMonitor(host, port, interval);
            transports.put(name, tp);
            monitors.put(name, hcm);
            // The default monitor is a second instance for the same host, separate from the one
            // stored in monitors, so closing one leaves the other polling.
            if (DEFAULT_TRANSPORTER.equals(name)) {
                transporter = tp;
                connectionMonitor = new HttpConnectionMonitor(host, port, interval);
            }
        }
    }
    /**
     * 销毁
     */
    public static synchronized void destroy() {
        // Only the default monitor is closed here; transporters and named monitors stay
        // registered.
        if (connectionMonitor != null) {
            connectionMonitor.close();
        }
    }
    /**
     * 获取传输器
     *
     * @return 传输器
     */
    public static Transporter getTransporter() {
        // Throws ConfigException when init has not run or configured no name system.
        if (transporter == null) {
            throw new ConfigException("Client未初始化, 请加载配置client.properties!");
        }
        return transporter;
    }
    /**
     * 获得系统连接监控器
     *
     * @return 系统连接监控器
     */
    public static ConnectionMonitor getSystemConnectionMonitor() {
        // Returns the same object, with the same failure, as getConnectionMonitor().
        return getConnectionMonitor();
    }
    /**
     * 获取传输器
     *
     * @return 获取传输器
     */
    public static Transporter getTransporter(String name) {
        Transporter tp = transports.get(name);
        if (tp == null) {
            throw new RuntimeException("not found the transport [" + name + "]");
        }
        return tp;
    }
    /**
     * 看连通性
     *
     * @param targetIP   IP地址
     * @param PORT       端口号
     * @return   Ping 成功或不成功 True/False
     * @throws Exception 异常错误
     */
    public static boolean ping(String targetIP, int PORT) throws Exception {
        boolean ok = false;
        // A throwaway monitor tests a plain socket open; its interval of 3600 starts a poller, so
        // close runs right after the check, and isConnection also updates the session offline
        // flag.
        HttpConnectionMonitor pinger = new HttpConnectionMonitor(targetIP, PORT, 3600);
        ok = pinger.isConnection();
        pinger.close();
        pinger = null;
        return ok;
    }
    /**
     * 获得系统连接监控器
     *
     * @return 连接监控器
     */
    public static ConnectionMonitor getConnectionMonitor() {
        // Throws ConfigException until a name system has been initialized.
        if (connectionMonitor == null) {
            throw new ConfigException("Client未初始化, 请加载配置client.properties!");
        }
        return connectionMonitor;
    }
    /**
     * 获得连接监控器
     */
    public static ConnectionMonitor getConnectionMonitor(String name) {
        ConnectionMonitor cm = monitors.get(name);
        // Unknown names throw RuntimeException instead of returning null.
        if (cm == null) {
            throw new RuntimeException("not found the ConnectionMonitor [" + name + "]");
        }
        return cm;
    }
}
