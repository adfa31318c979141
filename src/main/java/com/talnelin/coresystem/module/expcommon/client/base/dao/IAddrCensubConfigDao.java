/*
 * Declares a single lookup by waybill number, and Guice injects AddrCensubConfigDaoImpl by default
 * through @ImplementedBy.
 */
package com.talnelin.coresystem.module.expcommon.client.base.dao;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.dao.impl.AddrCensubConfigDaoImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

@ImplementedBy(AddrCensubConfigDaoImpl.class)
public abstract interface IAddrCensubConfigDao {
	
	/**
	 * The raw List return type carries no element type, so callers must cast each element, and the
	 * annotation only silences the compiler warning.
	 */
	@SuppressWarnings("rawtypes")
	public abstract List selectCenshortCodeByWaybillNo(String waybillNo)
			throws ExpException;
}
