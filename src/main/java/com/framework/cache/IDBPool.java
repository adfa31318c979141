/*
 * Defines how callers borrow and hand back pooled JDBC connections, plus the configuration keys a
 * pool reads. ConnectionPool reads the driver, URL, user, password, test table, initial and
 * maximum count keys through ConfigManager.
 */
package com.framework.cache;

import java.sql.Connection;

/**
 * 数据库连接池
 * 
 */
public interface IDBPool {
	/** 数据库连接池 */
    public static final String DBPOOL_INSTANCE = "DBPool.Instance"; 

    public static final String DATA_SOURCE =  "DBPool.DataSource"; 
    public static final String PROVIDER_URL =  "DBPool.ProviderURL"; 
    public static final String CTX_FACROTY =  "DBPool.CtxFactory"; 
    public static final String DRIVER = "DBPool.Driver"; 
    public static final String DB_URL = "DBPool.DBURL"; 
    public static final String USER	= "DBPool.User";
    public static final String PWD = "DBPool.PWD";
    public static final String SEQUENCE = "DBPool.SEQUENCE"; 
    
	/**
	 * Both counts are read as decimal strings; ConnectionPool raises negatives to 0 and rejects an
	 * initial count above the maximum.
	 */
	public static final String MAX_CON ="DBPool.MaxNum";
	public static final String INIT_CON = "DBPool.InitNum";
	public static final String TEST_TABLE_NAME = "DBPool.TestTableName";

    /**
     * Marks a borrowed connection idle again without closing it; removeConnection instead closes
     * it and drops it from the pool.
     */
    public void releaseConnection(Connection conn);

    public Connection getConnection() throws Exception;

    public void closeConnectionPool();

    public void removeConnection(Connection conn);
}
