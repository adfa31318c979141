/*
 * Declares one query that takes a raw HashMap of criteria and returns HashMap rows; Guice binds it
 * to PrintInfoDaoImpl.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.PrintInfoDaoImpl;

import java.util.HashMap;
import java.util.List;

@ImplementedBy(PrintInfoDaoImpl.class)
public interface IPrintInfoDao {
	public List<HashMap> selectPrintInfo(HashMap map) throws Exception;
}
