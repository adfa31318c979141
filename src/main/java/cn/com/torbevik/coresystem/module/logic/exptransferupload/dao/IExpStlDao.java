/*
 * Declares two deletes that report their outcome as a boolean, and a lookup that returns a bill
 * number for an ExpOpRecordContainer.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordContainer;

import java.util.Date;

public interface IExpStlDao {
	public boolean deleteStl(String orgCode,Date paymentNo,String orderId,Integer feeType);
	public boolean delChargeRecord(String id, Date createTime);
	public String getBillNo(ExpOpRecordContainer c);
}
