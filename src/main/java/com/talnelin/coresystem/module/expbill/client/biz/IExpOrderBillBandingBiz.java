/*
 * Unless another binding is set, Guice uses @ImplementedBy to inject ExpOrderBillBandingBizImpl.
 * This interface adds no methods.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpOrderBillBandingBizImpl;

@ImplementedBy(ExpOrderBillBandingBizImpl.class)
public abstract interface IExpOrderBillBandingBiz extends IExpBillBaseBiz {
}
