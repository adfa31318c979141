/*
 * Unless another binding is set, Guice uses @ImplementedBy to inject ExpReturnBillBizImpl. This
 * interface adds no methods.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpReturnBillBizImpl;

@ImplementedBy(ExpReturnBillBizImpl.class)
public abstract interface IExpReturnBillBiz extends IExpBillBaseBiz
{
}
