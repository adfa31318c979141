/*
 * Abstract DAO base for subclasses. getSqlSession opens auto-commit sessions from the shared
 * IbatisSessionFactory. addDBSchema adds the configured database name as dbSchema, but only when
 * CommonConfig reports the MySQL driver.
 */
package com.ibm.gbs.ai.portal.framework.client.base.dao.ibatis;

import com.ibm.gbs.ai.portal.app.client.common.CommonConfig;
import com.ibm.gbs.ai.portal.framework.client.base.dao.BaseDao;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.ibatis.session.SqlSession;

/**
 * <p>
 * 基于IBATIS的基础DAO类的父类。
 * </p>
 */
public abstract class BaseIbatisDao extends BaseDao {

	public BaseIbatisDao() {
		super();
	}

	/**
	 * 覆盖父类方法生成SqlSession实例。该实例为拥有连接池的实例化类。
	 */
	public SqlSession getSqlSession(){
		// Each call opens a new auto-commit session from the lazily built factory, and the caller
		// must close it.
		return IbatisSessionFactory.getInstance().openSession(true);
	}
	
	/**
	 * 由于统一表结构设计会增加dbSchema，在使用mysql的dao层替换dbSchema为对应的DB
	 * @param params
	 */
	public void addDBSchema(Map params){
		// Example: driver type com.mysql.jdbc.Driver and database name sales put dbSchema=sales;
		// any other type, null included, leaves the map as it is.
		String driver = CommonConfig.getInstance().getDbDriverType();
		if(StringUtils.equals(IbatisSessionFactory.DS_DRIVER_MYSQL, driver)){
			String dbName = CommonConfig.getInstance().getDbName();
			params.put("dbSchema", dbName);
		}
	}

}
