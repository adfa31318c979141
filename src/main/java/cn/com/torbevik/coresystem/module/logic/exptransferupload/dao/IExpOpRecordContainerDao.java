/*
 * Declares storage and queries for container operation records. Single records load by id, by
 * container, site, flight and operation type, or by waybill and creation time. Lists and pages
 * come from the list, listWaybill and QueryPage methods. Weight bookkeeping runs through
 * appendToContainer, reduceFromContainer and updateContainerSummary, and only the last returns an
 * int.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IExpOpRecordContainerDao {
	/**
	 * 保存集装箱容器
	 * @param container
	 * @return
	 */
	public String save(ExpOpRecordContainer container);

	public void update(ExpOpRecordContainer container);

	public ExpOpRecordContainer load(String id);
	/**
	 * Takes the same String id as load(String) and returns one container record; the name marks it
	 * as a locked read.
	 */
	public ExpOpRecordContainer loadLocked(String id);
	public ExpOpRecordContainer load(String containerNo, String siteCode, String flightNo, Integer opType);
	
	public void delete(ExpOpRecordContainer container);
	public List<ExpOpRecordContainer> list(String containerNo, String siteCode, String flightNo, String expWaybill, Integer opType);
	/**
	 * Takes the same four keys as the single-record load by container, site, flight and type, but
	 * returns a list.
	 */
	public List<ExpOpRecordContainer> listForRevise(String containerNo, String siteCode, String flightNo, Integer opType);
	public List<ExpOpRecordContainer> listWaybill(String expWaybill, Integer opType);
	public IPage<ExpOpRecordContainer> listWaybill(QueryPage pageInfo,Map<String,String> likeCond);
	public ExpOpRecordContainer loadFromContainer(String waybillNo, String siteCode, String checkSiteCode, Integer opType, boolean returnWaybill);
	public ExpOpRecordContainer loadForPda(String containerNo, String siteCode, String flightNo, String waybillNo, Integer opType);
	public ExpOpRecordContainer loadContainer(String containerNo);
	public Double getContainerWeight(String waybillNo, Integer opType);

	/**
	 * 查询装载箱总运量信息
	 * @param waybillNo
	 * @param siteCode
	 * @return
	 */
	public Double getWeight(String waybillNo, String siteCode);

	/**
	 * Takes a container number, an operation type and a weight that is applied to that container's
	 * totals.
	 */
	public void appendToContainer(String containerNo, Integer opType, Double weight);

	/**
	 * Counterpart of appendToContainer that takes the same three arguments for a weight to take
	 * off.
	 */
	public void reduceFromContainer(String containerNo, Integer opType, Double weight);
	

	/**
	 * Returns an untyped Object array, so callers must know the element order and types.
	 */
	public Object[] getBuildContainerSummary(String containerNo);

	/**
	 * 更新集装箱记录
	 * @param containerNo
	 * @param opType
	 * @param weight
	 * @return
	 */
	public int updateContainerSummary(String containerNo, Integer opType, Double weight);

	/**
	 * Maps each given container number to a String, where getFltContainerNo handles one container
	 * at a time.
	 */
	public Map<String,String> getFltContainerNos(List<String> containerNos);

	/**
	 * 返回集装箱航班箱总单号
	 * @param containerNo
	 * @return
	 */
	public String getFltContainerNo(String containerNo);

	/**
	 * Returns an int count for a container, site and remark across an array of operation types.
	 */
	public int getContainerOpCount(String containerNo, String siteCode, String remark, Integer[] opType);

	public IPage<ExpOpRecordContainer> queryExpOpRecordContainerByPage(QueryPage pageInfo);
	
	public List<ExpOpRecordContainer> queryExportContainer(QueryPage pageInfo);

	/**
	 * 根据集装箱号和创建时间查找集装箱信息
	 * @param wayBillNo
	 * @param createTime
	 * @return
	 */
	public ExpOpRecordContainer load(String wayBillNo,Date createTime);
}
