/*
 * Abstract base for stay business implementations, adding nothing to the shared record business.
 */
package com.talnelin.coresystem.module.expstay.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

public abstract class ExpStayBaseBizImpl extends BaseExpRecordBiz
{
}
