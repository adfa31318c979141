/*
 * Abstract base that adds nothing to BaseExpRecordBiz; subclasses supply behavior.
 */
package com.talnelin.coresystem.module.expreturn.client.biz.impl;

import com.talnelin.coresystem.module.expcommon.client.base.biz.BaseExpRecordBiz;

public abstract class ExpRetOperationBaseBiz extends BaseExpRecordBiz {
	
}
