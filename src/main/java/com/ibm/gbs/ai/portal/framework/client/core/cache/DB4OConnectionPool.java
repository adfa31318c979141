/*
 * Keeps a set of db4o client containers, all opened from one ObjectServer, in a concurrent queue.
 * The constructor opens them all at once, getConnection takes one out and releaseConnection puts
 * it back, and destroy closes those still queued.
 */
package com.ibm.gbs.ai.portal.framework.client.core.cache;

import com.db4o.ObjectContainer;
import com.db4o.ObjectServer;
import com.ibm.gbs.ai.portal.framework.client.properties.VolumeMeasureConfigProperties;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DB4OConnectionPool {

    Log logger = LogFactory.getLog(DB4OConnectionPool.class);
    /**
     * 获取连接时的最长等待时间（毫秒）
     */
    private int idelTime = 1000;

    private String dbConnNum;
    /**
     * 连接数
     */
    private int minConn = 50;
    /**
     * 服务类型
     */
    private String serverType = "";

    private ConcurrentLinkedQueue<ObjectContainer> connectionQueue;

    /**
     * Pool size comes from the db4connnum property. A missing or unparsable value gives 50, and
     * anything outside 50 to 200 becomes 100, so "120" gives 120 while "30" or "250" gives 100.
     */
    public DB4OConnectionPool(ObjectServer os, String type) {
        this.serverType = type;
        this.connectionQueue = new ConcurrentLinkedQueue<ObjectContainer>();
        try {
            dbConnNum = VolumeMeasureConfigProperties.getInstance().getProperty(
                    "db4connnum");
            minConn = Integer.parseInt(dbConnNum);
        } catch (Exception e) {
            minConn = 50;
        }
        if (minConn > 200 || minConn < 50) {
            minConn = 100;
        }
        logger.debug("开始初始化"+type+"DB4O连接池（个数）：" + minConn);
        for (int i = 0; i < minConn; i++) {
            ObjectContainer objectContainer = os.openClient();
            this.connectionQueue.offer(objectContainer);
        }
    }

    public DB4OConnectionPool(ObjectServer os) {
        this(os, "");
    }

    /**
     * Loops on the queue without sleeping until idelTime (1000 ms) has passed, then throws a
     * RuntimeException. Since the method is synchronized, only one caller waits at a time.
     */
    public synchronized ObjectContainer getConnection() {

        long expiration = System.currentTimeMillis() + this.idelTime;
        logger.debug("测试日志---------------------DB4O连接池剩余（个数）：" + this.connectionQueue.size() + "VVVVVVVVVVVVVVVVVVVVVV");
        while (true) {
            if (!this.connectionQueue.isEmpty()) {
                ObjectContainer objectContainer = this.connectionQueue.poll();
                return objectContainer;
            }
            if (expiration < System.currentTimeMillis()) {
                throw new RuntimeException("db4o connection timeout!");
            }
        }

    }

    // 不加锁，以便在getConnection等待期间可以归还连接
    public void releaseConnection(ObjectContainer objectContainer) {
        this.connectionQueue.offer(objectContainer);
    }

    /**
     * Only containers in the queue are closed; ones still lent out stay open.
     */
    protected void destroy() {
        this.logger.debug("开始destroy"+this.serverType+"DB4O连接池");
        while (this.connectionQueue.iterator().hasNext()) {
            ObjectContainer objectContainer = this.connectionQueue.poll();
            objectContainer.close();
        }
    }
}
