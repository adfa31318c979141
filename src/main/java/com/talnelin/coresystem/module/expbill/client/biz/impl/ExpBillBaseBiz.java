/*
 * An abstract base shared by the bill business implementations. It adds nothing to
 * BaseExpRecordBiz.
 */
package com.talnelin.coresystem.module.expbill.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

public abstract class ExpBillBaseBiz extends BaseExpRecordBiz
{
 
}
