/*
 * Declares batch and single saves of taking records, a count by waybill, operation type, site and
 * remark, and a single load by waybill and operation type.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;

import java.util.List;

public interface IExpOpRecordTakingJdbcDao {

	public void save(List<ExpOpRecordTaking> list);

	public int count(String collectWaybillNo, int opType, String collectSiteCode, String remark);
	public ExpOpRecordTaking loadByWaybillNo(String collectWaybillNo, int opType);
	public void save(ExpOpRecordTaking take);

}
