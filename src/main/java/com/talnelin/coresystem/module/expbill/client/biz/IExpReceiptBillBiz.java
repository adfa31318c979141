/*
 * Unless another binding is set, Guice uses @ImplementedBy to inject ExpReceiptBillBizImpl. This
 * interface adds no methods.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expbill.client.biz.impl.ExpReceiptBillBizImpl;

@ImplementedBy(ExpReceiptBillBizImpl.class)
public abstract interface IExpReceiptBillBiz extends IExpBillBaseBiz
{
}
