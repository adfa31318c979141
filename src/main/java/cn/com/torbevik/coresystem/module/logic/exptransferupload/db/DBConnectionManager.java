/*
 * Hands out JDBC connections to front databases whose settings come from ExpFrontDbInfo records,
 * and checks whether such a database can be reached. A caller names a data source, and
 * getConnection resolves its record from a cache or, on a miss, from a DAO bean. createConnection
 * then opens a Proxool pooled connection from that record. testConnection instead checks the host
 * with isIpAvailable and then opens and closes a plain MySQL connection. One lazily created
 * instance is shared through getInstance, and destroy drops it so the next getInstance builds a
 * new one.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.db;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpFrontDbInfo;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpFrontDbInfoDao;

import com.ibm.gbs.ai.portal.framework.server.cache.CacheManager;
import com.ibm.gbs.ai.portal.framework.server.context.BeanHolder;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 数据库链接管理类
 * 
 */
@SuppressWarnings("deprecation")
public class DBConnectionManager {
    protected final Log logger = LogFactory.getLog(DBConnectionManager.class);
    /**
     * Shared instance; null until the first getInstance call and again after destroy.
     */
    private static DBConnectionManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DBConnectionManager getInstance() {
        if (instance == null) {
            instance = new DBConnectionManager();
        }
        return instance;
    }

    private DBConnectionManager() {
    }

