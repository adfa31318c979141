package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.commons.mdm.constants.FeeType;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.dto.FeeOrgSettleRelation;

import java.util.List;

/**
 *@decription <p>结算信息配置</p>
 **/
public interface ISettleBaseInfoConfigDao {

	/**
	 * 删除某项结算费用关系
	 * @param feeType
	 * @param orgCode
	 * @param settleOrgCode
	 * @return >0即成功
	 */
	int removeFeeSettleOrg(FeeType feeType, String orgCode, String settleOrgCode);
	
	/**
	 * 增加某项结算费用关系
	 * @param relation
	 * @return >0即成功
	 */
	int addFeeOrgSettleRelation(FeeOrgSettleRelation relation);
	
	/**
	 * 删除某项结算费用下的某结算机构关系
	 * @param feeType
	 * @param orgCode
	 * @return >0即成功
	 */
	int removeRelationByFeeAndOrg(FeeType feeType, String orgCode);
	
	/**
	 * Lists all fee settlement relations for one organization.
	 */
	List<FeeOrgSettleRelation> listRelationsByOrg(String orgCode);
	
	/**
	 * 根据机构及费用信息重置缴费通知单和结算警戒天数
	 * @param feeType
	 * @param settleAlarmDays
	 * @param settleExtraAlarmDays
	 */
	void resetAlarmDays(String feeType,final Double settleAlarmDays, final Double settleExtraAlarmDays);
	
	/**
	 * Resets the alarm days for one organization; unlike the other overload it takes no fee type
	 * or day values.
	 */
	void resetAlarmDays(String orgCode);
	
	/**
	 * Lists the transfer relations already configured for the organization.
	 */
	List<FeeOrgSettleRelation> listConfiguredTransfers(String orgCode);

}
