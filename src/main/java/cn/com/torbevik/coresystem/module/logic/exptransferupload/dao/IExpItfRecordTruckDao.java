package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpItfRecordTruck;

/**
 * DAO for interface truck records, keyed by id or by waybill, site and op type.
 */
public interface IExpItfRecordTruckDao {
	/**
	 * 保存车组信息
	 * @param truck
	 * @return
	 */
	public String save(ExpItfRecordTruck truck);

	/**
	 * 修改车组信息
	 * @param truck
	 */
	public void update(ExpItfRecordTruck truck);

	/**
	 * 加载车组信息
	 * @param id
	 * @return
	 */
	public ExpItfRecordTruck load(String id);

	/**
	 * 加载车组信息
	 * @param waybillNo
	 * @param siteCode
	 * @param opType
	 * @return
	 */
	public ExpItfRecordTruck load(String waybillNo, String siteCode, Integer opType);

	/**
	 * Deletes the given truck entity, not a row chosen by id.
	 */
	public void delete(ExpItfRecordTruck truck);
	
	/**
	 * Counts truck records for a waybill, op type and receiving site.
	 */
	public int count(String waybillNo, int opType, String receiveSiteCode);
}
