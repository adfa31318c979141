package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordSignature;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.Date;
import java.util.List;

/**
 * DAO for signature records; offers several count overloads that differ in filters and in whether
 * op type is single or an array.
 */
public interface IExpOpRecordSignatureDao {

	/**
	 * 保存签字信息
	 * @param signature
	 * @return
	 */
	public String save(ExpOpRecordSignature signature);

	/**
	 * 修改签字信息
	 * @param signature
	 */
	public void update(ExpOpRecordSignature signature);

	/**
	 * 加载签字信息
	 * @param id
	 * @return
	 */
	public ExpOpRecordSignature load(String id);

	/**
	 * 加载签字信息
	 * @param waybillNo
	 * @param siteCode
	 * @param opType
	 * @return
	 */
	public ExpOpRecordSignature load(String waybillNo, String siteCode, Integer opType);

	/**
	 * Deletes the given signature entity.
	 */
	public void delete(ExpOpRecordSignature signature);

	/**
	 * 加载签收信息个数
	 * @param waybillNo
	 * @param opType
	 * @param siteCode
	 * @return
	 */
	public int count(String waybillNo, int opType,String siteCode,String remark,String sendPin);

	/**
	 * Counts over several op types filtered by station flight number and transfer flag.
	 */
	public int count(String waybillNo, int[] opType, String siteCode, String stationFlightNo, String isTran);
	
	/**
	 * Same as the count above, plus the extra istranQu filter.
	 */
	public int count(String waybillNo, int[] opType, String siteCode, String stationFlightNo, String isTran,String istranQu);
	public IPage<ExpOpRecordSignature> queryExpOpRecordSignatureByPage(QueryPage pageInfo);

	public List<ExpOpRecordSignature> queryExportSignature(QueryPage pageInfo);

	public ExpOpRecordSignature load(String waybillno, Date createTime);

	/**
	 * 根据创建时间得到ExpOpRecordSignature
	 * @param waybillNo
	 * @param opType
	 * @param siteCode
	 * @param remark
	 * @param sendPin
	 * @param createTime
	 * @return
	 */
	public ExpOpRecordSignature loadByCreateTime(String waybillNo, int[] opType,String siteCode,String remark,String sendPin,Date createTime);

	/**
	 * 查询发件数量
	 * @param waybillNo
	 * @param siteCode
	 * @param createTime
	 * @return
	 */
	public int count(String waybillNo, String siteCode, Date createTime);

	/**
	 * 更新头寸记录
	 * @param wayBillNo
	 * @param createTime
	 * @param receiverSiteCode
	 * @param remark
	 * @return
	 */
	public int update(String wayBillNo, Date createTime,String receiverSiteCode, String remark);

	/**
	 * Updates the record matched by waybill and create time for the site; returns affected rows.
	 */
	public int update(String waybillNo, Date createTime, String siteCode);

	/**
	 * 更新ArSignature表的ArSingnature,否则volidate时认为是重复提交
	 * @param signature
	 * @return
	 */
	public int updateArSingnature(ExpOpRecordSignature signature);
}
