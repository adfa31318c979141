/*
 * Keeps a set of JDBC connections in a Vector of PooledConnection wrappers, each flagged busy
 * while lent out. The no-argument constructor reads its settings from ConfigManager, registers the
 * driver and opens the initial connections. getConnection hands out the first idle entry after a
 * liveness test and grows the pool by incrementalConnections when none is idle; callers give a
 * connection back with releaseConnection or drop it with removeConnection. The shared state is
 * connections: null means the pool was not built or has been closed, and getConnection rebuilds it
 * lazily after closeConnectionPool, refresh or its own error path.
 */
package com.framework.cache;

import com.framework.common.BasicStatus;
import com.framework.common.IConfigurable;
import com.framework.common.IStatus;
import com.framework.config.ConfigManager;
import com.framework.exception.EsbException;
import com.util.log.Log;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 数据库连接池<br>
 * 该类涉及参数有：数据库的驱动(jdbcDriver)、数据库URL(dbUrl)、数据库用户名(username)、密码(password)、测试表<br>
 * (testTable)、初始化连接(initConnections)、每次增加的连接数(incrementalConnections)和最大连接数(maxConnections)
 */
public class ConnectionPool implements IConfigurable, IDBPool {
	private String jdbcDriver = "";               // 数据库驱动程序

	private String dbUrl = "";                    // 数据源的URL

	private String username = "";                 // 数据库登录用户名

	private String password = "";                 // 用户名密码

	private String testTable = "";                // 用于测试数据库连接问题的表名

	private int initConnections = 10;             // 初始化连接数

	private int incrementalConnections = 1;       // 没有空闲连接时，每次增加的连接数

	private int maxConnections = 50;              // 最大连接数

	/**
	 * Null until createPool runs and again after closeConnectionPool; every element is a
	 * PooledConnection.
	 */
	private Vector connections = null;            // 连接池存储的向量

	public static final String CHECK_SUCCESS = "数据库连接池组件运行良好";

	public static final String CHECK_ERROR = "数据库连接池组件存在潜在问题，数据库连接不可用";

	/**
	 * 该类的初始化
	 * 
	 * @exception Exception
	 */
	public ConnectionPool() throws Exception {
		super();
		// Settings must be loaded before createPool, which reads jdbcDriver, the credentials and
		// initConnections.
		loadProperties();
		createPool();

		// createConnections logs and skips connections that fail to open, so a database that
		// refuses every connection leaves an empty pool; this check turns that into an error
		// unless zero initial connections were asked for.
		if (connections.size() == 0 && initConnections != 0) {
			throw new EsbException(
					"E000A407",
					"无法创建数据库连接");
		}
	}

	private void loadProperties() throws EsbException {
		// Each value comes from ConfigManager as a String; a missing driver, user, password or URL
		// is not checked here and stays null.
		jdbcDriver = (String) ConfigManager.getInstance().get(
				IDBPool.DRIVER);
		username = (String) ConfigManager.getInstance().get(
				IDBPool.USER);
		password = (String) ConfigManager.getInstance().get(
				IDBPool.PWD);
		dbUrl = (String) ConfigManager.getInstance().get(
				IDBPool.DB_URL);
		testTable = (String) ConfigManager.getInstance().get(
				IDBPool.TEST_TABLE_NAME);
		
		// The test table is optional: an empty name makes testConnection probe with setAutoCommit
		// instead of a query.
		if (testTable == null) {
			testTable = "";
		}
		// 读取系统相关配置参数
		initConnections = Integer
				.parseInt((String) ConfigManager.getInstance().get(
						IDBPool.INIT_CON));
		// Integer.parseInt throws NumberFormatException if the key is absent or not numeric;
		// negative counts are raised to 0.
		if (initConnections < 0) {
			initConnections = 0;
		}
		maxConnections = Integer.parseInt((String) ConfigManager.getInstance()
				.get(IDBPool.MAX_CON));
		if (maxConnections < 0) {
			maxConnections = 0;
		}
		// For example InitNum 10 with MaxNum 5 is rejected, while 0 and 0 passes and builds an
		// empty pool that getConnection never fills.
		if (initConnections > maxConnections)
			throw new EsbException(
					"E000A407",
					"初始连接数不能大于最大连接数");
	}

