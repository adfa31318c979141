/*
 * Hibernate DAO that stores stay-node entities by passing them straight to the inherited base
 * save, with no queries of its own.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizStayDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizStay;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

/**
 * 揽件失败节点
 * @className: ExpWkBizStayDaoImpl
 * 
 *
 */
public class ExpWkBizStayDaoImpl extends BaseEntityDao<ExpWkBizStay> implements
		IExpWkBizStayDao {

	@Override
	public void persist(ExpWkBizStay expWkBizStay) {
		super.save(expWkBizStay);
	}

	

}
