/*
 * Declares storage for outbound fee adjustment records and lookups of the outbound operation
 * records they relate to. Paged, search and export queries all take a QueryPage. One save overload
 * takes only the adjustment. The other also takes the ExpOpRecordIeOutbound, so both are passed
 * together in one call. Both overloads return a String.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpIeOutBoundFeeAdjust;
import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordIeOutbound;

import com.ibm.gbs.ai.portal.framework.server.metadata.IPage;
import com.ibm.gbs.ai.portal.framework.server.metadata.QueryPage;

import java.util.List;
import java.util.Map;

/**
 * 出口装载费用调整
 */
public interface IExpIeOutBoundFeeAjustDao {

	/**
	 * 分页查询
	 * @param pageInfo
	 * @return
	 */
	public IPage<ExpIeOutBoundFeeAdjust> queryByPage(QueryPage pageInfo);

	/**
	 * 导出数据
	 * @param pageInfo
	 * @return
	 */
	public List<ExpIeOutBoundFeeAdjust> exportInfo(
			QueryPage pageInfo);

	/**
	 * Returns a list of outbound records for an outbound number; loadOutBoundByNo takes the same
	 * boolean flag but returns one record.
	 */
	public List<ExpOpRecordIeOutbound> findOutBoundByNo(String outBoundNo,
			boolean istrue);

	/**
	 * 查询运单信息，定义专用语句
	 * @return
	 */
	public ExpOpRecordIeOutbound loadOutBoundByNo(String outBoundNo,
			boolean istrue, boolean isDownLoad);

	/**
	 * 保存ExpIeOutBoundFeeAdjust记录
	 * @param outboundFeeAjust
	 */
	public String save(ExpIeOutBoundFeeAdjust outboundFeeAjust);
	
	/**
	 * 保存ExpIeOutBoundFeeAdjust记录及EXP_OP_RECORD_IE_OUTBOUND更新
	 * @param outboundFeeAjust
	 */
	public String save(ExpIeOutBoundFeeAdjust outboundFeeAjust,ExpOpRecordIeOutbound expOpRecordIeOutbound);
	
	/**
	 * 更新ExpIeOutBoundFeeAdjust
	 * @param outBoundNo
	 */
	public void findSaveToAdjust(String outBoundNo);

	/**
	 * Paged search that also takes criteria as a map from String to String.
	 */
	public IPage<ExpIeOutBoundFeeAdjust> search(QueryPage pageInfo,
			Map<String, String> map);
	/**
	 * Returns an int count of adjustments for one outbound number.
	 */
	public int countAdjust(String outboundNo);

}