    /**
     * 测试前置库是否能连接到
     * 
     * @param expFrontDbInfo 前置库对象
     */
    public boolean testConnection(ExpFrontDbInfo expFrontDbInfo) {
        // Returns true only when the host answers within isIpAvailable's 5000 ms timeout and a
        // JDBC login with the record's user and password succeeds. Any exception gives false, so
        // the cause of a failure is visible only in the log.
        if (expFrontDbInfo == null) {
            return false;
        }
        if (!isIpAvailable(expFrontDbInfo.getDbip()))
            return false;
        // 连接URL
        String url = "jdbc:mysql://" + expFrontDbInfo.getDbip() + ":" + expFrontDbInfo.getDbport() + "/"
                + expFrontDbInfo.getDbsid();
        url += "?autoReconnect=true&autoReconnectForPools=true";

        logger.debug("testconnection url is==" + url);
        try {
            Class.forName("com.mysql.jdbc.Driver");
            // The connection only proves that the login works: it is closed at once and never
            // joins a pool.
            Connection conn = java.sql.DriverManager.getConnection(url, expFrontDbInfo.getDbusername(), expFrontDbInfo.getDbpssword());
            conn.close();
            return true;
        } catch (ClassNotFoundException e) {
            logger.error(e.getMessage(), e);
            return false;
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            return false;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * 测试网络是否通畅
     * 
     * @param ip
     */
    public boolean isIpAvailable(String ip) {
        Date StartTime = new Date();
        boolean result = false;
        try {
            InetAddress address = InetAddress.getByName(ip);
            // isReachable waits up to 5000 ms; a host that does not answer in time, or a name that
            // does not resolve above, leaves result false.
            if (address.isReachable(5000))
                result = true;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        Date endTime = new Date();
        // Integer division of milliseconds by 1000 drops the fraction, so 4999 ms is logged as 4
        // seconds.
        logger.debug("测试网络是否通畅所需的时间为:" + (endTime.getTime() - StartTime.getTime()) / 1000 + "秒");
        return result;
    }

    /**
     * 创建连接
     * 
     * @param expFrontDbInfo 前置库对象
     */
    private java.sql.Connection createConnection(ExpFrontDbInfo expFrontDbInfo) {
        // Returns null for a null record and also when opening the pooled connection throws, so
        // callers must check for null.
        if (null == expFrontDbInfo) {
            return null;
        }
        // 代理初始化
        Properties frontDbInfo = new Properties();
        // The house-keeping SQL is also the check run before each connection is handed out,
        // because test-before-use is true; the house keeper wakes every 30000 ms, that is 30 s.
        frontDbInfo.setProperty("proxool.house-keeping-test-sql", "select CURRENT_DATE");
        frontDbInfo.setProperty("proxool.driver-class", "com.mysql.jdbc.Driver");
        frontDbInfo.setProperty("proxool.test-before-use", "true");
        frontDbInfo.setProperty("user", expFrontDbInfo.getDbusername());
        frontDbInfo.setProperty("password", expFrontDbInfo.getDbpssword());
        // Pool size limits come from the record, so each data source sizes its own pool.
        frontDbInfo.setProperty("proxool.minimum-connection-count", expFrontDbInfo.getMinConn());
        frontDbInfo.setProperty("proxool.maximum-connection-count", expFrontDbInfo.getMaxConn());
        frontDbInfo.setProperty("proxool.simultaneous-build-throttle", "10");
        frontDbInfo.setProperty("proxool.house-keeping-sleep-time", "30000");// 线程扫描无用连接

        // 连接URL
        String frontDbDriverClass = "com.mysql.jdbc.Driver";// 驱动类
        String frontDriverUrl = "jdbc:mysql://" + expFrontDbInfo.getDbip() + ":" + expFrontDbInfo.getDbport() + "/"
                + expFrontDbInfo.getDbsid() + "?useUnicode=true&characterEncoding=utf8&autoReconnect=true&autoReconnectForPools=true";// 驱动URL

        String frontDbUrl = "proxool." + expFrontDbInfo.getDatasource() + ":" + frontDbDriverClass + ":" + frontDriverUrl;

        try {
            Class.forName("org.logicalcobwebs.proxool.ProxoolDriver"); // 加载驱动程序
            java.sql.Connection conn = DriverManager.getConnection(frontDbUrl, frontDbInfo);
            return conn;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }

    /**
     * 获取连接
     * 
     * @param proxoolname 连接名称
     * @throws Exception
     */
    public java.sql.Connection getConnection(String proxoolname) throws Exception {
        try {
            ExpFrontDbInfo dbinfo = null;
            logger.debug("DBConnectionManager,开始从缓存中加载前置库信息");
            // Looks the record up by data source name in the expfront_data_cache_source cache
            // first; a cached value must be an ExpFrontDbInfo, or the cast below throws
            // ClassCastException.
            Object o = CacheManager.getInstance().getCache("expfront_data_cache_source").getData(proxoolname);
            logger.debug("DBConnectionManager,从缓存中加载前置库信息结束");
            if (o != null) {
                logger.debug("DBConnectionManager,从缓存中加载到前置库信息,数据源名称为:" + proxoolname + ",开始转换为ExpFrontDbInfo");
                dbinfo = (ExpFrontDbInfo) o;
                logger.debug("DBConnectionManager,从缓存中加载到前置库信息,数据源名称为:" + proxoolname + ",转换后，数据库IP:" + dbinfo.getDbip() + ",数据库SID："
                        + dbinfo.getDbsid());
            } else {
                logger.debug("DBConnectionManager,从缓存中加载前置库信息为NULL,将从数据库中加载前置库信息,数据源名称为:" + proxoolname + "");
                // On a cache miss the record is read through the expFrontDbInfoDao bean; this
                // method does not store the loaded record in the cache, so every miss queries
                // again.
                IExpFrontDbInfoDao expFrontDbInfoDao = (IExpFrontDbInfoDao) BeanHolder.getBean("expFrontDbInfoDao");
                dbinfo = expFrontDbInfoDao.queryExpFrontDbInfo(proxoolname);
                if (dbinfo != null) {
                    logger.debug("从数据库中加载前置库信息,数据源名称:" + proxoolname + ",数据库IP:" + dbinfo.getDbip() + ",数据库SID:" + dbinfo.getDbsid());
                } else {
                    logger.debug("从数据库中加载前置库信息,数据源名称:" + proxoolname + ",加载到的为空");
                }
            }

            // A missing record gives null rather than an exception; a found record can still give
            // null if createConnection fails.
            if (dbinfo == null)
                return null;
            return createConnection(dbinfo);
        } catch (Exception e) {
            // Any failure along the way, including a failed cache or bean lookup, is logged with
            // the data source name and rethrown unchanged.
            logger.error("获取连接失败，数据库连接池名称为" + proxoolname);
            logger.error(e.getMessage());
            throw e;
        }
    }

    /**
     * Only clears the shared reference; an instance callers still hold keeps working, and pools
     * already opened are not touched here.
     */
    public void destroy() {
        instance = null;
    }
}
