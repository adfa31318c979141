/*
 * Persists ExpOpRecordReturn entities through the generic Hibernate base DAO and returns the
 * stored entity's id from save.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpOpRecordReturn;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IExpOpRecordReturnDao;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

public class ExpOpRecordReturnDaoImpl extends BaseEntityDao<ExpOpRecordReturn> implements IExpOpRecordReturnDao {


	@Override
	public String save(ExpOpRecordReturn expOpRecord) {
		super.save(expOpRecord);
		// The id is read only after the base save has run, so any id that save assigns to the
		// entity is the one returned.
		return expOpRecord.getId();
	}

}
