package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

/**
 * Write-only DAO that records reminders when an organization changes.
 */
public interface IOrgChangeReminderDao {
	
	/**
	 * 
	 * @Description: 根据运输条件变更SF提醒
	 * @param:@param orgCode 组织编码
	 * @param:@param orgId 	  组织ID
	 * @param:@param packCode 运输条件编码
	 * @return:void
	 */
	public void insertOrgChangeReminder(String orgCode, String orgId,String packCode);
	
	/**
	 * 通过组织编码和组织Id上报提醒
	 * @param orgCode
	 * @param orgId
	 */
	public void insertOrgChangeReminder(String orgCode,String orgId);
}