	/**
	 * 该类的初始化
	 * 
	 * @param jdbcDriver 数据库连接的驱动程序
	 * @param dbUrl 数据库的URL
	 * @param username 数据库连接的用户名
	 * @param password 数据库连接用户名的密码
	 */
	public ConnectionPool(String jdbcDriver, String dbUrl, String username,
			String password) {
		// Only the connection settings are stored; the counts keep their field defaults (10
		// initial, 1 increment, 50 maximum) and no connection is opened until createPool or
		// getConnection runs.
		this.jdbcDriver = jdbcDriver;
		this.dbUrl = dbUrl;
		this.username = username;
		this.password = password;
	}

	/**
	 * 测试表
	 * 
	 * @return 测试表Name
	 */
	public String getTestTable() {
		return testTable;
	}

	/**
	 * 测试表
	 * 
	 * @param testTable 测试表Name
	 */
	public void setTestTable(String testTable) {
		this.testTable = testTable;
	}

	/**
	 * 初始化连接数
	 * 
	 * @return 连接数
	 */
	public int getInitConnections() {
		return this.initConnections;
	}

	/**
	 * 初始化连接数
	 * 
	 * @param initConnections 连接数
	 */
	public void setInitConnections(int initConnections) {
		this.initConnections = initConnections;
	}

	/**
	 * 每次增加的连接数
	 * 
	 * @return 连接数
	 */
	public int getIncrementalConnections() {
		return this.incrementalConnections;
	}

	/**
	 * 每次增加的连接数
	 * 
	 * @param incrementalConnections 连接数
	 */
	public void setIncrementalConnections(int incrementalConnections) {
		this.incrementalConnections = incrementalConnections;
	}

	/**
	 * 最多连接数
	 * 
	 * @return 最多连接数
	 */
	public int getMaxConnections() {
		return this.maxConnections;
	}

