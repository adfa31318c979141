/*
 * Describes one front database connection: datasource name, driver class, user, password, host,
 * port, service id, pool bounds and a status, all held as strings with plain accessors and no
 * logic.
 */
package cn.com.torbevik.coresystem.module.commons.exp.domain;

import com.ibm.gbs.ai.portal.framework.server.domain.BaseEntity;

/**
 * A front (outlet) database that uploaded data is written to (t_exp_frontdb_info); status 1 = in
 * use.
 */
public class ExpFrontDbInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 数据源名 */
	private String datasource;

	private String driverClassName;

	private String dbusername;

	/**
	 * The field keeps the spelling dbpssword and its accessors follow it, so the bean property is
	 * dbpssword.
	 */
	private String dbpssword;

	private String dbip;

	private String dbport;

	private String dbsid;

	/** 最小连接数 */
	private String minConn;

	/** 最大连接数 */
	private String maxConn;

	/** 状态 1启用 */
	private String status;

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getDriverClassName() {
		return driverClassName;
	}

	public void setDriverClassName(String driverClassName) {
		this.driverClassName = driverClassName;
	}

	public String getDbusername() {
		return dbusername;
	}

	public void setDbusername(String dbusername) {
		this.dbusername = dbusername;
	}

	public String getDbpssword() {
		return dbpssword;
	}

	public void setDbpssword(String dbpssword) {
		this.dbpssword = dbpssword;
	}

	public String getDbip() {
		return dbip;
	}

	public void setDbip(String dbip) {
		this.dbip = dbip;
	}

	public String getDbport() {
		return dbport;
	}

	/**
	 * The port is text, so whatever builds the connection has to convert it to a number.
	 */
	public void setDbport(String dbport) {
		this.dbport = dbport;
	}

	public String getDbsid() {
		return dbsid;
	}

	public void setDbsid(String dbsid) {
		this.dbsid = dbsid;
	}

	public String getMinConn() {
		return minConn;
	}

	/**
	 * minConn and maxConn are text too; nothing here checks that they are numbers or that the
	 * minimum is not above the maximum.
	 */
	public void setMinConn(String minConn) {
		this.minConn = minConn;
	}

	public String getMaxConn() {
		return maxConn;
	}

	public void setMaxConn(String maxConn) {
		this.maxConn = maxConn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
