/*
 * Declares a lookup of a real-name bill record by bill code; Guice binds it to RealNameInfoDaoImpl
 * by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.dao;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.dao.impl.RealNameInfoDaoImpl;

@ImplementedBy(RealNameInfoDaoImpl.class)
public interface IRealNameInfoDao {

	public ExpRealNamedBillRecord getRealNameInfo(String billCode);

}
