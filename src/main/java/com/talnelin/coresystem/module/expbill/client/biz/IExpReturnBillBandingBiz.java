/*
 * Unless another binding is set, Guice uses @ImplementedBy to inject ExpReturnBillBandingBizImpl.
 * This interface adds no methods.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpReturnBillBandingBizImpl;

@ImplementedBy(ExpReturnBillBandingBizImpl.class)
public abstract interface IExpReturnBillBandingBiz extends IExpBillBaseBiz
{
}
