/*
 * A common parent for the bill business interfaces. It adds nothing to IExpBaseRecordBiz.
 */
package com.talnelin.coresystem.module.expbill.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

public abstract interface IExpBillBaseBiz extends IExpBaseRecordBiz
{
}
