/*
 * Declares storage for ExpIeInvoice records keyed by a String id, plus sync, paged and counting
 * queries. Only save returns a String; update and delete return nothing. Two methods answer with
 * an int: count for a waybill and site, and loadExpIeInoviceByWaybillNo, which takes a whole
 * invoice.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeInvoice;
import cn.com.torbevik.coresystem.module.commons.mdm.domain.ClientUpdateDataPack;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;

/**
 * 货物发票统计
 */
public interface IExpIeInvoiceDao {
	/**
	 * 保存EXP_计费_国际_inovice新
	 * @param invoice
	 * @return
	 */
	public String save(ExpIeInvoice invoice);
	
	/**
	 * 更新EXP_计费_国际_inovice
	 * @param invoice
	 */
	public void update(ExpIeInvoice invoice);
	
	/**
	 * 加载EXP_计费_国际_inovice
	 * @param id
	 * @return
	 */
	public ExpIeInvoice load(String id);
	
	/**
	 * 删除EXP_计费_国际_inovice
	 * @param id
	 */
	public void delete(String id);
	
	/**
	 * Takes a ClientUpdateDataPack supplied by the caller and returns the matching invoices as a
	 * plain list, not a page.
	 */
	public List<ExpIeInvoice> getSyncMatListForAll(ClientUpdateDataPack dataPack);

	/**
	 * Paged query narrowed by one waybill number; the paging comes from the QueryPage.
	 */
	public IPage<ExpIeInvoice> queryByPage(QueryPage pageInfo,String waybillno);

	/**
	 * Returns an int count of invoices for one waybill number at one site code.
	 */
	public int count(String waybillno, String siteCode);

	/**
	 * 根据运单号返回提交记录条数
	 * @param invoice
	 * @return
	 */
	public int loadExpIeInoviceByWaybillNo(ExpIeInvoice invoice);
}
