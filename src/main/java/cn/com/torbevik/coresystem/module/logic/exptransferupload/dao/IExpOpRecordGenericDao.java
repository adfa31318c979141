package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordTaking;
import cn.com.torbevik.coresystem.module.commons.exp.dto.ExpOpWriteDto;

import java.util.Date;
import java.util.List;

/**
 * Read-only DAO for cross-table waybill queries, time-range lookups and weight.
 */
public interface IExpOpRecordGenericDao {
	/**
	 * 查询约定运单信息
	 * @param wayBillNo
	 * @param operSiteCode
	 * @param operTimeStart
	 * @param operTimeEnd
	 * @param opWrite
	 * @return
	 */
	public List<ExpOpWriteDto> queryWrite(String wayBillNo, String operSiteCode, Date operTimeStart, Date operTimeEnd, String opWrite);
	
	/**
	 * 查询销毁运单信息
	 * @param wayBillNo
	 * @param operSiteCode
	 * @param operTimeStart
	 * @param operTimeEnd
	 * @param opWriteOff
	 * @return
	 */
	public List<ExpOpWriteDto> queryWriteOff(String wayBillNo, String operSiteCode, Date operTimeStart, Date operTimeEnd, String opWriteOff);
	
	/**
	 * 查询签收运单信息
	 * @param wayBillNo
	 * @param operSiteCode
	 * @param operTimeStart
	 * @param operTimeEnd
	 * @param opSignature
	 * @return
	 */
	public List<ExpOpWriteDto> querySignature(String wayBillNo, String operSiteCode, Date operTimeStart, Date operTimeEnd, String opSignature);
	
	/**
	 * 查询运单重量
	 * @param wayBillNo
	 * @return
	 */
	public Double getWeight(String wayBillNo);

	/**
	 * PDA历史记录-根据侯车日期，到达网点号，状态, pdaName,查询到达相关的签收单
	 * @return
	 */
	public List<ExpOpRecordSignature> queryPdaNoNameSignature(Date pdaTime, Date endTime, String siteCode, int status);

	/**
	 * PDA到件明细的历史查询
	 * @param waybillNo
	 * @return List<ExpOpRecordTaking>
	 */
	public List<ExpOpRecordTaking> queryPdaRecordTaking(String waybillNo);

	/**
	 * 查询揽件描述
	 * @param waybillNo
	 * @return
	 */
	public List<ExpOpRecordTaking> queryRecordTaking(String waybillNo, Integer opType);
}
