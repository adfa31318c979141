/*
 * Saves ExpWkBizContainer records by passing each one to the inherited Hibernate entity DAO's
 * save; persist is the only operation this class adds.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizContainerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizContainer;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpWkBizContainerDaoImpl extends
		BaseEntityDao<ExpWkBizContainer> implements IExpWkBizContainerDao {

	@Override
	public void persist(ExpWkBizContainer expWkBizContainer) {
		super.save(expWkBizContainer);

	}

}
