/*
 * Hibernate DAO that stores taking-node entities by passing them straight to the inherited base
 * save, with no queries of its own.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizTakingDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizTaking;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

/**
 * 揽件失败节点Dao
 * 
 *
 */
public class ExpWkBizTakingDaoImpl extends BaseEntityDao<ExpWkBizTaking> implements
        IExpWkBizTakingDao {

    @Override
    public void persist(ExpWkBizTaking expWkBizTaking) {
		super.save(expWkBizTaking);
	}

	

}
