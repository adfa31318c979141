/*
 * Adds nothing to BaseExpRecordBiz; ExpSigninBizImpl extends it as its base.
 */
package com.talnelin.coresystem.module.expsignin.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

public abstract class ExpSigninBaseBiz extends BaseExpRecordBiz {
}
