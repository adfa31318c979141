/*
 * Packaging contract; Guice defaults it to ExpPackageBizImpl, the same default as
 * IExpContainerBiz.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpPackageBizImpl;

@ImplementedBy(ExpPackageBizImpl.class)
public interface IExpPackageBiz extends IExpContainerBiz {
}
