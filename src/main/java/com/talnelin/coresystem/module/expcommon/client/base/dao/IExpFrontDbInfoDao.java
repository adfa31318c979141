/*
 * Declares table setup plus insert and lookup by org code for a single ExpFrontDbInfo object, and
 * Guice binds ExpFrontDbInfoDaoImpl by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpFrontDbInfo;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpFrontDbInfoDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy(ExpFrontDbInfoDaoImpl.class)
public interface IExpFrontDbInfoDao {

	int tableExist(Map m) throws ExpException;

	void createTable(Map map) throws ExpException;
	
	/**
	 * Takes one ExpFrontDbInfo rather than a List of ISynchronize items, and declares no
	 * ExpException.
	 */
	int insertFromServer(ExpFrontDbInfo dbInfo);
	
	ExpFrontDbInfo queryByOrgCode(String orgCode);
}
