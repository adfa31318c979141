/*
 * Deletes and saves OrgFunctionSplit records in batches, and each call takes a Set, so entries
 * that are equal by equals arrive only once.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgFunctionSplit;

import java.util.Set;

public interface IOrgFunctionSplitDao {

	/**
	 * 批量删除
	 * @param orgFunctionSplitSet
	 */
	public void deleteObjectBatch(Set<OrgFunctionSplit> orgFunctionSplitSet);
	
	/**
	 * 新增
	 * @param orgFunctionSplitSet
	 */
	public void saveObjectBatch(Set<OrgFunctionSplit> orgFunctionSplitSet);
	
}
