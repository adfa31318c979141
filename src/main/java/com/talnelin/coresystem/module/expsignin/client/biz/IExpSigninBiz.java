package com.talnelin.coresystem.module.expsignin.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expsignin.client.biz.impl.ExpSigninBizImpl;

/**
 * 签收业务逻辑
 * 
 */
@ImplementedBy(ExpSigninBizImpl.class)
public interface IExpSigninBiz extends IExpSigninBaseBiz {

}
