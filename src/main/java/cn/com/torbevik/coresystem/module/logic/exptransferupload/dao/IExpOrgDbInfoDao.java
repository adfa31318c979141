/*
 * Declares save, update, delete and lookup by id for ExpOrgDbInfo records.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOrgDbInfo;

public interface IExpOrgDbInfoDao {
	public void saveExpOrgDbInfo(ExpOrgDbInfo d);
	public void updateExpOrgDbInfo(ExpOrgDbInfo d);
	/**
	 * Takes the same ExpOrgDbInfo type as saveExpOrgDbInfo; the signatures alone do not tell the
	 * two apart.
	 */
	public void saveOrgDbInfo(ExpOrgDbInfo d);
	public void updateOrgDbInfo(ExpOrgDbInfo d);
	public void deleteExpOrgDbInfo(ExpOrgDbInfo d);
	public ExpOrgDbInfo queryExpOrgDbInfoById(String id);

}
