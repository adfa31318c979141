/*
 * Groups, per org, the settings of one data source: its id and name, the org code, name and id it
 * serves, the driver class, user name, dbpssword, host address, port, dbsid, connection bounds and
 * a status. Every value, numeric ones included, is kept as a String. The accessors store and
 * return references without checking or converting anything.
 */
package cn.com.torbevik.coresystem.module.commons.exp.dto;

import java.io.Serializable;

/**
 * Connection settings of the front database that serves an org (t_exp_org_dbinfo joined with
 * t_exp_frontdb_info).
 */
public class ExpOrgDbInfoDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 前置库主键 */
	private String id;

	/** 数据源名 */
	private String datasource;

	/** 网点编码 */
	private String orgcode;

	/** 网点名称 */
	private String orgname;

	private String driverClassName;

	private String dbusername;

	private String dbpssword;

	private String dbip;

	/**
	 * dbport is a String, so a non-numeric value is stored as-is and only fails once some caller
	 * parses it.
	 */
	private String dbport;

	private String dbsid;

	/**
	 * minconn and maxconn are likewise strings; nothing here checks that they are numbers or that
	 * minconn does not exceed maxconn.
	 */
	private String minconn;

	private String maxconn;

	private String status;

	private String orgid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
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

	/**
	 * The bean property name follows the field spelling, dbpssword, so any mapping or copying by
	 * property name must use that exact name.
	 */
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

	public void setDbport(String dbport) {
		this.dbport = dbport;
	}

	public String getDbsid() {
		return dbsid;
	}

	public void setDbsid(String dbsid) {
		this.dbsid = dbsid;
	}

	public String getMinconn() {
		return minconn;
	}

	public void setMinconn(String minconn) {
		this.minconn = minconn;
	}

	public String getMaxconn() {
		return maxconn;
	}

	public void setMaxconn(String maxconn) {
		this.maxconn = maxconn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}
}
