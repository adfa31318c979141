/*
 * Shared abstract base of the print biz implementations; adds nothing to BaseExpRecordBiz.
 */
package com.talnelin.coresystem.module.expprint.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

public abstract class ExpPrintBaseBizImpl extends BaseExpRecordBiz{


}
