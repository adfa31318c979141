package com.talnelin.coresystem.module.expsignin.client.biz;

import com.talnelin.coresystem.module.expcommon.client.base.biz.IExpBaseRecordBiz;

/**
 * 签收基础业务逻辑
 *
 */
public interface IExpSigninBaseBiz extends IExpBaseRecordBiz {
	
}
