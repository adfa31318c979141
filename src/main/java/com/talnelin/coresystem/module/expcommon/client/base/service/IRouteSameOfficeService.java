/*
 * Contract for resolving a same-office route item; @ImplementedBy makes Guice bind it to
 * RutSameOfficeServiceImpl when no module supplies an explicit binding.
 */
package com.talnelin.coresystem.module.expcommon.client.base.service;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcommon.client.base.domain.RutSameOfficeItem;
import com.talnelin.coresystem.module.expcommon.client.base.service.impl.RutSameOfficeServiceImpl;

@ImplementedBy(RutSameOfficeServiceImpl.class)
public interface IRouteSameOfficeService {
	/**
	 * Returns either a stored route item or the argument itself, never a merged copy.
	 */
	public RutSameOfficeItem checkRouteSameOffice(RutSameOfficeItem SameOfficeItem) throws Exception;
}
