/*
 * Saves ExpWkBizLoadometer records; persist is a thin pass-through to the inherited save of the
 * Hibernate entity DAO, and no id is returned from it.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizLoadometerDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizLoadometer;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpWkBizLoadometerDaoImpl extends
		BaseEntityDao<ExpWkBizLoadometer> implements IExpWkBizLoadometerDao {

	@Override
	public void persist(ExpWkBizLoadometer expWkBizLoadometer) {
		super.save(expWkBizLoadometer);

	}

}
