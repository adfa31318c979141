/*
 * Declares storage for outbound scan records. save returns a String. Loads go by id, by waybill,
 * site, container and type, or by waybill and creation time. Paged, list and count queries sit
 * alongside them. Unlike the inbound list, list here is keyed first by container number and takes
 * a contact waybill number.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

public interface IExpOpRecordIeOutboundDao {
	/**
	 * 保存出库记录扫描
	 * @param outbound
	 * @return
	 */
	public String save(ExpOpRecordIeOutbound outbound);

	/**
	 * 修改出库记录扫描
	 * @param outbound
	 */
	public void update(ExpOpRecordIeOutbound outbound);

	/**
	 * 加载出库记录扫描
	 * @param id
	 * @return
	 */
	public ExpOpRecordIeOutbound load(String id);

	/**
	 * 加载出库记录扫描
	 * @param waybillNo
	 * @param siteCode
	 * @param containerNo
	 * @param opType
	 * @return
	 */
	public ExpOpRecordIeOutbound load(String waybillNo, String siteCode, String containerNo, Integer opType);
	
	public void delete(ExpOpRecordIeOutbound outbound);

	public IPage<ExpOpRecordIeOutbound> queryExpOpRecordIeOutboundByPage(QueryPage pageInfo);

	/**
	 * Unpaged counterpart of the paged query over the same QueryPage.
	 */
	public List<ExpOpRecordIeOutbound> queryExpOpRecordIeOutbound(QueryPage pageInfo);
	
	/**
	 * 列出出库运单明细
	 * @param containerNo
	 * @return
	 */
	public List<ExpOpRecordIeOutbound> list(String containerNo,String siteCode,String contactAwbno,String flightNo,Integer opType);
	/**
	 * Takes the same keys as list except flightNo.
	 */
	public List<ExpOpRecordIeOutbound> listForRevise(String containerNo, String siteCode, String contactAwbno, Integer opType);

	/**
	 * Counts records for a waybill, operation type, site and container; opType is a primitive int
	 * here, while load takes an Integer.
	 */
	public int count(String waybillno, int opType, String site, String container);

	/**
	 * Single-record lookup by waybill number and creation time.
	 */
	public ExpOpRecordIeOutbound load(String waybillno, Date createTime);
}
