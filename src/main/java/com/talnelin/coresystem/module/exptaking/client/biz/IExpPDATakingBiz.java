/*
 * Business interface for PDA taking, bound by default in Guice to ExpPDATakingBizImpl.
 */
package com.talnelin.coresystem.module.exptaking.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.biz.impl.ExpPDATakingBizImpl;

@ImplementedBy(ExpPDATakingBizImpl.class)
public interface IExpPDATakingBiz extends IExpTakingBaseBiz {
}
