/*
 * Declares save, update, delete and evict for ExpWaybillExch, plus loads by id, by record number
 * with org and site codes, or by waybill number with a sign time, and two counts.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWaybillExch;

import java.util.Date;

public interface IExpWaybillExchDao {
	public String save(ExpWaybillExch d);
	
	public void update(ExpWaybillExch d);
	
	public ExpWaybillExch load(String id);
	
	public ExpWaybillExch load(String recordNo,String orgCode,String siteCode);
	
	public void delete(String id);
	
	public void evict(ExpWaybillExch d);
	
	
	public int getCount(String orgCode,String sionCode);
	
	
	/**
	 * The boolean s is passed on unchanged; what it selects is decided by the implementation.
	 */
	public ExpWaybillExch findByWaybillNo(String id,boolean s);
	
	public ExpWaybillExch findByWaybillNo(String id, String recordNo);
	
	public int count(String orgCode, int status, String start, String end);
	
	public ExpWaybillExch load(String waybillNo, Date billCodeSignTime);
}
