/*
 * Declares storage for check-result entities: saving a whole set of them in one call, and deleting
 * those tied to a record id and a server modification time.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpCheckResult;

import java.util.Date;
import java.util.Set;

public interface IExpCheckResultDao {
	/**
	 * 保存统计结果表
	 * @param expCheckResult
	 */
	public void saveEntities(Set<ExpCheckResult> expCheckResult);
	
	/**
	 * 删除统计结果表
	 * @param recordId
	 * @param serverModifyTime
	 */
	public void deleteEntitiesByRecordId(String recordId, Date serverModifyTime);
}
