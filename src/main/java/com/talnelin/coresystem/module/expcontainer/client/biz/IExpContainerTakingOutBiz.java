/*
 * Contract for taking items out of a container; Guice defaults it to ExpContainerTakingOutBizImpl.
 */
package com.talnelin.coresystem.module.expcontainer.client.biz;

import com.google.inject.ImplementedBy;
import com.talnelin.coresystem.module.expcontainer.client.biz.impl.ExpContainerTakingOutBizImpl;

@ImplementedBy(ExpContainerTakingOutBizImpl.class)
public interface IExpContainerTakingOutBiz extends IExpContainerBiz {

}
