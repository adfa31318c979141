/*
 * Hibernate DAO for RUT interface operation log records, with a single save that delegates to the
 * base entity DAO.
 */
package cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl;

import cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.IRutInterfaceOprDao;
import cn.com.torbevik.coresystem.module.logic.exptransferupload.domain.RutInterfaceOpr;

import com.ibm.gbs.ai.portal.framework.server.dao.hibernate.BaseEntityDao;

/**
 * RUT_日志操作记录Dao
 * @Package: cn.com.torbevik.coresystem.module.logic.exptransferupload.dao.impl
 * @className: RutInterfaceOprDaoImpl
 */
public class RutInterfaceOprDaoImpl extends BaseEntityDao<RutInterfaceOpr> implements IRutInterfaceOprDao {

	@Override
	public String save(RutInterfaceOpr rutInterfaceOpr) {
		// The identifier returned by the base save is cast to String, so the entity's id must be
		// string-typed or the cast throws ClassCastException.
		return (String) super.save(rutInterfaceOpr);
	}





}
