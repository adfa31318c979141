/*
 * Declares storage operations for temporary organization messages: save, save-or-update, load by
 * id, delete, listing by organization code, and a batched query that takes a batch size and a
 * date.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgTmpMessage;

import java.util.Date;
import java.util.List;

/**
 * 机构临时信息表
 *
 */
public interface IOrgTmpMessageDao {
	public String save(OrgTmpMessage orgTmpMessage);

	void saveOrUpdate(OrgTmpMessage orgTmpMessage);

	public OrgTmpMessage load(final String id);

	/**
	 * 删除临时数据
	 * 
	 * @param orgTmpMessage
	 */
	public void delete(OrgTmpMessage orgTmpMessage);

	/**
	 * 根据orgCode查询
	 * 
	 * @param orgCode
	 * @return
	 */
	public List<OrgTmpMessage> list(String orgCode);
	
	/**
	 * 
	 * @param batchSize
	 * @param date
	 * @return
	 */
	List<OrgTmpMessage> findBeforeYesterday(Integer batchSize, Date date);
}
