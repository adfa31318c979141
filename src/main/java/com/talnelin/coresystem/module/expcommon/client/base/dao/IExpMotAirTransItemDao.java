/*
 * Declares table and index setup, a Map-based insert, a lookup by waybill number and core op code
 * returning ExpOpRecordHandon, and two updates. Guice binds ExpMotAirTransItemDao, a class whose
 * name lacks an Impl suffix, by default.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.ExpMotAirTransItemDao;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.Map;

@ImplementedBy(ExpMotAirTransItemDao.class)
public interface IExpMotAirTransItemDao {

	int tableExist(Map map) throws ExpException;

	void createTable(Map parameter) throws ExpException;

	void createIndexOn_WAYBILL_NO() throws ExpException;

	void createIndexOn_CREATE_TIME() throws ExpException;

	void insertItem(Map mapBean) throws ExpException;

	ExpOpRecordHandon selectById(String waybillNo, int coreOpCode)
			throws ExpException;

	void updateMemoByUUID(String memo, String uuid) throws ExpException;

	/**
	 * Takes three Strings, upLoadingFlag, uploadTime and layNumber, so the time is passed as a
	 * String and not as a Date.
	 */
	void updateUpLoadingFlagByUUID(String upLoadingFlag, String uploadTime,
			String layNumber) throws ExpException;

}
