/*
 * Stores ExpWkBizHandon records; persist forwards each entity to the inherited Hibernate entity
 * DAO's save and returns nothing, not even the id.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizHandonDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizHandon;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpWkBizHandonDaoImpl extends BaseEntityDao<ExpWkBizHandon>
		implements IExpWkBizHandonDao {

	@Override
	public void persist(ExpWkBizHandon expWkBizHandon) {
		super.save(expWkBizHandon);
	}

}
