package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpCheckResult;

import java.util.Set;

/**
 * 对账结果表
 */
public interface IExpCheckResultJdbcDao {

	/**
	 * 保存对账结果
	 * @param expCheckResults
	 */
	public void saveEntities(Set<ExpCheckResult> expCheckResults);
	
}
