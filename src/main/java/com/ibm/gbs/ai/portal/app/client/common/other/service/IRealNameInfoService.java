/*
 * Declares one lookup of an ExpRealNamedBillRecord by bill number. Guice binds the interface to
 * RealNameInfoServiceImpl by default.
 */
package com.ibm.gbs.ai.portal.app.client.common.other.service;

import cn.com.torbevik.coresystem.module.commons.exp.domain.ExpRealNamedBillRecord;

import com.google.inject.ImplementedBy;
import com.ibm.gbs.ai.portal.app.client.common.other.service.impl.RealNameInfoServiceImpl;

@ImplementedBy(RealNameInfoServiceImpl.class)
public interface IRealNameInfoService {

	public ExpRealNamedBillRecord getRealNameInfo(String billNo);
}
