/*
 * Declares storage for inbound scan records. save returns a String. Loads go by id, by waybill,
 * site, container and type, or by waybill and creation time. Paged, list and count queries sit
 * alongside them.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeInbound;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

public interface IExpOpRecordIeInboundDao {
	/**
	 * 保存入库记录扫描
	 * @param inbound
	 * @return
	 */
	public String save(ExpOpRecordIeInbound inbound);

	/**
	 * 修改入库记录扫描
	 * @param inbound
	 */
	public void update(ExpOpRecordIeInbound inbound);

	/**
	 * 加载入库记录扫描
	 * @param id
	 * @return
	 */
	public ExpOpRecordIeInbound load(String id);

	/**
	 * 加载入库记录扫描
	 * @param waybillNo
	 * @param siteCode
	 * @param containerNo
	 * @param opType
	 * @return
	 */
	public ExpOpRecordIeInbound load(String waybillNo, String siteCode, String containerNo, Integer opType);
	
	public void delete(ExpOpRecordIeInbound inbound);
	
	public IPage<ExpOpRecordIeInbound> queryExpOpRecordIeInboundByPage(QueryPage pageInfo);

	/**
	 * Unpaged counterpart of the paged query, taking the same QueryPage and returning a plain
	 * list.
	 */
	public List<ExpOpRecordIeInbound> queryExpOpRecordIeInbound(QueryPage pageInfo);
	
	public List<ExpOpRecordIeInbound> list(String waybillNo,String siteCode,String containerNo,String flightNo,Integer opType);

	/**
	 * Takes the same keys as list except flightNo.
	 */
	public List<ExpOpRecordIeInbound> listForRevise(String waybillNo, String siteCode, String containerNo, Integer opType);

	/**
	 * Returns an int count for one waybill at one site.
	 */
	public int count(String waybillNo, String siteCode);

	/**
	 * 根据运单号和创建时间找到对应的入库记录
	 * @param waybillno
	 * @param createTime
	 * @return
	 */
	public ExpOpRecordIeInbound load(String waybillno, Date createTime);
}
