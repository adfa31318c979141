/*
 * Unpackaging contract with the issue-item upload; Guice defaults it to ExpUnPackageBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpUnPackageBizImpl;

@ImplementedBy(ExpUnPackageBizImpl.class)
public interface IExpUnPackageBiz extends IExpContainerDownBiz{

}
