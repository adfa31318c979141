/*
 * Declares save, update, load, delete and evict for ExpWaybillDigest, plus read queries: amount
 * summaries per orgCode, lookups by waybill numbers, a paged trace search and material-usage
 * lookups by org, type and date.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillDigest;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.WaybillTraceQueryDto;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IExpWaybillDigestDao {
	public String save(ExpWaybillDigest d);
	
	public void update(ExpWaybillDigest d);
	
	public ExpWaybillDigest load(String id);
	
	public void delete(String waybillId);
	
	public void evict(ExpWaybillDigest d);
	
	public ExpWaybillDigest loadByReturnWaybillNo(String waybillNo);
	
	/**
	 * Returns Double values keyed by String for one orgCode, while the sibling below returns
	 * Object values for the same input.
	 */
	public Map<String,Double> getIncrementAmtSummary(String orgCode);
	/**
	 * 查询88寄件网点
	 * @param orgCode
	 * @return
	 */
	public Map<String, Object> getIncrementAmtSummaryWithWaybillOrgCode(String orgCode);
	
	/**
	 * Receives numbers as an array and paging through the QueryPage, yet returns a plain List
	 * rather than an IPage.
	 */
	public List<ExpWaybillDigest> loadByNosType(String[] nos,String type,QueryPage page);
	
	/**
	 * Because the numbers arrive as a Set, duplicates are collapsed before the call; an int
	 * maxSize is passed with them.
	 */
	public List<String> getWaybillNoByNos(Set<String> nos,int maxSize);
	
	/**
	 * Returns an IPage, unlike loadByNosType, so the caller receives a page object rather than a
	 * bare list.
	 */
	public IPage<WaybillTraceQueryDto> searchWaybillTraceByPage(QueryPage page,String waybillNo);
	
	public Map<String, ExpWaybillDigest> getDigestInfo(String waybillNo);
	
	public List<String> findUsedMat(String orgCode, String type, Date date);
	
	public List<ExpWaybillDigest> findUsedWayBillMat(String orgCode, String type, Date date);
	
	/**
	 * 查询订单号集合中的寄发件信息
	 * @param waybillNos
	 * @return
	 */
	public List<ExpWaybillDigest> findWaybillSendDeliveryInfos(List<String> waybillNos, Date endTime);
	
	
	/**
	 * 根据条件查询异常录入到运单汇总表的单号信息。
	 * @param q
	 * @return
	 */
	public List<ExpWaybillDigest> queryNoInputDigest(ExpWaybillInput q);
	
	/**
	 * 根据条件查询异常录入到运单汇总表的单号信息条数，用于分页
	 * @param waybillNo
	 * @param currentOrg
	 * @param recordStatus
	 * @param noType
	 * @param start
	 * @param end
	 * @return
	 */
	public int inputDigestInfoCount(String waybillNo, String currentOrg, String recordStatus, String noType, String start, String end);
}
