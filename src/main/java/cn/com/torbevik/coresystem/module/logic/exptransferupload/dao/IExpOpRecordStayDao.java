/*
 * Declares storage for arrival-wait records: save, update, delete and loads by id, plus lookups by
 * waybill, site and type and paged and export queries over a QueryPage.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordStay;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

public interface IExpOpRecordStayDao {
	/**
	 * 保存到达侯车
	 * @param stay
	 * @return
	 */
	public String save(ExpOpRecordStay stay);

	/**
	 * 修改到达侯车
	 * @param stay
	 */
	public void update(ExpOpRecordStay stay);

	/**
	 * 加载到达侯车
	 * @param id
	 * @return
	 */
	public ExpOpRecordStay load(String id);

	/**
	 * 加载到达侯车
	 * @param waybillNo
	 * @param siteCode
	 * @param opType
	 * @return
	 */
	public ExpOpRecordStay load(String waybillNo, String siteCode, Integer opType);
	
	/**
	 * Returns every stay that shares a reference id at one site for one operation type.
	 */
	public List<ExpOpRecordStay> listByRefId(String refId,String siteCode,Integer opType);
	
	public void delete(ExpOpRecordStay stay);
	
	public IPage<ExpOpRecordStay> queryExpOpRecordStayByPage(QueryPage pageInfo);
	
	public List<ExpOpRecordStay> queryExportStay(QueryPage pageInfo);

	/**
	 * Single-record lookup by reference id and a latest departure time.
	 */
	public ExpOpRecordStay load(String refId, Date latestDepartTime);
}
