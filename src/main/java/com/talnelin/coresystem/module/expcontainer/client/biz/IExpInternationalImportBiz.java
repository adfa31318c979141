/*
 * Contract for international import container work; Guice defaults it to
 * ExpInternationalImportBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpInternationalImportBizImpl;

@ImplementedBy(ExpInternationalImportBizImpl.class)
public interface IExpInternationalImportBiz extends IExpContainerBiz {
}
