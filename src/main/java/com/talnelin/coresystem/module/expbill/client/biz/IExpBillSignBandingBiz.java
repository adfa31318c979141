/*
 * Guice injects ExpBillSignBandingBizImpl for this interface by default. Beyond the shared record
 * operations, it adds one remote query.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import cn.com.torbevik.coresystem.module.commons.exp.domain.AbstractExpOpRecord;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpBillSignBandingBizImpl;
import com.talnelin.coresystem.module.expcommon.client.base.exception.ExpException;

import java.util.List;

@ImplementedBy(ExpBillSignBandingBizImpl.class)
public abstract interface IExpBillSignBandingBiz extends IExpBillBaseBiz
{
	/**
	 * Returns a raw, untyped list built from the given operation record.
	 */
	public abstract List querySignWithNoNameList(
			AbstractExpOpRecord opRecord) throws ExpException;
}
