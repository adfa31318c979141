/*
 * Persistence contract for ExpOpRecordHandon records: save, update and delete, several load
 * variants keyed by id, waybill and organization codes or time, counting and existence checks over
 * groups of status codes, summary updates, sub-record listing, and paged and export queries.
 * Status is typed as Integer where null can be passed, as int where a value is required, and as
 * int[] where a set of statuses is matched.
 */
package cn.com.torbevik.coresystem.module.logic.expbasedata.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

public interface IExpOpRecordHandonDao {
	
	/**
     * 添加对象
     */
	public String save(ExpOpRecordHandon expOpRecordHandon);
	
	/**
     * 更新对象
     */
	public void update(ExpOpRecordHandon expOpRecordHandon);
	
	/**
     * 根据主键更新对象
     */
	public int updateBykey(ExpOpRecordHandon expOpRecordHandon);
	
	
	/**
     * 加载对象
     */
    public ExpOpRecordHandon load(String waybillNum, String orgCode, String prOrgCode, Integer status, String descCode);
    
    /**
     * Takes an array of statuses, a transCode and a creation time in place of the single status
     * and descCode of the five-argument load, and still returns one record.
     */
    public ExpOpRecordHandon loadNoSignin(String waybillNum, String orgCode, String prOrgCode, int[] statuses, String transCode, Date createTime);
	/**
     * 加载对象
     */
    public ExpOpRecordHandon load(String id) ;
    
    /**
     * 删除对象
     */
    public void delete(ExpOpRecordHandon expOpRecordHandon);
    
    public void updateSummary(String po,Integer status, Double totalShelftime) ;
    
    public List<ExpOpRecordHandon> listSubHandons(String id, String po, Integer status) ;
	
	/**
	 * ExpOpRecordHandon分页列表的通用查询方法
	 */
	public  IPage<ExpOpRecordHandon> queryExpOpRecordHandonByPage(QueryPage queryPage);
	
	/** 导出用的查询方法 */
	public List<ExpOpRecordHandon> queryExportHandon(QueryPage queryParam);
	
    public int count(String waybillNo,  int[] statusGroup, String sorgCode, String desOrgCode);
    
    /**
     * Same parameters as count plus excludeSelf; exist below takes the same set and answers with a
     * boolean instead of a number.
     */
    public int countAll(String waybillNo, int[] statusGroup, String sorgCode, String desOrgCode, boolean excludeSelf);
    
    public boolean exist(String waybillNo, int[] statusGroup, String sorgCode, String desOrgCode, boolean excludeSelf);
    
    public int countNoSignin(String waybillNum, String prOrgCode, String transCode, int status, String descCode);
    
    /**
     * 获取交接单主单
     * @param waybillNum
     * @param opTime
     */
    public ExpOpRecordHandon load(String waybillNum, Date opTime);
    
    public ExpOpRecordHandon loadLatestRecord(String orgCode, int[] statusGroup, String desOrgCode, Date createTime);
    
    /**
     * 根据查询时间之后的第一条记录
     * @param orgCode
     * @param desCode
     * @param statusGroup
     * @param createTime
     */
    public ExpOpRecordHandon loadOldestRecordWithinTime(String orgCode, String desCode, int[] statusGroup, Date createTime);
    
    public List<ExpOpRecordHandon> queryForSatisfaction(String empCode);
}
