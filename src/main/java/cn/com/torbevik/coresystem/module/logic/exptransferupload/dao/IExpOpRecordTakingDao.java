package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

/**
 * DAO for collection records; also exposes session evict and flush.
 */
public interface IExpOpRecordTakingDao {
	/**
	 * 保存揽件
	 * @param handon
	 * @return
	 */
	public String save(ExpOpRecordTaking handon);

	/**
	 * 修改揽件
	 * @param handon
	 */
	public void update(ExpOpRecordTaking handon);

	/**
	 * 加载揽件
	 * @param id
	 * @return
	 */
	public ExpOpRecordTaking load(String id);

	/**
	 * Deletes the given collection entity.
	 */
	public void delete(ExpOpRecordTaking handon);
	
	/**
	 * Counts collection records by container, op type, site and waybill.
	 */
	public int count(String containerNo, int opType, String collectSiteCode, String waybillNo);

	/**
	 * 根据运单号、操作类型、站点号，查询EXP_OP_RECORD_TAKING表返回记录对象
	 * @param waybillNo
	 * @param opType
	 * @param siteCode
	 * @return
	 */
	public ExpOpRecordTaking load(String waybillNo, String siteCode, int opType);

	/**
	 * 根据运单号、操作类型，查询EXP_OP_RECORD_TAKING表返回记录对象
	 * @param waybillNo
	 * @param opType
	 * @return
	 */
	public ExpOpRecordTaking loadByWaybillNo(String waybillNo, int opType);

	/**
	 * 返回包裹明细，装件时使用
	 * @param collectWaybillNo
	 * @param collectSiteCode
	 * @param opType
	 * @return
	 */
	public List<ExpOpRecordTaking> getSubList(String collectWaybillNo, String collectSiteCode,
			int opType);

	/**
	 * 返回包裹的运单号，用于返回EXP_BILL_PLAN运单明细
	 * @param taskNo
	 */
	public List<String> getSubWaybillNos(String taskNo);
	/**
	 * Detaches the entity from the session so later changes to it are not written back.
	 */
	public void evict(ExpOpRecordTaking taking);
	/**
	 * Writes pending session changes to the database now instead of at commit.
	 */
	public void flush();
	
	/**
	 * Paged query for the collection list screen.
	 */
	public IPage<ExpOpRecordTaking> queryOpRecordTakingByPage(QueryPage pageInfo);
	
	/**
	 * Unpaged export list with the same filters as the paged query.
	 */
	public List<ExpOpRecordTaking> queryExportTaking(QueryPage pageInfo);

	/**
	 * 由运单号与创建时间查找ExpOpRecordTaking
	 * @param collectWaybillNo
	 * @param createTime
	 * @return
	 */
	public ExpOpRecordTaking load(String collectWaybillNo, Date createTime);
}
