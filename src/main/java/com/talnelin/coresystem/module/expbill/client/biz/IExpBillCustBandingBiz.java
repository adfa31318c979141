/*
 * Unless another binding is set, Guice uses @ImplementedBy to inject ExpBillCustBandingBizImpl.
 * This interface declares no methods of its own.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpBillCustBandingBizImpl;

@ImplementedBy(ExpBillCustBandingBizImpl.class)
public abstract interface IExpBillCustBandingBiz extends IExpBillBaseBiz
{
}
