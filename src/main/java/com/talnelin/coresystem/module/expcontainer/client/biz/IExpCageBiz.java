/*
 * Cage operations contract; Guice uses ExpCageBizImpl unless another binding for it is registered.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpCageBizImpl;

@ImplementedBy(ExpCageBizImpl.class)
public interface IExpCageBiz extends IExpContainerBiz {
}
