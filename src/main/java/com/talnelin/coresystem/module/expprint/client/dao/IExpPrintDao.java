/*
 * Guice binds this contract to ExpPrintDaoImpl for the local print database. It creates the
 * detail, total and error tables and checks whether tables or columns exist. It inserts detail,
 * total and error rows, reads detail rows and not-yet-uploaded total rows, and updates states from
 * lists of keys. It also looks up org ids by waybill number, and its insert and update methods
 * return the number of affected rows.
 */
package com.talnelin.coresystem.module.expprint.client.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;
import com.talnelin.coresystem.module.expprint.client.dao.impl.ExpPrintDaoImpl;
import com.talnelin.coresystem.module.expprint.client.domain.ExpPrintDetailsItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ImplementedBy(ExpPrintDaoImpl.class)
public interface IExpPrintDao {
	public void createTable(Map param)throws ExpException;

	public void createTotalTable(Map param)throws ExpException;

	public void createTableError(Map param)throws ExpException;

	public int tableExist(Map params)throws ExpException;

	public void createIndex(Map params)throws ExpException;

	public int insert(List<ExpPrintDetailsItem> list)throws ExpException;

	public int insertitem(ExpPrintDetailsItem item)throws ExpException;

	public int insertIntoToTal(List<HashMap> list)throws ExpException;

	public List<ExpPrintDetailsItem> getList(Map param)throws ExpException;

	public int updateDetailsItemState(List<String> list)throws ExpException;

	public int updateDetailsItemStateAfterRecycle(List<String> list)throws ExpException;

	public int insertError(List<Map<String, Object>> list)throws ExpException;

	public List queryUnbagOrgIdByWaybillnum(String waybillNum)throws ExpException;

	public List selectUnbagOrgIdByWaybillnum(String waybillNum)throws ExpException;

	/**
	 * This is the only method that declares no checked exception, and the implementation answers
	 * false when the check cannot run.
	 */
	public boolean isPrintDBExist();

//	返回列表List<Map>数据为yw_waybillno不重复且未上传的
	public List<Map> getPrintTotalDateNotUpload(Map<String, String> param)throws ExpException;

	public int updateTotalDataState(List<String> list)throws ExpException;

	public void addTotalidColumn()throws ExpException;

	public int isColumnExist(Map params)throws ExpException;

	/**
	 * The whole waybill number list goes to the query as one parameter.
	 */
	public List<String> getPrint(List waybillNoList)throws ExpException;

	public int selectDetailsItemState(int i)throws ExpException;
}
