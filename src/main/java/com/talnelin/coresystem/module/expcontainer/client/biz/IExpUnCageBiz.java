/*
 * Un-caging contract with the issue-item upload; Guice defaults it to ExpUnCageBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpUnCageBizImpl;

@ImplementedBy(ExpUnCageBizImpl.class)
public interface IExpUnCageBiz extends IExpContainerDownBiz {

}
