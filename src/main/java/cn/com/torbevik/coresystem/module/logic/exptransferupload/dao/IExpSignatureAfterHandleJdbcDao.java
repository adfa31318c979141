/*
 * Declares JDBC writes around signature handling: one updates a handover record, one updates a
 * waybill record, and two save a waybill issue and an AirIssueTmp record.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AirIssueTmp;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordHandon;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWaybillIssue;

import java.util.Date;

public interface IExpSignatureAfterHandleJdbcDao {
	/**
	 * 更新交接
	 * @param handon
	 */
	public Object updateHandonSigStatus(ExpOpRecordHandon handon);
	
	/**
	 * 更新计费
	 * @param expOpRecordSignature
	 */
	public Object updateWaybillRecord(ExpOpRecordSignature expOpRecordSignature,Date allowOpDate);
	
	/**
	 * 保存签收
	 * @param r
	 */
	public void saveWaybillIssue(ExpWaybillIssue r);
	
	public void saveAirIssueTmp(AirIssueTmp r);
}
