/*
 * Stores ExpWkBizReturn records and updates the processing fields of an existing record with a
 * single HQL update keyed by id.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizReturnDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizReturn;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;
import com.ibm.gbs.ai.portal.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpWkBizReturnDaoImpl extends BaseEntityDao<ExpWkBizReturn>
		implements IExpWkBizReturnDao {
	@Override
	public void persist(ExpWkBizReturn expWkBizReturn) {
		super.save(expWkBizReturn);
	}

	/**
	 * Sets uploadTime to the database's CURRENT_TIMESTAMP and copies processFlag and createTime
	 * from the argument. status is set only when it is non-empty and is otherwise left unchanged.
	 * The optional status placeholder comes before the where clause, so the id is always the last
	 * binding.
	 */
	@Override
	public int upExpWk(ExpWkBizReturn expWkBizReturn) {
		List<Object> params = new ArrayList<Object>();
		StringBuffer hql = new StringBuffer(
				"update cn.com.torbevik.coresystem.module.logic.exptransfer.domain.ExpWkBizReturn s "
						+ "set s.uploadTime=CURRENT_TIMESTAMP,s.processFlag = ?,s.createTime = ?");
		params.add(expWkBizReturn.getProcessFlag());
		params.add(expWkBizReturn.getCreateTime());
		if (StringUtils.isNotEmpty(expWkBizReturn.getStatus())) {
			hql.append(",s.status = ?");
			params.add(expWkBizReturn.getStatus());
		}
		hql.append(" where s.id = ?");
		params.add(expWkBizReturn.getId());
		return super.execute(hql.toString(), params);
	}

}
