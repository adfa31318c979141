/*
 * Business interface for standard taking, bound by default in Guice to ExpTakingBizImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.biz.impl.ExpTakingBizImpl;

@ImplementedBy(ExpTakingBizImpl.class)
public interface IExpTakingBiz extends IExpTakingBaseBiz {
}
