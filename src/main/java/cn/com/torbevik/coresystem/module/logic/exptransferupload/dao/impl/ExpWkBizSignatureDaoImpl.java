/*
 * Hibernate DAO for signature-node records. persist hands the entity to the inherited base save.
 * upExpWk builds an HQL update whose set clause and positional parameter list grow together, so
 * each placeholder lines up with the value added at the same step.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizSignatureDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizSignature;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * WK签收节点Dao
 * 
 *
 */
public class ExpWkBizSignatureDaoImpl extends BaseEntityDao<ExpWkBizSignature> implements
	IExpWkBizSignatureDao {

    @Override
    public void persist(ExpWkBizSignature ExpWkBizSignature) {
		super.save(ExpWkBizSignature);
	}
    
    
    /**
     * Returns the count that the base execute reports. uploadTime comes from the database clock,
     * not from the entity. The where clause and its id value are appended last, after every set
     * term, so they stay the final placeholder and value.
     */
    public int upExpWk(ExpWkBizSignature expWkBizSignature) {
		List<Object> params = new ArrayList<Object>();
		StringBuffer hql = new StringBuffer(
				"update cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpWkBizSignature s set s.uploadTime=CURRENT_TIMESTAMP"
						+ ",s.processFlag = ?,s.createTime = ?");

		params.add(expWkBizSignature.getProcessFlag());
		params.add(expWkBizSignature.getCreateTime());

		// A null or empty status adds no set term, so the stored status is left unchanged rather
		// than being cleared.
		if (StringUtils.isNotEmpty(expWkBizSignature.getStatus())) {
			hql.append(",s.status = ?");
			params.add(expWkBizSignature.getStatus());
		}

		hql.append(" where s.id = ?");
		params.add(expWkBizSignature.getId());

		return super.execute(hql.toString(), params);
	}

}
