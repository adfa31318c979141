package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordBill;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

/**
 * DAO for document records; besides id, rows can be loaded by waybill, site and op type, or by
 * waybill and create time.
 */
public interface IExpOpRecordBillDao {

	/**
	 * 保存单据信息
	 * @param bill
	 * @return
	 */
	public String save(ExpOpRecordBill bill);

	/**
	 * 修改单据信息
	 * @param bill
	 */
	public void update(ExpOpRecordBill bill);

	/**
	 * 加载单据信息
	 * @param id
	 * @return
	 */
	public ExpOpRecordBill load(String id);

	/**
	 * 加载单据信息
	 * @param waybillNo
	 * @param siteCode
	 * @param opType
	 * @return
	 */
	public ExpOpRecordBill load(String waybillNo, String siteCode, Integer opType);
	

	/**
	 * 运单退回的装运单加载
	 * @param waybillNo
	 * @param siteCode
	 * @param opType
	 * @return
	 */
	public ExpOpRecordBill loadReturnWaybill(String waybillNo, String siteCode,Integer opType);
	
	/**
	 * Deletes the given entity rather than a row looked up by key.
	 */
	public void delete(ExpOpRecordBill bill);
	
	/**
	 * Paged query for the record list screen.
	 */
	public IPage<ExpOpRecordBill> queryExpOpRecordBillByPage(QueryPage pageInfo);
	
	/**
	 * Returns the full matching list for export, using the same QueryPage filters as the paged
	 * query.
	 */
	public List<ExpOpRecordBill> queryExportBill(QueryPage pageInfo);

	/**
	 * 根据运单号和创建时间获得单证信息
	 * @param waybillNo
	 * @param createTime
	 * @return
	 */
	public ExpOpRecordBill load(String waybillNo, Date createTime);
}
