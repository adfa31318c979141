/*
 * Abstract base with no members of its own, sitting between the loadometer business class and the
 * shared record base.
 */
package com.talnelin.coresystem.module.exploadometer.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

public abstract class ExpLoadometerBaseBiz extends BaseExpRecordBiz {
}
