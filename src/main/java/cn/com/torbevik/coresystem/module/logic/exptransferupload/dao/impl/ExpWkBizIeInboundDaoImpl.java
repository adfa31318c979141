/*
 * Saves ExpWkBizIeInbound records by forwarding each one to the inherited save of the Hibernate
 * entity DAO; this class adds no query or update methods.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizIeInboundDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizIeInbound;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpWkBizIeInboundDaoImpl extends BaseEntityDao<ExpWkBizIeInbound>
		implements IExpWkBizIeInboundDao {

	@Override
	public void persist(ExpWkBizIeInbound expWkBizIeInbound) {
		super.save(expWkBizIeInbound);
	}

}
