/*
 * Deletes and saves batches of org-function-split entities through the base Hibernate DAO,
 * removing each entity by its id.
 */
package cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.impl;

import cn.com.torbevik.coresystem.module.logic.mdmorganization.dao.IOrgFunctionSplitDao;
import cn.com.torbevik.coresystem.module.logic.mdmorganization.domain.OrgFunctionSplit;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

import java.util.Set;

public class OrgFunctionSplitDaoImpl extends BaseEntityDao<OrgFunctionSplit>
		implements IOrgFunctionSplitDao {

	@Override
	public void deleteObjectBatch(final Set<OrgFunctionSplit> object) {
		if(this.logger.isTraceEnabled())
			this.logger.trace("enter"+this.getClass().getSimpleName() + "-->method: deleteObjectBatch() ");
		// A null set is ignored. Otherwise each element is removed by its id, one call per entity,
		// so every element needs an id.
		if(null == object)
			return;
		for (OrgFunctionSplit resource : object) {
			super.remove(resource.getId());
		}
	}

	@Override
	public void saveObjectBatch(final Set<OrgFunctionSplit> object) {
		if(this.logger.isTraceEnabled())
			this.logger.trace("enter"+this.getClass().getSimpleName() + "-->method: saveObjectBatch() ");
		super.saveBatch(object);
	}

}
