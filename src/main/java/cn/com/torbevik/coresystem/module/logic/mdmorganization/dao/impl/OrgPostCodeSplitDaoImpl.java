/*
 * Persists and removes sets of OrgPostCodeSplit entities through the inherited Hibernate base DAO.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgPostCodeSplitDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgPostCodeSplit;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.Iterator;
import java.util.Set;

public class OrgPostCodeSplitDaoImpl extends BaseEntityDao<OrgPostCodeSplit> implements IOrgPostCodeSplitDao{

	/**
	 * Removes the elements one at a time by their getId() values, not by passing the entity
	 * itself; a null set returns without doing anything.
	 */
	public void deleteObjectBatch(Set<OrgPostCodeSplit> object) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: deleteObjectBatch() ");
		}
		if(object == null){
			return;
		}
		Iterator<OrgPostCodeSplit> it = object.iterator();
		while(it.hasNext()){
			super.remove(it.next().getId());
		}
	}

	public void saveObjectBatch(Set<OrgPostCodeSplit> object) {
		if (logger.isTraceEnabled()) {
			logger.trace("enter"+getClass().getSimpleName()+"-->method: saveObjectBatch() ");
		}
		// Hands the whole set to the base class's saveBatch in one call and does no null check of
		// its own.
		super.saveBatch(object);
	}

}
