/*
 * Business interface for international import taking; Guice binds it to
 * ExpInternationalImportTakingBizImpl by default.
 */
package com.talnelin.coresystem.module.exptaking.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.biz.impl.ExpInternationalImportTakingBizImpl;

@ImplementedBy(ExpInternationalImportTakingBizImpl.class)
public interface IExpInternationalImportTakingBiz extends IExpTakingBaseBiz {
}
