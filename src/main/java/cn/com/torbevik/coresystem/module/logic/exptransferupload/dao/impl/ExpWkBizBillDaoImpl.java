/*
 * Stores ExpWkBizBill records: persist hands the entity to the inherited save of the Hibernate
 * entity DAO and returns nothing, so no id comes back.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpWkBizBillDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.ExpWkBizBill;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpWkBizBillDaoImpl extends BaseEntityDao<ExpWkBizBill>
		implements IExpWkBizBillDao {

	@Override
	public void persist(ExpWkBizBill expWkBizBill) {
		super.save(expWkBizBill);

	}

}
