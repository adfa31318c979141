/*
 * Persists ExpWkBizIeOutbound records: the single persist method passes the entity to the
 * inherited Hibernate entity DAO's save and returns no value to its caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizIeOutboundDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizIeOutbound;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpWkBizIeOutboundDaoImpl extends
		BaseEntityDao<ExpWkBizIeOutbound> implements IExpWkBizIeOutboundDao {

	@Override
	public void persist(ExpWkBizIeOutbound expWkBizIeOutbound) {
		super.save(expWkBizIeOutbound);
	}

}
