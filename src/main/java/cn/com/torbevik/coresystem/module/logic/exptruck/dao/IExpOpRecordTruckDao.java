/*
 * Declares persistence operations for truck operation records. It covers saving, updating,
 * deleting, loading by id or by waybill filters, counting, and paged or full queries driven by a
 * QueryPage.
 */
package cn.com.torbevik.coresystem.module.logic.exptruck.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

public  interface IExpOpRecordTruckDao {	
	String save(ExpOpRecordTruck expOpRecord);
	void update(ExpOpRecordTruck expOpRecord);
	ExpOpRecordTruck load(String id);
	/**
	 * The implementation returns the newest matching record whose status is not zero, or null when
	 * none match.
	 */
	ExpOpRecordTruck load(String waybillNo,String orgCode, Integer opCode) ;
	ExpOpRecordTruck loadDepartTruck(String waybillNo);
	ExpOpRecordTruck loadArriveTruck(String waybillNo,Date modifyTime);
	void delete(ExpOpRecordTruck expOpRecord);
	int count(String waybillNo, int opCode,String branchCode);
	IPage<ExpOpRecordTruck> queryExpOpRecordTruckByPage(QueryPage queryPage);
	List<ExpOpRecordTruck> queryExportTruck(QueryPage queryPage);
	ExpOpRecordTruck load(String id, Date createTime);
}
