/*
 * Unless another binding is set, Guice uses @ImplementedBy to inject ExpFootBillBizImpl. This
 * interface adds no methods.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpFootBillBizImpl;

@ImplementedBy(ExpFootBillBizImpl.class)
public abstract interface IExpFootBillBiz extends IExpBillBaseBiz
{
}
