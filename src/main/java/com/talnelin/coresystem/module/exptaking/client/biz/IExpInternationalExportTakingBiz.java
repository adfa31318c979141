/*
 * Business interface for international export taking; Guice binds it to
 * ExpInternationalExportTakingBizImpl by default.
 */
package com.talnelin.coresystem.module.exptaking.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.exptaking.client.biz.impl.ExpInternationalExportTakingBizImpl;

@ImplementedBy(ExpInternationalExportTakingBizImpl.class)
public interface IExpInternationalExportTakingBiz extends IExpTakingBaseBiz {
}