	/**
	 * 最多连接数
	 * 
	 * @param maxConnections 最多连接数
	 */
	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	/**
	 * 在毫秒级的时间内，让目前执行的线程睡眠。这样其他的线程可以有机会执行。
	 * 
	 * @param mSeconds 毫秒
	 */
	private void wait(int mSeconds) {
		// An interrupt ends the sleep early and is swallowed, so the caller simply continues.
		try {
			Thread.sleep(mSeconds);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * 刷新连接池中所有的连接对象
	 * 
	 * @exception Exception
	 */
	public synchronized void refreshConnections() throws Exception {
		if (connections == null) {
			Log.getInstance().stdWarn(" 连接池不存在，无法刷新 !");
			return;
		}

		PooledConnection pooledConn = null;
		Enumeration enu = connections.elements();

		// Every entry, busy or not, is replaced: a busy one gets a single five-second pause, then
		// its connection is closed, a new one opened and the entry marked idle. If newConnection
		// throws, the exception propagates and later entries keep their old connections.
		while (enu.hasMoreElements()) {
			pooledConn = (PooledConnection) enu.nextElement();
			if (pooledConn.isBusy()) {
				wait(5000); // 等待5秒钟
			}
			closeConnection(pooledConn.getConn());
			pooledConn.setConn(newConnection());
			pooledConn.setBusy(false);
		}
	}

	/**
	 * 关闭连接池中的所有数据库连接
	 */
	@Override
	public synchronized void closeConnectionPool() {
		if (connections == null) {
			Log.getInstance().stdWarn(" 连接池不存在，无法关闭 !");
			return;
		}

		PooledConnection pooledConn = null;
		// 遍历副本，避免移除元素时跳过连接
		Enumeration enu = ((Vector) connections.clone()).elements();
		while (enu.hasMoreElements()) {
			pooledConn = (PooledConnection) enu.nextElement();
			// Same single five-second grace for a busy connection before it is closed.
			if (pooledConn.isBusy()) {
				wait(5000); // 等待5秒钟
			}
			closeConnection(pooledConn.getConn());
			connections.removeElement(pooledConn);
		}
		// getConnection checks for this null to rebuild the pool on its next call.
		connections = null;
	}

	/**
	 * 从连接池中移除并关闭一个数据库连接
	 * 
	 * @param conn 数据库连接
	 */
	@Override
	public void removeConnection(Connection conn) {
		if (conn == null) {
			return;
		}
		if (connections == null) {
			Log.getInstance().stdWarn("连接池不存在，无法返回此连接到连接池中 !");
			return;
		}

		PooledConnection pooledConn = null;
		Enumeration enmu = connections.elements();
		// Matching is by reference, so only the exact Connection object handed out by
		// getConnection is closed and dropped; a connection not in the pool is ignored.
		while (enmu.hasMoreElements()) {
			pooledConn = (PooledConnection) enmu.nextElement();
			if (conn == pooledConn.getConn()) {
				closeConnection(pooledConn.getConn());
				connections.removeElement(pooledConn);
			}
		}
	}

	/**
	 * 关闭一个数据库连接
	 * 
	 * @param conn 数据库连接
	 */
	private void closeConnection(Connection conn) {
		try {
			// Close failures are logged and not rethrown so that loops closing many connections
			// carry on.
			conn.close();
		} catch (SQLException e) {
			Log.getInstance().stdError(" 关闭数据库连接出错： ");
			Log.getInstance().stdError(e);
		}
	}

	/**
	 * 建立一个连接
	 * 
	 * @return 数据库连接
	 * @exception Exception
	 */
	private Connection newConnection() throws Exception {
		Connection conn = DriverManager
				.getConnection(dbUrl, username, password);

		// The driver's reported limit is read only while the pool is still empty, that is for the
		// first connection; a positive limit below maxConnections lowers it, e.g. configured 50
		// and driver limit 20 gives 20, while a reported 0 keeps 50.
		if (connections.size() == 0) {
			DatabaseMetaData metadata = conn.getMetaData();
			int driverMaxConnections = metadata.getMaxConnections();

			if (driverMaxConnections > 0 && maxConnections > driverMaxConnections) {
				maxConnections = driverMaxConnections;				 
			}
		}
		return conn;
	}

	/**
	 * 增加指定数量的连接结点
	 * 
	 * @param numConnections 连接数
	 * @exception Exception
	 */
	private void createConnections(int numConnections) throws Exception {
		for (int i = 0; i < numConnections; i++) {
			// Growth stops at maxConnections: with 50 pooled and a maximum of 50, nothing is added
			// and the caller's next search finds no idle entry.
			if (maxConnections >= 0 && connections.size() >= maxConnections) {
				break;
			}
			try {
				connections.addElement(new PooledConnection(newConnection()));

			} catch (SQLException e) {
				Log.getInstance().stdError(" 创建数据库连接失败！ ");
				Log.getInstance().stdError(e);
				continue;
			}
			Log.getInstance().stdInfo(" 数据库连接己创建完毕 ");
		}
	}

	/**
	 * 为外部调用预留的工具方法 用于在初始化连接池时创建一个连接池
	 * 
	 * @exception Exception
	 */
	public synchronized void createPool() throws EsbException {
		// 确保连接池没有创建
		// 如果连接池已经创建了，保存连接的向量connections不会为空
		try {
			// Calling twice is harmless: an existing Vector means the pool is already built.
			if (connections != null) {
				return; // 如果连接池存在，返回
			}
            // The driver class is instantiated by name and registered explicitly with
            // DriverManager before any connection is opened.
            Driver driver = (Driver)Class.forName(jdbcDriver).newInstance();
            DriverManager.registerDriver(driver);
            connections = new java.util.Vector();
			// 根据初始化参数中的initConnections创建连接池
			createConnections(initConnections);
			Log.getInstance().stdInfo("数据库连接池创建成功!");
		} catch (Exception ex) {
			Log.getInstance().stdError("数据库连接池创建失败!");
			Log.getInstance().stdError(ex);
			throw new EsbException("E000A408", ex);
		}
	}

    @Override
    public void releaseConnection(Connection conn) {
        if(connections == null) {
            Log.getInstance().stdWarn("连接池不存在，无法返回此连接到连接池中 !");
            return;
        }
        PooledConnection pooledConn = null;
        Enumeration enmu = connections.elements();
        while(enmu.hasMoreElements()) {
            pooledConn = (PooledConnection)enmu.nextElement();
            // Only the busy flag is cleared; the connection stays open in the pool for the next
            // findFreeConnection.
            if(conn == pooledConn.getConn()) {
                pooledConn.setBusy(false);
                break;
            }
        } 
    }	 

	/**
	 * 测试一个连接是否可用
	 * 
	 * @param conn 数据库连接
	 * @return boolean 测试成功返回TRUE，并没有关闭；无法连接的返回false并关闭
	 */
	private boolean testConnection(Connection conn) {
		try {
			// With no test table, setAutoCommit(true) serves as the probe; otherwise a count query
			// on the table must succeed.
			if (testTable.equals("")) { // 如果测试表为空
				conn.setAutoCommit(true);
			} else {
				// 检查连接是否可用
				Statement sta = conn.createStatement();
				sta.execute("select count(*) from " + testTable);
				try {
					sta.close();
				} catch (Exception e) {
					// 忽略关闭语句引起的错误
				}
			}
		} catch (SQLException e) {
			// A failed probe closes the connection so the caller can replace it.
			closeConnection(conn);
			return false;
		}
		return true;
	}

	/**
	 * 从连接池返回的一个可用的连接
	 * 
	 * @return 数据库连接
	 * @exception Exception
	 */
	private Connection findFreeConnection() throws Exception {
		Connection conn = null;
		PooledConnection pooledConn = null;
		
		// 在现有的连接里查找可用的连接
		Enumeration enu = connections.elements();
		
		while (enu.hasMoreElements()) {
			pooledConn = (PooledConnection) enu.nextElement();
			if (!pooledConn.isBusy()) { // 如果连接可用
				conn = pooledConn.getConn();
				// The entry is claimed before the test, so the slot stays busy whether it hands
				// out the old connection or a fresh replacement.
				pooledConn.setBusy(true); // 占用该连接
				if (!testConnection(conn)) { // 判断连接是否可用
					try {
						// A dead connection is replaced in place: the PooledConnection keeps its
						// slot and receives the new Connection.
						conn = newConnection(); // 如果连接不可用就新建连接
					} catch (SQLException e) {
						Log.getInstance().stdError(" 创建数据库连接失败！ ");
						Log.getInstance().stdError(e);
						return null;
					}
					pooledConn.setConn(conn);
				}				
				break; // 已经找到一个可用的连接，退出
			}
		}
		// null here means no idle entry was found.
		return conn; // 返回查找结果
	}

	/**
	 * 返回一个可用连接
	 * 
	 * @return 数据库连接
	 * @exception Exception
	 */
	private Connection getFreeConnection() throws Exception {
		Connection conn = findFreeConnection(); // 尝试获得一个可用的连接
		if (conn == null) {
			// 如果没有找到可用的连接，则创建新的连接
			createConnections(incrementalConnections);
			conn = findFreeConnection();
			if (conn == null) {
				return null;
			}
		}
		return conn;
	}

	/**
	 * 返回连接池中的一个连接对象
	 * 
	 * @return 数据库连接
	 */
	@Override
	public synchronized Connection getConnection() {
		// A pool that was never built, or was closed, is created lazily; a creation failure is
		// only logged, and the lookup below then throws into the catch block, so null is returned.
		if (connections == null) {
			try {
				createPool();
			} catch (Exception e) {
				Log.getInstance().stdError(e);
			}
		}

		Connection conn = null;
		try {
			conn = getFreeConnection(); // 获取可用连接
			// There is at most one retry after 250 ms; a second miss is logged and null is
			// returned, leaving the pool and its busy connections intact.
			while (conn == null) {
				// A maximum of 0 means the pool can never hold a connection, so waiting would not
				// help and null is returned at once.
				if(maxConnections != 0){

					wait(250);
					conn = getFreeConnection();
					if (conn == null) {
						Log.getInstance().stdWarn("无法获得一个可用的数据库连接");
						break;
					}
				} else {
					//当配置的最大连接数为0时，直接退出。
					break;
				}
			}
		} catch (Exception e) {
			Log.getInstance().stdError(e);
			// 当获取连接有异常时，关闭连接池，下次获取时重新创建
			closeConnectionPool();
		}

		return conn; // 返回获得的可用的连接
	}

	/**
	 * Builds a pool from literal settings, which opens the default ten connections, and borrows
	 * one; any failure is printed.
	 */
	public static void main(String[] args) {
		ConnectionPool pool = new ConnectionPool(
				"com.microsoft.sqlserver.jdbc.SQLServerDriver",
				"jdbc:sqlserver://localhost:1433;databaseName=pubs", "sa", "<password>");
		try {
			 pool.createPool();
			 pool.getConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refresh() throws EsbException {			
		// Order matters: the old pool must be closed and connections set to null, otherwise
		// createPool returns early and the reloaded settings are not applied.
		closeConnectionPool();
		loadProperties();
		createPool();
	}

	@Override
	public void release() {
		closeConnectionPool();
	}

	@Override
	public IStatus checkStatus() {
		IStatus status = null;
		StringBuffer sb = new StringBuffer();

		// Health is judged only by whether the pool exists; the count reported is
		// connections.size(), which includes busy entries.
		if(connections == null) {						
			sb.append(CHECK_ERROR);
			 
			status = new BasicStatus(false, sb.toString(), "E000A408", Log.getInstance().generate("E000A408"));
		}else {
			sb.append(CHECK_SUCCESS);
			sb.append("最大连接数为:[" + maxConnections + "]；");
			sb.append("当前可用连接数为:[" + connections.size() + "]");
		 
			status = new BasicStatus(true, sb.toString());
		}
		return status;
	}

	@Override
	public void compensate() throws EsbException {
	}
}
