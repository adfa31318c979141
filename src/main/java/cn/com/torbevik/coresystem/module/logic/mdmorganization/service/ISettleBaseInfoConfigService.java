package cn.com.torbevik.coresystem.module.logic.mdmorganization.service;

/** 结算基础信息服务
 *  */
public interface ISettleBaseInfoConfigService
{
	/**
	 * The boolean result reports success. The meaning of a false result is defined by the
	 * implementation.
	 */
	public boolean addOrg(String settleCode, String oldSettleCode);
	
	/**
	 * Moves a site up to settlement status.
	 */
	public boolean upgradeFromSite2Settle(String siteCode);
	
	
	/**
	 * 改变网点的结算中心与中转中心的关系
	 * @param settleCode
	 * @param centerCode
	 * @param centerType  CH/JH 处理中心或 XZ 中转中心
	 * @return
	 */
	public boolean changeSettleRelation(String settleCode, String centerCode, String centerType);
	

	/**
	 * 更新结算网点下所有网点的预警时间
	 * 
	 * @param settleCode
	 * @param warningDays
	 * @param alarmDays
	 */
	public void resetAlarmDays(String settleCode, Double warningDays, Double alarmDays);
	

	/**
	 * 更新机构禁揽状态
	 * 
	 * @param settleCode
	 * @param isBarred
	 */

	public void resetAlarmDays(String settleCode, String isBarred);
}
