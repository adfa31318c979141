/*
 * Declares waybill queries by material code, with and without a date, and three updates that apply
 * a signature or handover record to a given ExpWaybill and return an int.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWaybill;

import java.util.Date;
import java.util.List;

public interface IExpWaybillDao {
	public List<ExpWaybill> getActivedMaterialWaybill(String materialCode,Date date);
	/**
	 * Takes no date, unlike getActivedMaterialWaybill above.
	 */
	public List<ExpWaybill> getNoSignOffActivedMaterialWaybill(String materialCode);
	public int updateWaybillRecord(ExpOpRecordSignature r,ExpWaybill waybill);
	
	public int updateWaybillRecordDeleted(ExpOpRecordSignature r,ExpWaybill waybill);
	
	
	public int updateWaybillRecordNewDelivery(ExpOpRecordHandon r,boolean isSendTaking,ExpWaybill waybill);
}
