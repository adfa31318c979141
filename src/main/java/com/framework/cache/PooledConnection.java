package com.framework.cache;

import java.sql.Connection;

/**
 * A slot of the connection pool: the JDBC connection and whether it is handed out.
 */
public class PooledConnection {

	private Connection conn = null;

	/**
	 * There is no synchronization here; threads sharing the pool must coordinate changes to this
	 * flag themselves.
	 */
	private boolean busy = false;

	public PooledConnection(Connection conn) {
		this.conn = conn;
	}

	public Connection getConn() {
		return conn;
	}

	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}
}
