/*
 * Declares storage operations for organization split and merge records: a single lookup and a full
 * listing by organization code, save, save-or-update, delete by code, and a query run from SQL
 * text and a parameter list that returns an int.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgSplitInfo;

import java.util.List;

/**
 * 机构拆合信息
 *
 */
public interface IOrgSplitInfoDao {

	/**
	 * 查询是否有拆合购表的组织
	 * 
	 * @param orgCode
	 * @return
	 */
	public OrgSplitInfo getOrgSplitInfo(String orgCode);

	public String save(OrgSplitInfo orgSplitInfo);

	public void saveOrUpdate(OrgSplitInfo orgSplitInfo);

	/**
	 * 删除 拆合表
	 * 
	 * @param code
	 */
	public void delete(String code);
	
	List<OrgSplitInfo> listAllSplit(String orgCode);

	public int queryBySql(String sql, List<Object> list);

}
