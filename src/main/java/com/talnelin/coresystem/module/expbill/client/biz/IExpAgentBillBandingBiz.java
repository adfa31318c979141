/*
 * Unless another binding is set, Guice uses @ImplementedBy to inject ExpAgentBillBandingBizImpl.
 * This interface adds no methods of its own.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpAgentBillBandingBizImpl;

@ImplementedBy(ExpAgentBillBandingBizImpl.class)
public abstract interface IExpAgentBillBandingBiz extends IExpBillBaseBiz
{
}
