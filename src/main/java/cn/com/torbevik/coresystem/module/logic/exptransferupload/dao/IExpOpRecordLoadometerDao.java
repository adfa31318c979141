package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordLoadometer;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

/**
 * DAO for volume measurement records; loads go by id, by waybill, site and op type, or
 * additionally by time and container.
 */
public interface IExpOpRecordLoadometerDao {
	/**
	 * 保存体积信息
	 * @param loadometer
	 * @return
	 */
	public String save(ExpOpRecordLoadometer loadometer);

	/**
	 * 修改体积信息
	 * @param loadometer
	 */
	public void update(ExpOpRecordLoadometer loadometer);

	/**
	 * 加载体积信息
	 * @param id
	 * @return
	 */
	public ExpOpRecordLoadometer load(String id);

	/**
	 * 加载体积信息
	 * @param waybillNo
	 * @param siteCode
	 * @param opType
	 * @return
	 */
	public ExpOpRecordLoadometer load(String waybillNo, String siteCode, Integer opType);

	/**
	 * 根据运单号，站点和维度加载体积信息 
	 * @param waybillNo
	 * @param siteCode
	 * @param currentTime
	 * @param containerNo
	 * @param opType
	 * @return
	 */
	public ExpOpRecordLoadometer load(String waybillNo, String siteCode, Date currentTime, String containerNo, Integer opType);
	
	/**
	 * Deletes the given measurement entity.
	 */
	public void delete(ExpOpRecordLoadometer loadometer);
	
	/**
	 * Paged query for the measurement list screen.
	 */
	public IPage<ExpOpRecordLoadometer> queryExpOpRecordLoadometerByPage(QueryPage pageInfo);
	
	/**
	 * Unpaged export list with the same filters as the paged query.
	 */
	public List<ExpOpRecordLoadometer> queryExportLoadometer(QueryPage pageInfo);
	
}
