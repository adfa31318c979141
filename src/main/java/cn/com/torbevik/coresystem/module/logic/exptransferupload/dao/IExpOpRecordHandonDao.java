package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

/**
 * DAO for handover records, with many lookups by waybill, site, container and op type sets.
 */
public interface IExpOpRecordHandonDao {
	/**
	 * 保存交接记录
	 * @param handon
	 * @return
	 */
	public String save(ExpOpRecordHandon handon);

	/**
	 * 修改交接记录
	 * @param handon
	 */
	public void update(ExpOpRecordHandon handon);
	
	/**
	 * Updates by business key and returns the affected row count, unlike update which returns
	 * nothing.
	 */
	public int updateBykey(ExpOpRecordHandon handon);

	/**
	 * 加载交接记录
	 * @param waybillNo
	 * @param siteCode
	 * @param flightNo
	 * @param opType
	 * @param remark
	 * @return
	 */
	public ExpOpRecordHandon load(String waybillNo, String siteCode, String flightNo, Integer opType, String remark);
	
	/**
	 * 加载没有签名的交接信息
	 * @param waybillNo
	 * @param siteCode
	 * @param containerNo
	 * @param opType
	 * @param remark
	 * @return
	 */
	public ExpOpRecordHandon loadNoSignin(String waybillNo, String siteCode, String containerNo, int[] opType, String remark,Date createTime);

	/**
	 * 加载
	 * @param id
	 * @return
	 */
	public ExpOpRecordHandon load(String id);

	/**
	 * Deletes the given handover entity.
	 */
	public void delete(ExpOpRecordHandon handon);

	/**
	 * Applies a weight change to the handover summary for a container and op type.
	 */
	public void updateSummary(String containerNo, Integer opType, Double weight);

	
	/**
	 * Lists sub-handovers under a waybill at a site for one op type.
	 */
	public List<ExpOpRecordHandon> listSubHandons(String waybillNo, String siteCode, Integer opType);
	
	/**
	 * Paged query for the handover list screen.
	 */
	public IPage<ExpOpRecordHandon> queryExpOpRecordHandonByPage(QueryPage pageInfo);

	/**
	 * Unpaged export list with the same filters as the paged query.
	 */
	public List<ExpOpRecordHandon> queryExportHandon(QueryPage pageInfo);

	/**
	 * 查询handon记录信息
	 * @param waybillNo
	 * @param opType
	 * @param receiveSiteCode
	 * @param remark
	 * @return
	 */
	public int count(String waybillNo,int[] opType,String receiveSiteCode, String remark);

	/**
	 * Counts across several op types; excludeSignin leaves out signed-in records.
	 */
	public int countAll(String waybillNo, int[] opType, String siteCode, String containerNo, boolean excludeSignin);

	/**
	 * Returns true when any record matches; isForbid narrows the match.
	 */
	public boolean exist(String waybillNo, int[] opType, String siteCode, String containerNo, boolean isForbid);

	/**
	 * 统计没有签名的交接信息
	 * @param waybillNo
	 * @param siteCode
	 * @param containerNo
	 * @param opType
	 * @param remark
	 * @return
	 */
	public int countNoSignin(String waybillNo, String siteCode, String containerNo, int opType, String remark);
	
	/**
	 * Loads by waybill number and exact create time.
	 */
	public ExpOpRecordHandon load(String waybillno,Date createTime);

	/**
	 * 加载最新一次加载的record
	 * @param waybillNo
	 * @param opType
	 * @param currentSiteCode
	 * @param currentTime
	 * @return
	 */
	public ExpOpRecordHandon loadLatestRecord(String waybillNo, int[] opType, String currentSiteCode, Date currentTime);
	
	/**
	 * 装载时间过滤到达时间最早的装载记录
	 * @param waybillNo
	 * @param currentSiteCode
	 * @param time
	 * @return
	 */
	public ExpOpRecordHandon loadOldestRecordWithinTime(String waybillNo, String currentSiteCode, int[] opType, Date time);

	/**
	 * 调查满意度查询
	 * @param waybillNo
	 * @return
	 */
	public List<ExpOpRecordHandon> queryForSatisfaction(String waybillNo);
}
