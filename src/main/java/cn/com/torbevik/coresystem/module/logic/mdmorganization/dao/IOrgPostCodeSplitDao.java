/*
 * Deletes and saves OrgPostCodeSplit records in batches, each call taking a Set, in the same shape
 * as IOrgFunctionSplitDao.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPostCodeSplit;

import java.util.Set;

public interface IOrgPostCodeSplitDao {
	
	public void deleteObjectBatch(Set<OrgPostCodeSplit> orgPostCodeSplitSet);
	
	public void saveObjectBatch(Set<OrgPostCodeSplit> orgPostCodeSplitSet);

}
