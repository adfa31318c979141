/*
 * Declares persistence for ExpWaybillInput records (save, update, load, delete, evict and flush),
 * together with counts, lookups by waybill number, a batch lookup keyed by sign times and two
 * forms of paged search.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIncrementService;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillInput;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IExpWaybillInputDao {
	public String save(ExpWaybillInput d);
	
	public void update(ExpWaybillInput d);
	
	public ExpWaybillInput load(String id);
	
	public ExpWaybillInput load(String recordNo,String orgCode);

	public void delete(String id);

	public Map<String, ExpIncrementService> getIncrementAmtSummary(String orgCode);
	
	public void evict(ExpWaybillInput input);

	public void flush();
	
	public int getCount(String orgCode,String status);
	
	/**
	 * Receives the waybill numbers and the billCodeSignTimes as two separate lists.
	 */
	public List<ExpWaybillInput> findExpWaybillInputByPartitions(List<String> waybillNos,List<Date> billCodeSignTimes);
	
	public List<ExpWaybillInput> findWaybillInput(String waybillNo);
	
	/**
	 * Pages with explicit pageNo and pageSize, unlike findByPage, which takes a QueryPage;
	 * expWaybillInputCount takes the same filters without paging, so the two calls together give
	 * one page plus the total count.
	 */
	public List<ExpWaybillInput> findExpWaybillInputInfo(String waybillNo, String orgCode, String recordStatus,
            String nortype, String start, String end, String siteCode, int pageNo, int pageSize);
	
	public int expWaybillInputCount(String waybillNo, String orgCode, String recordStatus,
			String nortype, String start, String end, String siteCode);

	/**
	 * 通过查询条件进行分页
	 * @param page
	 * @param filters
	 * @return
	 */
	public IPage<ExpWaybillInput> findByPage(QueryPage page, Map filters);
}
