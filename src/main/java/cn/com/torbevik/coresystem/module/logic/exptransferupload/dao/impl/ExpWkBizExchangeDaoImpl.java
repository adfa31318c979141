/*
 * Writes ExpWkBizExchange records: persist delegates straight to the inherited save of the
 * Hibernate entity DAO and gives no result back to the caller.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpWkBizExchange;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizExchangeDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpWkBizExchangeDaoImpl extends BaseEntityDao<ExpWkBizExchange>
		implements IExpWkBizExchangeDao {

	@Override
	public void persist(ExpWkBizExchange expWkBizExchange) {
		super.save(expWkBizExchange);

	}

}
