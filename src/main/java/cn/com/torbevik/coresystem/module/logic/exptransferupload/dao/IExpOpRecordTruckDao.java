package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTruck;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

/**
 * DAO for truck records, including departure and unsigned arrival lookups.
 */
public interface IExpOpRecordTruckDao {
	/**
	 * 保存车组信息
	 * @param truck
	 * @return
	 */
	public String save(ExpOpRecordTruck truck);

	/**
	 * 修改车组信息
	 * @param truck
	 */
	public void update(ExpOpRecordTruck truck);

	/**
	 * 加载车组信息
	 * @param id
	 * @return
	 */
	public ExpOpRecordTruck load(String id);

	/**
	 * 加载车组信息
	 * @param waybillNo
	 * @param siteCode
	 * @param opType
	 * @return
	 */
	public ExpOpRecordTruck load(String waybillNo, String siteCode, Integer opType);
	
	/**
	 * 加载发车车组信息
	 * @param waybillNo
	 * @return
	 */
	public ExpOpRecordTruck loadDepartTruck(String waybillNo);
	
	/**
	 * 加载没有签字的到达车组
	 * @param waybillNo
	 * @param createTime
	 * @return
	 */
	public ExpOpRecordTruck loadArriveTruck(String waybillNo,Date createTime);

	/**
	 * Deletes the given truck entity.
	 */
	public void delete(ExpOpRecordTruck truck);
	
	/**
	 * Counts truck records for a waybill, op type and receiving site.
	 */
	public int count(String waybillNo, int opType, String receiveSiteCode);
	
	/**
	 * Paged query for the truck list screen.
	 */
	public IPage<ExpOpRecordTruck> queryExpOpRecordTruckByPage(QueryPage pageInfo);
	
	/**
	 * Unpaged export list with the same filters as the paged query.
	 */
	public List<ExpOpRecordTruck> queryExportTruck(QueryPage pageInfo);

	/**
	 * 根据运单号和创建时间获得车组表内容
	 * @param waybillNo
	 * @param createTime
	 * @return
	 */
	public ExpOpRecordTruck load(String waybillNo, Date createTime);
}
